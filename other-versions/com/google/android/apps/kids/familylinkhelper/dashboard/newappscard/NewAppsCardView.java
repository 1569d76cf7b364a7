/*
 * Gives this card, once, a peer object built from the card itself and a context taken from the
 * injection component reached through the view's context. The context is the one provided two
 * levels up the view component's parent chain, wrapped with a decoration derived from the context
 * provided one level up. Views built in code with a single context inject from the constructor,
 * while views inflated from XML with attributes wait for onFinishInflate. Until injection succeeds
 * the peer field is null.
 */
package com.google.android.apps.kids.familylinkhelper.dashboard.newappscard;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.ContextDecoration;
import unnamed.ContextWrapping;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;
import unnamed.NewAppsCardViewPeer;
import unnamed.ProvisionChecks;
import unnamed.ViewComponent;
import unnamed.ViewComponentBuilder;
import unnamed.ViewLookup;

public final class NewAppsCardView extends CardView {
  /**
   * Null until inject succeeds; the null check in inject uses it to skip any later call.
   */
  public NewAppsCardViewPeer peer;

  @Deprecated
  public NewAppsCardView(Context context) {
    super(context);
    inject(context);
  }

  public NewAppsCardView(DaggerContextBase context) {
    super(context);
    inject(context);
  }

  /**
   * Inflation path: no injection here, since onFinishInflate performs it once the view is
   * inflated.
   */
  public NewAppsCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NewAppsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();
    inject(getContext());
  }

  private final void inject(Context context) {
    // Guarding on peer keeps a second call from building another peer.
    if (peer == null) {
      // Unwrap the context chain until the Dagger wrapper is reached.
      Context originalContext = context;
      // Ends at the first DaggerWrapperContext or at the first context that is not a
      // ContextWrapper; a wrapper whose base is null yields null.
      while (originalContext instanceof ContextWrapper
          && !(originalContext instanceof DaggerWrapperContext)) {
        originalContext = ((ContextWrapper) originalContext).getBaseContext();
      }
      // A non-null context of the wrong kind gets past this check but fails the cast to
      // DaggerWrapperContext, which the catch reports as a missing entry point.
      if (originalContext == null) {
        throw new IllegalStateException("No Dagger wrapper found on context: " + getContext());
      }
      try {
        ViewComponentBuilder builder = new ViewComponentBuilder(this, null);
        // Thrown inside the try but not a ClassCastException, so it leaves the method unchanged.
        if (originalContext instanceof ActivityContextMarker) {
          throw new IllegalStateException(
              "Cannot attach View " + getClass()
                  + " to an Activity without @ViewWithoutFragmentDependencies annotation!");
        }
        ActivityComponent activityComponent =
            (ActivityComponent) ((DaggerWrapperContext) originalContext).component;
        ViewComponent viewComponent = (ViewComponent) activityComponent.createViewComponent(builder);
        // The lookup must return a NewAppsCardView, the view handed to the builder above; any
        // other type stops injection.
        View wrapper = ViewLookup.getView(viewComponent.viewReference);
        if (!(wrapper instanceof NewAppsCardView)) {
          throw new IllegalStateException(
              "Attempt to inject a View wrapper of type com.google.android.apps.kids."
                  + "familylinkhelper.dashboard.newappscard.NewAppsCardViewPeer, "
                  + "but the wrapper available is of type: "
                  + wrapper.getClass()
                  + ". Does your peer's @Inject constructor reference the wrong wrapper "
                  + "class?");
        }
        NewAppsCardView newView =
            (NewAppsCardView) ProvisionChecks.checkNotNull(
                (NewAppsCardView) wrapper,
                "Cannot return null from a non-@Nullable @Provides method"
            );
        viewComponent.parent.resourceSelectorProvider
            .get();
        // The two contexts come from different levels: the one that is wrapped is two levels up
        // the parent chain, and the one supplying the decoration is one level up.
        Object appContext = viewComponent.parent.parent.contextProvider.get();
        DaggerContextBase parentContext =
            (DaggerContextBase) viewComponent.parent.contextProvider.get();
        appContext = ContextWrapping.wrap(
            (DaggerContextBase) appContext, ContextDecoration.forContext(parentContext));
        // The peer receives the wrapped context, not the view's own context.
        peer = new NewAppsCardViewPeer(newView, (DaggerContextBase) appContext);
        // Called only after the peer is assigned, so a failure earlier skips it.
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
