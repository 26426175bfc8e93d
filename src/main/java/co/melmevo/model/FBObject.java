/*
 * Holds five public strings, among them name, caption, picture and link.
 */
package co.melmevo.model;

public class FBObject {

    public String name;
    public String caption;
    public String descrption;

    public String picture;
    public String link;

}
