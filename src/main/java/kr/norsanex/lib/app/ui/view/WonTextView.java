package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

import kr.norsanex.rider.app.R;

/**
 * Shows a number with thousands separators and a unit: setPrice(12000) shows "12,000원".
 * XML: app:unit (default "원"; e.g. "건" for a count).
 */
public class WonTextView extends AppCompatTextView {

	/**
	 * Read once in the constructor; setPrice always appends the current value.
	 */
	private String mUnit = "원";

	public WonTextView(Context context) {
		this(context, null);
	}

	public WonTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WonTextView);
			String unit = a.getString(R.styleable.WonTextView_unit);
			if (unit != null) {
				mUnit = unit;
			}
			a.recycle();
		}
	}

	public void setPrice(int price) {
		// Grouping uses the device locale's separator. A negative price keeps its sign: -500 gives
		// "-500원".
		setText(new DecimalFormat("#,###").format(price) + mUnit);
	}
}
