package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsanex.rider.app.R;

/**
 * Shows the selected item; a tap opens the item list below it. A pick shows the chosen text and is
 * reported to {@link OnSelectListener#onDropdownSelect(View, int, String)} with this view.
 * {@link #setSelectIndex(int)} and {@link #setSelectText(String)} only change what is shown.
 */
public class DropdownParentView extends LinearLayout implements View.OnClickListener {

	public interface OnSelectListener {
		void onDropdownSelect(View v, int index, String text);
	}

	private TextView txt_select;
	private ArrayList<String> mList = new ArrayList<>();
	private OnSelectListener mListener;
	/**
	 * Until setWidth is called, the list is as wide as its widest item.
	 */
	private int mWidth = ListPopupWindow.WRAP_CONTENT;
	private ListPopupWindow mPopup;

	public DropdownParentView(Context context) {
		this(context, null);
	}

	public DropdownParentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.lib_v_dropdown_parent, this, true);
		txt_select = findViewById(R.id.lib_txt_dropdown_select);
		setOnClickListener(this);
	}

	public void setDropdownStr(ArrayList<String> list) {
		// The list is kept by reference. Later changes to it show on the next opening, and null
		// turns taps into no-ops.
		mList = list;
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mListener = listener;
	}

	/** Shows item index (no callback). */
	public void setSelectIndex(int index) {
		// An index outside the list, or a null list, is ignored and the shown text stays.
		if (mList != null && index >= 0 && index < mList.size()) {
			txt_select.setText(mList.get(index));
		}
	}

	public void setSelectText(String text) {
		txt_select.setText(text);
	}

	/** Width of the opened list in pixels. */
	public void setWidth(int width) {
		mWidth = width;
	}

	@Override
	public void onClick(View v) {
		// With no items, a tap opens nothing.
		if (mList == null || mList.isEmpty()) {
			return;
		}
		// A new popup is built on every tap, so list changes since the last opening are picked up.
		mPopup = new ListPopupWindow(getContext());
		mPopup.setAnchorView(this);
		mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mList));
		mPopup.setWidth(mWidth);
		// Modal: a touch outside closes the list and does not reach the views behind it.
		mPopup.setModal(true);
		mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mPopup.dismiss();
				// Reads the same list the adapter shows, so position maps to the tapped text.
				String text = mList.get(position);
				txt_select.setText(text);
				if (mListener != null) {
					mListener.onDropdownSelect(DropdownParentView.this, position, text);
				}
			}
		});
		mPopup.show();
	}
}
