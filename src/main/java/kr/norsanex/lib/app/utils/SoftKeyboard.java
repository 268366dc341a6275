package kr.norsanex.lib.app.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens or closes over a screen's root layout. The visible part of
 * the window is compared with the height of the root view: when more than a quarter of it is
 * covered, the keyboard is taken to be shown. The callbacks run on the main thread.
 */
public class SoftKeyboard {

	public interface SoftKeyboardChanged {
		void onSoftKeyboardHide();

		void onSoftKeyboardShow();
	}

	private final ViewGroup layout;
	private SoftKeyboardChanged callback;
	private boolean isKeyboardShow = false;

	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			View root = layout.getRootView();
			Rect visible = new Rect();
			layout.getWindowVisibleDisplayFrame(visible);
			int rootHeight = root.getHeight();
			// Before the first layout the root has no height, so no state is reported.
			if (rootHeight == 0) {
				return;
			}
			// Example: root 1920px and visible bottom 1100px leave 820px covered, which is over
			// 480px, so the keyboard counts as shown.
			boolean show = rootHeight - visible.bottom > rootHeight / 4;
			// Callbacks fire only on a change. The start state is hidden, so no hide is reported
			// first.
			if (show != isKeyboardShow) {
				isKeyboardShow = show;
				if (callback != null) {
					if (show) {
						callback.onSoftKeyboardShow();
					} else {
						callback.onSoftKeyboardHide();
					}
				}
			}
		}
	};

	public SoftKeyboard(ViewGroup layout, InputMethodManager im) {
		this.layout = layout;
		layout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	public void setSoftKeyboardCallback(SoftKeyboardChanged callback) {
		this.callback = callback;
	}

	public void unRegisterSoftKeyboardCallback() {
		callback = null;
		// The observer holds this listener, and through it the layout, until it is removed here.
		layout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}
}
