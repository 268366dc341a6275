package kr.norsanex.rider.app.ui.pagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ViewPagerIndicator circle indicator under the app's own name, as the home banner layout
 * uses it.
 */
public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {

	public CirclePageIndicator(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this two-argument constructor, so the XML tag in the banner layout
	 * needs it to build the view.
	 */
	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
