/*
 * Fills a doctor's background tab and handles its expand and link clicks. newInstance stores the
 * Doctor in the arguments through Parcels, onCreate unwraps it, and onCreateView inflates and
 * injects the views and registers a refresh callback with DoctorActivity. loadDoctor first runs in
 * onActivityCreated and again on each refresh, deciding each section's visibility; on the viewer's
 * own profile (isOwn) several sections stay visible even when empty. A global layout listener sets
 * hasMoreBiography, which gates expandBiography, and bubbles past the eighth wait in extraBubble
 * until expandBubbleLayout adds them.
 */
package co.melmevo.doctor;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Code;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;
import co.melmevo.web.WebActivity;

import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class DoctorBackgroundFragment extends DoctorFragment {
    final static String TAG = "tag.DoctorBackgroundFragment";
    /**
     * Bundle key used by newInstance to store the doctor and by onCreate to read it back.
     */
    final static String ARG_DOCTOR_BACKGROUND = "co.melmevo.argument.docBackground";
    /**
     * Key under which onSaveInstanceState stores the current doctor.
     */
    final static String STATE_DOCTOR_BACKGROUND = "co.melmevo.state.docBackground";

    /**
     * Screen name reported to LocalyticsService when the biography is expanded.
     */
    private static final String SCREEN_NAME = "Doctor More";

    @InjectView(R.id.scroll_view)
    ScrollView scrollView;

    @InjectView(R.id.doctor_biography_text)
    TextView biographyView;
    @InjectView(R.id.doctor_biography_more)
    TextView readMoreView;

    @InjectView(R.id.doctor_language_label)
    TextView languageLabel;
    @InjectView(R.id.doctor_language_text)
    TextView languageView;

    @InjectView(R.id.doctor_country_text)
    TextView countryView;
    @InjectView(R.id.doctor_specialty_text)
    TextView specialtyView;

    @InjectView(R.id.doctor_subspecialty_group)
    View subspecialtyGroup;
    @InjectView(R.id.doctor_subspecialty_label)
    TextView subspecialtyLabel;
    @InjectView(R.id.doctor_subspecialty_text)
    TextView subspecialtyView;

    @InjectView(R.id.doctor_help_group)
    View helpGroup;
    @InjectView(R.id.bubbles_layout)
    FlowLayout bubblesLayout;
    @InjectView(R.id.doctor_bubble_more)
    TextView bubbleMoreView;

    @InjectView(R.id.doctor_help_consumer_group)
    View helpedConsumerGroup;
    @InjectView(R.id.doctor_help_consumer_view)
    TextView helpedConsumerView;

    @InjectView(R.id.doctor_workplace_group)
    View workplaceGroup;
    @InjectView(R.id.doctor_workplace_title)
    TextView workplaceTitleView;
    @InjectView(R.id.doctor_workplace_text)
    TextView workplaceAddressView;

    @InjectView(R.id.doctor_education_group)
    View educationGroup;
    @InjectView(R.id.doctor_education_text)
    TextView educationView;

    @InjectView(R.id.doctor_additional_group)
    View additionalGroup;
    @InjectView(R.id.doctor_addtional_website)
    View addtionalWebsite;
    @InjectView(R.id.doctor_addtional_linkedin)
    View addtionalLinkedin;

    /**
     * The record on display; read from the arguments in onCreate and replaced by the activity's
     * refresh callback.
     */
    protected Doctor doctor;

    /**
     * Set by biographyLayoutListener when the biography's last laid-out line is ellipsized;
     * expandBiography does nothing while it is false.
     */
    private boolean hasMoreBiography;

    /**
     * Bubbles built after the first eight but not yet added to bubblesLayout; emptied by every
     * loadDoctor and by expandBubbleLayout.
     */
    private List<CheckBox> extraBubble = new ArrayList<>();

    public static DoctorBackgroundFragment newInstance(Doctor mDoctor) {
        DoctorBackgroundFragment fragment = new DoctorBackgroundFragment();

        Bundle args = new Bundle();
        // Parcels.wrap makes the Doctor Parcelable so it can sit in the arguments Bundle, which
        // the framework keeps across fragment recreation.
        args.putParcelable(ARG_DOCTOR_BACKGROUND, Parcels.wrap(mDoctor));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes arguments were set, so the fragment must be created through newInstance;
        // otherwise getArguments() is null and this throws.
        doctor = Parcels.unwrap(getArguments().getParcelable(ARG_DOCTOR_BACKGROUND));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_background, container, false);
        // Must run before the refresh callback or loadDoctor can fire, since both use the injected
        // fields.
        ButterKnife.inject(this, view);
        ((DoctorActivity)getActivity()).setFragmentBackgroundRefreshListener(new DoctorActivity.FragmentRefreshListener() {
            @Override
            public void onRefresh(Doctor mDoctor) {
                doctor = mDoctor;
                loadDoctor();
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // loadDoctor dereferences doctor's fields, so it runs only when a doctor is present.
        if (doctor != null)
            loadDoctor();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whatever doctor is current, including one delivered by a refresh.
        outState.putParcelable(STATE_DOCTOR_BACKGROUND, Parcels.wrap(doctor));
    }

    @Override
    public CharSequence getTitle(Resources r) {
        return r.getString(R.string.tab_background);
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // scrollView is null until onCreateView injects it, so before then this reports that it
        // cannot scroll.
        return scrollView != null && scrollView.canScrollVertically(direction);
    }

    // load doctor record data to UI
    protected void loadDoctor() {
        Resources resources = getResources();
        // True when the logged-in user is a doctor whose profile id equals this doctor's id.
        boolean isOwn = Preferences.userType() == User.Type.DOCTOR && doctor.id == Preferences.profile().id;

        biographyView.setText(doctor.biography);

        // Hidden until the layout listener has measured the text and found it truncated.
        readMoreView.setVisibility(View.GONE);
        ViewTreeObserver vto = biographyView.getViewTreeObserver();
        // A TextView's Layout exists only after a layout pass, so truncation is checked in the
        // global layout callback rather than here.
        vto.addOnGlobalLayoutListener(biographyLayoutListener);

        String languages = StringUtils.join(doctor.languages, ", ");
        // The plural form is chosen from the list size, so one language and three languages get
        // different labels. doctor.languages must not be null.
        String languageKey = resources.getQuantityString(R.plurals.language, doctor.languages.size());
        languageLabel.setText(languageKey);
        languageView.setText(languages);

        countryView.setText(doctor.getCountry());

        specialtyView.setText(doctor.specialty.name);
        // Three cases: with a subspecialty, the group shows it; on another doctor's profile
        // without one, the group is hidden; on the own profile, the text is cleared and the
        // group's visibility is left as it was.
        if (doctor.subspecialty != null && !doctor.subspecialty.isEmpty()) {
            String subspecialtyKey = getString(R.string.subspecialty);
            subspecialtyLabel.setText(subspecialtyKey);
            subspecialtyView.setText(doctor.subspecialty);
            subspecialtyGroup.setVisibility(View.VISIBLE);
        }else if (!isOwn){
            subspecialtyGroup.setVisibility(View.GONE);
        }else{
            subspecialtyView.setText("");
        }

        helpGroup.setVisibility(View.VISIBLE);
        bubbleMoreView.setVisibility(View.GONE);

        // Emptied first, so a refresh rebuilds the bubbles instead of appending duplicates.
        bubblesLayout.removeAllViews();
        extraBubble.clear();
        int cntBubble = 0;
        for (Code code : doctor.specialtiesOther) {
            // Inflated against bubblesLayout so it gets FlowLayout's layout params, but not
            // attached; the count check below decides where it goes.
            CheckBox codeView =
                    (CheckBox)getActivity().getLayoutInflater().inflate(R.layout.common_bubbles_item, bubblesLayout, false);
            codeView.setText(code.name);
            codeView.setTag(code);
            // Checked and disabled, so each bubble looks selected but cannot be toggled.
            codeView.setChecked(true);
            codeView.setEnabled(false);

            // cntBubble starts at 0, so counts 0 to 7 (the first eight) go into the layout. With
            // ten codes, the ninth and tenth go to extraBubble and the more link ends visible. The
            // GONE branch only runs before any extra appears.
            if (cntBubble > 7){
                this.extraBubble.add(codeView);
                bubbleMoreView.setVisibility(View.VISIBLE);
            }else{
                bubblesLayout.addView(codeView);
                bubbleMoreView.setVisibility(View.GONE);
            }

            cntBubble++;
        }
        // Another doctor with no codes loses the whole section; on the own profile it stays
        // visible and empty.
        if (cntBubble == 0 && !isOwn)
            helpGroup.setVisibility(View.GONE);

        // other doctors' helped count is shown only from 10 helped users on
        helpedConsumerGroup.setVisibility(isOwn || doctor.helpedConsumerCount >= 10 ? View.VISIBLE : View.GONE);
        helpedConsumerView.setText(getString(R.string.helped_number, doctor.helpedConsumerCount));

        workplaceGroup.setVisibility(View.VISIBLE);
        if (doctor.workTitle != null && !doctor.workTitle.isEmpty()){
            workplaceTitleView.setText(doctor.workTitle);
        }else{
            workplaceTitleView.setVisibility(View.GONE);
        }

        // Requires workName non-null, then workName non-empty or workAddress non-null, then
        // workAddress non-empty or workLicense non-null.
        if (doctor.workName != null && (!doctor.workName.isEmpty() || doctor.workAddress != null) &&
           (!doctor.workAddress.isEmpty() || doctor.workLicense != null)) {
            // Each non-empty part is followed by a newline and trim removes the last one. For
            // example, license "L", name "" and address "A" give "L\nA\n", which becomes "L\nA".
            String address = ""
                    + ((doctor.workLicense == null || doctor.workLicense.name.isEmpty()) ? "" : doctor.workLicense.name + "\n")
                    + (doctor.workName.isEmpty() ? "" : doctor.workName + "\n")
                    + (doctor.workAddress.isEmpty() ? "" : doctor.workAddress + "\n");
            workplaceAddressView.setText(address.trim());
            workplaceAddressView.setVisibility(View.VISIBLE);
        }else{
            workplaceAddressView.setVisibility(View.GONE);
        }

        // Hidden by default; the own profile always shows it, even when empty, and other profiles
        // show it only with non-empty text.
        educationGroup.setVisibility(View.GONE);
        if (isOwn){
            educationGroup.setVisibility(View.VISIBLE);
            educationView.setText(doctor.education);
        }else if (doctor.education != null && !doctor.education.isEmpty()){
            educationGroup.setVisibility(View.VISIBLE);
            educationView.setText(doctor.education);
        }

        additionalGroup.setVisibility(View.VISIBLE);
        addtionalWebsite.setVisibility(View.VISIBLE);
        addtionalLinkedin.setVisibility(View.VISIBLE);
        // The whole group is hidden only when both links are non-null and empty. Otherwise each
        // link is hidden on its own when null or empty.
        if (doctor.websiteLink != null && doctor.websiteLink.isEmpty() &&
                doctor.linkedinLink != null && doctor.linkedinLink.isEmpty()){
            additionalGroup.setVisibility(View.GONE);
        }else{
            if (doctor.websiteLink == null || doctor.websiteLink.isEmpty()){
                addtionalWebsite.setVisibility(View.GONE);
            }
            if (doctor.linkedinLink == null || doctor.linkedinLink.isEmpty()){
                addtionalLinkedin.setVisibility(View.GONE);
            }
        }
    }

    // button to view detailed biography
    @OnClick(R.id.doctor_biography_group)
    void expandBiography(){
        if (hasMoreBiography) {
            // With one value, ObjectAnimator starts from the current maxLines and raises it to
            // 10000 over ten seconds, so lines are revealed gradually.
            ObjectAnimator animation = ObjectAnimator.ofInt(biographyView, "maxLines", 10000);
            animation.setDuration(10000).start();

            LocalyticsService.tagScreen(SCREEN_NAME);
        }
    }

    // button to view more/all bubbles of areas of expertise
    @OnClick(R.id.doctor_bubble_more)
    void expandBubbleLayout(){
        // Moves the held bubbles after the first eight, then empties the list so a later click
        // adds nothing.
        bubbleMoreView.setVisibility(View.GONE);
        for (CheckBox codeView : extraBubble) {
            bubblesLayout.addView(codeView);
        }
        extraBubble.clear();
    }

    @OnClick(R.id.doctor_addtional_website)
    void goWebsite(){
        if (!doctor.websiteLink.isEmpty()){
            // Passes the title resource id and the stored link to WebActivity.
            visitWebSite(R.string.website_link, doctor.websiteLink);
        }
    }

    @OnClick(R.id.doctor_addtional_linkedin)
    void goLinkedin(){
        if (!doctor.linkedinLink.isEmpty()){
            visitWebSite(R.string.linkedin_link, doctor.linkedinLink);
        }
    }

    // callback when biography UI is updated
    private ViewTreeObserver.OnGlobalLayoutListener biographyLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            boolean ellipsized = false;
            // getLayout() is null before the first layout, and then the text counts as not
            // truncated.
            Layout l = biographyView.getLayout();
            if ( l != null){
                int lines = l.getLineCount();
                if ( lines > 0 )
                    if ( l.getEllipsisCount(lines - 1) > 0) {
                        ellipsized = true;
                    }
            }

            hasMoreBiography = ellipsized;
            if (ellipsized)
                readMoreView.setVisibility(View.VISIBLE);
            else
                readMoreView.setVisibility(View.GONE);

        }
    };

    // opens the link in WebActivity with the given title
    private void visitWebSite(int title, String weblink){
        // WebActivity reads the URL and title from these extra keys. The title is an int string
        // resource id, not text.
        Intent i = new Intent(getContext(), WebActivity.class);
        i.putExtra("co.kured.web.extra.URL", weblink);
        i.putExtra("co.kured.web.extra.Title", title);
        startActivity(i);
    }
}
