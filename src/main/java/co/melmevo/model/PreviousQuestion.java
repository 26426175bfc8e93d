/*
 * Holds a past question's text together with its date.
 */
package co.melmevo.model;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel(parcelsIndex = false)
public class PreviousQuestion {
    public DateTime date;
    public String text;
}
