/*
 * Describes a specialty by its code, with separate display names for consumers and doctors. The
 * static helpers take a User.Type to pick a name, build a name list, look up by code or choose a
 * sort order, using consumerName only for CONSUMER and doctorName for every other type.
 */
package co.melmevo.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Specialty {

    public String code;
    public String doctorName;
    public String consumerName;

    public String getName(User.Type userType) {
        return userType == User.Type.CONSUMER ? consumerName : doctorName;
    }

    public static List<String> nameList(List<Specialty> specialties, User.Type type) {
        List<String> list = new ArrayList<>();
        for (Specialty specialty : specialties) {
            list.add(specialty.getName(type));
        }
        return list;
    }

    /**
     * Returns the first entry whose code equals the argument. If none matches, it returns a new
     * Specialty with all three fields set to empty strings instead of null, so callers can read
     * its names without a null check.
     */
    public static Specialty find(List<Specialty> list, String code) {
        for (Specialty specialty : list) {
            if (specialty.code.equals(code)) {
                return specialty;
            }
        }
        Specialty specialty = new Specialty();
        specialty.code = "";
        specialty.doctorName = "";
        specialty.consumerName = "";
        return specialty;
    }

    public static Comparator<Specialty> getComparator(User.Type type) {
        return type == User.Type.CONSUMER ? new Specialty.ConsumerComparator() : new Specialty.DoctorComparator();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Specialty specialty = (Specialty) o;
        // Equality and hashCode use only code, so two specialties with the same code but different
        // names are equal and collapse into one entry in a set.
        return code != null ? code.equals(specialty.code) : specialty.code == null;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    public static class DoctorComparator implements Comparator<Specialty> {
        @Override
        public int compare(Specialty left, Specialty right) {
            return left.doctorName.compareTo(right.doctorName);
        }
    }

    public static class ConsumerComparator implements Comparator<Specialty> {
        @Override
        public int compare(Specialty left, Specialty right) {
            return left.consumerName.compareTo(right.consumerName);
        }
    }

}
