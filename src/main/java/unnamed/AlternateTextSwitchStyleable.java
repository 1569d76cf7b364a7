package unnamed;

import com.google.android.apps.kids.familylinkhelper.R;

/** AlternateTextSwitch's attributes, in the order that it reads them by index. */
public final class AlternateTextSwitchStyleable {

    private AlternateTextSwitchStyleable() {}

    public static final int[] ATTRS = R.styleable.AlternateTextSwitch;
}
