/*
 * Records a payment's amount, how it was paid and the card used.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class Payment {
    public double price;
    public Type type;
    public Card card;

    public enum Type {
        NONE, BALANCE, INPUT_CARD, DEFAULT_CARD
    }
}
