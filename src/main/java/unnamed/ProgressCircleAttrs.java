package unnamed;

import com.google.android.apps.kids.familylinkhelper.R;

/** ProgressCircle's attributes, in the order that it reads them by index. */
public final class ProgressCircleAttrs {

    private ProgressCircleAttrs() {}

    public static final int[] ATTRS = R.styleable.ProgressCircle;
}
