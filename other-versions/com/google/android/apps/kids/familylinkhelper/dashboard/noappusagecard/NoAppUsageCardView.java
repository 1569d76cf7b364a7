/*
 * Gives this card, once, a peer object built from a resource selector and the card itself, both
 * taken from the injection component reached through the view's context. Cards built in code with
 * a single context inject from the constructor, while cards inflated from XML with attributes wait
 * for onFinishInflate. inject walks the context chain to the wrapper holding an activity
 * component, creates a view component from it, and reads the resource selector from the provider
 * one level up that component's parent chain.
 */
package com.google.android.apps.kids.familylinkhelper.dashboard.noappusagecard;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;
import unnamed.NoAppUsageCardViewPeer;
import unnamed.ProvisionChecks;
import unnamed.ResourceSelector;
import unnamed.ViewComponent;
import unnamed.ViewComponentBuilder;
import unnamed.ViewLookup;

public final class NoAppUsageCardView extends CardView {
  /**
   * Private and null until inject succeeds; its null state is the only guard against injecting
   * twice.
   */
  private NoAppUsageCardViewPeer peer;

  @Deprecated
  public NoAppUsageCardView(Context context) {
    super(context);
    inject(context);
  }

  public NoAppUsageCardView(DaggerContextBase context) {
    super(context);
    inject(context);
  }

  /**
   * Inflation path: injection waits for onFinishInflate.
   */
  public NoAppUsageCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NoAppUsageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    inject(getContext());
  }

  private final void inject(Context context) {
    // Once peer is set, further calls return without work.
    if (peer == null) {
      // Unwrap the context chain until the Dagger wrapper is reached.
      Context originalContext = context;
      // Stops at the first DaggerWrapperContext or the first context that is not a ContextWrapper;
      // a wrapper with a null base context makes the result null.
      while (originalContext instanceof ContextWrapper
          && !(originalContext instanceof DaggerWrapperContext)) {
        originalContext = ((ContextWrapper) originalContext).getBaseContext();
      }
      // A non-null context of another kind passes here and then fails the cast to
      // DaggerWrapperContext, which the catch reports as a missing entry point.
      if (originalContext == null) {
        throw new IllegalStateException("No Dagger wrapper found on context: " + getContext());
      }
      try {
        ViewComponentBuilder builder = new ViewComponentBuilder(this, null);
        // This exception is not caught below, because the catch handles only ClassCastException.
        if (originalContext instanceof ActivityContextMarker) {
          throw new IllegalStateException(
              "Cannot attach View " + getClass()
                  + " to an Activity without @ViewWithoutFragmentDependencies annotation!");
        }
        ActivityComponent activityComponent =
            (ActivityComponent) ((DaggerWrapperContext) originalContext).component;
        ViewComponent viewComponent = (ViewComponent) activityComponent.createViewComponent(builder);
        ResourceSelector resourceSelector =
            (ResourceSelector) viewComponent.parent.resourceSelectorProvider.get();
        // The view created through the builder must come back as a NoAppUsageCardView, or
        // injection stops with an error naming the type found.
        View wrapper = ViewLookup.getView(viewComponent.viewReference);
        if (!(wrapper instanceof NoAppUsageCardView)) {
          throw new IllegalStateException(
              "Attempt to inject a View wrapper of type com.google.android.apps.kids."
                  + "familylinkhelper.dashboard.noappusagecard.NoAppUsageCardViewPeer, "
                  + "but the wrapper available is of type: "
                  + wrapper.getClass()
                  + ". Does your peer's @Inject constructor reference the wrong wrapper "
                  + "class?");
        }
        NoAppUsageCardView newView =
            (NoAppUsageCardView) ProvisionChecks.checkNotNull(
                (NoAppUsageCardView) wrapper,
                "Cannot return null from a non-@Nullable @Provides method"
            );
        peer = new NoAppUsageCardViewPeer(resourceSelector, newView);
        // Reached only after the peer is assigned; an exception in any earlier step skips it.
        builder.finish();
      } catch (ClassCastException e) {
        throw new IllegalStateException(
            "Missing entry point. If you're in a test with explicit entry points specified in your"
                + " @TestRoot, check that you're not missing the one for this class. If not in a "
                + "test, make sure you are passing your view the context from the fragment's layout"
                + " inflater. (TikTok views cannot be attached directly to an activity, so you can "
                + "only use them within a fragment.) ",
            e
        );
      }
    }
  }
}
