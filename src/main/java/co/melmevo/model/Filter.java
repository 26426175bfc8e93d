/*
 * Holds doctor search criteria: type, languages, countries, specialties, health topics, maximum
 * price and sort order. Its constructors seed these from Preferences, and isSet and isSetForQA
 * report whether any list has entries or the price is below the preference maximum.
 */
package co.melmevo.model;

import co.melmevo.util.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Filter {

    public Doctor.Type doctorType;

    public List<Code> languages = new ArrayList<>();

    public List<Code> countries = new ArrayList<>();

    public List<Code> specialties = new ArrayList<>();

    public List<Code> healthTopics = new ArrayList<>();

    public double mailPrice;

    public Sorting sorting;

    public Filter() {
    }

    public Filter(Doctor.Type doctorType) {
        this.doctorType = doctorType;

        languages = Preferences.filterLanguages();

        countries = Preferences.filterCountries();

        specialties = new ArrayList<>();

        mailPrice = Preferences.priceRange().maximum;

        sorting = Sorting.BEST_MATCH;
    }

    public Filter(Doctor.Type doctorType, Category category) {
        this.doctorType = doctorType;

        languages = Preferences.filterLanguages();

        countries = Preferences.filterCountries();

        // Shares the category's list object instead of copying it, so later changes made through
        // either reference are seen by both.
        specialties = category.specialties;

        mailPrice = Preferences.priceRange().maximum;

        sorting = Sorting.BEST_MATCH;
    }

    /**
     * Only languages and healthTopics are assigned here. countries and specialties keep their
     * empty initial lists, doctorType and sorting stay null, and mailPrice stays 0.
     */
    public Filter(String empty) {
        languages = Preferences.filterLanguages();

        healthTopics = new ArrayList<>();
    }

    /**
     * A price below the Preferences maximum counts as set. A Filter built by the doctorType
     * constructors starts at that maximum, so it reports set only if one of its lists is
     * non-empty.
     */
    public boolean isSet() {
        return languages.size() > 0
                || countries.size() > 0
                || specialties.size() > 0
                || mailPrice < Preferences.priceRange().maximum;
    }

    public boolean isSetForQA() {
        return languages.size() > 0
                || healthTopics.size() > 0;
    }

    public enum Sorting {

        BEST_MATCH(0),
        MOST_REVIEWED(1),
        RATING(2);

        public int code;

        Sorting(int code) {
            this.code = code;
        }

    }

}
