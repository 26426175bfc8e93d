/*
 * Parses a paged review list into Review models, each with a nested Doctor and the reviewer's age,
 * nickname and gender. The review list always exists; on failure it stays empty and hasNext stays
 * false. A missing "list" array is tolerated here, and hasNext is still read in that case.
 */
package co.melmevo.sync;

import co.melmevo.model.Doctor;
import co.melmevo.model.Question;
import co.melmevo.model.Review;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewsResponse extends SimpleResponse {
    public List<Review> reviews;
    public boolean hasNext;

    public ReviewsResponse(JSONObject json) {
        super(json);

        reviews = new ArrayList<>();

        if (!success) {
            return;
        }

        JSONArray list = json.optJSONArray("list");
        if (list != null) {
            for (int x = 0, len = list.length(); x < len; x++) {
                JSONObject reviewJson = list.optJSONObject(x);

                Review review = new Review();
                review.id = reviewJson.optLong("id");
                // The server's rating is on a doubled scale, and float division halves it, so 9
                // becomes 4.5; a missing rating gives 0.
                review.rating = reviewJson.optInt("rating") / 2f;
                review.date = new DateTime(reviewJson.optString("dateCreated"));
                review.text = reviewJson.optString("review");
                review.comment = Sync.optString(reviewJson, "comment");
                // commented is true whenever the comment returned by Sync.optString is non-empty.
                review.commented = !review.comment.isEmpty();
                review.commentDate = Sync.optDate(reviewJson, "dateComment");

                review.doctor = new Doctor();
                review.doctor.id = reviewJson.optLong("doctorId");
                review.doctor.photo = reviewJson.optString("profilePicture");
                review.doctor.name = reviewJson.optString("doctorFullNameWithPrefix");
                review.doctor.type = Doctor.Type.fromCode(reviewJson.optString("doctorType"));

                review.reviewerAge = reviewJson.optString("age");
                review.reviewerNickname = reviewJson.optString("nickname");
                // The sex code is mapped through Question.Sex and stored as the enum constant's
                // name.
                review.reviewerGender = Question.Sex.fromCode(reviewJson.optString("sex")).name();

                reviews.add(review);
            }
        }

        // The default of 0 means a missing nextPage is treated as no further page.
        hasNext = json.optInt("nextPage", 0) == 1;
    }
}
