/*
 * Holds one review's rating, text, reviewer details, optional comment and the reviewed Doctor;
 * Review$$Parcelable copies these public fields through a Parcel.
 */
package co.melmevo.model;

import org.joda.time.DateTime;
import org.parceler.Parcel;

@Parcel
public class Review {

    public long id;
    public String text;
    public float rating;
    public String reviewerAge;
    public String reviewerGender;
    public String reviewerNickname;
    public DateTime date;
    public String comment;
    public DateTime commentDate;
    public Doctor doctor;
    public boolean commented;

}
