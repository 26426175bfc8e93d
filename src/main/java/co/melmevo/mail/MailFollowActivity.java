/*
 * Builds the screen from the launching Intent, then lets the user either send or leave. Both paths
 * go through makeFollow, which packs the item id and the trimmed text into an Answer. Sending
 * hides the keyboard, shows the loading view and queues a Volley request. Its listeners hide the
 * loading view again and then either finish with RESULT_OK or post a failure or error event on
 * defaultBus, which leaves the screen open. Leaving always finishes with RESULT_CANCELED and the
 * current text attached.
 */
package co.melmevo.mail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.ConsumerFollowUpEvent;
import co.melmevo.model.Answer;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.KeyboardUtil;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.parceler.Parcel;
import org.parceler.Parcels;

/**
 * A consumer's follow-up to a mail thread, sent with MailRequest.sendFollow. ANSWER shows the
 * question the doctor asked back. Leaving without sending returns the text as a draft under
 * "co.melmevo.EXFollow", which the caller hands back under "co.melmevo.ItemEx".
 */
public class MailFollowActivity extends BaseActivity {

    public static final String EXTRA_ITEM_ID = "co.melmevo.ItemId";
    public static final String EXTRA_ITEM_TYPE = "co.melmevo.ItemType";
    public static final String EXTRA_QUESTION = "co.melmevo.DoctorQuestion";

    private EditText followView;
    private View loadingView;

    private long itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mail_follow_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.mail_follow_toolbar);
        TextView questionView = (TextView) findViewById(R.id.mail_follow_question);
        followView = (EditText) findViewById(R.id.mail_follow_text);
        loadingView = findViewById(R.id.mail_follow_loading);

        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_activity_close);
        }

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. This id is copied into every Answer that
        // makeFollow builds.
        itemId = intent.getLongExtra(EXTRA_ITEM_ID, 0);

        Type type = Parcels.unwrap(intent.getParcelableExtra(EXTRA_ITEM_TYPE));
        // Any value other than ANSWER takes the else branch, which gives the plain follow-up title
        // and hides the question.
        if (type == Type.ANSWER) {
            setTitle(R.string.answer);
            questionView.setText(intent.getStringExtra(EXTRA_QUESTION));
            questionView.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.mail_follow_title);
            questionView.setVisibility(View.GONE);
        }

        // A draft handed back by the caller refills the text field. Only its followMessage is
        // used; the id still comes from EXTRA_ITEM_ID.
        Answer draft = Parcels.unwrap(intent.getParcelableExtra("co.melmevo.ItemEx"));
        if (draft != null) {
            followView.setText(draft.followMessage);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home and send cases report the item as consumed; only the default
        // case defers to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes through onBackPressed, so it also returns the draft and tags
                // the cancel.
                onBackPressed();
                break;
            case R.id.send:
                send();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(this);

        // The draft is attached even when the text is empty, so the caller always gets an Answer
        // back.
        Intent data = new Intent();
        data.putExtra("co.melmevo.EXFollow", Parcels.wrap(makeFollow()));
        setResult(Activity.RESULT_CANCELED, data);

        ConsumerFollowUpEvent.Tag(ConsumerFollowUpEvent.ATT_STATUS, "Cancel", true);
        finish();
    }

    private Answer makeFollow() {
        Answer follow = new Answer();
        follow.id = itemId;
        // Trimmed so that whitespace alone counts as empty in send; for example, "  hi " becomes
        // "hi".
        follow.followMessage = followView.getText().toString().trim();
        return follow;
    }

    private void send() {
        final Answer follow = makeFollow();
        // This check runs before any UI change, so an empty message only shows the toast and the
        // loading view never appears.
        if (follow.followMessage.isEmpty()) {
            Toast.makeText(this, R.string.mail_follow_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        Request request = MailRequest.sendFollow(Preferences.userType(), follow,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // A reply that parses but reports failure is not a Volley error. It goes
                        // to the bus as a FailureEvent and the screen stays open for another try.
                        MailResponse.Send response = new MailResponse.Send(jsonObject);
                        // Hidden before the branch so both outcomes clear it.
                        AnimationUtils.loadingHide(loadingView);
                        if (response.success) {
                            ConsumerFollowUpEvent.Tag(ConsumerFollowUpEvent.ATT_STATUS, "Success", true);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            defaultBus.post(new FailureEvent(response));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        AnimationUtils.loadingHide(loadingView);
                        defaultBus.post(new ErrorEvent(volleyError));
                    }
                });

        // The request is built first and queued last, after the loading view is shown, so the view
        // is visible before any reply can hide it.
        KeyboardUtil.hideKeyboard(this);
        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
    }

    @Parcel
    public enum Type {
        FOLLOW,
        ANSWER
    }
}
