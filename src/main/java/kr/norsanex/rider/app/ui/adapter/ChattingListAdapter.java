/*
 * BaseAdapter that supplies chat rows from a list of strings to a list view. getView inflates a
 * new row with a fresh holder when no recycled view is passed in. Otherwise it takes the holder
 * stored in the recycled view's tag, so each holder is created once per row view.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.norsanex.lib.app.ui.view.ChatView;
import kr.norsanex.rider.app.R;

public class ChattingListAdapter extends BaseAdapter {
  private String TAG = ChattingListAdapter.class.getSimpleName();

  private Context mContext;
  private LayoutInflater inflater = null;
  /**
   * Refers to the holder of the row returned by the most recent getView call; every call replaces
   * it.
   */
  private viewHolder viewHolder = null;
  private ArrayList<String> mList;

  public ChattingListAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(mContext);
  }

  public ChattingListAdapter(Context context, ArrayList<String> list) {
    mContext = context;
    inflater = LayoutInflater.from(mContext);
    mList = list;
  }

  public void setList(ArrayList<String> list) {
    mList = list;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list counts as zero rows.
    return mList == null ? 0 : mList.size();
  }

  @Override
  public Object getItem(int position) {
    return mList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports the same id, 0.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      // With a null parent, the layout parameters declared on the row's root element are not
      // applied.
      convertView = inflater.inflate(R.layout.item_chat, null);
      viewHolder = new viewHolder(convertView);
    } else {
      // This works only because the setTag call below stored the holder when the row was first
      // created.
      viewHolder = (viewHolder) convertView.getTag();
    }
    convertView.setTag(viewHolder);

    return convertView;
  }

  class viewHolder {
    @BindView(R.id.v_chat)
    ChatView v_chat;

    public viewHolder(View inflate) {
      ButterKnife.bind(this, inflate);
    }
  }
}
