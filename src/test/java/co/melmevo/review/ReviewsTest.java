/*
 * Checks how a doctor's reviews and ratings are shown: the full list opened from the profile's
 * rating group, one review read on its own, stars in search rows and lists, a doctor with no
 * reviews, and a reviews list that first fails on the network and then loads on refresh. Doctors
 * and reviews are made with DoctorsTest's doctor and reviewed, and the doctor's reply is added
 * through Phone.api. Screens are reached through DoctorsTest's profile, experts, search and find.
 * Each rating sent on a 10-point scale shows as half that many stars.
 */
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
        doctor("reviews.doctor", "Rae", "Views", "MD", "US", "specialty: 'GP', languages: ['en'], intro: 'Quokka care.'");
        reviewed("reviews.first", "reviews.doctor", "Sore knee", 7, "Helpful.");
        reviewed("reviews.second", "reviews.doctor", "Sore back", 10, "Great answer.");
        // The first entry of the doctor's review list gets the doctor's reply; the row checks
        // below show that this entry is the second review.
        JsonObject latest = Phone.api("reviews.doctor@example.com", "secret12", "GET", "/review?doctorId="
                + Backend.account("reviews.doctor@example.com").get("id"), null).getAsJsonArray("list").get(0).getAsJsonObject();
        Phone.api("reviews.doctor@example.com", "secret12", "PUT", "/review/" + latest.get("id"), "{comment: 'Thank you.'}");
        Phone.account("reviews.reader@example.com", "secret12", false);
        AnyDoctorActivity profile = DoctorsTest.profile(Phone.signIn("reviews.reader@example.com", "secret12", User.Type.CONSUMER), "quokka");
        // "(2)" is the review count shown on the profile once both reviews have loaded.
        Phone.idleUntil(() -> Phone.texts(profile).contains("(2)"));

        tap(profile.findViewById(R.id.doctor_rating_group));
        ReviewsActivity reviews = Phone.nextStarted();
        assertEquals("Dr. Rae Views", reviews.getTitle());
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.list_recycler);
        Phone.idleUntil(() -> list.getChildCount() == 2);
        List<String> rows = rows(list);
        // rows joins each row's texts with " | ". The newer review comes first and carries the
        // doctor's name and reply, while the older one ends at its own text.
        assertTrue(rows.get(0), rows.get(0).matches(" \\| reviews\\.second \\| Female, 30 \\| .+ \\| Great answer\\. \\| Dr\\. Rae Views \\| .+ \\| Thank you\\."));
        assertTrue(rows.get(1), rows.get(1).matches(" \\| reviews\\.first \\| Female, 30 \\| .+ \\| Helpful\\."));
        // A rating of 10 shows 5 stars and a rating of 7 shows 3.5 stars.
        assertEquals(5f, stars(list.getChildAt(0)), 0);
        assertEquals(3.5f, stars(list.getChildAt(1)), 0);

        tap(list.getChildAt(1));
        ReviewActivity review = Phone.nextStarted();
        assertTrue(Phone.texts(review).containsAll(Arrays.asList(" | reviews.first", "Female, 30", "Helpful.")));
        assertEquals(3.5f, stars(review.findViewById(R.id.container_frame)), 0);
        // The single review has no doctor reply, so its reply layout is gone.
        assertEquals(View.GONE, review.findViewById(R.id.review_reply_layout).getVisibility());
    }

    @Test
    public void ratingsShowAsHalfStarsAndNoReviewsSaySo() {
        doctor("ratings.rated", "Rita", "Numbat", "MD", "US", "specialty: 'GP', languages: ['en']");
        doctor("ratings.none", "Nona", "Numbat", "MD", "US", "specialty: 'GP', languages: ['en']");
        reviewed("ratings.one", "ratings.rated", "Headache", 7, "Fine.");
        reviewed("ratings.two", "ratings.rated", "Fever", 10, "Super.");
        Phone.account("ratings.reader@example.com", "secret12", false);
        SearchActivity search = DoctorsTest.search(DoctorsTest.experts(Phone.signIn("ratings.reader@example.com", "secret12", User.Type.CONSUMER)));

        List<String> rows = DoctorsTest.find(search, "numbat");
        // The rated doctor is listed first with two reviews, and the one with none shows "(0)".
        assertTrue(rows.get(0), rows.get(0).startsWith("Dr. Rita Numbat | General practitioner | (2) | "));
        assertTrue(rows.get(1), rows.get(1).startsWith("Dr. Nona Numbat | General practitioner | (0) | "));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.docs_recycler);
        // Ratings of 7 and 10 average to 9 of 10.
        assertEquals(4.5f, ((RatingBar) list.getChildAt(0).findViewById(R.id.doctor_rating)).getRating(), 0);
        // A doctor without reviews shows 0 stars.
        assertEquals(0f, ((RatingBar) list.getChildAt(1).findViewById(R.id.doctor_rating)).getRating(), 0);

        tap(list.getChildAt(1).findViewById(R.id.doctor_contents));
        AnyDoctorActivity profile = Phone.nextStarted();
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(2).select();
        Phone.idleUntil(() -> Phone.texts(profile).contains("No reviews yet"));
    }

    @Test
    public void reviewsLostToTheNetworkStopLoadingAndComeWithARefresh() {
        doctor("lost.doctor", "Lou", "Dingo", "MD", "US", "specialty: 'GP', languages: ['en']");
        reviewed("lost.asker", "lost.doctor", "Dry cough", 8, "Kind.");
        Phone.account("lost.reader@example.com", "secret12", false);
        SearchActivity search = DoctorsTest.search(DoctorsTest.experts(Phone.signIn("lost.reader@example.com", "secret12", User.Type.CONSUMER)));
        DoctorsTest.find(search, "dingo");
        // The network goes down before the profile opens. The reviews tab must still stop its
        // loading indicator, and so must the full list opened from the rating.
        Phone.offline();
        tap(((RecyclerView) search.findViewById(R.id.docs_recycler)).getChildAt(0).findViewById(R.id.doctor_contents));
        AnyDoctorActivity profile = Phone.nextStarted();
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(2).select();
        Phone.idleUntil(() -> profile.getSupportFragmentManager().findFragmentByTag("tag.DoctorReviewFragment").getView()
                .findViewById(R.id.list_loading).getVisibility() == View.GONE);

        tap(profile.findViewById(R.id.doctor_rating_group));
        ReviewsActivity reviews = Phone.nextStarted();
        Phone.idleUntil(() -> reviews.findViewById(R.id.list_loading).getVisibility() == View.GONE);
        // With the backend started again, a refresh loads the one review.
        Backend.start();
        reviews.onRefresh();
        RecyclerView list = (RecyclerView) reviews.findViewById(R.id.list_recycler);
        Phone.idleUntil(() -> list.getChildCount() == 1);
    }

    private static float stars(View view) {
        // stars reads the reviewer's RatingBar inside a list row or review screen.
        return ((RatingBar) view.findViewById(R.id.review_reviewer_rating)).getRating();
    }
}
