package kr.norsanex.lib.app.ui.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kr.norsanex.rider.app.R;

/**
 * Shows a date ("yyyy-MM-dd", or "yyyy-MM" in month mode). A tap opens a date picker (a year/month
 * picker in month mode) set to the shown date; the pick (at 00:00 of the day, or of the 1st in month
 * mode) goes to {@link SelectDateListener#onSelectDate(View, Calendar)} with this view, and the view
 * shows it when the listener returns true.
 */
public class SelDateView extends LinearLayout implements View.OnClickListener {

	public interface SelectDateListener {
		boolean onSelectDate(View v, Calendar picked);
	}

	private static final int SEL_TYPE_DAY = 0;
	private static final int SEL_TYPE_MONTH = 1;

	private TextView txt_date;
	private int mSelType = SEL_TYPE_DAY;
	private SelectDateListener mListener;

	public SelDateView(Context context) {
		this(context, null);
	}

	public SelDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.lib_v_sel_date, this, true);
		txt_date = findViewById(R.id.lib_txt_sel_date);
		setOnClickListener(this);
	}

	public void setDate(String date) {
		txt_date.setText(date);
	}

	public String getDate() {
		return txt_date.getText().toString();
	}

	/** 0 = day, 1 = month */
	public void setSelType(int selType) {
		// Any value other than SEL_TYPE_MONTH (1) acts as day mode.
		mSelType = selType;
	}

	public void setonSelectListener(SelectDateListener listener) {
		mListener = listener;
	}

	private String getPattern() {
		return mSelType == SEL_TYPE_MONTH ? "yyyy-MM" : "yyyy-MM-dd";
	}

	/** The shown date, or today when the text is not in the current pattern. */
	private Calendar getShownCalendar() {
		Calendar cal = Calendar.getInstance();
		try {
			// Only a leading match is needed. In month mode a day text still parses and its day is
			// dropped; in day mode a month text fails, and the picker opens at today.
			cal.setTime(new SimpleDateFormat(getPattern(), Locale.KOREA).parse(getDate()));
		} catch (ParseException e) {
			// keep today
		}
		return cal;
	}

	private void onPicked(int year, int month, int day) {
		Calendar picked = Calendar.getInstance();
		// clear() zeroes the time fields, so the pick is at 00:00 rather than the current time of
		// day.
		picked.clear();
		// month is 0-based, as in Calendar.MONTH and as DatePickerDialog reports it.
		picked.set(year, month, day);
		// Without a listener every pick is shown. A listener returning false keeps the old text.
		if (mListener == null || mListener.onSelectDate(this, picked)) {
			setDate(new SimpleDateFormat(getPattern(), Locale.KOREA).format(picked.getTime()));
		}
	}

	@Override
	public void onClick(View v) {
		Calendar cal = getShownCalendar();
		if (mSelType == SEL_TYPE_MONTH) {
			showMonthPicker(cal);
		} else {
			new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					onPicked(year, month, dayOfMonth);
				}
			}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
		}
	}

	private void showMonthPicker(Calendar cal) {
		final NumberPicker yearPicker = new NumberPicker(getContext());
		int year = cal.get(Calendar.YEAR);
		// The years offered run from ten before to ten after the shown year, 21 in all.
		yearPicker.setMinValue(year - 10);
		yearPicker.setMaxValue(year + 10);
		yearPicker.setValue(year);

		final NumberPicker monthPicker = new NumberPicker(getContext());
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		// The picker shows months 1 to 12 while Calendar months are 0 to 11, hence +1 here and -1
		// on OK.
		monthPicker.setValue(cal.get(Calendar.MONTH) + 1);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(yearPicker);
		layout.addView(monthPicker);

		new AlertDialog.Builder(getContext())
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Month mode always picks the 1st of the month. Cancel changes nothing.
						onPicked(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
