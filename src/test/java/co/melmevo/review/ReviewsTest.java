package co.melmevo.review;

import static co.melmevo.doctor.DoctorsTest.doctor;
import static co.melmevo.doctor.DoctorsTest.reviewed;
import static co.melmevo.doctor.DoctorsTest.rows;
import static co.melmevo.doctor.DoctorsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.doctor.AnyDoctorActivity;
import co.melmevo.doctor.DoctorsTest;
import co.melmevo.model.User;
import co.melmevo.search.SearchActivity;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor's reviews: all of them from the profile's rating, one read on its own, and the stars. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void theRatingListsAllReviewsAndATapReadsOne() {
        doctor("o4.doctor", "Rae", "Views", "MD", "US", "specialty: 'GP', languages: ['en'], intro: 'Quokka care.'");
        reviewed("o4.first", "o4.doctor", "Sore knee", 7, "Helpful.");
        reviewed("o4.second", "o4.doctor", "Sore back", 10, "Great answer.");
        JsonObject latest = Phone.api("o4.doctor@example.com", "secret12", "GET", "/review?doctorId="
                + Backend.account("o4.doctor@example.com").get("id"), null).getAsJsonArray("list").get(0).getAsJsonObject();
        Phone.api("o4.doctor@example.com", "secret12", "PUT", "/review/" + latest.get("id"), "{comment: 'Thank you.'}");
        Phone.account("o4.reader@example.com", "secret12", false);
        AnyDoctorActivity profile = DoctorsTest.profile(Phone.signIn("o4.reader@example.com", "secret12", User.Type.CONSUMER), "quokka");
        Phone.idleUntil(() -> Phone.texts(profile).contains("(2)"));

        tap(profile.findViewById(R.id.doctor_rating_group));
        ReviewsActivity reviews = Phone.nextStarted();
        assertEquals("Dr. Rae Views", reviews.getTitle());
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.list_recycler);
        Phone.idleUntil(() -> list.getChildCount() == 2);
        List<String> rows = rows(list);
        assertTrue(rows.get(0), rows.get(0).matches(" \\| o4\\.second \\| Female, 30 \\| .+ \\| Great answer\\. \\| Dr\\. Rae Views \\| .+ \\| Thank you\\."));
        assertTrue(rows.get(1), rows.get(1).matches(" \\| o4\\.first \\| Female, 30 \\| .+ \\| Helpful\\."));
        assertEquals(5f, stars(list.getChildAt(0)), 0);
        assertEquals(3.5f, stars(list.getChildAt(1)), 0);

        tap(list.getChildAt(1));
        ReviewActivity review = Phone.nextStarted();
        assertTrue(Phone.texts(review).containsAll(Arrays.asList(" | o4.first", "Female, 30", "Helpful.")));
        assertEquals(3.5f, stars(review.findViewById(R.id.container_frame)), 0);
        assertEquals(View.GONE, review.findViewById(R.id.review_reply_layout).getVisibility());
    }

    @Test
    public void ratingsShowAsHalfStarsAndNoReviewsSaySo() {
        doctor("o4s.rated", "Rita", "Numbat", "MD", "US", "specialty: 'GP', languages: ['en']");
        doctor("o4s.none", "Nona", "Numbat", "MD", "US", "specialty: 'GP', languages: ['en']");
        reviewed("o4s.one", "o4s.rated", "Headache", 7, "Fine.");
        reviewed("o4s.two", "o4s.rated", "Fever", 10, "Super.");
        Phone.account("o4s.reader@example.com", "secret12", false);
        SearchActivity search = DoctorsTest.search(DoctorsTest.experts(Phone.signIn("o4s.reader@example.com", "secret12", User.Type.CONSUMER)));

        List<String> rows = DoctorsTest.find(search, "numbat");
        assertTrue(rows.get(0), rows.get(0).startsWith("Dr. Rita Numbat | General practitioner | (2) | "));
        assertTrue(rows.get(1), rows.get(1).startsWith("Dr. Nona Numbat | General practitioner | (0) | "));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.docs_recycler);
        // Ratings of 7 and 10 average to 9 of 10.
        assertEquals(4.5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.doctor_rating)).getRating(), 0);
        assertEquals(0f, ((RatingBar) list.getChildAt(1).findViewById(R.id.doctor_rating)).getRating(), 0);

        tap(list.getChildAt(1).findViewById(R.id.doctor_contents));
        AnyDoctorActivity profile = Phone.nextStarted();
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(2).select();
        Phone.idleUntil(() -> Phone.texts(profile).contains("No reviews yet"));
    }

    private static float stars(View view) {
        return ((RatingBar) view.findViewById(R.id.review_reviewer_rating)).getRating();
    }
}
