/*
 * Builds each swatch in code as a bare View, with no layout file, paints it when a row is bound,
 * and forwards its tap to whichever ColorClick is set at the moment of the tap. The adapter only
 * reads the list it is given and never changes it.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Colour swatches for SelectColorDialog's grid. Each row is one swatch filled with its colour
 * ("#RRGGBB" strings of R.array.color_list); a tap reports the colour string through ColorClick.
 */
public class SelectColorAdapter extends RecyclerView.Adapter<SelectColorAdapter.ColorHolder> {
	private String TAG = SelectColorAdapter.class.getSimpleName();

	private Context mContext;
	private List<String> mList;
	private ColorClick colorClick;

	public SelectColorAdapter(Context context, List<String> colors) {
		this.mContext = context;
		this.mList = colors;
	}

	public void setColorClick(ColorClick colorClick) {
		this.colorClick = colorClick;
	}

	@NonNull
	@Override
	public ColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The sizes are written in dp and scaled to pixels here: on a screen with density 2.0 a
		// swatch is (int) (40 * 2) = 80 px tall, with 8 px of margin on each side.
		float density = mContext.getResources().getDisplayMetrics().density;
		View swatch = new View(mContext);
		RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
		int margin = (int) (4 * density);
		params.setMargins(margin, margin, margin, margin);
		swatch.setLayoutParams(params);
		swatch.setClickable(true);
		return new ColorHolder(swatch);
	}

	@Override
	public void onBindViewHolder(@NonNull ColorHolder holder, int position) {
		final String color = mList.get(position);
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so every
		// entry must be a valid colour string such as "#RRGGBB".
		holder.itemView.setBackgroundColor(Color.parseColor(color));
		// The listener is set again on every bind, so a recycled view reports the colour of its
		// current row. colorClick is read only when the tap happens, so a listener set after
		// binding still gets the tap, and a null listener simply drops it.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (colorClick != null) {
					colorClick.click(color);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list shows as an empty grid instead of failing.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it follows the slot, not the colour in it.
		return position;
	}

	public interface ColorClick {
		void click(String color);
	}

	public static class ColorHolder extends RecyclerView.ViewHolder {
		ColorHolder(View itemView) {
			super(itemView);
		}
	}
}
