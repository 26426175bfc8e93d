/*
 * Robolectric test that lists the layout XML files on disk, finds each one's R.layout id by
 * reflection and inflates it inside a running Host activity. Any runtime failure becomes an
 * assertion that names the layout.
 */
package co.melmevo;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import co.melmevo.model.WatsonTag;
import co.melmevo.question.QuestionAudioFragment;
import co.melmevo.question.QuestionMediaFragment;
import co.melmevo.question.QuestionWatsonFragment;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app inflates: a view class that does not exist, or an attribute it can't take,
 * fails here. The app's layouts are those under src/main/res/layout; R.layout also holds the
 * libraries', which need their own themes.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** The layouts' fragments want these listeners from the activity they attach to. */
    public static class Host extends AppCompatActivity implements
            QuestionMediaFragment.OnMediaFragmentListener,
            QuestionAudioFragment.OnAudioFragmentListener,
            QuestionWatsonFragment.OnWatsonFragmentListener {
        /**
         * The callbacks do nothing; the test needs only that the activity implements them.
         */
        @Override public void onItemChanged(List<QuestionMediaFragment.Item> items) {}
        @Override public void onAudioItemChanged(QuestionAudioFragment.Item item) {}
        @Override public void onWatsonChanged(List<WatsonTag> watsonTags, boolean isVisible) {}
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // setup() takes the activity to resumed, so fragments in the layouts attach to a live
        // host.
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative, so the test must run with the module directory as its working
        // directory.
        for (String file : new File("src/main/res/layout").list()) {
            // Cuts the last four characters, so "main_activity.xml" gives the field name
            // "main_activity".
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                // Inflating into a parent with attachToRoot set to true lets <merge> layouts
                // inflate. A file without a matching R.layout field throws NoSuchFieldException,
                // which this catch does not take, so it fails the test directly.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
