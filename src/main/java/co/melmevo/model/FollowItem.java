/*
 * Represents one follow-up entry: it links user, maker, doctor and inbox ids, and holds message
 * text, attached files, a date and tags whose infographics can be marked checked. The three helper
 * methods walk watsonTags and each tag's infographics, and collect the checked ones as ids, as
 * objects or as their owning tags.
 */
package co.melmevo.model;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class FollowItem {
    public long id;
    public long userId;
    public long makerId;
    public long doctorId;
    public long followId;
    public long inboxId;
    public boolean isMadeByDoctor;
    public String followMessage;
    public String doctorQuestion;
    public List<AnnexFile> attachfiles = new ArrayList<>();
    public DateTime date;
    public List<WatsonTag> watsonTags;
    public String dateString;
    public List<String> watsonKeywordsArray = new ArrayList<>();

    /**
     * Both watsonTags and each tag's infographics must be non-null, or the loops throw
     * NullPointerException. Results come in tag order, then infographic order.
     */
    public List<Long> watsonIds() {
        List<Long> ids = new ArrayList<>();
        for (WatsonTag watsonTag : watsonTags) {
            for (WatsonTag.Infographic infographic : watsonTag.infographics) {
                if (infographic.checked) {
                    ids.add(infographic.id);
                }
            }
        }
        return ids;
    }

    public List<WatsonTag.Infographic> checkedInfographics() {
        List<WatsonTag.Infographic> checkedInfographics = new ArrayList<>();
        for (WatsonTag watsonTag : watsonTags) {
            for (WatsonTag.Infographic infographic : watsonTag.infographics) {
                if (infographic.checked) {
                    checkedInfographics.add(infographic);
                }
            }
        }
        return checkedInfographics;
    }

    /**
     * A tag is added once for each checked infographic it holds, so a tag with two checked
     * infographics appears twice.
     */
    public List<WatsonTag> checkedWatsonTag() {
        List<WatsonTag> checkedTag = new ArrayList<>();
        for (WatsonTag watsonTag : watsonTags) {
            for (WatsonTag.Infographic infographic : watsonTag.infographics) {
                if (infographic.checked) {
                    checkedTag.add(watsonTag);
                }
            }
        }
        return checkedTag;
    }

}
