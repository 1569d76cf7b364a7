/*
 * Draws a filled circle with a bold, centered integer into a square bitmap and shows it as this
 * view's image. Colors, number and sizes come from XML attributes read in the constructor, and no
 * shown code reads the fields after that drawing.
 */
package com.google.android.apps.kids.familylink.widget.numberincircle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.apps.kids.familylinkhelper.R;

import java.util.Locale;

public final class NumberInCircle extends ImageView {

  private int circleColor;
  private int number;
  private int circleDiameter;
  private int bitmapSize;
  private int textSize;
  private int textColor;

  public NumberInCircle(Context context) {
    this(context, null);
  }

  public NumberInCircle(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NumberInCircle(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberInCircle);
    // circleColor defaults to 0, fully transparent, while textColor defaults to opaque white.
    circleColor = ta.getInt(R.styleable.NumberInCircle_circleColor, 0);
    number = ta.getInt(R.styleable.NumberInCircle_number, 0);
    circleDiameter = ta.getDimensionPixelSize(R.styleable.NumberInCircle_circleDiameter, 0);
    bitmapSize = ta.getDimensionPixelSize(R.styleable.NumberInCircle_bitmapSize, 0);
    textSize = ta.getDimensionPixelSize(R.styleable.NumberInCircle_textSize, 0);
    textColor = ta.getInt(R.styleable.NumberInCircle_textColor, 0xffffffff);

    // bitmapSize must be a positive dimension, because createBitmap rejects a width or height of
    // 0. The image is drawn only once, here, so later changes to the fields do not redraw it.
    Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(circleColor);
    // Center and radius use integer division: with bitmapSize 48 and circleDiameter 40 the circle
    // sits at (24, 24) with radius 20; an odd size such as 45 puts the center at 22.
    canvas.drawCircle(bitmapSize / 2, bitmapSize / 2, circleDiameter / 2, paint);
    paint.setColor(textColor);
    paint.setTextSize(textSize);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setFakeBoldText(true);
    // Formatting with the default locale can give that locale's digits rather than ASCII ones.
    String text = String.format(Locale.getDefault(), "%d", number);
    // The y value is the text baseline, not its middle, so it is moved down by a third of the text
    // size to bring the digits near the vertical center; with textSize 18 and bitmapSize 48 the
    // baseline is at 24 + 6 = 30.
    canvas.drawText(text, bitmapSize / 2, bitmapSize / 2 + textSize / 3, paint);

    setImageBitmap(bitmap);

    // Recycled only after every attribute has been read, since a TypedArray must not be read after
    // recycle.
    ta.recycle();
  }
}
