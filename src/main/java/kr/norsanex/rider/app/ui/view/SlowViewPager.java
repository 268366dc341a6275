/*
 * ViewPager whose page-change animation length can be scaled: at construction it swaps the pager's
 * private scroller for one that multiplies every requested scroll duration by a factor. With the
 * default factor of 1 the timing stays unchanged until setScrollDurationFactor is called. It also
 * asks its parent not to intercept drags.
 */
package kr.norsanex.rider.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Android ViewPager 속도 조절 하기
 */
public class SlowViewPager extends ViewPager {

	public SlowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		postInitViewPager();
	}

	public SlowViewPager(Context context) {
		super(context);
		postInitViewPager();
	}

	/**
	 * ViewPager 의 Scroller 변경
	 */
	private ScrollerCustomDuration mScroller = null;

	/**
	 * Scroller 교체
	 */
	private void postInitViewPager() {
		try {
			// Reflection on the private fields mScroller and sInterpolator; if either is absent or
			// inaccessible the exception is swallowed, mScroller stays null and the pager keeps
			// its stock scroller.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);

			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);

			// Reusing the pager's own static interpolator keeps the same easing curve, so only the
			// duration changes.
			mScroller = new ScrollerCustomDuration(getContext(),
					(Interpolator)interpolator.get(null));
			scroller.set(this, mScroller);
		} catch (Exception e) {
		}
	}

	/**
	 * 슬라이딩 속도 조절을 위한 Scroller Class
	 */
	public class ScrollerCustomDuration extends Scroller {

		private double mScrollFactor = 1;

		public ScrollerCustomDuration(Context context) {
			super(context);
		}

		public ScrollerCustomDuration(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@SuppressLint("NewApi")
		public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		/**
		 * Scroll Speed 조절
		 */
		public void setScrollDurationFactor(double scrollFactor) {
			mScrollFactor = scrollFactor;
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Example: a factor of 2.5 turns a 200 ms scroll into 500 ms; the int cast truncates,
			// so a factor of 0.5 on 333 ms gives 166.
			super.startScroll(startX, startY, dx, dy, (int)(duration * mScrollFactor));
		}

	}

	/**
	 * 슬라이딩 속도 조절
	 */
	public void setScrollDurationFactor(double factor) {
		// Has no effect when the reflection in postInitViewPager failed and mScroller stayed null.
		if (mScroller != null)
			mScroller.setScrollDurationFactor(factor);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Asks v's parent not to intercept the touch stream; returning false tells ViewPager that
		// no child can scroll in that direction, so the pager takes the drag itself.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		return false;
	}

}
