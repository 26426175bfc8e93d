/*
 * Shows the infographic tags the user has checked and keeps the host activity told about them
 * through OnWatsonFragmentListener. The tag list arrives through newInstance's arguments or the
 * saved state. reloadWatson redraws the checked tags and then calls the host. Tapping the
 * contents, or receiving a RecommendsClickEvent on the EventBus, opens WatsonActivity for a
 * result. The returned tags replace the list, are posted as a sticky InfographicsChosenEvent, and
 * are redrawn. onRootWatson builds a bottom sheet of keywords from a Message that also leads to
 * WatsonActivity.
 */
package co.melmevo.question;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.model.Message;
import co.melmevo.model.WatsonTag;
import co.melmevo.watson.WatsonActivity;

import com.cocosw.bottomsheet.BottomSheet;
import com.wefika.flowlayout.FlowLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.parceler.Parcels;

public class QuestionWatsonFragment extends Fragment {

    /**
     * Request code that onActivityResult matches to recognise a reply from WatsonActivity.
     */
    public static final int REQUEST_WATSON = 100;

    public static final String ARG_WATSONTAGS = "co.melmevo.Watson";
    public static final String STATE_WATSONTAGS = "co.melmevo.WatsonTags";

    /**
     * Shared by every path: set from arguments, saved state or WatsonActivity's result, and read
     * by the click handlers, isCheckedItem and reloadWatson.
     */
    public List<WatsonTag> watsonTags;
    private Message message;
    private OnWatsonFragmentListener callback;
    private EventBus defaultBus;
    private BottomSheet sheet;

    @InjectView(R.id.watson_title_text)
    TextView textTitleView;
    @InjectView(R.id.watson_tags)
    FlowLayout flowLayout;

    /**
     * Stores the tags as a Parceler-wrapped argument so they survive the fragment being recreated
     * by the framework.
     */
    public static QuestionWatsonFragment newInstance(List<WatsonTag> watsonTags) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_WATSONTAGS, Parcels.wrap(watsonTags));

        QuestionWatsonFragment fragment = new QuestionWatsonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public QuestionWatsonFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement OnWatsonFragmentListener; otherwise attaching fails with a
            // message that names the context.
            callback = (OnWatsonFragmentListener)context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnWatsonFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        defaultBus = EventBus.getDefault();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_watson_fragment, container, false);
        ButterKnife.inject(this, view);

        Bundle arguments = getArguments();
        // Saved state takes precedence over the arguments. Restored tags are shown and reported in
        // onActivityCreated.
        if (savedInstanceState != null) {
            watsonTags = Parcels.unwrap(savedInstanceState.getParcelable(STATE_WATSONTAGS));
        } else if (arguments != null && arguments.containsKey(ARG_WATSONTAGS)) {
            watsonTags = Parcels.unwrap(arguments.getParcelable(ARG_WATSONTAGS));
            reloadWatson();
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // As a layout fragment this view is made inside the host's setContentView, before the host
        // has bound the views that onWatsonChanged uses.
        if (savedInstanceState != null && watsonTags != null) reloadWatson();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered only between onStart and onStop, so a RecommendsClickEvent posted while the
        // fragment is stopped does not reach it.
        defaultBus.register(this);
    }

    @Override
    public void onStop() {
        defaultBus.unregister(this);

        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null list is wrapped as well, and on restore it unwraps back to null.
        outState.putParcelable(STATE_WATSONTAGS, Parcels.wrap(watsonTags));

        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.watson_contents)
    public void onClick() {
        // With no tags there is nothing to open, so the click does nothing.
        if (watsonTags == null || watsonTags.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getActivity(), WatsonActivity.class);
        intent.putExtra("co.melmevo.Tags", Parcels.wrap(watsonTags));
        startActivityForResult(intent, REQUEST_WATSON);
    }

    /**
     * Returns true when no infographic is checked; the work is done by isCheckedItem.
     */
    public boolean isEmpty() {
        return isCheckedItem();
    }

    /**
     * EventBus calls methods with this name on the main thread for each posted
     * RecommendsClickEvent; it acts like a tap on the contents.
     */
    public void onEventMainThread(RecommendsClickEvent event) {
        onClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_WATSON && resultCode == Activity.RESULT_OK) {
            // The result replaces the whole tag list with the one that WatsonActivity returned.
            watsonTags = Parcels.unwrap(data.getParcelableExtra("co.melmevo.ResultTags"));

            // Post InfographicsChosenEvent
            defaultBus.postSticky(new InfographicsChosenEvent(watsonTags));

            reloadWatson();
        }
        // Any open bottom sheet is closed after any activity result, whether or not it came from
        // WatsonActivity.
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }

    /**
     * Returns false at the first checked infographic, and true when none is checked or the list is
     * null. For example, a single tag whose infographics are unchecked then checked returns false
     * at the second one.
     */
    private boolean isCheckedItem() {

        if (watsonTags != null) {
            for (WatsonTag watsonTag : watsonTags) {
                for (WatsonTag.Infographic item :watsonTag.infographics) {
                    if (item.checked) return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps the message for the click handler, then shows a bottom sheet. Its dismissal, by the
     * close icon or otherwise, posts QuestionActivity.OnDismissEvent on the default bus.
     */
    public void onRootWatson(Message message) {
        this.message = message;

        // Show BottomSheet
        Activity activity = getActivity();
        sheet = new BottomSheet.Builder(activity).build();
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                defaultBus.post(new QuestionActivity.OnDismissEvent());
            }
        });

        sheet.show();

        // Build BottomSheet View
        View contentView = View.inflate(getContext(), R.layout.question_watson_controller, null);

        ImageView dismissView = (ImageView)contentView.findViewById(R.id.watson_controller_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
            }
        });

        // Tags
        FlowLayout bubblesLayout = (FlowLayout)contentView.findViewById(R.id.watson_controller_tags);

        // Only the first follow item's Watson keywords become bubbles.
        for (String keyword : this.message.followItems.get(0).watsonKeywordsArray) {

            // flowLayout is passed only to supply layout params (attachToRoot is false); the view
            // is added to bubblesLayout.
            TextView tagView = (TextView)getActivity().getLayoutInflater().inflate(
                    R.layout.question_watson_tag_item, flowLayout, false);
            tagView.setText(keyword);

            bubblesLayout.addView(tagView);
        }

        // User tap some of tags starting WatsonActivity
        bubblesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WatsonActivity.class);
                // With no tags yet, WatsonActivity gets the message id under InboxId; otherwise it
                // gets the current tags.
                if (watsonTags == null || watsonTags.isEmpty()) {
                    intent.putExtra("co.melmevo.InboxId", message.id);
                } else {
                    intent.putExtra("co.melmevo.Tags", Parcels.wrap(watsonTags));
                }

                startActivityForResult(intent, REQUEST_WATSON);
            }
        });

        // Set sheet contentView
        sheet.setContentView(contentView);
    }

    /**
     * Hands the current tag list to the host together with whether any checked tag is shown.
     */
    private void onNotifyWatson(boolean isVisible) {
        callback.onWatsonChanged(watsonTags, isVisible);
    }

    /**
     * Rebuilds the tag bubbles from scratch, adding one highlighted bubble per checked infographic
     * in list order, then reports to the host. It uses flowLayout and getActivity, so it needs the
     * view to be bound and the fragment to be attached.
     */
    private void reloadWatson() {

        flowLayout.removeAllViews();

        boolean rootViewisVisiable = false;

        if (watsonTags != null) {
            for (WatsonTag watsonTag : watsonTags) {
                for (WatsonTag.Infographic item :watsonTag.infographics) {

                    // Unchecked infographics are skipped, so a list with none checked leaves the
                    // layout empty and reports false.
                    if (item.checked == false) continue;

                    TextView tagView = (TextView)getActivity().getLayoutInflater().inflate(
                            R.layout.question_watson_tag_item, flowLayout, false);
                    tagView.setBackgroundResource(R.drawable.watson_selected_tag);
                    tagView.setTextColor(getResources().getColor(R.color.body_text_inverse));
                    tagView.setText(item.title);
                    flowLayout.addView(tagView);

                    rootViewisVisiable = true;

                }
            }
        }

        // 有勾選就為true
        // 沒勾選就為false
        onNotifyWatson(rootViewisVisiable);
    }

    /**
     * Marker event; posting it on the default bus while this fragment is started has the same
     * effect as tapping the contents.
     */
    public static class RecommendsClickEvent {
    }

    /**
     * Carries the tags returned by WatsonActivity. It is posted as sticky in onActivityResult.
     */
    public static class InfographicsChosenEvent {
        public List<WatsonTag> watsonTags;

        public InfographicsChosenEvent(List<WatsonTag> watsonTags) {
            this.watsonTags = watsonTags;
        }
    }

    /**
     * Implemented by the host activity; it is called after every reloadWatson with the current
     * tags and whether any checked tag is shown.
     */
    public interface OnWatsonFragmentListener {
        void onWatsonChanged(List<WatsonTag> watsonTags, boolean isVisible);
    }
}
