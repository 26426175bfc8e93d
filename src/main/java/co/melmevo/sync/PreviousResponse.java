/*
 * Parses a reply listing earlier questions into PreviousQuestion objects, taking the text from
 * "concern" and the creation date as a Joda DateTime. The list is created before the success
 * check, so a failed reply gives an empty list, while a successful one must include the "list"
 * array.
 */
package co.melmevo.sync;

import co.melmevo.model.PreviousQuestion;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class PreviousResponse extends SimpleResponse {
    public List<PreviousQuestion> previousQuestions;

    public PreviousResponse(JSONObject json) {
        super(json);

        previousQuestions = new ArrayList<>();

        if (!success) {
            return;
        }

        JSONArray previousList = json.optJSONArray("list");

        for (int x = 0, len = previousList.length(); x < len; x++) {
            JSONObject previousJson = previousList.optJSONObject(x);

            PreviousQuestion question = new PreviousQuestion();
            question.text = previousJson.optString("concern");
            question.date = new DateTime(previousJson.optString("dateCreated"));

            previousQuestions.add(question);
        }
    }
}
