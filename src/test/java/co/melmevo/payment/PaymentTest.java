/*
 * Robolectric tests of the payment screen against the test backend: cards added, made default and
 * removed on the first tab; credits bought on the second; history on the third. Each test opens
 * the screen from the drawer, drives the views directly and waits with Phone.idleUntil for the
 * screen to catch up. Card charges are declined unless Backend.setCardsPaid is on, and the tests
 * turn it on only inside try/finally. Dialog helpers read ShadowDialog's latest dialog and reset
 * it before each act that should open a new one.
 */
package co.melmevo.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A consumer's credits and cards: the payment screen's tabs against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Must match the password that openPayments and the API calls use.
     */
    private static final String PASSWORD = "secret12";

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void cardsAreAddedMadeDefaultAndRemoved() {
        PaymentTabsActivity payment = openPayments("cards@example.com");
        // The card form belongs to the first tab's page, so the test waits for it to be inflated
        // before typing.
        Phone.idleUntil(() -> payment.findViewById(R.id.creditcard_new_number) != null);

        typeCard(payment, "4111111111111112");
        TextInputLayout numberLayout = payment.findViewById(R.id.creditcard_new_number_layout);
        // The rejected number is shown as an error on the number's layout; the list later holds
        // only the cards that passed.
        assertEquals(payment.getString(R.string.invalid_card_number), numberLayout.getError().toString());

        typeCard(payment, "4111111111111111");
        // The list shows only the last four digits, masked.
        Phone.idleUntil(() -> rows(payment).contains("•••• •••• •••• 1111"));
        // The tabs button becomes shown once a card is saved; clicking it brings the empty form
        // back for a second card.
        Phone.idleUntil(() -> payment.findViewById(R.id.tabs_button).isShown());
        payment.findViewById(R.id.tabs_button).performClick();
        Phone.idleUntil(() -> payment.findViewById(R.id.creditcard_new_number) != null);
        typeCard(payment, "5555555555554444");
        Phone.idleUntil(() -> rows(payment).contains("•••• •••• •••• 4444"));
        // The cards are listed in the order they were added.
        assertEquals(List.of("•••• •••• •••• 1111", "•••• •••• •••• 4444"), rows(payment));

        cardRow(payment, "4444").performClick();
        // Item 0 of the row's sheet makes the card default, and the default card then moves to the
        // top.
        sheet(0);
        Phone.idleUntil(() -> rows(payment).get(0).equals("•••• •••• •••• 4444"));
        cardRow(payment, "1111").performClick();
        // Item 1 removes the tapped card.
        sheet(1);
        Phone.idleUntil(() -> rows(payment).size() == 1);

        // The remaining card is checked through the API as well as on screen.
        JsonArray cards = Phone.api("cards@example.com", PASSWORD, "GET", "/payment/card", null).getAsJsonArray("data");
        assertEquals(1, cards.size());
        assertEquals("4444", cards.get(0).getAsJsonObject().get("ccLastFour").getAsString());
        // isDefault is sent as an int flag, not a boolean.
        assertEquals(1, cards.get(0).getAsJsonObject().get("isDefault").getAsInt());
    }

    @Test
    public void creditsAreBoughtWithTheDefaultCardOnlyWhenTheChargeIsPaid() {
        PaymentTabsActivity payment = openPayments("credits@example.com");
        TabLayout tabs = payment.findViewById(R.id.tabs_tabs);
        ViewPager pager = payment.findViewById(R.id.tabs_pager);
        // Tab 1 holds the products. With no card, buying asks for a payment method, and its
        // positive button moves the pager to the cards tab.
        tabs.getTabAt(1).select();
        buy(payment);
        assertEquals(payment.getString(R.string.add_a_payment_method), message());
        button(DialogInterface.BUTTON_POSITIVE);
        Phone.idleUntil(() -> pager.getCurrentItem() == 0);

        typeCard(payment, "4111111111111111");
        Phone.idleUntil(() -> rows(payment).contains("•••• •••• •••• 1111"));
        tabs.getTabAt(1).select();
        buy(payment);
        assertEquals("Do you want to buy 10 credits for $9.99 USD?", message());
        button(DialogInterface.BUTTON_POSITIVE);
        // Charges are still declined, so the purchase fails with the amount in the message.
        Phone.idleUntil(() -> "Your card was declined (9.99)".equals(message()));
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0.00 credits", balance(payment));
        // The stored balance is also unchanged, so nothing is credited on a decline.
        assertEquals(0, Backend.account("credits@example.com").get("balance").getAsDouble(), 0);

        Backend.setCardsPaid(true);
        try {
            buy(payment);
            button(DialogInterface.BUTTON_POSITIVE);
            // The same product now goes through after the one confirmation.
            Phone.idleUntil(() -> "10.00 credits".equals(balance(payment)));
        } finally {
            Backend.setCardsPaid(false);
        }
        assertEquals(10, Backend.account("credits@example.com").get("balance").getAsDouble(), 0);
    }

    @Test
    public void headerShowsTheBalanceAndHistoryTheBoughtCredits() {
        String email = "history@example.com";
        Phone.account(email, PASSWORD, false);
        // The card is added through the API rather than the form; exp is month then year, the form
        // that formatExpiry produces.
        Phone.api(email, PASSWORD, "POST", "/payment/card", "{cardno: '4111111111111111', cvv: '123', exp: '1240', zip: '94105'}");
        Backend.setCardsPaid(true);
        try {
            Phone.api(email, PASSWORD, "POST", "/product/payCreditItem", "{creditId: 2, billAmount: 22.99}");
        } finally {
            Backend.setCardsPaid(false);
        }
        // make is false because the account was made above.
        PaymentTabsActivity payment = openPayments(email, false);
        // The header is expected to read 27.00 credits after this single purchase.
        Phone.idleUntil(() -> "27.00 credits".equals(balance(payment)));

        ((TabLayout) payment.findViewById(R.id.tabs_tabs)).getTabAt(2).select();
        // Tab 2 is the history; its rows are created only once the tab is shown.
        Phone.idleUntil(() -> payment.findViewById(R.id.transaction_text) != null);
        assertEquals("Credits", ((TextView) payment.findViewById(R.id.transaction_text)).getText().toString());
        assertEquals("$22.99", ((TextView) payment.findViewById(R.id.transaction_value)).getText().toString());
        payment.findViewById(R.id.transaction_contents).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        List<String> details = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
        // The details dialog lists the item, its status, the credits and price, and two balances.
        assertTrue(details.toString(), details.containsAll(List.of("Credits", "Paid", "25 credits", "$22.99", "27.00 credits",
                "0.00 credits")));
    }


    // --- Steps

    private static PaymentTabsActivity openPayments(String email) {
        return openPayments(email, true);
    }

    /** Signs the consumer in (made here when asked) and opens the payment screen from the drawer. */
    private static PaymentTabsActivity openPayments(String email, boolean make) {
        // make is false for an account the test has already made.
        if (make) Phone.account(email, PASSWORD, false);
        Activity home = Phone.signIn(email, PASSWORD, User.Type.CONSUMER);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.drawer_payment, 0);
        return Phone.nextStarted();
    }

    /** Fills the card form with the number and a valid code, expiry and zip, then saves it. */
    private static void typeCard(Activity activity, String number) {
        ((EditText) activity.findViewById(R.id.creditcard_new_number)).setText(number);
        ((EditText) activity.findViewById(R.id.creditcard_new_code)).setText("123");
        ((EditText) activity.findViewById(R.id.creditcard_new_month)).setText("12");
        ((EditText) activity.findViewById(R.id.creditcard_new_year)).setText("40");
        ((EditText) activity.findViewById(R.id.creditcard_new_zip)).setText("94105");
        activity.findViewById(R.id.creditcard_new_save).performClick();
        // The 100 ms idle lets the save request and the list update run.
        Phone.idle(100);
    }

    /** The card numbers listed, top to bottom. */
    private static List<String> rows(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = cards(activity);
        // Only attached children are read, and children without a card number view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.creditcard_number);
            if (number != null) out.add(number.getText().toString());
        }
        return out;
    }

    private static RecyclerView cards(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.tabs_pager);
        // Child 0 of the pager is taken as the cards tab's page.
        return (RecyclerView) pager.getChildAt(0).findViewById(R.id.list_recycler);
    }

    private static View cardRow(Activity activity, String ending) {
        RecyclerView list = cards(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.creditcard_number);
            // Matches on the end of the masked text, so a last-four string is enough.
            if (number != null && number.getText().toString().endsWith(ending)) return list.getChildAt(i);
        }
        throw new AssertionError("No card ending " + ending);
    }

    /** Taps an item of the bottom sheet that a card row opened. */
    private static void sheet(int index) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        AdapterView<?> items = sheet.findViewById(R.id.bottom_sheet_gridview);
        // The item's view comes from the grid's own adapter, so the tap runs the grid's real click
        // listener.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, items.getAdapter().getItemId(index));
    }

    /** Taps the first product's price on the purchase tab. */
    private static void buy(PaymentTabsActivity activity) {
        // The reset makes the wait below see only the dialog this tap opens.
        ShadowDialog.reset();
        Phone.idleUntil(() -> activity.findViewById(R.id.purchase_button) != null);
        activity.findViewById(R.id.purchase_button).performClick();
        Phone.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
    }

    private static String balance(Activity activity) {
        View header = activity.findViewById(R.id.payments_balance);
        // A hidden header gives "" rather than null.
        return header.isShown() ? ((TextView) header).getText().toString() : "";
    }

    /** The visible texts of a dialog's view, top to bottom. */
    private static List<String> texts(View view, List<String> out) {
        // Unlike Mails.texts, empty texts are kept; isShown leaves out views under a hidden
        // parent.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog is showing, so the idleUntil checks above keep polling until
        // one appears.
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    private static void button(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is held in a local before the reset, so message() after the click sees only a
        // dialog that the click itself opens.
        ShadowDialog.reset();
        dialog.getButton(which).performClick();
        Phone.idle(100);
    }
}
