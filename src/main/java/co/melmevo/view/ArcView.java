/*
 * Draws an outlined arc, optionally dashed, centred in the view's padded square area, starting at
 * the top and sweeping by a set angle. Layout attributes give the starting values and set up a
 * shared Paint in init; onSizeChanged works out the square bounds, and onDraw strokes the arc
 * inside them. Each setter updates the field, the Paint where needed, and requests a redraw.
 */
package co.melmevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import co.melmevo.R;

public class ArcView extends View {
    private int lineColor;
    private float arcAngle;
    private float lineWidth;
    private boolean dashed;
    private float dashOnSize;
    private float dashOffSize;

    /**
     * Shared by every draw call; setters change it in place rather than making a new one.
     */
    private Paint paint;
    /**
     * Created only in onSizeChanged, so drawing depends on the view having been given a size
     * first.
     */
    private RectF bounds;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Load attributes
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ArcView, defStyleAttr, defStyleRes);

        try {
            lineColor = a.getColor(R.styleable.ArcView_lineColor, Color.BLACK);
            // Attribute dimensions come back in pixels; the fallback values of 1 for the width and
            // 10 for the dashes are pixels as well.
            lineWidth = a.getDimension(R.styleable.ArcView_lineWidth, 1.0f);
            dashed = a.getBoolean(R.styleable.ArcView_dashed, false);
            dashOnSize = a.getDimension(R.styleable.ArcView_dashOnSize, 10.0f);
            dashOffSize = a.getDimension(R.styleable.ArcView_dashOffSize, 10.0f);
            // The default of 360 degrees draws a full circle.
            arcAngle = a.getFloat(R.styleable.ArcView_arcAngle, 360.0f);
        } finally {
            a.recycle();
        }

        // Set up a default Paint object
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        // Set path effect
        if (dashed) {
            paint.setPathEffect(new DashPathEffect(new float[] { dashOnSize, dashOffSize }, 0.0f));
        }
    }

    // Keep the paint's dash effect in line with the current dash settings
    private void updateDashEffect() {
        // A DashPathEffect keeps the intervals it was built with, so a new one is built whenever
        // any dash setting changes; null removes dashing.
        paint.setPathEffect(dashed ? new DashPathEffect(new float[] { dashOnSize, dashOffSize }, 0.0f) : null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Total horizontal and vertical padding
        int minw = getPaddingLeft() + getPaddingRight();
        int minh = getPaddingTop() + getPaddingBottom();

        // Get the minimum of the width minus the padding and the height
        // minus the padding to get a diameter
        int r = Math.min(w - minw, h - minh);

        // Center the arc, but never closer to the edge than the padding
        int dx = Math.max((w - r) / 2, getPaddingLeft());
        // Continuing the example, dx = max(60, 10) = 60 and dy = max(10, 10) = 10, so the arc sits
        // in the square from (60, 10) to (140, 90).
        int dy = Math.max((h - r) / 2, getPaddingTop());

        bounds = new RectF(0, 0, r, r);
        bounds.offset(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A start angle of -90 degrees puts the beginning of the arc at the top, and a positive
        // angle sweeps clockwise; false draws the arc without lines to the centre.
        canvas.drawArc(bounds, -90.0f, arcAngle, false, paint);
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        paint.setColor(lineColor);
        invalidate();
    }

    public float getArcAngle() {
        return arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
        // Only onDraw reads the angle, so changing the field and requesting a redraw is enough.
        invalidate();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        paint.setStrokeWidth(lineWidth);
        invalidate();
    }

    public boolean isDashed() {
        return dashed;
    }

    public void setDashed(boolean dashed) {
        this.dashed = dashed;
        updateDashEffect();
        invalidate();
    }

    public float getDashOnSize() {
        return dashOnSize;
    }

    public void setDashOnSize(float dashOnSize) {
        this.dashOnSize = dashOnSize;
        updateDashEffect();
        invalidate();
    }

    public float getDashOffSize() {
        return dashOffSize;
    }

    public void setDashOffSize(float dashOffSize) {
        this.dashOffSize = dashOffSize;
        updateDashEffect();
        invalidate();
    }
}
