/*
 * Shows notices as rows in a RecyclerView, each one a TwoLineView. The first line holds a
 * shortened notice text, the second the registration date, and a new mark appears on recent unread
 * notices. Callers supply the list through the constructor or setList and register a ViewClick to
 * receive the tapped Notice. onBindViewHolder reads the list on each bind, and the read state
 * comes from UMem.Inst, so the new mark changes only when rows are rebound.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.lantevo.driver.api.resp.message.Notice;

public class HomeNoticeListAdapter extends RecyclerView.Adapter
{
    private String TAG = HomeNoticeListAdapter.class.getSimpleName();


    private Context mContext;

    private ViewClick viewClick;
    /**
     * May stay null when the one-argument constructor is used; getItemCount then reports 0, so
     * onBindViewHolder is never asked for a row.
     */
    private List<Notice> mList;

    public HomeNoticeListAdapter(Context context) {
        mContext = context;
    }
    public HomeNoticeListAdapter(Context context, List<Notice> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Swaps in the list reference and redraws every row, since notifyDataSetChanged gives no finer
     * change detail.
     */
    public void setList(List<Notice> list){
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SavedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notice, parent, false);
        return new SavedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates SavedHolder instances.
        SavedHolder noticeHolder = (SavedHolder) holder;
        Notice vo = mList.get(position);

        noticeHolder.v_notice_group.setRightImg(R.drawable.ic_main_arror);

        // The first line is cut at the first newline, or failing that at the first period, which
        // is itself left out. "Closed today.\nMore" shows "Closed today" with no ellipsis. A
        // period at index 40 is capped to 25 characters plus "...". Text with neither mark and a
        // length of 30 shows its first 25 characters plus "...".
        if(!UString.isEmpty(vo.getNotice())){
            int nSubLen = vo.getNotice().indexOf("\n");
            if(nSubLen == -1){
                nSubLen = vo.getNotice().indexOf(".");
            }

            /* 한줄만 보여주기  : 하나라도 못찾았으면 25로 잘라서 보여준다. */
            if(nSubLen == -1){
                noticeHolder.v_notice_group.setFirstText(vo.getNotice().substring(0, Math.min(vo.getNotice().length(), 25)) +
                        (vo.getNotice().length() > 25? "...":""));
            }
            else{
                boolean isEnd = false;
                if(nSubLen > 25){
                    nSubLen = 25;
                    isEnd = true;
                }

                noticeHolder.v_notice_group.setFirstText(vo.getNotice().substring(0, nSubLen) + (isEnd? "...":""));

            }
        }
        else{
            noticeHolder.v_notice_group.setFirstText("");
        }
        
        // getRegDt is treated as epoch milliseconds here and in the age check below.
        noticeHolder.v_notice_group.setSecondText(UDate.convertStringFromLong(vo.getRegDt(), "yyyy.MM.dd"));

        // A fresh listener is set on each bind so a reused holder reports the Notice it currently
        // shows; a null viewClick makes taps do nothing.
        noticeHolder.v_notice_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClick != null) {
                    viewClick.click(vo);
                }
            }
        });

        // Whole seconds are subtracted and then floored to days, so a notice registered 149.9 days
        // ago counts as 149 and still gets the mark. A future regDt gives a negative difference
        // and also counts as recent.
        long diffSec = (Calendar.getInstance().getTimeInMillis() / 1000) - (vo.getRegDt() / 1000);
        long diffDays = diffSec / (24*60*60);

        /* 5개월 이내면 new 머크 보여준다.*/
        if(diffDays < 150){
            if (UMem.Inst.checkNoticeRead(vo.getNoticeId())) {
                noticeHolder.v_notice_group.setNewVisible(View.GONE);
            } else {
                noticeHolder.v_notice_group.setNewVisible(View.VISIBLE);
            }

        }
        else{
            noticeHolder.v_notice_group.setNewVisible(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow a notice when the list order changes.
        return position;
    }



    public interface ViewClick{
        void click(Notice vo);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    /**
     * Not static, so each holder keeps a reference to its adapter; the binding class fills
     * v_notice_group.
     */
    class SavedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_notice_group)
        TwoLineView v_notice_group;

        public SavedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
