/*
 * A switch whose label follows its checked state, showing one string when checked and another when
 * not, with an optional fixed content description, all read from XML attributes. The switch
 * registers itself as its own change listener and forwards each change to the listener that
 * callers set, so the label is already refreshed when their callback runs.
 */
package com.google.android.apps.kids.familylink.widget.alternatetextswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.android.apps.kids.familylinkhelper.R;

public final class AlternateTextSwitch extends Switch
    implements CompoundButton.OnCheckedChangeListener {

  private String checkedText;
  private String uncheckedText;
  private String contentDescriptionText;
  private OnCheckedChangeListener checkedChangeListener;

  /**
   * Reads no attributes and does not call updateText, so both label strings stay null.
   */
  public AlternateTextSwitch(Context context) {
    super(context, null);
  }

  public AlternateTextSwitch(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AlternateTextSwitch);
    try {
      // An attribute that is absent yields null, and null is then passed to setText.
      checkedText = ta.getString(R.styleable.AlternateTextSwitch_checkedText);
      uncheckedText = ta.getString(R.styleable.AlternateTextSwitch_uncheckedText);
      contentDescriptionText = ta.getString(R.styleable.AlternateTextSwitch_switchContentDescription);
    } finally {
      ta.recycle();
    }

    updateText();
  }

  @Override
  public final void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    // Ignoring the switch itself keeps onCheckedChanged from forwarding to itself without end. A
    // null listener is stored as null while the switch stays registered, so the label still
    // updates.
    if (listener != this) {
      checkedChangeListener = listener;
      super.setOnCheckedChangeListener(this);
    }
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    updateText();

    if (checkedChangeListener != null) {
      checkedChangeListener.onCheckedChanged(buttonView, isChecked);
    }
  }

  @Override
  public final void setChecked(boolean checked) {
    // Refreshes the label even when no listener has been registered, which is the case until
    // setOnCheckedChangeListener is first called.
    super.setChecked(checked);
    updateText();
  }

  private void updateText() {
    setText(isChecked() ? checkedText : uncheckedText);

    // An empty or absent description leaves any earlier content description in place.
    if (!TextUtils.isEmpty(contentDescriptionText)) {
      setContentDescription(contentDescriptionText);
    }
  }
}
