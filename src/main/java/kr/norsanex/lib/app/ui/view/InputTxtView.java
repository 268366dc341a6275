/*
 * Inflates a subject label and an EditText in one row; the label is made visible only when
 * app:subject is non-empty. Text goes in through setInputText and out through getInputText, and
 * getInputNumber reads only the digits, so it gives the same number whether or not
 * setNumberFormatter has added its separator-inserting watcher. setEditorEnable and
 * setInputEnabled do the same thing.
 */
package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigInteger;
import java.text.DecimalFormat;

import kr.norsanex.rider.app.R;

/**
 * A label (subject) and an input field. XML: app:subject, android:hint.
 */
public class InputTxtView extends LinearLayout {

	private TextView txt_subject;
	private EditText edit_input;
	private TextWatcher mNumberFormatter;

	public InputTxtView(Context context) {
		this(context, null);
	}

	public InputTxtView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.lib_v_input_txt, this, true);
		txt_subject = findViewById(R.id.lib_txt_input_subject);
		edit_input = findViewById(R.id.lib_edit_input);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputTxtView);
			String subject = a.getString(R.styleable.InputTxtView_subject);
			if (!TextUtils.isEmpty(subject)) {
				txt_subject.setText(subject);
				txt_subject.setVisibility(View.VISIBLE);
			}
			edit_input.setHint(a.getString(R.styleable.InputTxtView_android_hint));
			a.recycle();
		}
	}

	public String getInputText() {
		return edit_input.getText().toString();
	}

	public void setInputText(String text) {
		edit_input.setText(text);
		// Puts the cursor at the end so further typing appends to the set text.
		edit_input.setSelection(edit_input.getText().length());
	}

	/** The digits of the input as a number (thousands separators dropped); 0 when there are none. */
	public int getInputNumber() {
		// Everything but digits is dropped, so "12,000" gives 12000 and "-5" gives 5.
		String digits = getInputText().replaceAll("[^0-9]", "");
		if (digits.length() == 0) {
			return 0;
		}
		try {
			// More than Integer.MAX_VALUE, e.g. "3,000,000,000", throws here and gives 0.
			return Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setInputType(int type) {
		edit_input.setInputType(type);
	}

	/** Shows the input with thousands separators (12,000) while it is typed or set. */
	public void setNumberFormatter() {
		// A second call returns here, so watchers are never stacked.
		if (mNumberFormatter != null) {
			return;
		}
		mNumberFormatter = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String digits = s.toString().replaceAll("[^0-9]", "");
				// BigInteger formats any number of digits without overflow; "1234567" becomes
				// "1,234,567" and leading zeros drop, "007" becoming "7".
				String formatted = digits.length() == 0 ? "" : new DecimalFormat("#,###").format(new BigInteger(digits));
				// Rewriting only when the text differs ends the cycle once the text is already
				// formatted.
				if (!formatted.equals(s.toString())) {
					// The watcher is removed around its own setText so that change does not run
					// afterTextChanged again; the cursor is then put at the end, which also moves
					// it there after a mid-text edit.
					edit_input.removeTextChangedListener(this);
					edit_input.setText(formatted);
					edit_input.setSelection(formatted.length());
					edit_input.addTextChangedListener(this);
				}
			}
		};
		// The watcher only sees later edits, so it is also run once by hand on the current text.
		edit_input.addTextChangedListener(mNumberFormatter);
		// format what is already there
		mNumberFormatter.afterTextChanged(edit_input.getText());
	}

	public void setEditorEnable(boolean enable) {
		edit_input.setEnabled(enable);
		// Focus is turned off too, not just enabled state, so a tap cannot focus the field or
		// raise the keyboard.
		edit_input.setFocusable(enable);
		edit_input.setFocusableInTouchMode(enable);
	}

	public void setInputEnabled(boolean enable) {
		setEditorEnable(enable);
	}

	public void showKeyboard(boolean show) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			edit_input.requestFocus();
			imm.showSoftInput(edit_input, InputMethodManager.SHOW_IMPLICIT);
		} else {
			imm.hideSoftInputFromWindow(edit_input.getWindowToken(), 0);
		}
	}
}
