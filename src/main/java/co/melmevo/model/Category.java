/*
 * Plain category data with texts, an image address and two Code lists that start empty rather than
 * null.
 */
package co.melmevo.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Category {
    public String code;
    public String subtitle;
    public String imageUrl;
    public List<Code> helpedPets = new ArrayList<>();
    public List<Code> specialties = new ArrayList<>();
    public String title;
}
