/*
 * Parses replies for session search, trending terms and click events. List turns each "list"
 * element into a Message, including any doctor profiles, and exposes the result through
 * MessageListResponse. Its accessors return the fields set by its constructor and by
 * SimpleResponse. Trend collects trending terms as strings, and ClickResponse carries only the
 * common fields. mailList and trendList are created at declaration, so they are empty rather than
 * null when success is false.
 */
package co.melmevo.sync;

import co.melmevo.model.DoctorProfile;
import co.melmevo.model.Message;
import co.melmevo.model.Question;
import co.melmevo.util.DateFormatUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SessionsResponse {

    public static class List extends SimpleResponse implements MessageListResponse {

        public java.util.List<Message> mailList = new ArrayList<>();
        public boolean hasNext;

        public List(JSONObject json) {
            super(json);

            if (!success) {
                return;
            }

            JSONArray mailArray = json.optJSONArray("list");

            for (int x = 0, len = mailArray.length(); x < len; x++) {
                JSONObject jsonObj = mailArray.optJSONObject(x);
                Message obj = new Message();

                obj.groupId = jsonObj.optLong("groupId");
                // The inbox id is used when present, otherwise the group id; for example,
                // {"groupId":7,"inboxId":null} gives id 7.
                obj.id = jsonObj.isNull("inboxId") ? jsonObj.optLong("groupId") : jsonObj.optLong("inboxId");
                obj.userId = jsonObj.optLong("userId");
                obj.doctorId = jsonObj.optLong("doctorId");
                obj.doctorFullNameWithPrefix =
                        jsonObj.optString("doctorFullNameWithPrefix");
                obj.title = jsonObj.optString("title");
                // Each tab, carriage return or newline becomes one space, so the concern renders
                // on a single line; a "\r\n" pair becomes two spaces.
                obj.concern = jsonObj.optString("concern").replaceAll("[\t\n\r]", " ");
                obj.age = jsonObj.optString("age");
                obj.sex = Question.Sex.fromCode(jsonObj.optString("sex"));
                // A null or missing nickname becomes an empty string.
                obj.nickname = jsonObj.isNull("nickname") ? "" : jsonObj.optString("nickname");
                // The last-update time is preferred and the creation time is the fallback;
                // dateString is formatted from whichever was chosen.
                obj.date = new DateTime(jsonObj.isNull("dateLastUpdated") ?
                                jsonObj.optString("dateCreated") :
                                jsonObj.optString("dateLastUpdated")
                );
                obj.dateString = DateFormatUtils.setDateString(obj.date);

                // doctorProfiles is only assigned when the key holds a non-null value.
                if (!jsonObj.isNull("doctorProfiles")) {
                    obj.doctorProfiles = new ArrayList<>();
                    JSONArray docProfileMaps = jsonObj.optJSONArray("doctorProfiles");

                    for (int i = 0; i < docProfileMaps.length(); i++) {
                        JSONObject profileJson = docProfileMaps.optJSONObject(i);
                        DoctorProfile profile = new DoctorProfile();
                        profile.inboxId = profileJson.optLong("inboxId");
                        profile.doctorId = profileJson.optLong("doctorId");
                        // A null or missing name becomes an empty string, and the first message is
                        // flattened to one line the same way as concern.
                        profile.fullNameWithPrefix = profileJson.isNull("fullNameWithPrefix") ? "" : profileJson.optString("fullNameWithPrefix");
                        profile.profilePicture = profileJson.optString("profilePicture");
                        profile.firstMessage = profileJson.optString("firstMessage").replaceAll("[\t\n\r]", " ");
                        obj.doctorProfiles.add(profile);
                    }
                }

                mailList.add(obj);
            }

            // A missing nextPage defaults to 0, which means there are no more pages.
            hasNext = json.optInt("nextPage", 0) == 1;
        }

        /**
         * The MessageListResponse accessors return the values captured during construction without
         * parsing anything again.
         */
        @Override
        public boolean success() {
            return success;
        }

        @Override
        public boolean multilogin() {
            return multilogin;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public java.util.List<Message> messages() {
            return mailList;
        }

        @Override
        public boolean hasMore() {
            return hasNext;
        }
    }

    public static class Trend extends SimpleResponse {
        public java.util.List<String> trendList = new ArrayList<>();

        public Trend(JSONObject json) {
            super(json);

            // A failure response may carry no "trending" array, so parsing stops here.
            if (!success) {
                return;
            }

            JSONArray trending = json.optJSONArray("trending");

            // optString turns each array element into its string form, so non-string entries are
            // stored as text.
            for (int x = 0, len = trending.length(); x < len; x++) {
                trendList.add(trending.optString(x));
            }
        }
    }

    public static class ClickResponse extends SimpleResponse {
        public ClickResponse(JSONObject obj) {
            super(obj);
        }
    }
}
