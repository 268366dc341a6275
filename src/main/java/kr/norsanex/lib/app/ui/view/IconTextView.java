/*
 * Inflates an icon, a label and a "new" mark in a centred vertical column and applies app:iconSrc
 * and app:iconText once, at construction. After that only the mark's visibility can be changed
 * from code.
 */
package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsanex.rider.app.R;

/**
 * A menu tile: an icon over a label, with a "new" mark. XML: app:iconSrc, app:iconText.
 */
public class IconTextView extends LinearLayout {

	private ImageView img_icon;
	private TextView txt_text;
	private TextView txt_new;

	public IconTextView(Context context) {
		this(context, null);
	}

	public IconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.lib_v_icon_text, this, true);
		img_icon = findViewById(R.id.lib_img_icon);
		txt_text = findViewById(R.id.lib_txt_icon_text);
		txt_new = findViewById(R.id.lib_txt_icon_new);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
			int icon = a.getResourceId(R.styleable.IconTextView_iconSrc, 0);
			// A missing iconSrc reads as 0, so the icon keeps the visibility the layout gives it
			// instead of being shown without an image.
			if (icon != 0) {
				img_icon.setImageResource(icon);
				img_icon.setVisibility(View.VISIBLE);
			}
			// A missing iconText reads as null, which leaves the label empty.
			txt_text.setText(a.getString(R.styleable.IconTextView_iconText));
			a.recycle();
		}
	}

	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setNewVisible(int visibility) {
		txt_new.setVisibility(visibility);
	}
}
