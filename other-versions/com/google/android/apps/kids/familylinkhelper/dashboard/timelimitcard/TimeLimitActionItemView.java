/*
 * Custom LinearLayout that binds itself to a TimeLimitActionItemViewComponent taken from the
 * activity component held by a DaggerWrapperContext in its context chain. Views built in code with
 * a single context bind in the constructor, while the attribute constructors used by inflation
 * leave binding to onFinishInflate. attachComponent unwraps the context, refuses contexts marked
 * by ActivityContextMarker, has the activity component attach a ViewComponentBuilder for this
 * view, and stores the result, after which further calls do nothing.
 */
package com.google.android.apps.kids.familylinkhelper.dashboard.timelimitcard;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;
import unnamed.TimeLimitActionItemViewComponent;
import unnamed.TimeLimitActionItemViewSubcomponent;
import unnamed.ViewComponentBuilder;

public final class TimeLimitActionItemView extends LinearLayout {

    @Deprecated
    public TimeLimitActionItemView(Context context) {

        super(context);
        // Binds here because onFinishInflate runs only for inflated views.
        attachComponent(context);
    }

    public TimeLimitActionItemView(DaggerContextBase context) {

        super(context);
        attachComponent(context);
    }

    /**
     * This and the two constructors below do not bind; inflation calls onFinishInflate afterwards,
     * and that call binds.
     */
    public TimeLimitActionItemView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public TimeLimitActionItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TimeLimitActionItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * Null until attachComponent succeeds; once it is set, a second attach call does nothing.
     */
    public TimeLimitActionItemViewComponent component;

    @Override
    protected final void onFinishInflate() {

        super.onFinishInflate();
        attachComponent(getContext());
    }

    private final void attachComponent(Context context) {
        if (component == null) {
            // Unwrap the context until the Dagger wrapper is reached.
            Context baseContext = context;
            // Stops at the first DaggerWrapperContext, at a context that is not a ContextWrapper,
            // or at null when a wrapper's base is null.
            while (baseContext instanceof ContextWrapper && !(baseContext instanceof DaggerWrapperContext)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            // Only a null end of the chain is caught here; a non-wrapper context falls through to
            // the cast below.
            if (baseContext == null) {
                throw new IllegalStateException("No Dagger wrapper found on context: " + getContext());
            }
            try {
                ViewComponentBuilder builder = new ViewComponentBuilder(this, null);
                // Thrown outside the catch below, so it reaches the caller unchanged.
                if (baseContext instanceof ActivityContextMarker) {
                    throw new IllegalStateException("Cannot attach View " + getClass() + " to an Activity without @ViewWithoutFragmentDependencies annotation!");
                }
                Object componentBuilder = ((ActivityComponent) ((DaggerWrapperContext) baseContext).activityComponent).attach(builder);
                component = ((TimeLimitActionItemViewSubcomponent) componentBuilder).component();
                builder.build();
            } catch (ClassCastException e) {
                // A failed cast of either the context or the attach result is rethrown as
                // IllegalStateException, with the original exception as its cause.
                throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, " + "check that you're not missing the one for this class. If not in a test," + " make sure you are passing your view the context from the fragment's layout inflater. " + "(TikTok views cannot be attached directly to an activity, so you can only use them within a fragment.) ", e);
            }
        }
    }
}
