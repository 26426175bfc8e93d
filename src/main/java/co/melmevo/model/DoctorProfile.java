/*
 * Public-field data holder for a doctor's profile; the Parcel annotation pairs it with
 * DoctorProfile$$Parcelable, which copies these fields.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class DoctorProfile {
    public String profilePicture;
    public String shortNameWithPrefix;
    public Code specialty;
    public String firstMessage;
    public long doctorId;
    public String fullNameWithPrefix;
    public int cntInboxSession;
    public Doctor.Type type;
    public long inboxId;
}
