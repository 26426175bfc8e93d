/*
 * Runs a promotion in which the user shares a backend-supplied link on Facebook and the backend
 * then records the share. isFbShare asks the backend whether a link is available. If one comes
 * back, it logs in with read permissions. loginCallback checks the granted permissions and fetches
 * the account id and email, ShareDialogforFB posts the link, and facebookCallback reports the
 * share through fbShare or fbShareDoctor. Every step reads the same static fields, so isFbShare
 * must run first, and every OK button finishes the activity.
 */
package co.melmevo.promo;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import co.melmevo.R;
import co.melmevo.model.FBObject;
import co.melmevo.model.User;
import co.melmevo.sync.FBShareRequest;
import co.melmevo.sync.FBShareResponse;
import co.melmevo.sync.Facebook;
import co.melmevo.sync.Volley;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

public class FBShare {

    /**
     * Set by each isFbShare call and read by all later callbacks; a new call replaces the activity
     * and callback manager for the whole flow.
     */
    static Activity mActivity;
    static CallbackManager mCallbackManager;
    /**
     * Assigned only on a successful status response, so after a failed one it keeps any value from
     * an earlier call.
     */
    static FBObject fbObject;
    static boolean isShared;

    public static void isFbShare(Activity activity, CallbackManager callbackManager) {

        mActivity = activity;
        mCallbackManager = callbackManager;

        Request request = FBShareRequest.isFbShare(Preferences.userType(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonResponse) {
                FBShareResponse response = new FBShareResponse(jsonResponse);

                if(response.success) {
                    // isShared is true when the backend says the user is not new; fbShare uses it
                    // to choose between the first-share and repeat messages.
                    isShared = !response.isNew;
                    fbObject = response.fbObject;
                } else {
                    // -5: the user's e-mail address is not verified yet
                    if(jsonResponse.optInt("ret") == -5) {
                        showUnverificationPopup();
                        return;
                    }
                }

                // Login starts only when a link is known; otherwise nothing is shown and the
                // activity stays open. The login result reaches loginCallback through
                // mCallbackManager, which must receive the activity's results.
                if (fbObject != null) {
                    LoginManager.getInstance().logInWithReadPermissions(mActivity, Facebook.permissions());
                    LoginManager.getInstance().registerCallback(mCallbackManager, loginCallback);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors on the status check are ignored, so no dialog appears and the
            // activity is not finished.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        Volley.getInstance(activity).addToRequestQueue(request);

    }

    /**
     * Registered on the share dialog in ShareDialogforFB and receives the outcome of the post.
     */
    public static FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            // After a successful post, the backend is told of the share. Doctors go through a
            // separate request whose refusal shows nothing.
            if(Preferences.userType() != User.Type.DOCTOR)
                fbShare();
            else
                fbShareDoctor();
        }

        @Override
        public void onCancel() {
            // Cancelling the post closes the activity without telling the backend.
            mActivity.finish();
        }

        @Override
        public void onError(FacebookException e) {
            new android.support.v7.app.AlertDialog.Builder(mActivity)
                    .setMessage("Error: Cannot post")
                    .setPositiveButton(R.string.ok, mDialogClickListener)
                    .create()
                    .show();
        }
    };

    /**
     * Sends the same report as fbShare. On success it always shows promo_did whatever isShared
     * holds, and unlike fbShare its dialog stays cancelable.
     */
    public static void fbShareDoctor() {
        Request request = FBShareRequest.fbShare(Preferences.userType(), fbId, fbEmail, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonResponse) {
                FBShareResponse response = new FBShareResponse(jsonResponse);
                if(response.success) {
                    new android.support.v7.app.AlertDialog.Builder(mActivity)
                            .setTitle(R.string.thank_you)
                            .setMessage(R.string.promo_did)
                            .setPositiveButton(R.string.ok, mDialogClickListener)
                            .create()
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showServerError();
            }
        });

        Volley.getInstance(mActivity).addToRequestQueue(request);
    }

    /**
     * Reports the share with the Facebook id and email gathered after login. Both outcomes thank
     * the user with a non-cancelable dialog, so the user must press OK, which finishes the
     * activity. A success shows promo_first only when the status check marked the user as new, and
     * a refusal still shows promo_did.
     */
    public static void fbShare() {
        Request request = FBShareRequest.fbShare(Preferences.userType(), fbId, fbEmail, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonResponse) {
                FBShareResponse response = new FBShareResponse(jsonResponse);

                if(response.success) {
                    new android.support.v7.app.AlertDialog.Builder(mActivity)
                            .setTitle(R.string.thank_you)
                            .setCancelable(false)
                            .setMessage(isShared? R.string.promo_did : R.string.promo_first)
                            .setPositiveButton(R.string.ok, mDialogClickListener)
                            .create()
                            .show();
                } else {
                    new android.support.v7.app.AlertDialog.Builder(mActivity)
                            .setTitle(R.string.thank_you)
                            .setCancelable(false)
                            .setMessage(R.string.promo_did)
                            .setPositiveButton(R.string.ok, mDialogClickListener)
                            .create()
                            .show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showServerError();
            }
        });

        Volley.getInstance(mActivity).addToRequestQueue(request);
    }

    /**
     * Shown when either report request fails at the network level; it is not cancelable, so OK is
     * the only way out and it finishes the activity.
     */
    private static void showServerError() {
        new android.support.v7.app.AlertDialog.Builder(mActivity)
                .setCancelable(false)
                .setMessage(R.string.server_error)
                .setPositiveButton(R.string.ok, mDialogClickListener)
                .create()
                .show();
    }

    /**
     * Registers facebookCallback on each call. If the device cannot show link content, no dialog
     * appears and the activity stays open.
     */
    private static void ShareDialogforFB() {
        ShareDialog shareDialog = new ShareDialog(mActivity);
        shareDialog.registerCallback(mCallbackManager, facebookCallback);
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentTitle(fbObject.name)
                    .setContentDescription(fbObject.descrption)
                    .setContentUrl(Uri.parse(fbObject.link))
                    .setImageUrl(Uri.parse(fbObject.picture));
            ShareLinkContent shareLinkContent = builder.build();
            shareDialog.show(shareLinkContent);

        }
    }

    /**
     * Set by the graph request after login and sent with the share report; each is an empty string
     * when that response carried no JSON.
     */
    static String fbId;
    static String fbEmail;

    public static FacebookCallback<LoginResult> loginCallback = new FacebookCallback<LoginResult>() {

        @Override
        public void onSuccess(LoginResult loginResult) {
            // Email denial is checked first, so when both permissions are denied only the email
            // message appears.
            Set<String> deniedPermissions = loginResult.getRecentlyDeniedPermissions();
            if (deniedPermissions.contains("email")) {
                new android.support.v7.app.AlertDialog.Builder(mActivity)
                        .setTitle(R.string.facebook_denied_email_title)
                        .setMessage(R.string.facebook_denied_email)
                        .setPositiveButton(R.string.ok, mDialogClickListener)
                        .create()
                        .show();
                Timber.d("Facebook email denied");
                return;
            }

            if (deniedPermissions.contains("public_profile")) {
                new android.support.v7.app.AlertDialog.Builder(mActivity)
                        .setTitle(R.string.facebook_denied_profile_title)
                        .setMessage(R.string.facebook_denied_profile)
                        .setPositiveButton(R.string.ok, mDialogClickListener)
                        .create()
                        .show();
                Timber.d("Facebook profile denied");
                return;
            }

            // The fields parameter requests the email, and the id is read from the same response;
            // both are needed before sharing.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    // Reads the response's JSON rather than the object argument; when it is null
                    // both values become empty and the check below fails.
                    JSONObject json = response.getJSONObject();
                    fbId = json != null ? json.optString("id") : "";
                    fbEmail = json != null ? json.optString("email") : "";

                    // Sharing proceeds only when both id and email are present, so an account that
                    // returns no email gets the invalid-account message.
                    if (!fbId.isEmpty() && !fbEmail.isEmpty())
                        ShareDialogforFB();
                    else
                        new android.support.v7.app.AlertDialog.Builder(mActivity)
                                .setMessage("Invalid FB account")
                                .setPositiveButton(R.string.ok, mDialogClickListener)
                                .create()
                                .show();
                }
            });

            Bundle parameters = new Bundle();
            parameters.putString("fields", "email");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            // Cancelling login closes the activity before anything is shared.
            mActivity.finish();
        }

        @Override
        public void onError(FacebookException e) {
            Timber.d(e, "Facebook login fail");
            new android.support.v7.app.AlertDialog.Builder(mActivity)
                    .setMessage(e.getMessage())
                    .setPositiveButton(R.string.ok, mDialogClickListener)
                    .create()
                    .show();
        }
    };

    /**
     * The OK handler shared by almost every dialog here; pressing it ends the whole flow by
     * finishing the activity.
     */
    private static final DialogInterface.OnClickListener mDialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            mActivity.finish();
        }
    };

    /**
     * Built with the platform AlertDialog rather than the support one, and its OK button likewise
     * finishes the activity.
     */
    private static void showUnverificationPopup() {
        new android.app.AlertDialog.Builder(mActivity)
                .setMessage(R.string.email_verification_required)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mActivity.finish();
                    }
                })
                .create()
                .show();
    }
}
