package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kr.norsanex.rider.app.R;

/**
 * A "더보기 >" button; the caller sets the click.
 */
public class MoreButtonView extends LinearLayout {

	public MoreButtonView(Context context) {
		this(context, null);
	}

	public MoreButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// All content comes from the inflated layout. Orientation and gravity are set first so it
		// lays out as one centred row.
		LayoutInflater.from(context).inflate(R.layout.lib_v_more_button, this, true);
	}
}
