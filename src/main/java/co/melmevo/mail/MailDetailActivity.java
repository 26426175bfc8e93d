/*
 * Opens a single mail thread from a Parceler-wrapped Message passed in the intent. It titles the
 * screen with the mail title, or the generic mail string when the title is empty, and adds
 * MailDetailFragment for that message on first creation. The toolbar Up arrow simply finishes the
 * activity.
 */
package co.melmevo.mail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Message;

import org.parceler.Parcels;

/**
 * Shows one mail thread, the message passed under "co.melmevo.mail", in MailDetailFragment.
 */
public class MailDetailActivity extends BaseActivity {

    /**
     * Callers must store the message under this key wrapped with Parcels.wrap, since onCreate
     * unwraps it with Parcels.unwrap.
     */
    public static final String EXTRA_MAIL = "co.melmevo.mail";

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

        Message message = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MAIL));
        // The title comes from the intent's copy, so it stays the same even after the fragment
        // loads a newer copy of the thread.
        setTitle(TextUtils.isEmpty(message.title) ? getString(R.string.mail) : message.title);

        // On recreation the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_frame, MailDetailFragment.newInstance(message))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity instead of navigating to a parent, so the user returns to
        // whichever screen opened the thread.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
