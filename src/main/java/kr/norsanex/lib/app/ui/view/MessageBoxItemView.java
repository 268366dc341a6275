package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsanex.rider.app.R;

/**
 * A row of the message user list: online state, name, "new" mark and the phone number with a call
 * button that runs {@link Phone#call()}. A tap on the row itself goes to the view's OnClickListener.
 */
public class MessageBoxItemView extends LinearLayout {

	public interface Phone {
		void call();
	}

	private ImageView img_online;
	private TextView txt_name;
	private TextView txt_new;
	private View layout_phone;
	private TextView txt_phone;
	private Phone mPhone;

	public MessageBoxItemView(Context context) {
		this(context, null);
	}

	public MessageBoxItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.lib_v_message_box_item, this, true);
		img_online = findViewById(R.id.lib_img_online);
		txt_name = findViewById(R.id.lib_txt_msg_name);
		txt_new = findViewById(R.id.lib_txt_msg_new);
		layout_phone = findViewById(R.id.lib_layout_msg_phone);
		txt_phone = findViewById(R.id.lib_txt_msg_phone);

		// mPhone is read at tap time, so setPhoneCall may come later or replace it. Taps before it
		// is set do nothing.
		findViewById(R.id.lib_txt_msg_call).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPhone != null) {
					mPhone.call();
				}
			}
		});
	}

	public void setName(String name) {
		txt_name.setText(name);
	}

	public void setOnlineImage(int res) {
		img_online.setImageResource(res);
	}

	/**
	 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	public void setNewVisible(int visibility) {
		txt_new.setVisibility(visibility);
	}

	public void setPhoneVisible(int visibility) {
		// Takes View.VISIBLE, View.INVISIBLE or View.GONE; it hides or shows the number together
		// with its call button area.
		layout_phone.setVisibility(visibility);
	}

	public void setPhoneNumber(String phone) {
		txt_phone.setText(phone);
	}

	/**
	 * Null turns the call button into a no-op.
	 */
	public void setPhoneCall(Phone phone) {
		mPhone = phone;
	}
}
