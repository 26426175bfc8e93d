package co.melmevo.util;

import android.content.Context;

import co.melmevo.R;
import co.melmevo.model.Message;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class DateFormatUtils {
    private static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h:mm a");
    private static final DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("MMM dd");
    private static final DateTimeFormatter yearFormatter = DateTimeFormat.forPattern("MMM dd, yyyy");
    private static final String TIME_FORMAT = "h:mm a";
    private static final String DAY_FORMAT = "MMM dd";
    private static final String YEAR_FORMAT = "MMM dd, yyyy";

    /**
     * Sets the date string for use in the list.
     * <p/>
     * Shows only the time for today, the month and day within this year,
     * and the full date otherwise.
     * <p/>
     *
     * @param theDate Date to format
     */
    public static String setDateString(DateTime theDate) {
        String dateValue = "";
        int year = LocalDate.now().getYear();
        DateTime now = new DateTime();
        // Days counts calendar days, so a date 23 hours ago yesterday gives -1 and shows the
        // month and day, just as the year check uses the calendar year.
        int diffDay = Days.daysBetween(now.toLocalDate(), theDate.toLocalDate()).getDays();

        if (diffDay == 0) {
            dateValue = theDate.toString(timeFormatter);
        } else if (theDate.getYear() - year == 0) {
            dateValue = theDate.toString(dayFormatter);
        } else {
            dateValue = theDate.toString(yearFormatter);
        }
        return dateValue;
    }

    /**
     * Sets the time string
     * <p/>
     * Shows the amount of remaining time left until the given date.
     * <p/>
     *
     * @param the_date Date to count down to
     * @return 1 days
     * 1 hours
     * 1 mins
     */
    public static String setTimeString(Context mContext, DateTime the_date) {
        String dateValue = "";
        DateTime now = new DateTime();

        // All three are truncated toward zero; with 30 hours left, days is 1 and hours 30, and a
        // past date gives negative values.
        int day_left = Days.daysBetween(now, the_date).getDays();
        int hour_left = Hours.hoursBetween(now, the_date).getHours();
        int min_left = Minutes.minutesBetween(now, the_date).getMinutes();

        // Above 24 hours only whole days are shown, so 47 hours reads as "1 days"; exactly 24
        // hours still reads as "24 hours".
        if (hour_left > 24) {
            dateValue = String.format("%s %s", day_left, mContext.getString(R.string.days));
        } else {
            // Under one hour shows minutes, e.g. 59 minutes reads "59 mins"; a date in the past
            // also lands here with a negative count.
            if (hour_left < 1)
                dateValue = String.format("%s %s", min_left, mContext.getString(R.string.mins));
            else
                dateValue = String.format("%s %s", hour_left, mContext.getString(R.string.hours));
        }
        return dateValue;
    }

    /**
     * Get Message Temporality String
     *
     * @param context
     * @param message
     * @return
     */
    public static String temporalData(Context context, Message message) {

        String strTemp = "";

        timber.log.Timber.v("Debug Message id: " + message.id);

        // Open conversations show a countdown; every other status falls through to the plain sent
        // date.
        switch (message.status) {
            case DOCTOR_ANSWER_NEEDED:
            case DOCTOR_ANSWERED:
            case USER_ANSWER_RECEIVED:
            case COMMON_ACTIVE:

                // Holding is checked first, so a held message uses its hold deadline even if it is
                // direct mail.
                if (message.isHolding) {
                    String sTimeLeft = setTimeString(context, message.dateHoldableRemainTime);
                    strTemp = context.getResources().getString(R.string.mailbox_expire, sTimeLeft);
                } else if (message.isDirectMail && message.cntFollowByDoctor == 0) {
                    String sTimeLeft = setTimeString(context, message.expiryDate);
                    strTemp = context.getResources().getString(R.string.mailbox_expire, sTimeLeft);
                } else {
                    String sTimeLeft = setTimeString(context, message.closedDate);
                    strTemp = context.getResources().getString(R.string.mailbox_closes, sTimeLeft);
                }
                break;

            case USER_WAITING:
                if (message.isDirectMail) {
                    String sTimeLeft = setTimeString(context, message.expiryDate);
                    strTemp = context.getResources().getString(R.string.mailbox_expire, sTimeLeft);
                } else {
                    String sTimeLeft = setTimeString(context, message.closedDate);
                    strTemp = context.getResources().getString(R.string.mailbox_closes, sTimeLeft);
                }
                break;

            default:

                String sTimeLeft = setDateString(message.date);
                strTemp = sTimeLeft;
                break;

        }


        return strTemp;
    }
}
