/*
 * Checks the order of the card form's checks: number, then code, then month, then year, then
 * expiry. Each case breaks one field and leaves the later ones valid or empty, so only the first
 * failing check can be reported.
 */
package co.melmevo.payment;

import static org.junit.Assert.assertEquals;

import co.melmevo.model.Card;

import org.joda.time.YearMonth;
import org.junit.Test;

/** The checks the card form makes before a card is sent, first failing one first, and the expiry it sends. */
public class CardTest {

    @Test
    public void validationReportsTheFirstFailingField() {
        assertEquals(Card.Error.NUMBER_EMPTY, card("", "123", "12", "40").validate());
        // Every later field is empty here, yet the number error comes out, so the number is
        // checked before anything else.
        assertEquals(Card.Error.NUMBER_INVALID, card("4111111111111112", "", "", "").validate());
        assertEquals(Card.Error.CODE_EMPTY, card("4111111111111111", "", "12", "40").validate());
        assertEquals(Card.Error.CODE_SHORT, card("4111111111111111", "12", "12", "40").validate());
        assertEquals(Card.Error.MONTH_EMPTY, card("4111111111111111", "123", "", "40").validate());
        assertEquals(Card.Error.MONTH_INVALID, card("4111111111111111", "123", "13", "40").validate());
        assertEquals(Card.Error.MONTH_INVALID, card("4111111111111111", "123", "ab", "40").validate());
        assertEquals(Card.Error.YEAR_EMPTY, card("4111111111111111", "123", "12", "").validate());
        // A four-digit year counts as empty, so only two digits are accepted.
        assertEquals(Card.Error.YEAR_EMPTY, card("4111111111111111", "123", "12", "2040").validate());
        assertEquals(Card.Error.OK, card("5555555555554444", "1234", "12", "40").validate());
    }

    @Test
    public void cardIsValidThroughItsExpiryMonthOnly() {
        // last is one month earlier, which crosses into the year before when now is January;
        // year() covers that.
        YearMonth now = new YearMonth(), last = now.minusMonths(1);
        assertEquals(Card.Error.OK, card("4111111111111111", "123", "" + now.getMonthOfYear(), year(now)).validate());
        assertEquals(Card.Error.EXPIRED, card("4111111111111111", "123", "" + last.getMonthOfYear(), year(last)).validate());
        // The month is zero-padded and comes before the year: "3" and "40" give "0340".
        assertEquals("0340", card("4111111111111111", "123", "3", "40").formatExpiry());
    }

    private static String year(YearMonth month) {
        // Keeps the last two digits with a leading zero, so a year ending in 07 gives "07".
        return String.format("%02d", month.getYear() % 100);
    }

    private static Card card(String number, String code, String month, String year) {
        Card card = new Card();
        card.number = number;
        card.code = code;
        card.expiryMonth = month;
        card.expiryYear = year;
        return card;
    }
}
