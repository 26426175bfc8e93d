/*
 * Holds one product's name, amounts, banner URL, id, flags and gain text as public fields that
 * Product$$Parcelable copies to and from a Parcel.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class Product {

    public String name;
    public double credits;
    public double price;
    public String bannerUrl;
    public long id;
    public boolean bestValue;
    public boolean mostPopular;
    public String gain;

}
