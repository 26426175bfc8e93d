/*
 * Holds a question's fields, including category codes, amounts, a selected Doctor and attachment
 * strings, and marks the class for Parceler so it can be parceled field by field. It also lists
 * the Sex choices, each linking a string resource to a short code.
 */
package co.melmevo.model;

import co.melmevo.R;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Question {

    public long id = 0;

    public List<Code> doctorCategory = new ArrayList<>();
    public String concern;
    public double payAmount;
    public double amount;
    public int isPrivate;
    public String title;
    public int askMore;
    public String age;
    public Sex sex = Sex.Other;
    public Doctor selectedDoctor;
    public String email;


    public Doctor.Type doctorType;

    public List<String> attachfiles = new ArrayList<String>();

    /**
     * Builds a new list on every call, in the order Female, Male, Other.
     */
    public List<Question.Sex> sexs() {
        List<Question.Sex> sexs = new ArrayList<Sex>();
        sexs.add(Sex.Female);
        sexs.add(Sex.Male);
        sexs.add(Sex.Other);
        return sexs;
    }

    public enum Sex {
        Female(R.string.female, "F"),
        Male(R.string.male, "M"),
        Other(R.string.other, "UN");

        public int nameRes;
        public String code;

        Sex(int nameRes, String code) {
            this.nameRes = nameRes;
            this.code = code;
        }

        /**
         * Any code without a match, including null, falls back to Other; "F" gives Female.
         */
        public static Sex fromCode(String code) {
            for (Sex sex : Sex.values()) {
                if (sex.code.equals(code)) {
                    return sex;
                }
            }
            return Other;
        }
    }
}
