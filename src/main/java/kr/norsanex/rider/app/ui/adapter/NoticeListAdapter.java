/*
 * Feeds an expandable notice list in which each group row shows a notice's title, registration
 * date and a NEW mark, and expanding it reveals one child row with the notice body. Two parallel
 * lists drive it: groupList holds the headers and childList the bodies, matched by index. setList
 * swaps both lists and then refreshes the view. Row views are recycled through their tags, which
 * carry the ButterKnife-bound holder objects.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.data.ExtNotice;
import kr.lantevo.driver.api.resp.message.Notice;

/**
 * 공지사항 - Adapter
 */
public class NoticeListAdapter extends BaseExpandableListAdapter {
    private String TAG = NoticeListAdapter.class.getSimpleName();

    private Context mContext;
    private List<ExtNotice> groupList = null;
    private List<ExtNotice> childList = null;

    private LayoutInflater inflater = null;
    /**
     * Holds only the holder of the most recently bound row; getGroupView and getChildView reassign
     * these fields before each use.
     */
    private GroupHolder groupHolder = null;
    private ChildHolder childHolder = null;

    public NoticeListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The two lists are expected to line up index by index, because a group's body is read from
     * childList at the group's own position.
     */
    public NoticeListAdapter(Context context, List<ExtNotice> groupList, List<ExtNotice> childList) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.groupList = groupList;
        this.childList = childList;
    }

    public void setList(List<ExtNotice> groupList, List<ExtNotice> childList){
        this.groupList = groupList;
        this.childList = childList;

        notifyDataSetChanged();
    }

    @Override
    public Notice getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if(groupList == null) return 0;
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as IDs, so an ID identifies a slot rather than a particular notice.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row gets a new holder, while a recycled row already carries the holder stored as
        // its tag at the end of this method.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_notice_group, parent, false);
            groupHolder = new GroupHolder(convertView);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // 확장되면 배경, 화살표 바뀜
        if(isExpanded){
            groupHolder.v_notice_group.setBackgroundResource(R.drawable.bg_notice_group_open);
            groupHolder.v_notice_group.setRightImg(R.drawable.ic_arrow_up);
        } else {
            groupHolder.v_notice_group.setBackgroundResource(R.drawable.bg_162346_6);
            groupHolder.v_notice_group.setRightImg(R.drawable.ic_arrow_down);
        }

        groupHolder.v_notice_group.setFirstText(groupList.get(groupPosition).getTitle());
        groupHolder.v_notice_group.setSecondText(UDate.convertStringFromLong(groupList.get(groupPosition).getRegDt(), "yyyy.MM.dd"));

        // NEW 보여줄지 안보여줄지 여부 결정
        Calendar cal = Calendar.getInstance();
        // Age in whole days decides the NEW mark. A notice registered 10 days ago gives 864000 s /
        // 86400 = 10, which is under 150, so its read status is checked. One exactly 150 days old
        // gives 150 and is never marked. Integer division means 149.9 days still counts as 149.
        long intervalSec = cal.getTimeInMillis() / 1000 - groupList.get(groupPosition).getRegDt() / 1000;
        if(intervalSec / 86400 < 150){
            // Read status comes from UMem.Inst keyed by notice id, so only an unread notice inside
            // the window shows NEW.
            if(UMem.Inst.checkNoticeRead(groupList.get(groupPosition).getNoticeId())){
                // 읽은 공지사항
                groupHolder.v_notice_group.setNewVisible(View.GONE);
            } else {
                // 안 읽은 공지사항
                groupHolder.v_notice_group.setNewVisible(View.VISIBLE);
            }
        } else {
            // 150일이 지난 글
            groupHolder.v_notice_group.setNewVisible(View.GONE);
        }

        // Storing the holder on the view lets the next call that recycles this row skip the view
        // lookups.
        convertView.setTag(groupHolder);

        return convertView;
    }

    @Override
    public Notice getChild(int groupPosition, int childPosition) {
        // Each group has at most one child, so childPosition is ignored and the body is taken from
        // the same index as the group.
        return childList.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reports zero children when there is no body list or no body entry for this group, so
        // nothing appears under the header; otherwise it reports exactly one.
        if(childList == null || childList.get(groupPosition) == null)
            return 0;

        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_notice_child, null);
            childHolder = new ChildHolder(convertView);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.txt_notice_child.setText(getChild(groupPosition, childPosition).getNotice());

        convertView.setTag(childHolder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    // ViewHolder
    class GroupHolder {
        @BindView(R.id.v_notice_group)
        TwoLineView v_notice_group;

        public GroupHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    class ChildHolder {
        @BindView(R.id.txt_notice_child)
        TextView txt_notice_child;

        public ChildHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
