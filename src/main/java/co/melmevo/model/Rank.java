/*
 * Pairs a doctor name with an integer points total for parceling.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class Rank {
    public int points;
    public String doctorName;
}
