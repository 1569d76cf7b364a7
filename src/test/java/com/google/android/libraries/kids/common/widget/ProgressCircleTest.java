/*
 * Renders ProgressCircle into a real bitmap and samples pixels to check which regions get the
 * progress colour and which the track colour. Each test builds the view from attributes as
 * inflation would, then measures, lays out and draws it at exactly 100x100, so bitmap coordinates
 * match view coordinates.
 */
package com.google.android.libraries.kids.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.android.apps.kids.familylinkhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes drawing actually rasterise, so getPixel returns the painted colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressCircleTest {

    /**
     * Must match the trackColor and progressColor strings given to the view; both are fully
     * opaque, so pixels compare exactly.
     */
    private static final int TRACK = 0xff00ff00;
    private static final int PROGRESS = 0xffff0000;

    private final Application app = RuntimeEnvironment.getApplication();

    /** A 100px circle with a 10px ring, as a layout inflates it, drawn into a bitmap. */
    private Bitmap draw(String max, boolean counterClockwise) {
        ProgressCircle circle = new ProgressCircle(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.trackColor, "#ff00ff00")
                .addAttribute(R.attr.progressColor, "#ffff0000")
                .addAttribute(R.attr.strokeWidth, "10px")
                .addAttribute(R.attr.max, max)
                .addAttribute(R.attr.progress, "1")
                .addAttribute(R.attr.startAngle, "0")
                .addAttribute(R.attr.counterClockwise, String.valueOf(counterClockwise))
                .build());
        circle.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        circle.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        circle.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void oneQuarterIsPaintedClockwiseFromTheStartAngle() {
        // Max 4 with progress 1 is a quarter turn. From angle 0 at the right, a clockwise sweep
        // covers the lower right, so (80,80) is progress while (80,20) and (20,20) stay track.
        Bitmap bitmap = draw("4", false);
        assertEquals(PROGRESS, bitmap.getPixel(80, 80));
        assertEquals(TRACK, bitmap.getPixel(20, 20));
        assertEquals(TRACK, bitmap.getPixel(80, 20));
        assertEquals(TRACK, bitmap.getPixel(50, 50));
    }

    @Test
    public void theDirectionFlagTurnsTheSweepTheOtherWay() {
        // Counter-clockwise, the same quarter lies in the upper right.
        Bitmap bitmap = draw("4", true);
        assertEquals(PROGRESS, bitmap.getPixel(80, 20));
        assertEquals(TRACK, bitmap.getPixel(80, 80));
    }

    @Test
    public void maxZeroPaintsAFullDisc() {
        // A zero max is expected to paint progress over the whole disc, centre included.
        Bitmap bitmap = draw("0", false);
        assertEquals(PROGRESS, bitmap.getPixel(50, 50));
        assertEquals(PROGRESS, bitmap.getPixel(20, 20));
    }
}
