/*
 * Gives this card, once, a peer object built from the card itself, a resource selector, an
 * app-usage loader and an app helper, all taken from an injection component reached through the
 * view's context. Views built in code with a single context inject from the constructor, while
 * views inflated from XML with attributes wait for onFinishInflate, so the peer exists only after
 * inflation completes. inject walks the context chain to the wrapper holding an activity
 * component, asks it for a view component, and pulls each dependency from providers on that
 * component's ancestors.
 */
package com.google.android.apps.kids.familylinkhelper.dashboard.appusagecard;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.AppHelper;
import unnamed.AppUsageCardViewPeer;
import unnamed.AppUsageLoader;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;
import unnamed.ProvisionChecks;
import unnamed.ResourceSelector;
import unnamed.ViewComponent;
import unnamed.ViewComponentBuilder;
import unnamed.ViewLookup;

public final class AppUsageCardView extends CardView {
  /**
   * Stays null until inject succeeds; the null check in inject relies on it, so a second call does
   * nothing.
   */
  public AppUsageCardViewPeer peer;

  @Deprecated
  public AppUsageCardView(Context context) {
    super(context);
    inject(context);
  }

  public AppUsageCardView(DaggerContextBase context) {
    super(context);
    inject(context);
  }

  /**
   * Inflation path: injection is deferred to onFinishInflate rather than run here.
   */
  public AppUsageCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppUsageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    inject(getContext());
  }

  /**
   * Does nothing once peer is set, so repeated calls build only one peer.
   */
  private final void inject(Context context) {
    if (peer == null) {
      // Unwrap the context chain until the Dagger wrapper is reached.
      Context originalContext = context;
      // Stops at the first DaggerWrapperContext or at the first context that is not a
      // ContextWrapper; a wrapper whose base context is null ends the walk with null.
      while (originalContext instanceof ContextWrapper
          && !(originalContext instanceof DaggerWrapperContext)) {
        originalContext = ((ContextWrapper) originalContext).getBaseContext();
      }
      // A non-null context that is neither wrapper kind passes this check but fails the cast to
      // DaggerWrapperContext below, which the catch turns into the missing-entry-point error.
      if (originalContext == null) {
        throw new IllegalStateException("No Dagger wrapper found on context: " + getContext());
      }
      try {
        ViewComponentBuilder builder = new ViewComponentBuilder(this, null);
        // This IllegalStateException is not a ClassCastException, so it passes through the catch
        // below unchanged.
        if (originalContext instanceof ActivityContextMarker) {
          throw new IllegalStateException(
              "Cannot attach View " + getClass()
                  + " to an Activity without @ViewWithoutFragmentDependencies annotation!");
        }
        ActivityComponent activityComponent =
            (ActivityComponent) ((DaggerWrapperContext) originalContext).component;
        // The builder is created with this view, and the lookup of viewReference below must return
        // an AppUsageCardView or injection stops with an error.
        ViewComponent viewComponent = (ViewComponent) activityComponent.createViewComponent(builder);
        ResourceSelector resourceSelector =
            (ResourceSelector) viewComponent.parent.resourceSelectorProvider.get();
        View wrapper = ViewLookup.getView(viewComponent.viewReference);
        if (!(wrapper instanceof AppUsageCardView)) {
          throw new IllegalStateException(
              "Attempt to inject a View wrapper of type com.google.android.apps.kids."
                  + "familylinkhelper.dashboard.appusagecard.AppUsageCardViewPeer, "
                  + "but the wrapper available is of type: "
                  + wrapper.getClass()
                  + ". Does your peer's @Inject constructor reference the wrong wrapper "
                  + "class?");
        }
        AppUsageCardView newView =
            (AppUsageCardView) ProvisionChecks.checkNotNull(
                (AppUsageCardView) wrapper,
                "Cannot return null from a non-@Nullable @Provides method"
            );
        // Dependencies come from providers at different depths of the parent chain: the resource
        // selector one level up, the loader three levels up and the helper four.
        AppUsageLoader appUsageLoader =
            (AppUsageLoader) viewComponent.parent.parent.parent.appUsageLoaderProvider.get();
        AppHelper appHelper =
            (AppHelper) viewComponent.parent.parent.parent.parent.appHelperProvider.get();
        peer = new AppUsageCardViewPeer(
            resourceSelector, newView, appUsageLoader, appHelper);
        // Reached only after the peer is assigned; if any earlier step throws, finish is not
        // called.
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
