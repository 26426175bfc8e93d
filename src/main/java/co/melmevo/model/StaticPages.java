package co.melmevo.model;

import java.io.Serializable;

/**
 * The nested classes are inner classes and implement Serializable, so they are serialized together
 * with their enclosing StaticPages.
 */
public class StaticPages implements Serializable {

    public Consumer consumer = new Consumer();
    public Doctor doctor = new Doctor();

    public class Doctor implements Serializable {
        public String help;
        public String disclaimer;
        public String tou;
        public String privacy;
        public String payout;
        public String gamification;
    }

    public class Consumer implements Serializable {
        public String help;
        public String disclaimer;
        public String tou;
        public String privacy;
        public String refund;
    }

}
