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
 * A drawer menu item: an icon and a text. XML: app:menuIcon, app:menuText.
 */
public class MenuTxtView extends LinearLayout {

	private ImageView img_icon;
	private TextView txt_menu;

	public MenuTxtView(Context context) {
		this(context, null);
	}

	public MenuTxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Minimum height of 48dp in pixels: at density 3.0 this is 144px.
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
		LayoutInflater.from(context).inflate(R.layout.lib_v_menu_txt, this, true);
		img_icon = findViewById(R.id.lib_img_menu_icon);
		txt_menu = findViewById(R.id.lib_txt_menu);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuTxtView);
			// 0 means no app:menuIcon was given, and the icon is left as the layout has it.
			int icon = a.getResourceId(R.styleable.MenuTxtView_menuIcon, 0);
			if (icon != 0) {
				setMenuIconRes(icon);
			}
			// A missing app:menuText gives null, which clears the text.
			setMenuTxt(a.getString(R.styleable.MenuTxtView_menuText));
			// A TypedArray must be recycled once it is read; nothing reads it after this.
			a.recycle();
		}
	}

	public void setMenuIconRes(int res) {
		img_icon.setImageResource(res);
		img_icon.setVisibility(View.VISIBLE);
	}

	public void setMenuTxt(String text) {
		txt_menu.setText(text);
	}
}
