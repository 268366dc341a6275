/*
 * Feeds a ListView-style chat log of Message items. It inflates a row only when no recycled view
 * is offered and keeps each row's holder in the view tag. Each row shows a day header when its
 * date differs from the previous message, and the bubble side depends on whether a sender name
 * exists. setList replaces the data and asks the list to redraw.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.lantevo.lib.api.resp.message.Message;

public class MsgBoxAdapter extends BaseAdapter {



    private String TAG = MsgBoxAdapter.class.getSimpleName();
    private List<Message> mList;
    private Context mContext;
    /**
     * Created from the context in both constructors, so it is ready before getView runs.
     */
    private LayoutInflater inflater = null;

    /**
     * Shared across getView calls and reassigned on each one; it only holds the holder of the row
     * being filled at that moment.
     */
    private viewHolder viewHolder = null;

    public MsgBoxAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
    }

    public MsgBoxAdapter(Context mContext, List<Message> mList) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(this.mContext);
        this.mList = mList;
    }

    public void setList(List<Message> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null)
            return 0;

        return mList.size();

    }


    @Override
    public Message getItem(int i) {

        // Throws if the list is null or i is out of range, but getCount keeps the list view within
        // bounds.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final View v;

        // A recycled view already carries its holder in the tag set at the end of a previous
        // getView, so the view lookups run only for newly inflated rows.
        if (view == null) {
            v = inflater.inflate(R.layout.v_chat, null); //어떤 형태의 뷰인지 명시해줌.


            viewHolder = new viewHolder(v);
        } else {
            v = view;

            viewHolder = (viewHolder) v.getTag();
        }




        Message vo = mList.get(i);
        Message preVo = null;

        // Each row is compared with the one before it, so the first row always shows its date.
        // Messages at 23:50 and 00:10 on the next day give different yyyyMMdd strings, so the
        // header shows. Two messages on the same day hide it for the second one.
        if(i > 0){
            preVo = mList.get(i - 1);
        }

        if(preVo == null){
            viewHolder.group_date.setVisibility(View.VISIBLE);
        }
        else if(UDate.convertStringFromLong(vo.getRegdt(), "yyyyMMdd").equals(UDate.convertStringFromLong(preVo.getRegdt(), "yyyyMMdd")))
        {
            viewHolder.group_date.setVisibility(View.GONE);
        }
        else{
            viewHolder.group_date.setVisibility(View.VISIBLE);
        }

        viewHolder.txt_date.setText(UDate.convertStringFromLong(vo.getRegdt(), "yyyy.MM.dd"));

        // No sender name means the message is drawn on the right with a blank name; otherwise it
        // goes on the left with the name. Both sides show the time as an AM/PM marker plus
        // hh:mm:ss.
        if(UString.isEmpty(vo.getSendernm())){
            viewHolder.group_right.setVisibility(View.VISIBLE);
            viewHolder.group_left.setVisibility(View.GONE);

            viewHolder.txt_right_name.setText("");
            viewHolder.txt_right_date.setText(UDate.convertStringFromLong(vo.getRegdt(), "a hh:mm:ss"));
            viewHolder.txt_right.setText(vo.getMessage());
        }
        else{
            viewHolder.group_right.setVisibility(View.GONE);
            viewHolder.group_left.setVisibility(View.VISIBLE);

            viewHolder.txt_left_name.setText(vo.getSendernm());
            viewHolder.txt_left_date.setText(UDate.convertStringFromLong(vo.getRegdt(), "a hh:mm:ss"));
            viewHolder.txt_left.setText(vo.getMessage());
        }

        // Storing the holder here is what makes the getTag cast above work when this view is
        // recycled.
        v.setTag(viewHolder);
        return v;
    }

    /**
     * The binding class fills these fields; the date, left and right Groups decide which parts of
     * the row are visible.
     */
    class viewHolder {

        @BindView(R.id.txt_date)
        TextView txt_date;
        @BindView(R.id.group_date)
        Group group_date;

        @BindView(R.id.txt_left_name)
        TextView txt_left_name;
        @BindView(R.id.txt_left_date)
        TextView txt_left_date;
        @BindView(R.id.txt_left)
        TextView txt_left;
        @BindView(R.id.group_left)
        Group group_left;

        @BindView(R.id.txt_right_name)
        TextView txt_right_name;
        @BindView(R.id.txt_right_date)
        TextView txt_right_date;
        @BindView(R.id.txt_right)
        TextView txt_right;
        @BindView(R.id.group_right)
        Group group_right;

        public viewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
