/*
 * Base for the review screens: it fetches the default EventBus in onCreate and declares the send
 * and back hooks that ReviewActivity calls on the top fragment, with onBack returning true when it
 * handled back itself.
 */
package co.melmevo.review;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

public abstract class ReviewFragment extends Fragment {

    protected EventBus defaultBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultBus = EventBus.getDefault();
    }

    public abstract void onSend();

    public abstract boolean onBack();

}
