/*
 * A swipe-to-refresh layout that can paint its progress ring with four fixed colors and can filter
 * touch interception so that sideways moves are not taken as refresh drags. Each constructor sets
 * a touch slop from the platform value. When interceptEnabled is set, onInterceptTouchEvent
 * measures each move against the position recorded on the down event. canChildScrollUp needs
 * scrollingView assigned before the base class asks.
 */
package com.google.android.libraries.quantum.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.Checks;
import unnamed.ColorHelper;
import unnamed.ScrollHelper;
import unnamed.ProgressDrawable;
import unnamed.SwipeRefreshBase;

/** Quantum SwipeRefreshLayout. */
public class QuantumSwipeRefreshLayout extends SwipeRefreshBase {

	/**
	 * When true, move events that are not clearly vertical are kept from the
	 * refresh handling. It is defaulted to false.
	 */
	public boolean interceptEnabled = false;

	/**
	 * Four times the platform's scaled touch slop. With a scaled slop of 8 px, the threshold is 32
	 * px.
	 */
	private int touchSlop;

	private float initialX;

	private float initialY;

	/**
	 * Set once a move passes the slop both vertically and horizontally. Until the next down event
	 * resets it, every move returns false.
	 */
	private boolean isBeingDragged;

	/**
	 * The scrolling view within this layout, used to decide whether it can scroll up.
	 */
	public View scrollingView;

	public QuantumSwipeRefreshLayout(Context context) {
		super(context);
		initTouchSlop(context);
	}

	public QuantumSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop(context);
	}

	public QuantumSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initTouchSlop(context);
	}

	/** Apply Quantum colors to the progress bar. */
	public final void applyQuantumColors() {
		int[] colorIds = new int[] {2131100010,
																2131100040, 2131100055,
																2131100025};
		Context context = getContext();
		int[] colors = new int[colorIds.length];
		for (int i = 0; i < colorIds.length; i++) {
			colors[i] = ColorHelper.getColor(context, colorIds[i]);
		}
		// The base class prepares the progress drawable before its ring is read here.
		super.prepareProgress();
		ProgressDrawable drawable = this.progress;
		drawable.ring.setColors(colors);
		// Restarts the color cycle at the first entry, and invalidateSelf redraws with the new
		// colors.
		drawable.ring.setColorIndex(0);
		drawable.invalidateSelf();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (!interceptEnabled) {
			return super.onInterceptTouchEvent(motionEvent);
		}

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				initialX = MotionEvent.obtain(motionEvent).getX();
				initialY = MotionEvent.obtain(motionEvent).getY();

				isBeingDragged = false;
				break;

			case MotionEvent.ACTION_MOVE:
				final float x = motionEvent.getX();
				float xDiff = Math.abs(x - initialX);

				final float y = motionEvent.getY();
				float yDistance = Math.abs(y - initialY);

				// With a slop of 32, a move of dy 40 and dx 10 reaches the base class. A move of
				// dy 40 and dx 50 marks a drag and returns false. Any move with dy 20 returns
				// false.
				if (yDistance > touchSlop) {
					// Only a drag that has not moved sideways is passed on.
					if (!isBeingDragged && !(xDiff > touchSlop)) {
						break;
					}
					isBeingDragged = true;
				}

				return false;

			default:
				break;
		}

		return super.onInterceptTouchEvent(motionEvent);
	}

	@Override
	public final boolean canChildScrollUp() {
		// Fails when scrollingView was never assigned, rather than letting the scroll check
		// receive null.
		Checks.checkState(scrollingView != null,
				"setScrollingView must be called first when using QuantumSwipeRefreshLayout");
		return ScrollHelper.canScrollUp(scrollingView);
	}

	private final void initTouchSlop(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}
}
