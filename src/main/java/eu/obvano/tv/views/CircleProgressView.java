/*
 * Draws a round progress ring: a background circle and, on top of it, an arc whose sweep grows
 * with the progress value. Colors come from styled attributes, and the stroke width comes from the
 * declared layout width. The paths are built in onSizeChanged from the padded square area of the
 * view and are then drawn in onDraw, so the view must be laid out before it can draw.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import br.umtelecom.playtv.R;

public class CircleProgressView extends View {
    public Path backgroundArc;
    public Paint backgroundPaint;
    public int backgroundColor;

    public Path progressArc;
    public Paint progressPaint;
    public int progressColor;

    public RectF arcBounds;

    public float strokeWidth = 8f;
    public float progress = .7f;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray layoutAttributes = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width});
        int defaultWidth = layoutAttributes.getDimensionPixelSize(0, -1);
        layoutAttributes.recycle();

        TypedArray typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        progressColor = typedAttributes.getColor(1, 0xFFFF0000);
        backgroundColor = typedAttributes.getColor(0, 0xFF232323);
        typedAttributes.recycle();

        // The stroke is a tenth of the declared layout width in pixels; for example, a layout
        // width of 100px gives a 10px stroke for both paints.
        strokeWidth = (float) defaultWidth / 10f;

        arcBounds = new RectF();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(backgroundArc, backgroundPaint);
        canvas.drawPath(progressArc, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The side of the square is the smaller of the inner width and inner height, less one
        // stroke width. This leaves room for half a stroke on every edge. With w = h = 100, no
        // padding and a 10px stroke, the side is 90.
        float minValue = Math.min(w - (getPaddingLeft() + getPaddingRight()) - strokeWidth, h - (getPaddingTop() + getPaddingBottom()) - strokeWidth);
        arcBounds = new RectF(0, 0, minValue, minValue);
        // Shifting by half a stroke keeps the thick edge inside the padding; in the example the
        // rect spans 5 to 95, so the stroke covers 0 to 100.
        arcBounds.offsetTo(getPaddingLeft() + (strokeWidth * .5f), getPaddingTop() + (strokeWidth * .5f));

        backgroundArc = new Path();
        // Starts at the top, at -90 degrees, and sweeps clockwise just under a full turn to form
        // the background ring.
        backgroundArc.arcTo(arcBounds, -90, 359);

        progressArc = new Path();
        // The sweep scales with progress; the default 0.7 gives about 251 degrees, and a progress
        // of 1 matches the background ring.
        progressArc.arcTo(arcBounds, -90, 359 * progress);
    }

    /**
     * Rebuilds only the progress arc from the current bounds, so the ring keeps the size set by
     * the last onSizeChanged.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        progressArc = new Path();
        progressArc.arcTo(arcBounds, -90, 359 * progress);
        requestLayout();
        // A layout of the same size draws nothing anew, so the new arc is drawn from here.
        invalidate();
    }
}
