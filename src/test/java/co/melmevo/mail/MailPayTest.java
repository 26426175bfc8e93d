/*
 * Tests the dialogs a consumer's mailbox row opens when the mail can't simply be read. These are
 * the invalid-reply-address dialog, the pay dialog with a coupon and a new card, and the credits
 * dialog opened from the pay dialog's balance row. Each test seeds the backend through Mails and
 * Phone.api, signs in, opens the mailbox from the drawer and taps a row. It then checks both the
 * dialog's texts and the mail or account state read from Backend. Card payments are declined until
 * Backend.setCardsPaid(true), and each test turns that flag back off in finally. The type and text
 * helpers write and read the TextView with a given id inside a dialog.
 */
package co.melmevo.mail;

import static co.melmevo.mail.Mails.PASSWORD;
import static co.melmevo.mail.Mails.answer;
import static co.melmevo.mail.Mails.ask;
import static co.melmevo.mail.Mails.consumer;
import static co.melmevo.mail.Mails.dialog;
import static co.melmevo.mail.Mails.doctor;
import static co.melmevo.mail.Mails.drawer;
import static co.melmevo.mail.Mails.hold;
import static co.melmevo.mail.Mails.opens;
import static co.melmevo.mail.Mails.rows;
import static co.melmevo.mail.Mails.tap;
import static co.melmevo.mail.Mails.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;
import co.melmevo.model.User;
import co.melmevo.payment.PaymentTabsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dialogs that a consumer's mailbox row opens: fixing the reply address, paying for an answer and the credits behind its balance. */
@RunWith(RobolectricTestRunner.class)
public class MailPayTest {

    @Before
    public void backend() {
        Phone.backend();
    }

    @Test
    public void invalidReplyAddressIsReplacedByOneTypedTwiceAlike() {
        String c = consumer("email.c@mail.example");
        // "nobody@" is rejected, so the row shows "Invalid email" and the mail starts as
        // USER_INVALID_EMAIL.
        long question = ask(c, "Wrong address", "email: 'nobody@'");
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Invalid email"));

        Dialog email = opens(() -> tap(box, "Wrong address"));
        Phone.idleUntil(() -> texts(email).contains("Answers will be sent to nobody@"));
        type(email, R.id.add_email, "me@mail.example");
        type(email, R.id.add_reemail, "me@example.org");
        // The two entries differ, so confirming opens a refusal and the backend status stays
        // unchanged.
        Dialog refused = opens(() -> email.findViewById(R.id.add_confirm).performClick());
        assertTrue(texts(refused).contains("Please check your email address: the two entries don't match."));
        refused.dismiss();
        assertEquals("USER_INVALID_EMAIL", Backend.mail(question).get("status").getAsString());

        // Once the second entry matches, confirming closes the dialog and moves the mail to
        // USER_WAITING, shown in the row as "Waiting".
        type(email, R.id.add_reemail, "me@mail.example");
        email.findViewById(R.id.add_confirm).performClick();
        Phone.idleUntil(() -> !email.isShowing());
        assertEquals("USER_WAITING", Backend.mail(question).get("status").getAsString());
        Phone.idleUntil(() -> Phone.texts(box).contains("Waiting"));
    }

    @Test
    public void answerIsPaidWithACouponAndACardThatIsDeclinedUntilChargesArePaid() {
        String c = consumer("pay.c@mail.example"), d = doctor("pay.d@mail.example");
        long question = ask(c, "Back pain", "");
        answer(d, hold(d, question), "followMessage: 'Stretch daily'");
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Back pain"));

        Dialog pay = opens(() -> tap(box, "Back pain"));
        Phone.idleUntil(() -> texts(pay).contains("Your balance"));
        // One answer costs $20 against a balance of $0, so the whole price must be paid.
        assertEquals("$20", text(pay, R.id.mail_pay_summary_amount_view));
        assertEquals("$0", text(pay, R.id.mail_pay_summary_balance_view));
        type(pay, R.id.mail_pay_summary_coupon_view, "MAIL5");
        pay.findViewById(R.id.mail_pay_summary_coupon_button).performClick();
        // Coupon MAIL5 takes $5 off: $20 - $5 leaves $15 to pay.
        Phone.idleUntil(() -> text(pay, R.id.mail_pay_to_pay_price_view).equals("$15"));
        assertEquals("-$5", text(pay, R.id.mail_pay_summary_coupon_amount_view));

        pay.findViewById(R.id.button_positive).performClick();
        // The positive button first moves on to the card form, whose button then reads "Checkout".
        Phone.idleUntil(() -> text(pay, R.id.button_positive).equals("Checkout"));
        type(pay, R.id.mail_pay_card_new_number_view, "4242424242424242");
        type(pay, R.id.mail_pay_card_new_code_view, "123");
        type(pay, R.id.mail_pay_card_new_date_view, "12/39");
        type(pay, R.id.mail_pay_card_new_zip_view, "10001");
        type(pay, R.id.mail_pay_card_new_address_view, "1 Main St");
        Dialog declined = opens(() -> pay.findViewById(R.id.button_positive).performClick());
        // The decline names the discounted 15.00, and the mail stays unpaid.
        assertTrue(texts(declined).toString(), texts(declined).contains("Your card was declined (15.00)"));
        declined.dismiss();
        assertEquals(0, Backend.mail(question).get("paid").getAsInt());

        // With cards now accepted, the same checkout closes the dialog and marks the mail paid.
        // The flag is switched off in finally even if the wait fails.
        Backend.setCardsPaid(true);
        try {
            pay.findViewById(R.id.button_positive).performClick();
            Phone.idleUntil(() -> !pay.isShowing());
        } finally {
            Backend.setCardsPaid(false);
        }
        assertEquals(1, Backend.mail(question).get("paid").getAsInt());
        // A paid, answered row offers "Leave a review", and no dialog is left showing.
        Phone.idleUntil(() -> rows(box).contains("Leave a review"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void balanceRowOpensTheCreditsDialogThatRedeemsACouponAndSendsAShortBalanceToBuyCredits() {
        String c = consumer("credits.c@mail.example"), d = doctor("credits.d@mail.example");
        long question = ask(c, "Knee pain", "");
        answer(d, hold(d, question), "followMessage: 'Rest it'");
        // A card is stored for the account through the API before the app signs in.
        Phone.api(c, PASSWORD, "POST", "/payment/card", "{cardno: '4111111111111111', cvv: '123', exp: '1240', zip: '94105'}");
        Activity box = drawer(Phone.signIn(c, PASSWORD, User.Type.CONSUMER), R.id.drawer_mailbox);
        Phone.idleUntil(() -> Phone.texts(box).contains("Knee pain"));
        Dialog pay = opens(() -> tap(box, "Knee pain"));
        Phone.idleUntil(() -> texts(pay).contains("Your balance"));

        Dialog credits = opens(() -> pay.findViewById(R.id.mail_pay_summary_balance_group).performClick());
        Phone.idleUntil(() -> text(credits, R.id.payment_balance).equals("0.00 credits"));
        // The credits dialog prices the answer at 20.00 credits against a balance of 0.00.
        assertEquals("20.00 credits", text(credits, R.id.payment_price));
        type(credits, R.id.payment_coupon, "WELCOME10");
        Dialog redeemed = opens(() -> credits.findViewById(R.id.payment_redeem).performClick());
        // WELCOME10 adds 10.00 credits, raising the balance to 10.00 both in the dialog and on the
        // backend.
        assertTrue(texts(redeemed).contains("10.00 credits were added to your balance."));
        redeemed.dismiss();
        Phone.idleUntil(() -> text(credits, R.id.payment_balance).equals("10.00 credits"));
        assertEquals(10, Backend.account(c).get("balance").getAsDouble(), 0);

        // 10 credits fall short of the 20 needed, so paying asks whether to buy credits, and "yes"
        // starts PaymentTabsActivity.
        Dialog tooFew = opens(() -> credits.findViewById(R.id.payment_pay).performClick());
        assertTrue(texts(tooFew).contains(box.getString(R.string.you_dont_have_enough_credits)));
        tap(tooFew.getWindow().getDecorView(), box.getString(R.string.yes));
        PaymentTabsActivity payment = Phone.nextStarted();

        // 27 credits bought make 37: the dialog opened again pays the 20-credit answer from them.
        ((TabLayout) payment.findViewById(R.id.tabs_tabs)).getTabAt(1).select();
        Phone.idleUntil(() -> texts(payment.getWindow().getDecorView()).contains("$22 USD"));
        Dialog buy = opens(() -> tap(payment.getWindow().getDecorView(), "$22 USD"));
        // Buying needs cards to be accepted. The wait ends once the backend balance reaches 37.
        Backend.setCardsPaid(true);
        try {
            tap(buy.getWindow().getDecorView(), payment.getString(R.string.buy));
            Phone.idleUntil(() -> Backend.account(c).get("balance").getAsDouble() == 37);
        } finally {
            Backend.setCardsPaid(false);
        }
        // The open credits dialog still shows the old balance, so it is cancelled and opened again
        // from the pay dialog to read 37.00.
        credits.findViewById(R.id.payment_cancel).performClick();
        Dialog again = opens(() -> pay.findViewById(R.id.mail_pay_summary_balance_group).performClick());
        Phone.idleUntil(() -> text(again, R.id.payment_balance).equals("37.00 credits"));
        again.findViewById(R.id.payment_pay).performClick();
        Phone.idleUntil(() -> !pay.isShowing() && !again.isShowing());
        assertEquals(1, Backend.mail(question).get("paid").getAsInt());
        // Paying the 20-credit answer from 37 closes both dialogs and leaves 37 - 20 = 17.
        assertEquals(17, Backend.account(c).get("balance").getAsDouble(), 0);
        Phone.idleUntil(() -> rows(box).contains("Leave a review"));
    }

    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
