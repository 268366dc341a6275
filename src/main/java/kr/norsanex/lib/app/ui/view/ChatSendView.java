/*
 * Inflates a message field and a send control side by side and hands the field's current text to
 * the registered SendClick on each tap. The view never clears or checks the text itself, so the
 * owner decides when to empty it and whether an empty string may be sent. showKeyboard focuses the
 * field before asking for the soft keyboard and hides it through the field's window token.
 */
package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import kr.norsanex.rider.app.R;

/**
 * Message input with a send button; the button hands the typed text to {@link SendClick#send(String)}.
 * The text stays until the caller clears it with {@link #setMsgClear()}.
 */
public class ChatSendView extends LinearLayout {

	public interface SendClick {
		void send(String msg);
	}

	private EditText edit_msg;
	private SendClick mSendClick;

	public ChatSendView(Context context) {
		this(context, null);
	}

	public ChatSendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// White is applied only when XML or a style gave no background, so a layout's own
		// background wins.
		if (getBackground() == null) {
			setBackgroundColor(0xFFFFFFFF);
		}
		LayoutInflater.from(context).inflate(R.layout.lib_v_chat_send, this, true);
		edit_msg = findViewById(R.id.lib_edit_chat_msg);

		findViewById(R.id.lib_txt_chat_send).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set a tap does nothing; the text is passed unchecked, so "" can
				// reach send.
				if (mSendClick != null) {
					mSendClick.send(edit_msg.getText().toString());
				}
			}
		});
	}

	public void setSendClickListener(SendClick sendClick) {
		mSendClick = sendClick;
	}

	public void setMsgClear() {
		edit_msg.setText("");
	}

	public void showKeyboard(boolean show) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			// Focus comes first because showSoftInput targets the focused view.
			edit_msg.requestFocus();
			imm.showSoftInput(edit_msg, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(edit_msg.getWindowToken(), 0);
		}
	}
}
