/*
 * Pairs a drawable resource id with a text string; the no-argument constructor lets the parcel
 * wrapper build one before it fills the fields.
 */
package co.melmevo.model;

import android.support.annotation.DrawableRes;

import org.parceler.Parcel;

@Parcel
public class Empty {

    @DrawableRes
    public int drawable;
    public String text;

    public Empty() {}

    public Empty(@DrawableRes int drawable, String text) {
        this.drawable = drawable;
        this.text = text;
    }

}
