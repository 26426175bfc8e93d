/*
 * Data holder for a cover image's numeric id and URL, marked for Parceler and Java serialization.
 */
package co.melmevo.model;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class  Cover implements Serializable{

	public long id;


	public String url;

	public Cover() {
	}


}
