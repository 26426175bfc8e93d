/*
 * Passes rows to the wrapped adapter with every position shifted by one and answers position 0
 * itself, so the spinner starts on the guide row. Code reading the selection gets null from
 * getItem(0) and must subtract one to reach the wrapped index.
 */
package co.melmevo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter with a guide row at position 0: the closed spinner shows the guide
 * layout until a real item is picked, and the drop-down hides the guide row. Item i of the wrapped
 * adapter is at position i + 1.
 */
public class SpinnerGuideAdapter extends BaseAdapter {
    private final SpinnerAdapter adapter;
    private final int guideLayout;
    private final Context context;

    public SpinnerGuideAdapter(SpinnerAdapter adapter, int guideLayout, Context context) {
        this.adapter = adapter;
        this.guideLayout = guideLayout;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty wrapped adapter still gives one row: the guide.
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 3 maps to wrapped item 2.
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the wrapper's positions; the wrapped adapter's own ids are not used.
        return position;
    }

    /**
     * Wrapped rows are built without a recycled view, as it may be the guide row's.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return LayoutInflater.from(context).inflate(guideLayout, parent, false);
        }
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // An empty View fills the drop-down's first slot, so the guide layout never appears in
            // the open list.
            return new View(context);
        }
        return adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabling row 0 keeps the guide from being chosen in the drop-down.
        return position != 0;
    }
}
