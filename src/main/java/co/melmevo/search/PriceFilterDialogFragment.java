/*
 * Shows a dialog for choosing a maximum price with a slider and a numeric text field kept in step,
 * and on OK posts a PriceChangedEvent on the default EventBus. The starting price comes from the
 * arguments and the bounds from Preferences.priceRange(); slider progress is the offset from the
 * range minimum. Dragging the slider rewrites the text, and every text change clamps the number
 * into the range and moves the slider. range and delta are saved and restored across recreation.
 */
package co.melmevo.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnTextChanged;

import co.melmevo.R;
import co.melmevo.model.Price;
import co.melmevo.util.NumberUtils;
import co.melmevo.util.Preferences;

import de.greenrobot.event.EventBus;

import org.parceler.Parcels;

public class PriceFilterDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    private static String ARG_TYPE = "co.melmevo.Type";
    private static String ARG_PRICE = "co.melmevo.Price";
    private static String STATE_TYPE = "co.melmevo.Type";
    private static String STATE_RANGE = "co.melmevo.Range";
    private static String STATE_DELTA = "co.melmevo.Delta";
    @InjectView(R.id.filter_price_slider) SeekBar sliderView;
    @InjectView(R.id.filter_price_value) EditText valueView;
    private Price.Range range;
    /**
     * Width of the range, used as the slider maximum; for a range of 10..250 it is 240.
     */
    private double delta;

    /**
     * The price travels in the arguments; a fragment created without them starts at 0.
     */
    public static PriceFilterDialogFragment newInstance(double price) {
        Bundle args = new Bundle();
        args.putDouble(ARG_PRICE, price);
        PriceFilterDialogFragment fragment = new PriceFilterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        double price = 0;

        Bundle args = getArguments();
        if (args!=null) {
            price = args.getDouble(ARG_PRICE);
        }

        View contentView = View.inflate(context, R.layout.filter_price_dialog, null);
        // Must run before the views are touched below; it also attaches the text listener, so the
        // later setText already calls onTextChanged.
        ButterKnife.inject(this, contentView);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(contentView);
        builder.setTitle(R.string.max_mail_price);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The posted value is parsed from the text field, not read from the slider.
                String price = valueView.getText().toString();
                double value = NumberUtils.toDouble(price);
                EventBus.getDefault().post(new PriceChangedEvent(value));
                dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismiss();
            }
        });

        final Dialog dialog = builder.create();

        // range has to be set before valueView.setText, because that call reaches onTextChanged,
        // which reads range.
        range = Preferences.priceRange();
        delta = range.maximum - range.minimum;

        sliderView.setMax((int)delta);
        // Progress is the offset from the minimum: price 100 with minimum 10 gives progress 90.
        sliderView.setProgress((int)(price - range.minimum));
        sliderView.setOnSeekBarChangeListener(this);

        // The cast truncates, so 99.9 is shown as "99".
        valueView.setText(""+(int) price);
        valueView.setSelection(valueView.getText().length()); // cursor at the end

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These restored values replace what onCreateDialog read from Preferences; the slider
        // maximum set there is not changed.
        if (savedInstanceState!=null) {
            delta = savedInstanceState.getDouble(STATE_DELTA);
            range = Parcels.unwrap(savedInstanceState.getParcelable(STATE_RANGE));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putDouble(STATE_DELTA, delta);
        out.putParcelable(STATE_RANGE, Parcels.wrap(range));
        super.onSaveInstanceState(out);
    }

    /**
     * Carries the chosen price to EventBus subscribers.
     */
    public static class PriceChangedEvent {
        public double price;

        public PriceChangedEvent(double price) {
            this.price = price;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags rewrite the text; the setProgress in onTextChanged reports fromUser
        // false, which keeps text and slider from updating each other without end.
        if (fromUser) {
            // Progress 90 with minimum 10 gives the text "100".
            double value = progress + range.minimum;
            String priceText = "" + (int)value;
            valueView.setText(priceText);
            valueView.setSelection(priceText.length());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnTextChanged(value = R.id.filter_price_value, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onTextChanged(Editable s) {
        // clamp the typed value into the allowed range before moving the slider
        Double price = NumberUtils.toDouble(s.toString());
        // With a range of 10..250, typing 300 sets the slider to 240 and typing 5 sets it to 0;
        // the text itself is left as typed.
        price = price < range.minimum ? range.minimum : price;
        price = price > range.maximum ? range.maximum : price;
        sliderView.setProgress((int)(price - range.minimum));
    }
}
