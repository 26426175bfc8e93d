/*
 * Checks how users find doctors: the experts' tabs by license type, a category's list, the search
 * with keyword, filters and sorts, and one doctor's profile with its answers and reviews. Each
 * test seeds approved doctors with doctor and paid, reviewed questions with reviewed, signs in,
 * and walks the screens through the drawer and menus. Lists are read by binding every adapter
 * position into a fresh view holder and joining its visible texts. allRows first scrolls until the
 * last item is no longer the loading spinner, so whole lists can be compared as strings.
 * FilterSteps opens the filter screen of a search and sets its dialogs before apply reloads the
 * results. tap idles the main looper after each click so that the next step sees the effect.
 */
package co.melmevo.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.User;
import co.melmevo.question.QuestionBoardDetailActivity;
import co.melmevo.search.SearchActivity;
import co.melmevo.web.WebActivity;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Finding doctors: the experts' tabs, a category, the search with its filters, and a profile. */
@RunWith(RobolectricTestRunner.class)
public class DoctorsTest {

    /**
     * The one password used for every account created here.
     */
    private static final String PASSWORD = "secret12";

    /**
     * Each test seeds all the doctors and questions it needs on top of Phone.backend.
     */
    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void expertsListTheApprovedDoctorsOfEachTypeAndPageOnScrolling() {
        // One doctor each of license types MD, ND and DDS, expected in the Medical, Alternative
        // and Dentistry tabs. Each has its own specialty, country and languages, which show in its
        // row.
        doctor("experts.heart", "Ann", "Heart", "MD", "CA", "specialty: 'CARD', languages: ['en', 'fr'], intro: 'Heart care.'");
        doctor("experts.herb", "Bo", "Herb", "ND", "US", "specialty: 'NAT', languages: ['en']");
        doctor("experts.tooth", "Cy", "Tooth", "DDS", "US", "specialty: 'GD', languages: ['es']");
        // More doctors of a type than a page holds.
        for (int i = 0; i < 20; i++) {
            // Twenty more doctor accounts with no profile fields, so the Medical list needs more
            // than one page and allRows must scroll to collect it all.
            Phone.account("experts.md" + i + "@example.com", PASSWORD, true);
            Backend.approveDoctor("experts.md" + i + "@example.com");
        }
        Phone.account("experts.consumer@example.com", PASSWORD, false);
        // A consumer signs in and opens the experts from the home screen's drawer.
        AllDoctorsTabActivity experts = experts(Phone.signIn("experts.consumer@example.com", PASSWORD, User.Type.CONSUMER));

        TabLayout tabs = (TabLayout) experts.findViewById(R.id.tabs_tabs);
        assertEquals("Medical", tabs.getTabAt(0).getText());
        assertEquals("Alternative", tabs.getTabAt(1).getText());
        assertEquals("Dentistry", tabs.getTabAt(2).getText());
        // The first four rows of the Medical list are category rows, a name and a description,
        // ahead of the doctor rows.
        List<String> md = allRows(list(experts, Doctor.Type.MEDICAL));
        assertEquals(Arrays.asList("Heart | Heart specialists", "Skin | Skin specialists",
                "Family | General practitioners and children's doctors", "Mind | Mental health doctors"), md.subList(0, 4));
        // A doctor row joins name, specialty, review count, price, intro, country and languages.
        assertTrue(md.contains("Dr. Ann Heart | Heart specialist | (0) | $20 USD | Heart care. | Canada | English, French"));
        // The generated doctors have no intro, country or languages, so their rows end at the
        // price: texts drops empty parts.
        for (int i = 0; i < 20; i++) assertTrue(md.contains("Dr. experts.md" + i + " | General practitioner | (0) | $20 USD"));
        // No doctor of another license type may appear in the Medical list.
        assertFalse(md.toString().contains("Herb") || md.toString().contains("Tooth"));

        tabs.getTabAt(1).select();
        // list finds the fragment by doctor type, not by tab position, so it reads the right list
        // once the tab is selected.
        List<String> cam = allRows(list(experts, Doctor.Type.ALTERNATIVE));
        assertTrue(cam.contains("Natural care | Naturopaths and nutritionists"));
        assertTrue(cam.contains("Dr. Bo Herb | Naturopath | (0) | $20 USD | United States | English"));
        assertFalse(cam.toString().contains("Ann Heart") || cam.toString().contains("Tooth"));

        tabs.getTabAt(2).select();
        List<String> den = allRows(list(experts, Doctor.Type.DENTISTRY));
        assertTrue(den.contains("Smile | Orthodontists and gum specialists"));
        assertTrue(den.contains("Dr. Cy Tooth | Dentist | (0) | $20 USD | United States | Spanish"));
        assertFalse(den.toString().contains("Ann Heart") || den.toString().contains("Herb"));
    }

    @Test
    public void aCategoryListsTheDoctorsOfItsSpecialties() {
        // Two MDs of different specialties plus a viewer. Only the cardiology doctor may show
        // under Heart.
        doctor("kinds.heart", "Hal", "Beat", "MD", "US", "specialty: 'CARD', languages: ['en']");
        doctor("kinds.skin", "Sid", "Rash", "MD", "US", "specialty: 'DERM', languages: ['en']");
        doctor("kinds.viewer", "Val", "Look", "DO", "US", "specialty: 'GP', languages: ['en']");
        AllDoctorsTabActivity experts = experts(Phone.signIn("kinds.viewer@example.com", PASSWORD, User.Type.DOCTOR));
        RecyclerView md = list(experts, Doctor.Type.MEDICAL);
        Phone.idleUntil(() -> md.getChildCount() > 0);

        // The first category row is Heart. Tapping its image opens a search titled with the
        // category's name.
        tap(md.getChildAt(0).findViewById(R.id.category_image));
        SearchActivity heart = Phone.nextStarted();
        assertEquals("Heart", heart.getTitle());
        List<String> rows = allRows((RecyclerView) heart.findViewById(R.id.docs_recycler));
        assertTrue(rows.contains("Dr. Hal Beat | Cardiology | (0) | $20 USD | United States | English"));
        // Every row must show Cardiology as its specialty, which leaves out the dermatology
        // doctor.
        for (String row : rows) assertTrue(row, row.contains(" | Cardiology | "));
    }

    @Test
    public void searchNarrowsByKeywordAndFiltersThenShowsWhenNothingMatches() {
        // Each filter leaves out one of the doctors whose intro has the keyword.
        doctor("find.match", "Al", "Match", "MD", "US", "specialty: 'CARD', languages: ['en'], intro: 'Wombat, wombat.'");
        doctor("find.rated", "Ray", "Ted", "MD", "US", "specialty: 'CARD', languages: ['en', 'es'], intro: 'Wombat.'");
        doctor("find.french", "Fay", "Lang", "MD", "US", "specialty: 'CARD', languages: ['fr'], intro: 'Wombat.'");
        doctor("find.canada", "Cal", "Land", "MD", "CA", "specialty: 'CARD', languages: ['en'], intro: 'Wombat.'");
        doctor("find.skin", "Sam", "Derm", "MD", "US", "specialty: 'DERM', languages: ['en'], intro: 'Wombat.'");
        // Only one of the keyword doctors gets a review, which the rating sort below puts first.
        reviewed("find.asker", "find.rated", "Chest pain", 9, "Good.");
        Phone.account("find.consumer@example.com", PASSWORD, false);
        SearchActivity search = search(experts(Phone.signIn("find.consumer@example.com", PASSWORD, User.Type.CONSUMER)));

        // The doctor whose intro holds the keyword twice leads. The others hold it once each and
        // follow.
        assertEquals(Arrays.asList("Dr. Al Match", "Dr. Ray Ted", "Dr. Fay Lang", "Dr. Cal Land", "Dr. Sam Derm"), names(find(search, "wombat")));

        FilterSteps filter = new FilterSteps(search);
        // English drops the French-only doctor, United States drops the Canadian one, and Heart
        // specialist drops the dermatology doctor. The rating button sets the order.
        filter.check(R.id.filter_languages, "English");
        filter.check(R.id.filter_countries, "United States");
        filter.bubble(R.id.filter_specialties, "Heart specialist");
        tap(search.findViewById(R.id.filter_rating));
        // The price part reads $100 USD, since no price was typed in this round.
        assertEquals("English | United States | Heart specialist | $100 USD", filter.summary());
        assertEquals(Arrays.asList("Dr. Ray Ted", "Dr. Al Match"), names(filter.apply()));

        // The reopened filter still shows the earlier choices in its summary; only the price
        // changes.
        filter = new FilterSteps(search);
        filter.price("10");
        assertEquals("English | United States | Heart specialist | $10 USD", filter.summary());
        // A cap of $10 is below every doctor's $20 price, so the list is empty and the empty text
        // is shown.
        assertEquals(new ArrayList<String>(), filter.apply());
        TextView empty = (TextView) search.findViewById(R.id.common_empty);
        assertTrue(empty.isShown());
        assertEquals(search.getString(R.string.consumer_search_empty), empty.getText().toString());
    }

    @Test
    public void eachSortOrdersTheFoundDoctors() {
        doctor("sort.match", "Mo", "Zebu", "MD", "US", "specialty: 'GP', languages: ['en'], intro: 'Zebu zebu zebu.'");
        doctor("sort.many", "Manny", "Zebu", "MD", "US", "specialty: 'GP', languages: ['en']");
        doctor("sort.best", "Bess", "Zebu", "MD", "US", "specialty: 'GP', languages: ['en']");
        // sort.many gets two reviews rated 2 and 4, and sort.best gets one rated 10. sort.match
        // has none but holds the keyword most in its intro.
        reviewed("sort.one", "sort.many", "Cough", 2, "Meh.");
        reviewed("sort.two", "sort.many", "Cold", 4, "Ok.");
        reviewed("sort.three", "sort.best", "Flu", 10, "Great.");
        Phone.account("sort.consumer@example.com", PASSWORD, false);
        SearchActivity search = search(experts(Phone.signIn("sort.consumer@example.com", PASSWORD, User.Type.CONSUMER)));

        // Best match first: the keyword is in Mo's intro three times more.
        assertEquals(Arrays.asList("Dr. Mo Zebu", "Dr. Manny Zebu", "Dr. Bess Zebu"), names(find(search, "zebu")));
        FilterSteps filter = new FilterSteps(search);
        // Most reviewed: two reviews first, then one, then none.
        tap(search.findViewById(R.id.filter_reviewed));
        assertEquals(Arrays.asList("Dr. Manny Zebu", "Dr. Bess Zebu", "Dr. Mo Zebu"), names(filter.apply()));
        filter = new FilterSteps(search);
        // By rating: 10 comes ahead of the average of 2 and 4, which is 3, and the unreviewed
        // doctor comes last.
        tap(search.findViewById(R.id.filter_rating));
        assertEquals(Arrays.asList("Dr. Bess Zebu", "Dr. Manny Zebu", "Dr. Mo Zebu"), names(filter.apply()));
    }

    @Test
    public void aDoctorsProfileShowsBackgroundAnswersAndReviews() {
        doctor("profile.doctor", "Dee", "Profile", "MD", "US", "specialty: 'DERM', languages: ['en'], intro: 'Skin first.',"
                + " biography: 'Trained in Boston.', education: 'Boston University', websiteLink: 'http://example.com/dee', subspecialty: 'Acne'");
        // The review is rated 7 on the 1-10 scale and shows below as 3.5 stars, half of 7.
        reviewed("profile.asker", "profile.doctor", "Itchy rash on arms", 7, "Clear and kind.");
        doctor("profile.viewer", "Vi", "Ewer", "MD", "US", "specialty: 'GP', languages: ['en']");
        // Boston appears only in this doctor's biography and education among the doctors created
        // here, so the search's first row is this doctor.
        AnyDoctorActivity profile = profile(Phone.signIn("profile.viewer@example.com", PASSWORD, User.Type.DOCTOR), "Boston");
        // The answers come once the profile is in.
        Phone.idleUntil(() -> Phone.texts(profile).contains("Rest and drink water."));
        // The profile must show its header, the three tab titles, the background fields, and the
        // answered question's title. The review count reads (1).
        assertTrue(Phone.texts(profile).containsAll(Arrays.asList("Dr. Dee Profile", "Dermatology", "(1)", "Skin first.", "$20 USD",
                "Background", "Answers", "Reviews", "Trained in Boston.", "English", "United States", "Acne", "Boston University",
                "Itchy rash on arms")));
        assertEquals(3.5f, ((RatingBar) profile.findViewById(R.id.doctor_rating)).getRating(), 0);

        // The website row opens a web screen that loads the profile's websiteLink.
        tap(profile.findViewById(R.id.doctor_addtional_website));
        WebActivity web = Phone.nextStarted();
        assertEquals("Website", web.getTitle());
        assertEquals("http://example.com/dee", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // The first answer opens the public Q&A screen, which shows the question and the follow
        // message set in reviewed.
        tap(fragment(profile, "tag.DoctorAnswerFragment").findViewById(R.id.messages_item));
        Activity qa = Phone.nextStarted();
        assertEquals(QuestionBoardDetailActivity.class, qa.getClass());
        Phone.idleUntil(() -> Phone.texts(qa).containsAll(Arrays.asList("Itchy rash on arms", "Rest and drink water.")));

        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(2).select();
        // Tab 2 holds the reviews; the wait ends once the review text appears.
        Phone.idleUntil(() -> Phone.texts(profile).contains("Clear and kind."));
        List<String> reviews = rows((RecyclerView) fragment(profile, "tag.DoctorReviewFragment").findViewById(R.id.list_recycler));
        assertEquals(1, reviews.size());
        // The review row carries the asker's handle and the sex and age sent with the question;
        // 'F' and '30' show as 'Female, 30'.
        assertTrue(reviews.get(0), reviews.get(0).startsWith("  |  profile.asker | Female, 30 | "));
    }

    /** An approved doctor <name>@example.com with the license's type and country and the profile's fields. */
    public static void doctor(String name, String first, String last, String license, String country, String profile) {
        // profile is a list of fields in single-quoted JSON that is wrapped in braces here.
        // Neither it nor the names may hold an unescaped single quote.
        Phone.approvedDoctor(name + "@example.com", PASSWORD, "{firstName: '" + first + "', lastName: '" + last
                + "', licenseType: '" + license + "', licenseCountry: '" + country + "'}", "{" + profile + "}");
    }

    /** Opens the experts from the drawer of the home screen. */
    public static AllDoctorsTabActivity experts(Activity home) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_experts, 0);
        // Returns the experts screen that the drawer action started.
        return Phone.nextStarted();
    }

    /** Opens the search of the visible tab, once its first list is in. */
    public static SearchActivity search(AllDoctorsTabActivity experts) {
        // The search is returned only after its first load has finished and been laid out.
        shadowOf(experts).clickMenuItem(R.id.doctors_search);
        SearchActivity search = Phone.nextStarted();
        loaded(search);
        return search;
    }

    /** Opens the profile of the first doctor that a search of the experts' first tab finds. */
    public static AnyDoctorActivity profile(Activity home, String keyword) {
        SearchActivity search = search(experts(home));
        find(search, keyword);
        // Taps the contents of the first row. If the keyword matches no doctor, getChildAt returns
        // null and the tap fails the test.
        tap(((RecyclerView) search.findViewById(R.id.docs_recycler)).getChildAt(0).findViewById(R.id.doctor_contents));
        return Phone.nextStarted();
    }

    /** Submits the keyword in the toolbar's search field: the rows found. */
    public static List<String> find(SearchActivity search, String keyword) {
        // Setting the query with submit true runs the search as pressing enter would.
        Toolbar toolbar = (Toolbar) search.findViewById(R.id.container_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search_query).getActionView()).setQuery(keyword, true);
        return loaded(search);
    }

    /** The rows once the list is in and laid out. */
    private static List<String> loaded(SearchActivity search) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.docs_recycler);
        // The list counts as loaded once the loading view is gone and no layout is pending. rows
        // then reads every adapter position, not only those on screen.
        Phone.idleUntil(() -> search.findViewById(R.id.docs_loading).getVisibility() == View.GONE && !list.isLayoutRequested());
        return rows(list);
    }

    /** The filter screen of a search, opened from its menu. */
    private static class FilterSteps {
        private final SearchActivity search;

        /**
         * Opening the filter waits until the apply button exists, so every row that the steps tap
         * can be found.
         */
        FilterSteps(SearchActivity search) {
            this.search = search;
            shadowOf(search).clickMenuItem(R.id.search_filter);
            Phone.idleUntil(() -> search.findViewById(R.id.filter_apply) != null);
        }

        /** Ticks an item of a list dialog, then OK. */
        void check(int row, String item) {
            tap(search.findViewById(row));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListView items = dialog.getListView();
            // Items are matched by exact text. A name that is not in the list ticks nothing, and
            // the summary check then shows the miss.
            for (int i = 0; i < items.getCount(); i++) {
                if (items.getItemAtPosition(i).toString().equals(item)) items.performItemClick(null, i, i);
            }
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }

        /** Ticks a bubble of the bubbles dialog, then OK. */
        void bubble(int row, String item) {
            tap(search.findViewById(row));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ViewGroup bubbles = (ViewGroup) dialog.findViewById(R.id.bubbles_layout);
            // Bubbles are matched by their exact text, as in check.
            for (int i = 0; i < bubbles.getChildCount(); i++) {
                TextView bubble = (TextView) bubbles.getChildAt(i);
                if (bubble.getText().toString().equals(item)) tap(bubble);
            }
            tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        }

        /** Types the maximum price into the price dialog, then OK. */
        void price(String price) {
            // The price dialog opens from the filter_mail row. The wait covers the dialog being
            // shown and its price field existing before text is set.
            tap(search.findViewById(R.id.filter_mail));
            Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.filter_price_value) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.filter_price_value)).setText(price);
            tap(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        }

        /** The languages, countries, specialties and price that the filter screen shows. */
        String summary() {
            // The four parts are joined by " | " in the same way that rows joins a row's texts.
            return ((TextView) search.findViewById(R.id.filter_languages_checked)).getText() + " | "
                    + ((TextView) search.findViewById(R.id.filter_countries_checked)).getText() + " | "
                    + ((TextView) search.findViewById(R.id.filter_specialties_checked)).getText() + " | "
                    + ((TextView) search.findViewById(R.id.filter_mail_price)).getText();
        }

        /** Applies the filter: the rows found. */
        List<String> apply() {
            // Applying closes the filter and reloads the search; the rows are read only after that
            // load.
            tap(search.findViewById(R.id.filter_apply));
            return loaded(search);
        }
    }

    /** Taps a view as a finger does: the next tap comes after the main looper has run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A paid public Q&A of a new consumer <asker>@example.com with the doctor <doctor>@example.com,
     * reviewed with the rating (1-10) and text.
     */
    public static void reviewed(String asker, String doctor, String title, int rating, String review) {
        // The doctor's account is read first for its type and id, used as the question's
        // doctorType and the review's doctorId.
        JsonObject account = Backend.account(doctor + "@example.com");
        Phone.account(asker + "@example.com", PASSWORD, false);
        // The question is answered with the follow message that the profile test later looks for
        // on the answers tab and the Q&A screen.
        long question = Phone.publicQuestion(asker + "@example.com", doctor + "@example.com", PASSWORD, "{doctorType: '"
                + account.get("type").getAsString() + "', title: '" + title + "', concern: 'Since last week.', sex: 'F', age: '30'}",
                "{followMessage: 'Rest and drink water.'}", 0);
        // The asker reviews the question's inbox. Rating and text are spliced in as is, so the
        // text must hold no single quote.
        Phone.api(asker + "@example.com", PASSWORD, "POST", "/review", "{inboxId: " + question + ", doctorId: " + account.get("id")
                + ", rating: " + rating + ", review: '" + review + "'}");
    }

    /** The names in the doctors' rows. */
    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        // The name is the part before the first " | ", so "Dr. A B | Cardiology | (0)" gives "Dr.
        // A B". A row without the separator is kept whole.
        for (String row : rows) names.add(row.split(" \\| ")[0]);
        return names;
    }

    static View fragment(FragmentActivity activity, String tag) {
        // Fails with a NullPointerException if no fragment has the tag or its view is null.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static RecyclerView list(FragmentActivity activity, Doctor.Type type) {
        // Searches all of the activity's fragments for the DoctorsFragment of the given type,
        // whichever tab is selected. The first match wins, and none fails the test.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DoctorsFragment && ((DoctorsFragment) fragment).doctorType == type) {
                return (RecyclerView) fragment.getView().findViewById(R.id.docs_recycler);
            }
        }
        throw new AssertionError("No list of " + type);
    }

    /** The rows of a doctors' list, after scrolling on to its last page. */
    static List<String> allRows(RecyclerView list) {
        // Waiting for items first keeps spinner from reading position -1 of an empty adapter.
        Phone.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Each round scrolls to the spinner at the end, which requests the next page, then waits
        // until the count changes or the spinner is gone. The loop ends when the last item is a
        // real row.
        while (spinner(list)) {
            int count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            Phone.idleUntil(() -> list.getAdapter().getItemCount() != count || !spinner(list));
        }
        return rows(list);
    }

    private static boolean spinner(RecyclerView list) {
        // True when the last item's view type equals the SPINNER ordinal, the loading row at the
        // end of a list that has more pages.
        int last = list.getAdapter().getItemCount() - 1;
        return list.getAdapter().getItemViewType(last) == DoctorsFragment.ItemType.SPINNER.ordinal();
    }

    /** Each row of a list as the screen binds it: its visible texts joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a fresh holder for every position instead of reading laid-out
            // children, so rows off screen are included as bound.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(texts(holder.itemView));
        }
        return rows;
    }

    private static String texts(View view) {
        // Views that are not visible give an empty string, a TextView gives its text, and any
        // other view that is not a group gives an empty string.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        String out = "";
        // A group joins its children's non-empty texts, depth first, with " | ". For example,
        // texts "A", "" and "B" give "A | B".
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            out += out.isEmpty() || text.isEmpty() ? text : " | " + text;
        }
        return out;
    }
}
