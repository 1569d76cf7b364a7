/*
 * A FrameLayout that gets its dependency component from a wrapping context and, on each layout
 * pass, passes 3 or 2 to the component's flexbox depending on how many of its children hold items.
 * Constructors used from code inject at once. The XML constructors only read styled attributes,
 * and injection is left to onFinishInflate or the first getComponent call. ensureInjected walks
 * the context chain to a DaggerWrapperContext, rejects contexts carrying ActivityContextMarker,
 * and builds the component through ActivityComponent.createViewComponent.
 */
package com.google.android.libraries.kids.tiktok.buttonbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonBarComponent;
import unnamed.ButtonBarComponentBuilder;
import unnamed.ButtonBarStyles;
import unnamed.FlexChild;
import unnamed.ActivityComponent;
import unnamed.ActivityContextMarker;
import unnamed.ViewComponentBuilder;
import unnamed.DaggerContextBase;
import unnamed.DaggerWrapperContext;

/** A component that displays a set of buttons. */
public final class ButtonBar extends FrameLayout {

	// Not null after XML style attributes are read in the particular constructors
	// below.
	private final TypedArray styledAttributes;

	/**
	 * Stays null until ensureInjected builds it. Reads go through getComponent, so it is built on
	 * demand if still missing.
	 */
	private ButtonBarComponent component;

	@Deprecated
	// For instantiating from code.
	public ButtonBar(final Context context) {
		super(context);
		styledAttributes = null; // No XML attributes when created from code.
		// Views created from code get no inflation callback, so injection cannot wait for
		// onFinishInflate here.
		ensureInjected(context);
	}

	public ButtonBar(final DaggerContextBase daggerContext) {
		super(daggerContext);
		styledAttributes = null; // No XML attributes when created from code.
		ensureInjected(daggerContext);
	}

	// For instantiating from an XML.
	public ButtonBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// No injection here. It happens in onFinishInflate, or in getComponent if layout comes
		// first.
		styledAttributes = context.obtainStyledAttributes(attrs, ButtonBarStyles.attrs);
	}

	// For instantiating from an XML or from a style.
	public ButtonBar(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		styledAttributes =
				context.obtainStyledAttributes(attrs, ButtonBarStyles.attrs, defStyleAttr, 0);
	}

	// For instantiating from an XML or from a style.
	@TargetApi(21)
	public ButtonBar(
			final Context context,
			final AttributeSet attrs,
			final int defStyleAttr,
			final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		styledAttributes =
				context.obtainStyledAttributes(attrs, ButtonBarStyles.attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		// ensureInjected returns at once when component is already set, so repeated calls do not
		// build a second component.
		ensureInjected(getContext());
	}

	private void ensureInjected(Context context) {
		if (component == null) {
			Context baseContext = context;
			// Unwraps base contexts one level at a time. For example, a wrapper around a
			// DaggerWrapperContext stops on the second pass, while a chain with no such context
			// ends at the first context that is not a ContextWrapper.
			do {
				if (baseContext instanceof DaggerWrapperContext) {
					break;
				}
				if (baseContext instanceof ContextWrapper) {
					baseContext = ((ContextWrapper) baseContext).getBaseContext();
				} else { // Stop at the first context that is not a wrapper.
					break;
				}
			} while (true);

			if (baseContext == null) {
				throw new IllegalStateException(
						"No Dagger wrapper found on context: " + getContext());
			}

			try {
				ViewComponentBuilder viewComponentBuilder =
						new ViewComponentBuilder(this, styledAttributes);
				// This check comes before the casts, so an activity-style context gets its own
				// message rather than the entry-point message below.
				if (baseContext instanceof ActivityContextMarker) {
					Class<?> viewType = getClass();
					throw new IllegalStateException(
							"Cannot attach View "
									+ viewType
									+ " to an Activity without @ViewWithoutFragmentDependencies annotation!");
				}

				// If the found context is not a DaggerWrapperContext, or the component or builder
				// has another type, these casts throw ClassCastException, which becomes the
				// entry-point error below.
				ButtonBarComponentBuilder componentBuilder =
						(ButtonBarComponentBuilder) ((ActivityComponent) ((DaggerWrapperContext) baseContext).component)
								.createViewComponent(viewComponentBuilder);

				// Component is now non-null.
				component = componentBuilder.build();
				viewComponentBuilder.release();

			} catch (ClassCastException e) {
				throw new IllegalStateException(
						"Missing entry point. If you're in a test with explicit entry points specified in your @TestRoot, check that you're not missing the one for this "
								+ "class. If not in a test, make sure you are passing your view the context from the fragment's layout inflater. (TikTok views cannot "
								+ "be attached directly to an activity, so you can only use them within a fragment.) ",
						e);
			}
		}
	}

	private ButtonBarComponent getComponent() {
		ensureInjected(getContext());
		return component;
	}

	@Override
	protected final void onLayout(
			final boolean changed, final int left, final int top, final int right, final int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Because layout goes through getComponent, a view not yet injected gets its component
		// here.
		final ButtonBarComponent component = getComponent();
		final FlexboxLayout flexboxLayout = component.flexboxLayout;
		// Collect the entries that are not empty.
		List<FlexChild> items = new ArrayList<>(flexboxLayout.a.size());
		for (final FlexChild item : flexboxLayout.a) {
			if (item.getItemCount() != 0) {
				items.add(item);
			}
		}
		// For example, three children of which two have zero items leave one entry, so 3 is
		// passed. Zero entries, or two or more, pass 2.
		if (items.size() == 1) {
			component.flexboxLayout.d(3);
		} else {
			component.flexboxLayout.d(2);
		}
	}
}
