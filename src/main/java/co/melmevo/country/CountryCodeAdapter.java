/*
 * Lists every region that libphonenumber supports, paired with its calling code and sorted by
 * display name. Each row shows Country.toString, for example a name followed by "(+33)".
 */
package co.melmevo.country;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Every country that has a calling code, by name, for the list of CountryCodePicker.
 */
public class CountryCodeAdapter extends ArrayAdapter<CountryCodeAdapter.Country> {

    public CountryCodeAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1, countries());
    }

    /**
     * A new list is built for every adapter, so each adapter construction queries PhoneNumberUtil
     * and sorts again.
     */
    private static List<Country> countries() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Country> countries = new ArrayList<>();
        for (String isocode : util.getSupportedRegions()) {
            countries.add(new Country(isocode, util.getCountryCodeForRegion(isocode)));
        }

        // Collator sorts by the default locale's rules rather than by raw character codes, so
        // accented names sit next to their base letters.
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return collator.compare(a.name, b.name);
            }
        });
        return countries;
    }

    /**
     * Posted on the default bus when the user picks a country from the list.
     */
    public static class CountrySelectEvent {
        public final Country selectedCountry;

        public CountrySelectEvent(Country selectedCountry) {
            this.selectedCountry = selectedCountry;
        }
    }

    public static class Country {
        final String name;
        final int phoneCode;

        Country(String isocode, int phoneCode) {
            // The name is the display name in the default locale at the moment the Country is
            // built.
            this.name = new Locale("", isocode).getDisplayCountry();
            this.phoneCode = phoneCode;
        }

        public int getPhoneCode() {
            return phoneCode;
        }

        @Override
        public String toString() {
            return name + " (+" + phoneCode + ")";
        }
    }
}
