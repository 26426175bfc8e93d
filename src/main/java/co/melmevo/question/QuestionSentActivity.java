/*
 * Screen shown after a question is sent: it sets up a toolbar with a close icon and fills an email
 * field from the question passed in the intent. The close button clears the task and opens the
 * mailbox.
 */
package co.melmevo.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.mail.MailBoxActivity;
import co.melmevo.model.Question;

import org.parceler.Parcels;

public class QuestionSentActivity extends BaseActivity {

    @InjectView(R.id.question_sent_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.question_sent_mail_view)
    EditText mailView;

    @InjectView(R.id.common_loading)
    View loadingView;

    /**
     * Unwrapped from the co.melmevo.TempQuestion extra; its email prefills mailView.
     */
    private Question tempQuestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.question_sent_activity);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.question_sent);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_activity_close);
        }

        Intent intent = getIntent();
        // Whenever an intent exists it must carry a wrapped Question, since the email is read from
        // it without a null check.
        if (intent != null) {

            tempQuestion = Parcels.unwrap(intent.getParcelableExtra("co.melmevo.TempQuestion"));
            mailView.setText(tempQuestion.email);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean ok = true;
        switch (item.getItemId()) {
            // The up arrow, shown as a close icon, leaves for the mailbox rather than the parent
            // activity.
            case android.R.id.home:
                goToMailBox();
                break;
            default:
                ok = super.onOptionsItemSelected(item);
        }

        return ok;
    }

    @OnClick(R.id.question_sent_mail)
    public void onSentMail(){
    }

    private void goToMailBox(){

        Intent intent = new Intent(this, MailBoxActivity.class);
        // NEW_TASK with CLEAR_TASK removes the activities of the existing task, so the mailbox
        // starts a fresh task and back does not return to the question screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }
}
