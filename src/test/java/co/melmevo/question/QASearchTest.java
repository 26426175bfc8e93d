/*
 * Robolectric tests of the public Q&A search screen and of the request body it sends. The first
 * test posts three answered questions, opens QASearchActivity from the board's menu and types a
 * keyword. It then narrows the results by language and health topic through the filter dialogs,
 * reading the list through list() and QABoardTest.titles. The second test builds
 * SessionsRequest.sessions requests directly and parses their bodies with body(). choose(),
 * doctor() and question() prepare the dialog choices, doctors and question JSON.
 */
package co.melmevo.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.Code;
import co.melmevo.model.Filter;
import co.melmevo.model.QAList;
import co.melmevo.model.User;
import co.melmevo.search.QASearchActivity;
import co.melmevo.sync.SessionsRequest;

import com.android.volley.Request;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching the public Q&A board by keyword, languages and health topics. */
@RunWith(RobolectricTestRunner.class)
public class QASearchTest {

    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void keywordLanguagesAndTopicsNarrowTheList() {
        // Three questions share the keyword. Two are answered by the Spanish-speaking doctor and
        // two are on HEART, but only one is both, and that one is what the filters must leave.
        String asker = "search.asker@example.com";
        Phone.account(asker, PASSWORD, false);
        doctor("search.es@example.com", "es");
        doctor("search.fr@example.com", "fr");
        Phone.publicQuestion(asker, "search.es@example.com", PASSWORD, question("Searchword heart in Spanish", "HEART"), QABoardTest.ANSWER, 0);
        Phone.publicQuestion(asker, "search.fr@example.com", PASSWORD, question("Searchword heart in French", "HEART"), QABoardTest.ANSWER, 0);
        Phone.publicQuestion(asker, "search.es@example.com", PASSWORD, question("Searchword skin in Spanish", "SKIN"), QABoardTest.ANSWER, 0);
        Phone.account("search.viewer@example.com", PASSWORD, false);
        QuestionBoardActivity board = Phone.signIn("search.viewer@example.com", PASSWORD, User.Type.CONSUMER);

        shadowOf(board).clickMenuItem(R.id.questions_search);
        QASearchActivity search = Phone.nextStarted();
        Toolbar toolbar = (Toolbar) search.findViewById(R.id.container_toolbar);
        SearchView query = (SearchView) toolbar.getMenu().findItem(R.id.search_query).getActionView();
        // Passing true submits the query. The lower-case keyword is expected to match all three
        // capitalised titles.
        query.setQuery("searchword", true);
        Phone.idleUntil(() -> QABoardTest.titles(list(search)).size() == 3);

        // The filter menu item opens the filter view; idling the main looper lets it show before
        // its fields are tapped.
        toolbar.getMenu().performIdentifierAction(R.id.search_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        QuestionTest.click(search.findViewById(R.id.filter_languages));
        // Languages and health topics each open a multi-choice dialog, and choose() ticks one
        // entry in it.
        choose("Spanish");
        QuestionTest.click(search.findViewById(R.id.filter_healthtopic));
        choose("Heart");
        // The chosen names are shown on the filter screen before they are applied.
        assertTrue(Phone.texts(search).containsAll(List.of("Spanish", "Heart")));
        QuestionTest.click(search.findViewById(R.id.filter_apply));
        // The wait needs the list visible again and holding only the Spanish heart question.
        Phone.idleUntil(() -> list(search).isVisible() && QABoardTest.titles(list(search)).equals(List.of("Searchword heart in Spanish")));
        assertTrue(Phone.texts(search).contains("Answered by Dr. search.es"));

        // A keyword that nothing matches brings up the empty-list message.
        query.setQuery("nothing matches this", true);
        Phone.idleUntil(() -> Phone.texts(search).contains("No questions found."));
    }

    @Test
    public void searchSendsItsPageSortKeywordAndOnlyTheFiltersSet() throws Exception {
        Filter filter = new Filter("QA FILTER");
        Code spanish = new Code();
        spanish.code = "es";
        filter.languages.add(spanish);
        // Page 2 and size 20 are sent unchanged. TREND goes out as the sort name trending, and the
        // filter's one language code becomes a one-item array.
        JSONObject body = body(SessionsRequest.sessions(RuntimeEnvironment.getApplication(), QAList.QAType.TREND, "migraine", filter, 2, 20, null, null));
        assertEquals(2, body.getInt("page"));
        assertEquals(20, body.getInt("size"));
        assertEquals("trending", body.getString("sort"));
        assertEquals("migraine", body.getString("keyword"));
        assertEquals("[\"es\"]", body.getJSONArray("languages").toString());
        // Health topics were never set on the filter, so that key is left out rather than sent
        // empty.
        assertFalse(body.has("healthTopics"));

        // With no type, keyword or filter, none of those keys is sent.
        JSONObject plain = body(SessionsRequest.sessions(RuntimeEnvironment.getApplication(), null, null, null, 1, 20, null, null));
        assertFalse(plain.has("keyword") || plain.has("sort") || plain.has("languages"));
        // A null context is enough to build the request. LATEST maps to latest and MUST to
        // must_read.
        assertEquals("latest", body(SessionsRequest.sessions(null, QAList.QAType.LATEST, null, null, 1, 20, null, null)).getString("sort"));
        assertEquals("must_read", body(SessionsRequest.sessions(null, QAList.QAType.MUST, null, null, 1, 20, null, null)).getString("sort"));
    }

    private static JSONObject body(Request<?> request) throws Exception {
        // The request's body bytes are decoded as UTF-8 and parsed as JSON.
        return new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
    }

    /** Ticks the named entry of the open multi-choice dialog and confirms it. */
    private static void choose(String name) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Every entry whose text equals the name is clicked. Its row is taken as child i,
            // which holds while all entries are laid out.
            if (name.equals(items.getAdapter().getItem(i).toString())) items.performItemClick(items.getChildAt(i), i, i);
        }
        // The positive button confirms the ticked entries.
        QuestionTest.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static QASectionFragment list(QASearchActivity search) {
        Fragment fragment = search.getSupportFragmentManager().findFragmentByTag("co.melmevo.TagList");
        // Until the tagged list exists, a new unattached fragment is returned. It reports not
        // visible, so the polling conditions keep waiting instead of failing on null.
        return fragment == null ? new QASectionFragment() : (QASectionFragment) fragment;
    }

    /** An approved MD doctor who speaks the language, made on the stand-in. */
    private static void doctor(String email, String language) {
        long id = Phone.account(email, PASSWORD, true);
        Backend.approveDoctor(email);
        // The doctor's current specialty is read back and sent along with the one language, so the
        // update keeps the specialty while setting the language.
        String specialty = Backend.account(email).getAsJsonObject("profile").get("specialty").getAsString();
        Phone.api(email, PASSWORD, "PUT", "/doctor/" + id, "{specialty: '" + specialty + "', languages: ['" + language + "']}");
    }

    private static String question(String title, String topic) {
        // The title goes in single quotes, so titles passed here must not contain an apostrophe.
        return "{doctorType: 'MD', title: '" + title + "', concern: 'Since last week.', sex: 'M', age: '40', doctorCategory: ['" + topic + "']}";
    }
}
