/*
 * Transaction subtype adding reward, rate, gross, net and profit amounts, made parcelable through
 * DoctorTransaction$$Parcelable.
 */
package co.melmevo.model;

import org.parceler.Parcel;

@Parcel
public class DoctorTransaction extends Transaction {

    public double reward;
    public double rewardRate;
    public double gross;
    public double profitRate;
    public double net;
    public double profit;

}
