package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsanex.rider.app.R;

/**
 * Two lines of text (e.g. a tab name over a count, a title over a date), a "new" mark and an image on
 * the right. Without an XML background it is highlighted while selected (tabs). XML: app:firstText.
 */
public class TwoLineView extends LinearLayout {

	private TextView txt_first;
	private TextView txt_second;
	private TextView txt_new;
	private ImageView img_right;

	public TwoLineView(Context context) {
		this(context, null);
	}

	public TwoLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Applies only when there is no XML background; the view then highlights while
		// setSelected(true).
		if (getBackground() == null) {
			StateListDrawable bg = new StateListDrawable();
			// The selected state must be added before the empty state set. The first matching
			// entry wins, and an empty set matches every state.
			bg.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF283259));
			// Transparent when not selected.
			bg.addState(new int[]{}, new ColorDrawable(0x00000000));
			setBackground(bg);
		}
		LayoutInflater.from(context).inflate(R.layout.lib_v_two_line, this, true);
		txt_first = findViewById(R.id.lib_txt_first);
		txt_second = findViewById(R.id.lib_txt_second);
		txt_new = findViewById(R.id.lib_txt_two_line_new);
		img_right = findViewById(R.id.lib_img_right);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoLineView);
			// A missing app:firstText gives null, which clears the text.
			setFirstText(a.getString(R.styleable.TwoLineView_firstText));
			a.recycle();
		}
	}

	public void setFirstText(String text) {
		txt_first.setText(text);
	}

	public void setSecondText(String text) {
		txt_second.setText(text);
	}

	public void setFirstTextColor(int color) {
		txt_first.setTextColor(color);
	}

	public void setSecondTextColor(int color) {
		txt_second.setTextColor(color);
	}

	public void setRightImg(int res) {
		img_right.setImageResource(res);
		// Setting an image also makes it visible.
		img_right.setVisibility(View.VISIBLE);
	}

	public void setNewVisible(int visibility) {
		txt_new.setVisibility(visibility);
	}
}
