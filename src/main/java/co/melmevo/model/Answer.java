/*
 * Extends Question with a doctor question, a list of WatsonTag entries and a follow-up message,
 * and can collect the ids of checked infographics.
 */
package co.melmevo.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Answer extends Question {

    public String doctorQuestion;
    public List<WatsonTag> watsonTags;
    public String followMessage;

    public Answer() {
    }

    // Ids of all checked infographics across every Watson tag.
    public List<Long> watsonIds() {

        List<Long> ids = new ArrayList<>();

        // Both watsonTags and each tag's infographics must be non-null, or the loop throws
        // NullPointerException. Ids are added in tag order and duplicates are kept.
        for (WatsonTag watsonTag : watsonTags) {
            for (WatsonTag.Infographic infographic : watsonTag.infographics) {
                if (infographic.checked)
                    ids.add(infographic.id);
            }
        }

        return ids;
    }

}
