/*
 * Feeds a RecyclerView chat screen, with each row drawn by one ChatView. setChatList replaces the
 * Message list and redraws. For each row, onBindViewHolder chooses whether a date header shows and
 * which side the bubble goes on.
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

import java.util.List;

import kr.norsanex.lib.app.ui.view.ChatView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.lantevo.lib.api.resp.message.Message;

public class MsgChatAdapter extends RecyclerView.Adapter<MsgChatAdapter.ChatItemHolder>
{
    private String TAG = MsgChatAdapter.class.getSimpleName();


    private Context mContext;

    private List<Message> mList;

    public MsgChatAdapter(Context context) {
        mContext = context;
    }
    public MsgChatAdapter(Context context, List<Message> list) {
        mContext = context;
        mList = list;
    }

    public void setChatList(List<Message> list){
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MsgChatAdapter.ChatItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_chat, parent, false);
        return new ChatItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgChatAdapter.ChatItemHolder holder, int position) {

        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position while this flag stays false.
        holder.setIsRecyclable(false);

        // getItemCount already reports 0 for a null or empty list; this guard also returns early
        // if a bind runs in that state.
        if(mList == null || mList.size() <= 0){
            return;
        }

        Message vo = mList.get(position);

        // A non-null getDispdt only switches the header on. The header text itself is built from
        // getRegdt in yyyy.MM.dd form.
        if(vo.getDispdt() == null){
            holder.v_chat.setVisibleDate(View.GONE);
        }
        else{
            holder.v_chat.setVisibleDate(View.VISIBLE);
            holder.v_chat.setDate(UDate.convertStringFromLong(vo.getRegdt(), "yyyy.MM.dd"));
        }

        // An empty sender name means the bubble goes on the right with a blank name. Otherwise it
        // goes on the left under the sender's name, with the time shown as an AM/PM marker plus
        // hh:mm:ss.
        if(UString.isEmpty(vo.getSendernm())){
            holder.v_chat.setRightChat("", UDate.convertStringFromLong(vo.getRegdt(), "a hh:mm:ss"), vo.getMessage());
        }
        else{
            holder.v_chat.setLeftChat(vo.getSendernm(), UDate.convertStringFromLong(vo.getRegdt(), "a hh:mm:ss"), vo.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return mList != null && mList.size() != 0 ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a message if the list changes order.
        return position;
    }

    public static class ChatItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_chat)
        ChatView v_chat;

        public ChatItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
