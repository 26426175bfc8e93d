/*
 * Forces the measured height to half the width that ImageView measured.
 */
package co.melmevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view held to a 2:1 ratio (width:height): its height is half of its measured width.
 */
public class TwoOneImageView extends ImageView {
    public TwoOneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Integer division rounds down: 901 gives 450. The height spec is ignored.
        setMeasuredDimension(width, width / 2);
    }
}
