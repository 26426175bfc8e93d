/*
 * Three roles that the mail screens compare with Preferences.userType() to choose their views and
 * lists.
 */
package co.melmevo.model;

/**
 * The signed-in user's role. The ordinal is what Preferences stores, so CONSUMER is the default.
 * ANONYMITY is a consumer whose account is signed in on another device.
 */
public class User {

    public enum Type {
        CONSUMER,
        DOCTOR,
        ANONYMITY
    }
}
