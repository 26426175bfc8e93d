/*
 * Shows the question handed over in the intent for a last check and sends it to the server.
 * onCreate unwraps the question and fills the summary views, and a tap on the send view runs
 * onSend. onSend stamps the account e-mail on the question, disables sending, shows the loading
 * view and queues the request. A successful answer posts QuestionSentEvent on the local bus, and
 * its handler opens the next screen and closes this one. A failed answer or a network error goes
 * through onSendFailed, which allows sending again, and the failure is posted on the default bus.
 */
package co.melmevo.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.localytics.AskQuestionEvent;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Question;
import co.melmevo.sync.MailRequest;
import co.melmevo.sync.MailResponse;
import co.melmevo.util.AnimationUtils;
import co.melmevo.util.Preferences;
import co.melmevo.util.StringUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Last step of asking: shows the question built by QuestionActivity and QuestionInfoActivity and
 * sends it; once the server has it, QuestionSentActivity takes over.
 */
public class QuestionConfirmActivity extends BaseActivity {

    /**
     * Name under which onCreate tags this screen for analytics.
     */
    private static final String SCREEN_NAME = "Ask Question 3";

    private View loadingView;
    private View sendView;

    /**
     * Lives for the whole screen: it is read from the intent in onCreate, given its e-mail in
     * onSend, and passed on to the sent screen.
     */
    private Question tempQuestion;

    /**
     * Marker event with no data; onEventMainThread below receives it and does the navigation.
     */
    public static class QuestionSentEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_confirm_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.question_confirm_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.consumer_question_confirm_title);
        }

        loadingView = findViewById(R.id.question_confirm_loading);
        sendView = findViewById(R.id.question_confirm_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSend();
            }
        });

        // The extra must be present, because every line below reads the question's fields without
        // a null check.
        tempQuestion = Parcels.unwrap(getIntent().getParcelableExtra("co.melmevo.TempQuestion"));

        ((TextView) findViewById(R.id.question_confirm_type)).setText(tempQuestion.doctorType.shortRes);
        TextView doctorView = (TextView) findViewById(R.id.question_confirm_doctor);
        if (tempQuestion.selectedDoctor != null) {
            doctorView.setText(tempQuestion.selectedDoctor.name);
        } else {
            doctorView.setVisibility(View.GONE);
        }
        TextView titleView = (TextView) findViewById(R.id.question_confirm_title);
        // TextUtils.isEmpty treats null and "" alike, so both hide the title; setText still runs
        // in either case.
        titleView.setVisibility(TextUtils.isEmpty(tempQuestion.title) ? View.GONE : View.VISIBLE);
        titleView.setText(tempQuestion.title);
        ((TextView) findViewById(R.id.question_confirm_concern)).setText(tempQuestion.concern);
        ((TextView) findViewById(R.id.question_confirm_categories))
            .setText(StringUtils.join(tempQuestion.doctorCategory, ", "));
        // For example "Female, 34".
        ((TextView) findViewById(R.id.question_confirm_info))
            .setText(getString(tempQuestion.sex.nameRes) + ", " + tempQuestion.age);
        ((TextView) findViewById(R.id.question_confirm_attachments))
            .setText(getString(R.string.consumer_question_confirm_attachments, tempQuestion.attachfiles.size()));

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this activity, so whatever started it shows again.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The answer is mailed to the account's e-mail, which QuestionSentActivity shows.
     */
    private void onSend() {
        // The e-mail is set at send time from the stored username, so the question carries it both
        // when MailRequest.add builds the request and when it is passed on.
        tempQuestion.email = Preferences.username();

        Request request = MailRequest.add(tempQuestion, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                MailResponse.Add response = new MailResponse.Add(jsonObject);
                // An HTTP success is not enough here: the parsed success flag decides. A false
                // flag takes the same path as a network error and also posts a FailureEvent.
                if (response.success) {
                    AskQuestionEvent.Tag("Status", "Success", true);
                    AskQuestionEvent.Remove();
                    // Navigation is not done here but through the event, which onEventMainThread
                    // handles.
                    localBus.post(new QuestionSentEvent());
                } else {
                    onSendFailed();
                    defaultBus.post(new FailureEvent(response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSendFailed();
                defaultBus.post(new ErrorEvent(error));
            }
        });

        // Sending is disabled before the request is queued, so a second tap cannot send the
        // question twice while the request is in flight. onSendFailed enables it again; the
        // success path never does, because the screen finishes.
        sendView.setEnabled(false);
        AnimationUtils.loadingShow(loadingView);
        volley.addToRequestQueue(request);
    }

    /**
     * Undoes what onSend set before queueing, so the user can try again; the error status is
     * tagged on every failure.
     */
    private void onSendFailed() {
        AskQuestionEvent.Tag("Status", "Error", true);
        sendView.setEnabled(true);
        AnimationUtils.loadingHide(loadingView);
    }

    /**
     * Passes the same question, now with its e-mail, to QuestionSentActivity, then finishes so
     * that back cannot return to a question already sent.
     */
    public void onEventMainThread(QuestionSentEvent event) {
        Intent intent = new Intent(this, QuestionSentActivity.class);
        intent.putExtra("co.melmevo.TempQuestion", Parcels.wrap(tempQuestion));
        startActivity(intent);
        finish();
    }
}
