/*
 * Parses replies from the invite endpoint. Invites keeps only the ret code, which is 1 when the
 * key is missing. Invitations turns one page of the "list" array into Invite objects and reads
 * whether another page follows.
 */
package co.melmevo.sync;

import co.melmevo.model.Invite;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class InviteResponse {

    public static class Invites extends SimpleResponse {
        public int ret;

        public Invites(JSONObject json) {
            super(json);
            // A missing ret is read as 1, so only an explicit value from the server gives any
            // other code.
            ret = json.optInt("ret", 1);
        }
    }

    public static class Invitations extends SimpleResponse {
        public List<Invite> invitations;
        public boolean hasMore;

        public Invitations(JSONObject json) {
            super(json);
            // The list is created before the success check, so a failed reply yields an empty
            // list, not null.
            invitations = new ArrayList<>();
            if (success) {
                // Only a nextPage of 1 means more pages; the default of 0 gives false.
                hasMore = json.optInt("nextPage", 0) == 1;
                JSONArray jsonInvitations = json.optJSONArray("list");

                // A successful reply is expected to include the "list" array.
                int length = jsonInvitations.length();

                for (int i = 0; i < length; i++) {
                    JSONObject jsonInvitation = jsonInvitations.optJSONObject(i);
                    Invite invitation = new Invite();
                    invitation.id = jsonInvitation.optLong("id");
                    // The creation time is taken from the date the invitation email was last sent,
                    // parsed by Joda DateTime.
                    invitation.creationTime = new DateTime(jsonInvitation.optString("dateLastSendEmail"));
                    invitation.type = Invite.Type.fromValue(jsonInvitation.optString("inviteeType"));
                    invitation.invitationCode = jsonInvitation.optString("invitationCode");
                    invitation.inviteeEmail = jsonInvitation.optString("inviteeEmail");
                    invitation.inviteeName = jsonInvitation.optString("inviteeName");
                    invitation.inviteePhone = jsonInvitation.optString("inviteePhone");
                    // Each flag is true only for the value 1; a missing flag reads as 0 and gives
                    // false.
                    invitation.isApplied = jsonInvitation.optInt("isApplied") == 1;
                    invitation.isDoctor = jsonInvitation.optInt("isDoctor") == 1;
                    invitation.isSendEmail = jsonInvitation.optInt("isSendEmail") == 1;
                    invitation.statusDisplay = jsonInvitation.optString("statusDisplay");

                    invitations.add(invitation);
                }
            }
        }
    }

}
