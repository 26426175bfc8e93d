package co.melmevo.model;

import java.io.Serializable;

/**
 * The nested classes are inner classes and do not implement Serializable, so Java serialization of
 * a StaticPages with these fields set fails.
 */
public class StaticPages implements Serializable {

    public Consumer consumer = new Consumer();
    public Doctor doctor = new Doctor();

    public class Doctor {
        public String help;
        public String disclaimer;
        public String tou;
        public String privacy;
        public String payout;
        public String gamification;
    }

    public class Consumer {
        public String help;
        public String disclaimer;
        public String tou;
        public String privacy;
        public String refund;
    }

}
