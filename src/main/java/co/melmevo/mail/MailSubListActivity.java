/*
 * Unwraps the message from the Intent, titles the screen with it and adds one list fragment, on
 * first creation only; after recreation the fragment manager restores that fragment. The subtitle
 * is filled whenever a MessasgeEvent reaches onEventMainThread, which counts the answered sessions
 * in the list it carries.
 */
package co.melmevo.mail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Message;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

import java.util.List;

import org.parceler.Parcels;

/**
 * The sessions of one mail, the message passed under "co.melmevo.mail": a consumer sees the
 * experts' answers to the group (MailSubConListFragment), a doctor the sessions of the question
 * (MailSubListFragment).
 */
public class MailSubListActivity extends BaseActivity {

    public static final String EXTRA_MAIL = "co.melmevo.mail";

    /**
     * Posted by MailSubConListFragment with the sessions it loaded.
     */
    public static class MessasgeEvent {
        public List<Message> messages;

        public MessasgeEvent(List<Message> messages) {
            this.messages = messages;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.container_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The extra must be present, since message.title is read with no null check.
        Message message = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MAIL));
        // An empty or null title falls back to the generic mail string.
        setTitle(TextUtils.isEmpty(message.title) ? getString(R.string.mail) : message.title);

        if (savedInstanceState == null) {
            // Every role other than DOCTOR, ANONYMITY included, gets the consumer list.
            Fragment fragment = Preferences.userType() == User.Type.DOCTOR ?
                    MailSubListFragment.newInstance(message) : MailSubConListFragment.newInstance(message);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_frame, fragment)
                    .commit();
        }
    }

    /**
     * Counts the sessions an expert has answered for the subtitle.
     */
    public void onEventMainThread(MessasgeEvent event) {
        // A session counts as answered when followLastOneByDoctor is set. For example, three
        // sessions with one of them set give a subtitle built from 1.
        int answered = 0;
        for (Message message : event.messages) {
            if (message.followLastOneByDoctor != null) answered++;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(getString(R.string.mailbox_con_answered_by_experts, answered));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, which returns to whichever screen started this one.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
