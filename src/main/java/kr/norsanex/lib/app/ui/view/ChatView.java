/*
 * Holds a received (left) and a sent (right) bubble from one layout and shows exactly one of them
 * per setLeftChat or setRightChat call, hiding the other side first. The date line is controlled
 * separately: the caller sets its text and its visibility, and neither bubble setter touches it.
 * Because each setter resets both sides' visibility, one ChatView can be reused for a message of
 * the other side without leftovers from the previous one.
 */
package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsanex.rider.app.R;

/**
 * One chat message: an optional date line, then a received message on the left or a sent one on the
 * right.
 */
public class ChatView extends LinearLayout {

	private TextView txt_date;
	private View layout_left;
	private TextView txt_left_name;
	private TextView txt_left_msg;
	private TextView txt_left_time;
	private View layout_right;
	private TextView txt_right_name;
	private TextView txt_right_msg;
	private TextView txt_right_time;

	public ChatView(Context context) {
		this(context, null);
	}

	public ChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.lib_v_chat, this, true);
		txt_date = findViewById(R.id.lib_txt_chat_date);
		layout_left = findViewById(R.id.lib_layout_chat_left);
		txt_left_name = findViewById(R.id.lib_txt_chat_left_name);
		txt_left_msg = findViewById(R.id.lib_txt_chat_left_msg);
		txt_left_time = findViewById(R.id.lib_txt_chat_left_time);
		layout_right = findViewById(R.id.lib_layout_chat_right);
		txt_right_name = findViewById(R.id.lib_txt_chat_right_name);
		txt_right_msg = findViewById(R.id.lib_txt_chat_right_msg);
		txt_right_time = findViewById(R.id.lib_txt_chat_right_time);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE; it has no effect on
	 * which bubble shows.
	 */
	public void setVisibleDate(int visibility) {
		txt_date.setVisibility(visibility);
	}

	public void setDate(String date) {
		txt_date.setText(date);
	}

	/** A received message. */
	public void setLeftChat(String name, String time, String msg) {
		// The other side is hidden first, so a reused view that last showed a sent message does
		// not show both bubbles.
		layout_right.setVisibility(View.GONE);
		layout_left.setVisibility(View.VISIBLE);
		// The left name line keeps the visibility the layout gives it, even when the name is
		// empty.
		txt_left_name.setText(name);
		txt_left_time.setText(time);
		txt_left_msg.setText(msg);
	}

	/** A sent message; the name line is hidden when the name is empty. */
	public void setRightChat(String name, String time, String msg) {
		layout_left.setVisibility(View.GONE);
		layout_right.setVisibility(View.VISIBLE);
		txt_right_name.setText(name);
		// Visibility is set on every call, so a reused view that showed a name hides the line
		// again when the new name is empty.
		txt_right_name.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
		txt_right_time.setText(time);
		txt_right_msg.setText(msg);
	}
}
