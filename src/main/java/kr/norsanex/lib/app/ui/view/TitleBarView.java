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
 * Screen title bar: the menu/back button (img_menu), the title or the BI logo (layout_bi), the rider's
 * call count and money, and the setting button (img_setting). A tap on any of the three ids is passed
 * to {@link TitleClickListener#onTitleClick(View)} with the tapped child, so callers switch on its id.
 * XML: app:title, app:menuIcon (img_menu's image, a back arrow by default), app:biSrc (shows layout_bi).
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {

	public interface TitleClickListener {
		void onTitleClick(View v);
	}

	private ImageView img_menu;
	private TextView txt_title;
	private View layout_bi;
	private ImageView img_bi;
	private View layout_update_rider;
	private TextView txt_rider_cnt;
	private TextView txt_rider_money;
	private TextView img_setting;

	private TitleClickListener mListener;

	public TitleBarView(Context context) {
		this(context, null);
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// Applies only when the XML gave no background; an app:background or a style keeps its
		// own.
		if (getBackground() == null) {
			setBackgroundColor(0xFF24232C);
		}
		LayoutInflater.from(context).inflate(R.layout.lib_v_title_bar, this, true);

		img_menu = findViewById(R.id.img_menu);
		txt_title = findViewById(R.id.lib_txt_title);
		layout_bi = findViewById(R.id.layout_bi);
		img_bi = findViewById(R.id.lib_img_bi);
		layout_update_rider = findViewById(R.id.lib_layout_update_rider);
		txt_rider_cnt = findViewById(R.id.lib_txt_rider_cnt);
		txt_rider_money = findViewById(R.id.lib_txt_rider_money);
		img_setting = findViewById(R.id.img_setting);

		// Only these three children forward taps; taps on the title text or the rider count area
		// are not passed on.
		img_menu.setOnClickListener(this);
		layout_bi.setOnClickListener(this);
		img_setting.setOnClickListener(this);

		// attrs is null only from the one-argument constructor, which skips the XML attributes.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
			String title = a.getString(R.styleable.TitleBarView_title);
			// A missing app:title leaves the layout's own text in place.
			if (title != null) {
				setTitle(title);
			}
			int menuIcon = a.getResourceId(R.styleable.TitleBarView_menuIcon, 0);
			if (menuIcon != 0) {
				img_menu.setImageResource(menuIcon);
			}
			int bi = a.getResourceId(R.styleable.TitleBarView_biSrc, 0);
			if (bi != 0) {
				setBiRes(bi);
			}
			a.recycle();
		}
	}

	@Override
	public void onClick(View v) {
		// Taps that come before setTitleClickListener are dropped.
		if (mListener != null) {
			mListener.onTitleClick(v);
		}
	}

	public void setTitleClickListener(TitleClickListener listener) {
		mListener = listener;
	}

	public void setTitle(String title) {
		txt_title.setText(title);
	}

	/** Shows the BI logo (layout_bi) in place of the title. */
	public void setBiRes(int res) {
		img_bi.setImageResource(res);
		layout_bi.setVisibility(View.VISIBLE);
		// The title stays GONE afterwards; setTitle alone does not show it again.
		txt_title.setVisibility(View.GONE);
	}

	/** Background (drawable or colour resource) of the setting button; shows the button. */
	public void setSettingRes(int res) {
		// img_setting is a TextView, so the resource goes to its background, not to an image.
		img_setting.setBackgroundResource(res);
		img_setting.setVisibility(View.VISIBLE);
	}

	public void setSettingText(String text) {
		img_setting.setText(text);
		// Text and background resource can both be set, and either call makes the button visible.
		img_setting.setVisibility(View.VISIBLE);
	}

	/** e.g. ("3건", "12,000원") */
	public void setUpdateRiderCntMoney(String cnt, String money) {
		txt_rider_cnt.setText(cnt);
		txt_rider_money.setText(money);
	}

	public void setUpdateRiderVisible(int visibility) {
		// Takes View.VISIBLE, View.INVISIBLE or View.GONE.
		layout_update_rider.setVisibility(visibility);
	}
}
