/*
 * Keeps one chosen Country, or null, and shows its name (or nothing). setCountryForCode follows a
 * typed calling code, setCountryForIsocode starts from an ISO code or the device locale, and the
 * dialog list sets the country on a tap. isValidCode reports whether a country is held.
 */
package co.melmevo.country;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import co.melmevo.R;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import de.greenrobot.event.EventBus;

import java.util.Locale;

/**
 * Shows the country of the calling code entered beside it. A tap opens the list of countries; the
 * one picked is shown and posted as a CountryCodeAdapter.CountrySelectEvent.
 */
public class CountryCodePicker extends TextView implements View.OnClickListener, DialogInterface.OnClickListener {

    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    private CountryCodeAdapter adapter;

    /**
     * Null while the code entered belongs to no country.
     */
    private CountryCodeAdapter.Country country;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /**
     * Shows the country of a calling code. A country already shown with that code stays, since
     * several countries share one (Canada and the United States share 1).
     */
    public void setCountryForCode(int code) {
        if (country == null || country.phoneCode != code) {
            // A code shared by several regions maps to one main region here. A code with no region
            // gives one outside getSupportedRegions, which leaves country null. Example: with
            // Canada shown, code 1 keeps Canada, while 44 replaces it.
            String isocode = util.getRegionCodeForCountryCode(code);
            setCountry(util.getSupportedRegions().contains(isocode)
                    ? new CountryCodeAdapter.Country(isocode, code) : null);
        }
    }

    /**
     * Shows the country of an ISO 3166 code such as "us", or the device locale's country when the
     * code is none, and returns its calling code (0 when that is unknown too).
     */
    public int setCountryForIsocode(String isocode) {
        // Upper-casing with Locale.US keeps the result the same whatever the device locale is.
        String region = isocode.toUpperCase(Locale.US);
        if (!util.getSupportedRegions().contains(region)) {
            region = Locale.getDefault().getCountry();
        }
        // getCountryCodeForRegion gives 0 when even the locale's region is unsupported, and then
        // no country is shown.
        int code = util.getCountryCodeForRegion(region);
        setCountry(code != 0 ? new CountryCodeAdapter.Country(region, code) : null);
        return code;
    }

    public boolean isValidCode() {
        return country != null;
    }

    private void setCountry(CountryCodeAdapter.Country country) {
        this.country = country;
        setText(country != null ? country.name : "");
    }

    @Override
    public void onClick(View view) {
        // A fresh adapter is built on each tap and kept in the field. The dialog's click index
        // then refers to this same list.
        adapter = new CountryCodeAdapter(getContext());
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.country)
                .setAdapter(adapter, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        setCountry(adapter.getItem(which));
        // The event is posted after setCountry, so the posted country matches the shown text and
        // isValidCode.
        EventBus.getDefault().post(new CountryCodeAdapter.CountrySelectEvent(country));
    }
}
