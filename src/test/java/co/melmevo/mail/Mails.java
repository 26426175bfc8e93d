/*
 * Helpers for the mail tests. They set up accounts and mail states by calling the API through
 * Phone as each user, and use Backend for the steps no user takes, such as approving a doctor or
 * letting charges pass. The ids they return chain together: ask gives the question id that hold,
 * deny and pay take, and hold gives the mail id that answer takes. The screen helpers find views
 * by their exact visible text, scroll the messages list until that text is bound, and idle the
 * main looper before tapping. The dialog helpers read ShadowDialog's latest dialog, which is
 * shared by every dialog the process opens.
 */
package co.melmevo.mail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.Backend;

import co.melmevo.Phone;
import co.melmevo.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * Questions in the states that the mail screens show, made through the stand-in's API (each user
 * as on another device), and a user's taps on the screens.
 */
final class Mails {

    /**
     * Every account made here gets this one password, and every API call here signs in with it, so
     * accounts made elsewhere with another password won't work with these helpers.
     */
    static final String PASSWORD = "secret12";

    private Mails() {}

    /**
     * Returns the email unchanged, so a test can make the account and keep its name in one
     * expression.
     */
    static String consumer(String email) {
        Phone.account(email, PASSWORD, false);
        return email;
    }

    /**
     * The account is made with the doctor flag and then approved in Backend, both before the email
     * is returned.
     */
    static String doctor(String email) {
        Phone.account(email, PASSWORD, true);
        Backend.approveDoctor(email);
        return email;
    }

    /**
     * The account must already exist, because the lookup's result is read at once.
     */
    static long id(String email) {
        return Backend.account(email).get("id").getAsLong();
    }

    /** A consumer's MD question to the board, with more of POST /inbox/consumer's fields; returns its id. */
    static long ask(String consumer, String title, String fields) {
        // Built by concatenation with single quotes and no escaping, so title and fields must not
        // contain a single quote. Fields go in raw: ask(c, "Flu", "price: 5") sends {doctorType:
        // 'MD', title: 'Flu', concern: 'About Flu', price: 5}, and an empty string adds nothing.
        String json = "{doctorType: 'MD', title: '" + title + "', concern: 'About " + title + "'" + (fields.isEmpty() ? "" : ", " + fields) + "}";
        return Phone.api(consumer, PASSWORD, "POST", "/inbox/consumer", json).get("groupId").getAsLong();
    }

    /** The doctor takes the question from the board; returns the doctor's mail on it. */
    static long hold(String doctor, long question) {
        // The question id goes in the path. The reply's inboxId is the doctor's own mail on the
        // question, which answer takes.
        return Phone.api(doctor, PASSWORD, "PUT", "/board/" + question, "{action: 'HOLD'}").get("inboxId").getAsLong();
    }

    /**
     * The fields are wrapped in braces as they stand, so pass bare pairs such as "answer: 'Rest'".
     * The reply is ignored.
     */
    static void answer(String doctor, long mail, String fields) {
        Phone.api(doctor, PASSWORD, "PUT", "/inbox/followDoctor/" + mail, "{" + fields + "}");
    }

    /** The doctor declines a question asked of him directly. */
    static void deny(String doctor, long question, String reason) {
        // Takes the first inbox of the question as Backend stores it, so the question must already
        // have one.
        long mail = Backend.mail(question).getAsJsonArray("inboxes").get(0).getAsJsonObject().get("id").getAsLong();
        Phone.api(doctor, PASSWORD, "PUT", "/inbox/doctor/" + mail, "{action: 'DENY_BY_DOCTOR', denyReason: '" + reason + "'}");
    }

    /** The consumer pays the answered question by card; the billing stand-in accepts charges for this call only. */
    static void pay(String consumer, long question, double amount) {
        Backend.setCardsPaid(true);
        try {
            // The amount is appended in Java's double form, so 10 is sent as 10.0.
            Phone.api(consumer, PASSWORD, "PUT", "/inbox/consumer/" + question, "{cardno: '4242424242424242', cvv: '123', exp: '1239', amount: " + amount + "}");
        } finally {
            // Cleared in finally, so later charges are declined again even if the call throws.
            Backend.setCardsPaid(false);
        }
    }

    /** Taps an item of a drawer screen's drawer and returns the screen it starts. */
    static <T extends Activity> T drawer(Activity screen, int item) {
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(item, 0);
        // The menu action runs without opening the drawer. The started screen is cast to whatever
        // type the caller assigns it to.
        return Phone.nextStarted();
    }

    /** The mailbox badge of a drawer screen, empty when hidden. */
    static String badge(Activity screen) {
        NavigationView navigation = screen.findViewById(R.id.nav_view);
        TextView badge = (TextView) navigation.getMenu().findItem(R.id.drawer_mailbox).getActionView();
        // A hidden badge gives "" rather than null, so assertEquals("", badge(s)) checks that it
        // is hidden.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** Scrolls the screen's list to the row showing the text, and taps it. */
    static void tap(Activity screen, String text) {
        tap(screen, text, true);
    }

    /**
     * With click false the method only scrolls; row uses it that way.
     */
    private static void tap(Activity screen, String text, boolean click) {
        View root = screen.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.messages_recycler);
        // The text is checked before each scroll, one adapter position at a time. If the text
        // first binds at position 12, positions 0 through 12 are scrolled to and the check at i =
        // 13 finds it. A screen without the messages list is never scrolled.
        for (int i = 0; find(root, text) == null && list != null && i < list.getAdapter().getItemCount(); i++) scroll(list, i);
        if (click) tap(root, text);
    }

    /** Taps the nearest clickable view around the text. */
    static void tap(View root, String text) {
        // A tap comes after what is queued has run: ButterKnife's click debounce ends on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        // The error lists every visible text, which shows what the screen did contain.
        if (view == null) throw new AssertionError("No '" + text + "' in " + texts(root));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The row of the screen's list that shows the text, scrolled to. */
    static View row(Activity screen, String text) {
        tap(screen, text, false);
        RecyclerView list = screen.findViewById(R.id.messages_recycler);
        // Searches only the attached children, which the scrolling in the line above has just
        // brought on screen.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("No row shows '" + text + "'");
    }

    /** The texts of the screen's list, row by row as it scrolls through it. */
    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.messages_recycler);
        List<String> out = new ArrayList<>();
        // Every position is scrolled to in turn, because only bound rows have a view holder. A
        // position that still has none adds nothing.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            scroll(list, i);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) out.addAll(texts(row.itemView));
        }
        // Scrolling back to the top leaves the list as a later lookup expects it.
        scroll(list, 0);
        return out;
    }

    private static void scroll(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // 50 ms of looper time lets the layout pass queued by scrollToPosition run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Does the act, then waits for the dialog that it opens. */
    static Dialog opens(Runnable act) {
        Dialog before = dialog();
        act.run();
        // Compared by identity: the act must open a new Dialog instance that is showing, so a
        // dialog already open before the act never counts.
        Phone.idleUntil(() -> dialog() != null && dialog() != before && dialog().isShowing());
        return dialog();
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view adds nothing, and neither does any view inside it.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs an exact match of the whole text, and returns the first one in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen that was left for another comes to the front again: paused, then resumed. */
    static void returnTo(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        // Pausing and then resuming runs the screen's own return path without any other screen
        // being shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
    }

    /** The called screen has finished: its result goes back to the screen that started it. */
    static void back(Activity caller, Activity called) {
        // The called screen's own intent serves as the request, and its result code and data are
        // passed to the caller as if it had finished.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }
}
