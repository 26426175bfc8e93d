/*
 * Models a board message as a Question with a timestamp, group, nickname and follow items.
 * Messages are ordered by timestamp and identified only by id.
 */
package co.melmevo.model;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.parceler.Parcel;

@Parcel
public class BoardMessage extends Question implements Comparable<BoardMessage> {
    public DateTime date;
    public long groupId;
    public int availableMailCount;
    public String nickname;
    public String dateString;
    public List<FollowItem> followItems;

    /**
     * Orders messages by date, ascending; both messages need a non-null date.
     */
    @Override
    public int compareTo(BoardMessage boardMessage) {
        return date.compareTo(boardMessage.date);
    }

    /**
     * Compares only id, so messages with the same id are equal even if other fields differ.
     * hashCode is consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoardMessage boardMessage = (BoardMessage) o;

        if (id != boardMessage.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its halves. For example, id 0x100000002 gives
        // 2 ^ 1 = 3.
        return (int) (id ^ (id >>> 32));
    }

    public BoardMessage() {}

    public BoardMessage(Thread thread) {

    }

    /**
     * Needs a non-null date. The same day shows the time only. A year not after the year of today
     * minus 365 days, usually last year, adds the year. Later dates show only month and day.
     */
    public void setDateString() {

        LocalDate thatDate = date.toLocalDate();
        LocalDate today = new LocalDate();

        LocalDate lastYear = today.minusDays(365);
        DateTimeFormatter formatterSameDay = DateTimeFormat
                .forPattern("hh:mm aa");
        DateTimeFormatter formatterLast12months = DateTimeFormat
                .forPattern("MMM dd");
        DateTimeFormatter formatterOldYears = DateTimeFormat
                .forPattern("MMM dd, yyyy");

        if (thatDate.equals(today)) {
            dateString = date.toString(formatterSameDay);
        } else if (date.getYear() - lastYear.getYear() <= 0) {
            dateString = date.toString(formatterOldYears);
        } else {
            dateString = date.toString(formatterLast12months);
        }
    }
}
