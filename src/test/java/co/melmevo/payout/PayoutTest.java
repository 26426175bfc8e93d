/*
 * A Robolectric test of the payout screen for an approved doctor. It adds a checking account, adds
 * a PayPal address, moves the default to PayPal and deletes the bank account in edit mode. Each
 * adding step waits for the next view to be shown before tapping it, and rows reads every listed
 * method with a "default" mark. The stored list is then checked through the API.
 */
package co.melmevo.payout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A doctor's payout methods from the drawer: a bank account and PayPal added, one made default, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {

    private static final String EMAIL = "payout.doctor@example.com";
    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void bankAndPaypalAreAddedMadeDefaultAndDeleted() {
        Phone.account(EMAIL, PASSWORD, true);
        Backend.approveDoctor(EMAIL);
        // Only an approved doctor is signed in here; the approval in Backend comes first.
        Activity home = Phone.signIn(EMAIL, PASSWORD, User.Type.DOCTOR);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_payout, 0);
        PayoutActivity payout = Phone.nextStarted();
        // The empty view stays until a method exists.
        Phone.idleUntil(() -> payout.findViewById(R.id.payout_empty).isShown());

        payout.findViewById(R.id.payout_fab).performClick();
        step(payout, R.id.payout_choice_bank);
        step(payout, R.id.payout_bank_checking);
        ((EditText) payout.findViewById(R.id.payout_bank_routing)).setText("021000021");
        payout.findViewById(R.id.payout_bank_submit).performClick();
        // With a routing number but no account number, submitting only shows the toast.
        assertEquals(payout.getString(R.string.payout_enter_number), ShadowToast.getTextOfLatestToast());
        // The idle lets the toast's queued work run before the form is filled.
        Phone.idle(100);
        ((EditText) payout.findViewById(R.id.payout_bank_number)).setText("123456789");
        ((EditText) payout.findViewById(R.id.payout_bank_name)).setText("Pat Doe");
        payout.findViewById(R.id.payout_bank_submit).performClick();
        Phone.idleUntil(() -> rows(payout).size() == 1);

        payout.findViewById(R.id.payout_fab).performClick();
        step(payout, R.id.payout_choice_paypal);
        ((EditText) payout.findViewById(R.id.payout_paypal_email)).setText("pat@example.com");
        payout.findViewById(R.id.payout_paypal_submit).performClick();
        Phone.idleUntil(() -> rows(payout).size() == 2);
        // The first method added becomes the default.
        assertEquals(List.of("CHECKING | 123456789 default", "pat@example.com"), rows(payout));

        row(payout, 1).findViewById(R.id.payout_item_root).performClick();
        // Tapping PayPal's row makes it default and moves it to the top.
        Phone.idleUntil(() -> rows(payout).get(0).equals("pat@example.com default"));
        shadowOf(payout).clickMenuItem(R.id.payout_edit);
        // In edit mode, the row image of what is now row 1, the bank, deletes it.
        row(payout, 1).findViewById(R.id.payout_item_image).performClick();
        Phone.idleUntil(() -> rows(payout).size() == 1);
        shadowOf(payout).clickMenuItem(R.id.payout_done);

        JsonArray stored = Phone.api(EMAIL, PASSWORD, "GET", "/doctor/payout", null).getAsJsonArray("list");
        assertEquals(1, stored.size());
        JsonObject paypal = stored.get(0).getAsJsonObject();
        assertEquals("pat@example.com", paypal.get("paypalEmail").getAsString());
        assertEquals(1, paypal.get("isDefault").getAsInt());
    }

    /** Taps a choice and waits for the next step of the adding. */
    private static void step(Activity activity, int button) {
        // Waits until the view is attached and shown, since each step's views appear only after
        // the previous tap.
        Phone.idleUntil(() -> activity.findViewById(button) != null && activity.findViewById(button).isShown());
        activity.findViewById(button).performClick();
        Phone.idle(100);
    }

    private static View row(Activity activity, int index) {
        // The child index is the on-screen order, not the adapter position.
        return ((RecyclerView) activity.findViewById(R.id.payout_recycler)).getChildAt(index);
    }

    /** Each listed method's details, with "default" on the default one. */
    private static List<String> rows(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.payout_recycler);
        // A hidden list gives no rows, so the empty state reads as zero methods.
        if (list == null || !list.isShown()) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String details = ((TextView) row.findViewById(R.id.payout_item_details)).getText().toString();
            out.add(row.findViewById(R.id.payout_item_default).getVisibility() == View.VISIBLE ? details + " default" : details);
        }
        return out;
    }
}
