/*
 * Hosts every payout step in one container frame and serves as the listener each fragment calls
 * back, so the order of steps is decided here rather than in the fragments. Each step replaces the
 * frame and is pushed onto the back stack, so Back walks the steps in reverse. A HideKeyboardEvent
 * reaching onEventMainThread hides the keyboard for the whole activity.
 */
package co.melmevo.payout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import co.melmevo.DrawerActivity;
import co.melmevo.R;
import co.melmevo.localytics.LocalyticsService;
import co.melmevo.model.Payout;
import co.melmevo.util.KeyboardUtil;

/**
 * The doctor's payout methods. PayoutsFragment lists them; adding one goes through the method
 * choice, then the account type and bank form or the PayPal form, each on the back stack. A saved
 * method pops back to the list, which reloads.
 */
public class PayoutActivity extends DrawerActivity implements PayoutsFragment.OnAddListener,
        PayoutChoiceFragment.OnMethodChoiceListener, PayoutBankChoiceFragment.OnAccountTypeListener,
        PayoutBankFragment.OnBankListener, PayoutPaypalFragment.OnPaypalListener {

    private static final String SCREEN_NAME = "Payout Methods";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_container_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.container_toolbar);
        setSupportActionBar(toolbar);
        baseToolbar = toolbar;
        identifier = R.id.drawer_payout;

        // After recreation the fragment manager restores the list and the back stack itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_frame, new PayoutsFragment())
                    .commit();
        }

        LocalyticsService.tagScreen(SCREEN_NAME);
    }

    /**
     * Using replace with addToBackStack(null) makes each step one unnamed back-stack entry.
     * Popping that entry restores the list or the step before it.
     */
    private void showStep(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onAdd() {
        showStep(new PayoutChoiceFragment());
    }

    @Override
    public void onMethodChoice(Payout.Method method) {
        // A Method other than ACH or PAYPAL matches no case, and no step is shown.
        switch (method) {
            case ACH:
                showStep(new PayoutBankChoiceFragment());
                break;
            case PAYPAL:
                showStep(new PayoutPaypalFragment());
                break;
        }
    }

    @Override
    public void onAccountTypeChoice(Payout.AccountType type) {
        // The chosen account type is passed to the bank form through newInstance.
        showStep(PayoutBankFragment.newInstance(type));
    }

    /**
     * Both forms report here. Popping every step brings the list back, and its new view loads the
     * payouts again.
     */
    @Override
    public void onSaved() {
        // With a null name and POP_BACK_STACK_INCLUSIVE, every entry is popped however many steps
        // were pushed. For example, the path list, choice, account type, bank form pops three
        // entries to reach the list. The pop is asynchronous and runs when the manager next
        // executes its pending transactions.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @SuppressWarnings("unused") //called via the event bus
    public void onEventMainThread(HideKeyboardEvent event) {
        // Hides the keyboard for the activity, whichever form had focus.
        KeyboardUtil.hideKeyboard(this);
    }

    /**
     * Posted by the forms when they pause, so the keyboard they opened does not stay up.
     */
    public static class HideKeyboardEvent {
    }
}
