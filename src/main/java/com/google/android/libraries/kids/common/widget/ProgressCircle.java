/*
 * Custom view that draws a progress arc band over a filled track disc, sized from a stroke width.
 * The constructor reads stroke width, colors, start angle, direction, max and progress from XML
 * attributes, with resource defaults. onMeasure asks for a square about sixteen strokes across
 * plus padding. onDraw fills the track and then draws the progress as a wedge with its center cut
 * out. The setters for progress color and max redraw the view.
 */
package com.google.android.libraries.kids.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.apps.kids.familylinkhelper.R;

/**
 * This is a custom view that shows a filling circle which represents progress.
 */

public class ProgressCircle extends View {
    private int strokeWidth;
    private int progressColor;
    /**
     * Written directly by callers; nothing here schedules a redraw when it changes.
     */
    public int trackColor;
    private int startAngle;
    /**
     * Set to +1 for clockwise and -1 for counterclockwise, and multiplied into the sweep angle.
     */
    private int direction;
    private int max;
    /**
     * Only values above zero are drawn; like trackColor, changing it does not call invalidate.
     */
    public int progress;

    public ProgressCircle(Context context) {
        this(context, null);
    }

    public ProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ProgressCircle, 0, 0);

        try {
            strokeWidth = a.getDimensionPixelSize(R.styleable.ProgressCircle_strokeWidth, (int) getResources().getDimension(R.dimen.progress_circle_stroke_width));
            progressColor = a.getColor(R.styleable.ProgressCircle_progressColor, getResources().getColor(R.color.progress_circle_progress));
            trackColor = a.getColor(R.styleable.ProgressCircle_trackColor, getResources().getColor(R.color.progress_circle_track));
            startAngle = a.getInteger(R.styleable.ProgressCircle_startAngle, getResources().getInteger(R.integer.progress_circle_start_angle));
            // Java's remainder keeps the sign, so 450 becomes 90 and -450 becomes -90.
            startAngle %= 360;
            direction = a.getBoolean(R.styleable.ProgressCircle_counterClockwise, getResources().getBoolean(R.bool.progress_circle_counter_clockwise)) ? -1 : 1;
            max = a.getInteger(R.styleable.ProgressCircle_max, getResources().getInteger(R.integer.progress_circle_max));
            progress = a.getInteger(R.styleable.ProgressCircle_progress, getResources().getInteger(R.integer.progress_circle_progress));
        } finally {
            // Recycled in finally so the TypedArray returns to its pool even when a read throws.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred diameter: sixteen stroke widths, rounded down to a multiple of eight.
        int lowerDimensionMin = (16 * strokeWidth) / 8 * 8;
        // Example: strokeWidth 6 with padding 8 on each side gives a desired width of 112; AT_MOST
        // 100 yields 100, UNSPECIFIED yields 112, and EXACTLY uses the given size.
        int finalWidth;
        int minimumWidth = getMinimumWidth();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The minimum width raises only the desired size; an EXACTLY size is taken as given.
        final int desiredWidth = Math.max(minimumWidth, getPaddingStart() + lowerDimensionMin + getPaddingEnd());
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = Math.min(widthSize, desiredWidth);
        } else if (widthMode == MeasureSpec.UNSPECIFIED) {
            finalWidth = desiredWidth;
        } else {
            finalWidth = widthSize;
        }
        int finalHeight;
        int minimumHeight = getMinimumHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int desiredHeight = Math.max(minimumHeight, getPaddingTop() + lowerDimensionMin + getPaddingBottom());
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(heightSize, desiredHeight);
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            finalHeight = desiredHeight;
        } else {
            finalHeight = heightSize;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // To implement padding, we need to cut off a box of padding around our drawing.
        canvas.clipRect(getPaddingStart(), getPaddingTop(), canvas.getWidth() - getPaddingEnd(), canvas.getHeight() - getPaddingBottom());
        canvas.translate(getPaddingStart(), getPaddingTop());
        int height = canvas.getHeight() - getPaddingTop() - getPaddingBottom();
        int width = canvas.getWidth() - getPaddingStart() - getPaddingEnd();
        int smallerSide = Math.min(height, width);
        // Square of side smallerSide centered in the padded area; a 200x120 content area gives the
        // rect from 40,0 to 160,120.
        RectF track = new RectF((width - smallerSide) / 2, (height - smallerSide) / 2, (width + smallerSide) / 2, (height + smallerSide) / 2);
        Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With max zero no ratio can be formed, so the whole circle is filled in the progress
        // color and drawing ends; this return also keeps the division below from running with a
        // zero divisor.
        if (max == 0) {
            mainPaint.setColor(progressColor);
            canvas.drawOval(track, mainPaint);
            canvas.restore();
            return;
        } else {
            mainPaint.setColor(trackColor);
            // Paint keeps its default fill style, so the track is a solid disc whose edge sits
            // half a stroke inside the rect; the inset is undone right after, so the progress band
            // uses the full rect.
            track.inset(strokeWidth / 2, strokeWidth / 2);
            canvas.drawOval(track, mainPaint);
            track.inset(-strokeWidth / 2, -strokeWidth / 2);
        }
        if (progress > 0) {
            // Integer arithmetic runs before the float conversion: progress 1 of max 7 gives 360/7
            // = 51 degrees, and a direction of -1 makes it negative for counterclockwise.
            final float sweepAngle = (360 * progress / max) * direction;

            Path path = new Path();
            // Starting at the center makes arcTo add a line to the arc start, so the filled path
            // is a pie wedge rather than a bare arc.
            path.moveTo(track.centerX(), track.centerY());
            path.arcTo(track, startAngle, sweepAngle, false);

            Path anotherPath = new Path();
            // Shrinks the rect by a full stroke on every side, so the inner wedge's radius is one
            // stroke smaller.
            track.inset(strokeWidth, strokeWidth);
            anotherPath.moveTo(track.centerX(), track.centerY());
            anotherPath.arcTo(track, startAngle, sweepAngle, false);

            // Subtracting the inner wedge leaves an arc band one stroke wide that straddles the
            // track disc's edge, half outside it and half over it.
            path.op(anotherPath, Path.Op.DIFFERENCE);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(progressColor);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    public final void setProgressColor(int c) {
        progressColor = c;
        // invalidate schedules onDraw so the new value appears.
        invalidate();
    }

    public final void setMax(int newMax) {
        max = newMax;
        invalidate();
    }
}
