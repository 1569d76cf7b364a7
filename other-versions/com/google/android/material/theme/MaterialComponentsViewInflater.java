/*
 * Supplies a view inflater whose five final overrides swap in replacement widgets. Four return
 * Themed text, auto-complete, check-box and radio-button widgets, and one returns a
 * MaterialButton. Each is built from the context and XML attributes it is given, and each is
 * returned under the base type the hook declares.
 */
package com.google.android.material.theme;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import unnamed.BaseAutoCompleteTextView;
import unnamed.BaseButton;
import unnamed.BaseCheckBox;
import unnamed.BaseRadioButton;
import unnamed.BaseTextView;
import unnamed.ThemedAutoCompleteTextView;
import unnamed.ThemedCheckBox;
import unnamed.ThemedRadioButton;
import unnamed.ThemedTextView;

public class MaterialComponentsViewInflater extends AppCompatViewInflater {
    @Override
    public final BaseAutoCompleteTextView a(Context context, AttributeSet attributeSet) {
        return new ThemedAutoCompleteTextView(context, attributeSet);
    }

    @Override
    public final BaseButton b(Context context, AttributeSet attributeSet) {
        // The button hook is the only one that does not return a Themed class. Because these
        // methods are final, a subclass cannot change the mapping.
        return new MaterialButton(context, attributeSet);
    }

    @Override
    public final BaseCheckBox c(Context context, AttributeSet attributeSet) {
        return new ThemedCheckBox(context, attributeSet);
    }

    @Override
    public final BaseRadioButton d(Context context, AttributeSet attributeSet) {
        return new ThemedRadioButton(context, attributeSet);
    }

    @Override
    public final BaseTextView e(Context context, AttributeSet attributeSet) {
        return new ThemedTextView(context, attributeSet);
    }
}
