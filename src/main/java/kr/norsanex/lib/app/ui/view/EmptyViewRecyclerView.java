/*
 * Keeps one AdapterDataObserver attached to whichever adapter is current and, on a full change, an
 * insert or a removal, swaps visibility between this list and the empty view. The check also runs
 * when the adapter or the empty view is set, so they can be set in either order.
 */
package kr.norsanex.lib.app.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that, like AdapterView.setEmptyView, shows its empty view instead of itself while the
 * adapter has no items.
 */
public class EmptyViewRecyclerView extends RecyclerView {

	private View mEmptyView;

	/**
	 * Moves and in-place item changes are not observed, since they leave the item count unchanged.
	 */
	private final AdapterDataObserver mObserver = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			checkEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkEmpty();
		}
	};

	public EmptyViewRecyclerView(Context context) {
		super(context);
	}

	public EmptyViewRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(@Nullable Adapter adapter) {
		Adapter old = getAdapter();
		// Detaching from the old adapter stops its later changes from toggling this view after a
		// swap.
		if (old != null) {
			old.unregisterAdapterDataObserver(mObserver);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(mObserver);
		}
		checkEmpty();
	}

	public void setEmptyView(View emptyView) {
		mEmptyView = emptyView;
		checkEmpty();
	}

	private void checkEmpty() {
		if (mEmptyView == null) {
			return;
		}
		// No adapter at all counts as empty.
		boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
		mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		setVisibility(empty ? View.GONE : View.VISIBLE);
	}
}
