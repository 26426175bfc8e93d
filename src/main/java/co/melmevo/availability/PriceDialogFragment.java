package co.melmevo.availability;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.melmevo.BaseActivity;
import co.melmevo.R;
import co.melmevo.model.Doctor;
import co.melmevo.model.Price;
import co.melmevo.sync.DoctorRequest;
import co.melmevo.sync.DoctorResponse;
import co.melmevo.sync.Volley;
import co.melmevo.util.NumberUtils;
import co.melmevo.util.Preferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Lets the signed-in doctor set the mail price, next to what other doctors charge. A saved price
 * goes into the stored profile and PriceChangedEvent is posted on the default EventBus. The host
 * activity must implement OnPriceDialogListener.
 */
public class PriceDialogFragment extends DialogFragment {

    private TextView averageView;
    private EditText valueView;

    private Volley volley;
    private OnPriceDialogListener callback;

    public static PriceDialogFragment newInstance() {
        return new PriceDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        volley = Volley.getInstance(activity);
        try {
            callback = (OnPriceDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPriceDialogListener");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getActivity(), R.layout.price_dialog_fragment, null);
        averageView = (TextView) contentView.findViewById(R.id.price_dialog_average);
        valueView = (EditText) contentView.findViewById(R.id.price_dialog_value);

        Doctor doctor = Preferences.profile();
        valueView.setText("" + (int) doctor.mailPrice);
        valueView.setSelection(valueView.getText().length());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        builder.setTitle(R.string.doctor_price_dialog_title);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                requestUpdate(NumberUtils.toDouble(valueView.getText().toString()));
                dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
            }
        });

        requestAverage();
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the host turn its price and availability controls back on.
        callback.handleDialogClose(dialog);
    }

    public interface OnPriceDialogListener {
        void handleDialogClose(DialogInterface dialog);
    }

    private void requestAverage() {
        Request request = DoctorRequest.averagePrice(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                DoctorResponse.AveragePrice response = new DoctorResponse.AveragePrice(jsonResponse);
                // The dialog may be gone by now; there is then nothing to show.
                if (!isAdded()) return;
                if (response.success) {
                    Price.Average average = response.getAverage();
                    averageView.setText(getString(R.string.doctor_price_dialog_average,
                            response.doctorCount,
                            Price.toString(average.range.minimum),
                            Price.toString(average.range.maximum),
                            Price.toString(average.average)));
                    averageView.setVisibility(View.VISIBLE);
                } else {
                    EventBus.getDefault().post(new BaseActivity.FailureEvent(response));
                }
            }
        }, new BaseActivity.BaseErrorListener());
        volley.addToRequestQueue(request);
    }

    /**
     * Finishes after the dialog is gone, so it only touches the stored profile and the default
     * EventBus.
     */
    private void requestUpdate(final double price) {
        final Doctor doctor = Preferences.profile();
        final String message = getString(R.string.doctor_price_dialog_saved);
        Request request = DoctorRequest.updatePrice(doctor.id, price, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonResponse) {
                DoctorResponse.UpdatePrice response = new DoctorResponse.UpdatePrice(jsonResponse);
                if (response.success) {
                    doctor.mailPrice = price;
                    Preferences.saveProfile(doctor);
                    EventBus.getDefault().post(new PriceChangedEvent(message));
                } else {
                    EventBus.getDefault().post(new BaseActivity.FailureEvent(response));
                }
            }
        }, new BaseActivity.BaseErrorListener());
        volley.addToRequestQueue(request);
    }

    /**
     * Posted once a new price is saved; the price itself is read back from the stored profile.
     */
    public static class PriceChangedEvent {
        public String message;

        public PriceChangedEvent(String message) {
            this.message = message;
        }
    }
}
