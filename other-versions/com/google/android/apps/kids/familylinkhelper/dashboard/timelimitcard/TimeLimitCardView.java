/*
 * CardView that obtains its TimeLimitCardViewComponent from the activity component of the nearest
 * DaggerWrapperContext in its context chain. A view created in code with a single context binds in
 * its constructor, and an inflated view binds in onFinishInflate. The stored component also serves
 * as the guard that limits binding to one time.
 */
package com.google.android.apps.kids.familylinkhelper.dashboard.timelimitcard;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;
import unnamed.TimeLimitCardViewComponent;
import unnamed.TimeLimitCardViewSubcomponent;
import unnamed.ViewComponentBuilder;

public final class TimeLimitCardView extends CardView {

    @Deprecated
    public TimeLimitCardView(Context context) {

        super(context);
        // Needed here because views created in code never receive onFinishInflate.
        attachComponent(context);
    }

    public TimeLimitCardView(DaggerContextBase context) {

        super(context);
        attachComponent(context);
    }

    /**
     * Both attribute constructors leave binding to onFinishInflate.
     */
    public TimeLimitCardView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public TimeLimitCardView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }



    public TimeLimitCardViewComponent component;

    @Override
    protected final void onFinishInflate() {

        super.onFinishInflate();
        attachComponent(getContext());
    }

    private final void attachComponent(Context context) {
        // Once a component is stored this returns at once, so the constructor path and the
        // onFinishInflate path cannot both build one.
        if (this.component == null) {
            // Unwrap the context until the Dagger wrapper is reached.
            Context baseContext = context;
            while (baseContext instanceof ContextWrapper && !(baseContext instanceof DaggerWrapperContext)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            // Reached when a wrapper in the chain has a null base context.
            if (baseContext == null) {
                throw new IllegalStateException("No Dagger wrapper found on context: " + getContext());
            }
            try {
                ViewComponentBuilder builder = new ViewComponentBuilder(this, null);
                // Activity-marked contexts are refused before any component is requested.
                if (baseContext instanceof ActivityContextMarker) {
                    throw new IllegalStateException("Cannot attach View " + getClass() + " to an Activity without @ViewWithoutFragmentDependencies annotation!");
                }
                // A context that is not a DaggerWrapperContext, or an attach result of another
                // subcomponent type, throws ClassCastException here, and the handler below
                // converts it.
                Object componentBuilder = ((ActivityComponent) ((DaggerWrapperContext) baseContext).activityComponent).attach(builder);
                this.component = ((TimeLimitCardViewSubcomponent) componentBuilder).component();
                builder.build();
            } catch (ClassCastException e) {
                throw new IllegalStateException("Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, " + "check that you're not missing the one for this class. If not in a test," + " make sure you are passing your view the context from the fragment's layout inflater. " + "(TikTok views cannot be attached directly to an activity, so you can only use them within a fragment.) ", e);
            }
        }
    }
}
