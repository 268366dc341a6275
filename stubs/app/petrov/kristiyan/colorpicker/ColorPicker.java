/*
 * Stand-in for the ColorPicker of the petrov.kristiyan colorpicker library, because that library is
 * not served here. A small working replacement with only what the app calls: a dialog with the
 * title and the given colours as swatches in the given number of columns. A tap on a swatch closes
 * it and reports the position and colour; "취소", back or a touch outside reports a cancel.
 */
package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

public class ColorPicker {

	public interface OnFastChooseColorListener {
		void setOnFastChooseColorListener(int position, int color);

		void onCancel();
	}

	private final Activity activity;
	private int[] colors = new int[0];
	private String title;
	private int columns = 5;
	private OnFastChooseColorListener listener;
	private AlertDialog dialog;

	public ColorPicker(Activity activity) {
		this.activity = activity;
	}

	public ColorPicker setColors(int... colors) {
		this.colors = colors;
		return this;
	}

	public ColorPicker setTitle(String title) {
		this.title = title;
		return this;
	}

	public ColorPicker setColumns(int columns) {
		this.columns = columns;
		return this;
	}

	public ColorPicker setOnFastChooseColorListener(OnFastChooseColorListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		float density = activity.getResources().getDisplayMetrics().density;
		int size = (int) (40 * density);
		int margin = (int) (4 * density);

		GridLayout grid = new GridLayout(activity);
		grid.setColumnCount(columns);
		grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
		for (int i = 0; i < colors.length; i++) {
			final int position = i;
			final int color = colors[i];
			View swatch = new View(activity);
			swatch.setBackgroundColor(color);
			swatch.setTag(position);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) listener.setOnFastChooseColorListener(position, color);
				}
			});
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
			lp.width = size;
			lp.height = size;
			lp.setMargins(margin, margin, margin, margin);
			grid.addView(swatch, lp);
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(grid);

		dialog = new AlertDialog.Builder(activity)
				.setTitle(title)
				.setView(scroll)
				.setNegativeButton("취소", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) listener.onCancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						if (listener != null) listener.onCancel();
					}
				})
				.create();
		dialog.show();
	}
}
