/*
 * Pushes an item down by the Integer stored in its view's R.id.tag_spacing tag; items without that
 * tag keep their offsets unchanged.
 */
package co.melmevo.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import co.melmevo.R;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer spacing = (Integer)view.getTag(R.id.tag_spacing);

        if (spacing != null) {
            outRect.top = spacing;
        }
    }
}
