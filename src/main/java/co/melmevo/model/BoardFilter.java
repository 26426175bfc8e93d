/*
 * A Code that also carries an int count, starting at zero.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class BoardFilter extends Code {
    public int cnt = 0;

    public BoardFilter() {
    }
}
