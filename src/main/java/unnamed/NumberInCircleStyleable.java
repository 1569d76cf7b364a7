package unnamed;

import com.google.android.apps.kids.familylinkhelper.R;

/** NumberInCircle's attributes and their indices. */
public final class NumberInCircleStyleable {

    private NumberInCircleStyleable() {}

    public static final int[] ATTRS = R.styleable.NumberInCircle;

    public static final int CIRCLE_COLOR = R.styleable.NumberInCircle_circleColor;

    public static final int NUMBER = R.styleable.NumberInCircle_number;

    public static final int CIRCLE_DIAMETER = R.styleable.NumberInCircle_circleDiameter;

    public static final int BITMAP_SIZE = R.styleable.NumberInCircle_bitmapSize;

    public static final int TEXT_SIZE = R.styleable.NumberInCircle_textSize;

    public static final int TEXT_COLOR = R.styleable.NumberInCircle_textColor;
}
