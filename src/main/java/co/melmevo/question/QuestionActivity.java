/*
 * Screen where a user composes a question: they pick one of three doctor types, enter a title and
 * description, and can attach media and audio through two child fragments. Checkbox changes keep a
 * mutually exclusive type choice in doctorType. The fragments report attachments back through
 * listener callbacks, which update icons, group visibility and the attach line, and re-enable the
 * next button. When the launch intent carries a doctor, the type is fixed to that doctor's and all
 * checkboxes are locked. On next, verifyComplete validates the form in a fixed order and, if
 * everything passes, copies the fields and attachment URLs into tempQuestion and opens
 * QuestionInfoActivity with it.
 */
package co.melmevo.question;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.AskQuestionEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Doctor;
import co.melmevo.model.Question;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class QuestionActivity extends DrawerActivity implements CompoundButton.OnCheckedChangeListener, QuestionMediaFragment.OnMediaFragmentListener, QuestionAudioFragment.OnAudioFragmentListener {

    /**
     * EXTRA_DOCTOR is read in onCreate as a Parcels-wrapped Doctor. EXTRA_QUESTION carries the
     * built question, wrapped the same way, to the next screen.
     */
    public static final String EXTRA_DOCTOR = "co.melmevo.Doctor";
    public static final String EXTRA_QUESTION = "co.melmevo.TempQuestion";
    private static final String SCREEN_NAME = "Ask Question 1";
    /**
     * Stays null until a checkbox or a preset doctor sets it; verifyComplete refuses to continue
     * while it is null.
     */
    private Doctor.Type doctorType;
    @InjectView(R.id.menu_audio)
    ImageView audioIcon;
    @InjectView(R.id.menu_media)
    ImageView mediaIcon;
    @InjectView(R.id.question_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.question_title)
    EditText questionTitleView;
    @InjectView(R.id.question_description)
    MaterialEditText questionDescriptionView;
    @InjectView(R.id.check_medical)
    CheckBox checkMedical;
    @InjectView(R.id.text_medical)
    TextView textMedical;
    @InjectView(R.id.check_alternative)
    CheckBox checkAlternative;
    @InjectView(R.id.text_alternative)
    TextView textAlternative;
    @InjectView(R.id.check_dentistry)
    CheckBox checkDentistry;
    @InjectView(R.id.text_dentistry)
    TextView textDentistry;
    @InjectView(R.id.media_group)
    View mediaGroupView;
    @InjectView(R.id.audio_group)
    View audioGroupView;
    @InjectView(R.id.scroll_view)
    NestedScrollView scrollView;
    @InjectView(R.id.question_next)
    View nextButton;
    @InjectView(R.id.attach_line)
    View attachLine;

    private QuestionMediaFragment mediaFragment;
    private QuestionAudioFragment audioFragment;
    private Question tempQuestion;
    /**
     * Holds the last list reported by the media fragment. It starts empty so showAttachLine and
     * verifyComplete work before any callback arrives.
     */
    private List<QuestionMediaFragment.Item> mediaItems = new ArrayList<>();
    /**
     * Remote URL of the attached audio, or null when there is none. onAudioItemChanged never
     * stores an empty string here.
     */
    private String audioItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_activity);
        ButterKnife.inject(this);

        // The fragments are found by container id after setContentView. Either may be null, which
        // onMediaClick and onAudioClick check before using it.
        FragmentManager fm = getSupportFragmentManager();
        mediaFragment = (QuestionMediaFragment) fm.findFragmentById(R.id.thread_new_media);
        audioFragment = (QuestionAudioFragment) fm.findFragmentById(R.id.thread_new_audio);

        setSupportActionBar(toolbar);
        baseToolbar = toolbar;

        //MAIN DRAWER
        identifier = R.id.drawer_question;
        setTitle(R.string.ask_question);

        checkMedical.setOnCheckedChangeListener(this);
        checkAlternative.setOnCheckedChangeListener(this);
        checkDentistry.setOnCheckedChangeListener(this);

        String titleHintText = this.getString(R.string.question_title_hint);
        questionTitleView.setHint(Html.fromHtml(titleHintText));
        String descriptionHintText = this.getString(R.string.question_describe_hint);
        questionDescriptionView.setHint(Html.fromHtml(descriptionHintText));

        tempQuestion = new Question();
        // Starts at 0 and is replaced by the doctor's id only when a doctor is preset through the
        // intent.
        tempQuestion.id = 0L;

        Intent intent = getIntent();
        if ((intent != null)) {
            // If the intent has no usable Doctor, the else branch tags "No" and all three type
            // checkboxes stay enabled.
            Doctor doctor = Parcels.unwrap(intent.getParcelableExtra(EXTRA_DOCTOR));
            if (doctor != null) {
                // The listeners set above are already active, so onSelected's setChecked call also
                // runs onCheckedChanged for the matching box.
                onSelected(doctor);
                identifier = R.id.drawer_experts;
                showDrawer = false;

                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeButtonEnabled(true);
                }

                AskQuestionEvent.Tag("Doctor Selected", "Yes", false);
            }
            else {
                AskQuestionEvent.Tag("Doctor Selected", "No", false);
            }
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // verifyComplete appends URLs to attachfiles each time next succeeds. Clearing here on
        // every resume keeps a return from the next screen, followed by another next, from
        // duplicating them.
        tempQuestion.attachfiles.clear();
    }

    @OnClick(R.id.question_next)
    public void onNext() {
        verifyComplete();
    }

    //checkbox
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored. The selected box is disabled so the user cannot untick it, and the
        // setChecked(false) calls on the other boxes re-enter here with isChecked false and do
        // nothing. Example: with medical selected, tapping alternative sets ALTERNATIVE, unchecks
        // and re-enables medical in normal weight, and disables and bolds alternative.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.check_medical:
                    doctorType = Doctor.Type.MEDICAL;
                    setMedical(true);
                    setAlternative(false);
                    setDentistry(false);
                    break;
                case R.id.check_alternative:
                    doctorType = Doctor.Type.ALTERNATIVE;
                    setMedical(false);
                    setAlternative(true);
                    setDentistry(false);
                    break;
                case R.id.check_dentistry:
                    doctorType = Doctor.Type.DENTISTRY;
                    setMedical(false);
                    setAlternative(false);
                    setDentistry(true);
                    break;
            }
        }
    }

    /**
     * true makes this the selected type: checked, disabled so it stays selected, and its label
     * bold. false unchecks the box, re-enables it and restores normal weight. The two setters
     * below follow the same pattern.
     */
    private void setMedical(boolean isPressed) {
        checkMedical.setChecked(isPressed);
        checkMedical.setEnabled(!isPressed);
        textMedical.setTypeface(null, !isPressed ? Typeface.NORMAL : Typeface.BOLD);
    }

    private void setAlternative(boolean isPressed) {
        checkAlternative.setChecked(isPressed);
        checkAlternative.setEnabled(!isPressed);
        textAlternative.setTypeface(null, !isPressed ? Typeface.NORMAL : Typeface.BOLD);
    }

    private void setDentistry(boolean isPressed) {
        checkDentistry.setChecked(isPressed);
        checkDentistry.setEnabled(!isPressed);
        textDentistry.setTypeface(null, !isPressed ? Typeface.NORMAL : Typeface.BOLD);
    }

    @Optional
    @OnClick(R.id.menu_media)
    public void onMediaClick() {
        // Next stays disabled while the picker is open, until the fragment calls onItemChanged or
        // an OnDismissEvent arrives.
        if (mediaFragment != null) {
            mediaFragment.onRootClick();
            setController(false);
        }
    }

    @Override
    public void onItemChanged(List<QuestionMediaFragment.Item> items) {
        // An empty list hides the media group and shows the normal camera icon; any item shows
        // both in their active state.
        mediaGroupView.setVisibility(!items.isEmpty() ? View.VISIBLE : View.GONE);
        mediaIcon.setImageResource(!items.isEmpty() ? R.drawable.ic_camera_pressed : R.drawable.ic_camera_normal);
        mediaItems = items;
        setController(true);
        showAttachLine();
    }

    @OnClick(R.id.menu_audio)
    public void onAudioClick() {
        if (audioFragment != null) {
            audioFragment.onRootAudio();
            setController(false);
        }
    }

    @Override
    public void onAudioItemChanged(QuestionAudioFragment.Item item) {
        // A null item, a null URL and an empty URL are all treated as no audio attached.
        if (item == null || item.remoteUrl == null || item.remoteUrl.isEmpty()) {
            audioItem = null;
            audioGroupView.setVisibility(View.GONE);
            audioIcon.setImageResource(R.drawable.ic_audio_normal);
        } else {
            audioItem = item.remoteUrl;
            audioGroupView.setVisibility(View.VISIBLE);
            audioIcon.setImageResource(R.drawable.ic_audio_pressed);

            // Posted so the scroll runs after the newly visible audio group is laid out, letting
            // fullScroll reach the new bottom.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }

        setController(true);
        showAttachLine();
    }

    private void verifyComplete() {
        int min_title_length = getResources().getInteger(R.integer.question_title_min);
        int min_body_length = getResources().getInteger(R.integer.question_description_min);

        String title = questionTitleView.getText().toString().trim();
        String body = questionDescriptionView.getText().toString().trim();

        // Checks run in this order and only the first failure is shown. Example: if
        // question_title_min were 10, a title "Headache" (8 characters after trimming) with a type
        // chosen would show the short-title warning even if the body were also too short.
        if (doctorType == null) {
            Toast.makeText(getBaseContext(), R.string.question_warning_type, Toast.LENGTH_SHORT).show();
        } else if (title.isEmpty()) {
            Toast.makeText(getBaseContext(), R.string.question_warning_title, Toast.LENGTH_SHORT).show();
        } else if (title.length() < min_title_length) {
            Toast.makeText(getBaseContext(), R.string.question_warning_title_min, Toast.LENGTH_SHORT).show();
        } else if (body.isEmpty() || body.length() < min_body_length) {
            Toast.makeText(getBaseContext(), R.string.question_warning_body, Toast.LENGTH_SHORT).show();
            questionDescriptionView.setError("");
        } else {
            tempQuestion.doctorType = doctorType;
            tempQuestion.title = title;
            tempQuestion.concern = body;
            // Media URLs are appended before the audio URL, so attachfiles lists media first and
            // audio last.
            for (QuestionMediaFragment.Item item : mediaItems) {
                tempQuestion.attachfiles.add(item.remoteUrl);
            }
            if (audioItem != null && !audioItem.isEmpty()) {
                tempQuestion.attachfiles.add(audioItem);
            }
            Intent intent = new Intent(this, QuestionInfoActivity.class);
            intent.putExtra(EXTRA_QUESTION, Parcels.wrap(tempQuestion));
            startActivity(intent);
        }
    }

    /**
     * Empty marker event; when one reaches onEventMainThread, the next button is re-enabled.
     */
    public static class OnDismissEvent {
    }

    public void onEventMainThread(OnDismissEvent event) {
        setController(true);
    }

    private void setController(boolean isEnable) {
        nextButton.setEnabled(isEnable);
    }

    /**
     * Resets all three labels to the hint colour and swaps in the direct-doctor checkbox
     * drawables. It then records the doctor on tempQuestion and highlights only the type matching
     * the doctor.
     */
    private void onSelected(Doctor doctor) {
        // Do for resetting...
        textMedical.setTextColor(getResources().getColor(R.color.body_text_hint));
        textAlternative.setTextColor(getResources().getColor(R.color.body_text_hint));
        textDentistry.setTextColor(getResources().getColor(R.color.body_text_hint));
        checkMedical.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.checkbox_direct_medical, 0, 0);
        checkAlternative.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.checkbox_direct_alternative, 0, 0);
        checkDentistry.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.checkbox_direct_dentistry, 0, 0);

        // Do for new...
        tempQuestion.selectedDoctor = doctor;
        // Replaces the 0 id set in onCreate with the preset doctor's id.
        tempQuestion.id = doctor.id;
        identifier = R.id.drawer_experts;

        doctorType = doctor.type;
        if (doctorType == Doctor.Type.MEDICAL) {
            checkMedical.setChecked(true);
            textMedical.setTextColor(getResources().getColor(R.color.body_text_3));
        } else if (doctorType == Doctor.Type.ALTERNATIVE) {
            checkAlternative.setChecked(true);
            textAlternative.setTextColor(getResources().getColor(R.color.body_text_3));
        } else if (doctorType == Doctor.Type.DENTISTRY) {
            checkDentistry.setChecked(true);
            textDentistry.setTextColor(getResources().getColor(R.color.body_text_3));
        }
        // All three boxes end up disabled, so a preset doctor's type cannot be changed. If
        // doctor.type matches none of the three branches, no box is checked.
        checkMedical.setEnabled(false);
        checkAlternative.setEnabled(false);
        checkDentistry.setEnabled(false);
    }

    private void showAttachLine() {
        // Shown when at least one media item or an audio URL is attached; hidden only when both
        // are absent.
        if (mediaItems.isEmpty() && audioItem == null) {
            attachLine.setVisibility(View.GONE);
        } else {
            attachLine.setVisibility(View.VISIBLE);
        }
    }

}
