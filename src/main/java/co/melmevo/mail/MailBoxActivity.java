/*
 * Hosts the mail list in a drawer screen and picks the list fragment by the stored user type:
 * doctors get MailBoxDocFragment, everyone else MailBoxConFragment. When opened from a tapped
 * notification it tags a push launch, both on first start and when an already running instance
 * receives the new intent. In that second case it also posts RefreshItemEvent on the default
 * EventBus so the shown list reloads.
 */
package co.melmevo.mail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.gcm.KuredGcmService;
import co.melmevo.localytics.AppLaunchEvent;
import co.melmevo.model.User;
import co.melmevo.util.Preferences;

/**
 * The mailbox: a consumer's mails (MailBoxConFragment) or a doctor's questions
 * (MailBoxDocFragment). A tapped mail notification opens it with "push_click" set.
 */
public class MailBoxActivity extends DrawerActivity {

    /**
     * Asks the shown mailbox list to load again.
     */
    public static class RefreshItemEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.container_toolbar);
        setSupportActionBar(toolbar);
        // Fills fields inherited from DrawerActivity: the toolbar and the drawer entry id for this
        // screen.
        baseToolbar = toolbar;
        identifier = R.id.drawer_mailbox;
        setTitle(R.string.mail);

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding another would stack two lists in the container.
        if (savedInstanceState == null) {
            // The user type is read once here, so a restored instance keeps the fragment chosen
            // when it was first created.
            Fragment fragment = Preferences.userType() == User.Type.DOCTOR ?
                    MailBoxDocFragment.newInstance() : MailBoxConFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_frame, fragment)
                    .commit();
        }

        tagPushLaunch(getIntent());
    }

    /**
     * A notification tapped while the mailbox is already showing reloads its list.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the notification intent, not the
        // one that first launched the activity.
        setIntent(intent);
        tagPushLaunch(intent);
        defaultBus.post(new RefreshItemEvent());
    }

    private void tagPushLaunch(Intent intent) {
        // Intents without the extra default to false, so ordinary launches are never tagged as
        // push launches.
        if (intent.getBooleanExtra(KuredGcmService.KEY_PUSH_CLICK, false)) {
            AppLaunchEvent.Tag(AppLaunchEvent.LaunchType.PUSH.toString(), true);
        }
    }
}
