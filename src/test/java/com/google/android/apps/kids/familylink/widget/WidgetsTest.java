/*
 * Checks two custom widgets under Robolectric with native graphics, so drawn pixels can be read
 * back. NumberInCircle is built from attributes and its drawable's pixels are sampled.
 * AlternateTextSwitch is checked for the text it shows in each state, the listener's calls on a
 * click, its content description, and its defaults when no attributes are given.
 */
package com.google.android.apps.kids.familylink.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CompoundButton;

import com.google.android.apps.kids.familylink.widget.alternatetextswitch.AlternateTextSwitch;
import com.google.android.apps.kids.familylink.widget.numberincircle.NumberInCircle;
import com.google.android.apps.kids.familylinkhelper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void numberInCirclePaintsWhiteDigitsInItsCircle() {
        NumberInCircle view = new NumberInCircle(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleColor, "#ff0000ff")
                .addAttribute(R.attr.number, "7")
                .addAttribute(R.attr.circleDiameter, "40px")
                .addAttribute(R.attr.bitmapSize, "48px")
                .addAttribute(R.attr.textSize, "30px")
                .build());
        // The view's drawable must be a BitmapDrawable for this cast to hold.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(48, bitmap.getWidth());
        // A 40px circle centred in the 48px bitmap spans 4 to 44 on each axis, so (24, 6) lies
        // just inside its top edge and must be pure blue, #ff0000ff.
        assertEquals(Color.BLUE, bitmap.getPixel(24, 6));
        // The corner (1, 1) lies outside the circle, so nothing may be painted there.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        boolean white = false;
        // Scans the 20 by 20 square from 14 to 33 around the centre. One exact white pixel is
        // enough, so the digit's shape and its anti-aliased edges don't matter.
        for (int x = 14; x < 34; x++) {
            for (int y = 14; y < 34; y++) {
                white |= bitmap.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(white);
    }

    @Test
    public void alternateTextSwitchShowsTheTextOfItsState() {
        AlternateTextSwitch view = new AlternateTextSwitch(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkedText, "On")
                .addAttribute(R.attr.uncheckedText, "Off")
                .addAttribute(R.attr.switchContentDescription, "Sound")
                .build());
        assertEquals("Off", view.getText().toString());
        view.setChecked(true);
        assertEquals("On", view.getText().toString());

        List<Boolean> heard = new ArrayList<>();
        // Added after setChecked(true), so that change is not heard; only the click's switch to
        // false is.
        view.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> heard.add(checked));
        view.performClick();
        assertEquals("Off", view.getText().toString());
        assertEquals(List.of(false), heard);
        assertEquals("Sound", view.getContentDescription().toString());
    }

    @Test
    public void alternateTextSwitchWithoutTextsShowsNone() {
        // With no attributes at all, the text falls back to empty and no content description is
        // set.
        AlternateTextSwitch view = new AlternateTextSwitch(app, Robolectric.buildAttributeSet().build());
        view.setChecked(true);
        assertEquals("", view.getText().toString());
        assertNull(view.getContentDescription());
    }
}
