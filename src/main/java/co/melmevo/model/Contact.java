/*
 * A plain holder with getters and setters; both fields stay null until set.
 */
package co.melmevo.model;

/**
 * One phone contact: a display name and a phone number.
 */
public class Contact {
    private String name;
    private String phoneNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
