/*
 * Holds one country's prices for three expert levels, their discounted prices and a share
 * discount, all as ints.
 */
package co.melmevo.model;

public class GlobalPrice {
    public String country;
    public int expert1Price;
    public int expert2Price;
    public int expert3Price;
    public int expert1DiscountPrice;
    public int expert2DiscountPrice;
    public int expert3DiscountPrice;
    public int shareDiscountPrice;
}
