package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsanex.rider.app.R;

/**
 * A label (subject) and a value on one row with a line below. XML: app:subject.
 */
public class BotLineTextView extends LinearLayout {

	private TextView txt_subject;
	private TextView txt_value;

	public BotLineTextView(Context context) {
		this(context, null);
	}

	public BotLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// attachToRoot is true, so the layout's views become children of this view and are found
		// by the lookups below.
		LayoutInflater.from(context).inflate(R.layout.lib_v_bot_line_text, this, true);
		txt_subject = findViewById(R.id.lib_txt_subject);
		txt_value = findViewById(R.id.lib_txt_value);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BotLineTextView);
			// A missing app:subject gives null, which shows as empty text.
			setSubject(a.getString(R.styleable.BotLineTextView_subject));
			a.recycle();
		}
	}

	public void setSubject(String subject) {
		txt_subject.setText(subject);
	}

	public void setValue(String value) {
		txt_value.setText(value);
	}

	/** The text shown as the value ("" until one is set). */
	public String getValue() {
		// Returns the text as shown, not parsed, and never null.
		return txt_value.getText().toString();
	}
}
