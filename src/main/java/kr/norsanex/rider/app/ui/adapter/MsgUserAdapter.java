/*
 * Lists message contacts in a RecyclerView, either organization users or drivers, depending on a
 * type set through setList. Each row shows a name, an online icon, a new-message mark, and
 * possibly a phone number that dials when pressed. Taps on rows go back to the hosting context,
 * which must be a MsgUserActivity. The context must also be an Activity for calls. getItemCount
 * and onBindViewHolder both read the type field, so the type and the two lists must be set
 * together before binding.
 */
package kr.norsanex.rider.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import kr.norsanex.lib.app.ui.view.MessageBoxItemView;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.ui.MsgUserActivity;
import kr.lantevo.lib.api.resp.user.Driver;
import kr.lantevo.lib.api.resp.user.OrgnztUser;

public class MsgUserAdapter extends RecyclerView.Adapter {
    private String TAG = MsgUserAdapter.class.getSimpleName();
    /**
     * These values choose which of the two lists drives the rows.
     */
    public static final int TYPE_ADMIN = 0;
    public static final int TYPE_DRIVER = 1;

    private Context mContext;
    private List<OrgnztUser> mListOrg;
    private List<Driver> mListDriver;

    /**
     * Starts at 0, which matches TYPE_ADMIN, so it counts the organization list until setList
     * changes it.
     */
    private int type;

    public MsgUserAdapter(Context context) {
        mContext = context;
    }

    /**
     * Both lists and the type are replaced at once, then every row is redrawn. Only the list that
     * matches the type is read.
     */
    public void setList(List<OrgnztUser> listOrg, List<Driver> listDriver, int type){
        mListOrg = listOrg;
        mListDriver = listDriver;
        this.type = type;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_user, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ItemHolder holderItem = (ItemHolder) holder;
        if(type == TYPE_ADMIN){
            final OrgnztUser item = mListOrg.get(position);
            holderItem.v_msg_box.setName(item.getUsernm());

            // getLogin returns a Boolean that may be null; null is treated as offline instead of
            // unboxing it and failing.
            if(item.getLogin() != null && item.getLogin()){
                holderItem.v_msg_box.setOnlineImage(R.drawable.ico_online);
            }
            else{
                holderItem.v_msg_box.setOnlineImage(R.drawable.ico_offline);
            }

            // The mark is shown only when a last-message time exists and
            // UMem.Inst.checkAdminMsgRead returns true for this user and time.
            if(item.getLastmessagedt() != null && UMem.Inst.checkAdminMsgRead(item.getUserid(), item.getLastmessagedt())){
                holderItem.v_msg_box.setNewVisible(View.VISIBLE);
            }
            else{
                holderItem.v_msg_box.setNewVisible(View.GONE);
            }

            holderItem.v_msg_box.setPhoneVisible(View.VISIBLE);
            holderItem.v_msg_box.setPhoneNumber(UString.getPhoneNumberFormat(item.getPhoneno()));
            holderItem.v_msg_box.setPhoneCall(new MessageBoxItemView.Phone() {
                @Override
                public void call() {
                    // Dials through DeviceUtils with the raw number and request code 1014; the
                    // formatted number is for display only.
                    DeviceUtils.call((Activity) mContext, item.getPhoneno(), "전화요청", 1014);
                }
            });

            // Both click handlers cast mContext, so this adapter only works when built with a
            // MsgUserActivity context.
            holderItem.v_msg_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MsgUserActivity) mContext).onClickAdminItem(item);
                }
            });
        }
        else if(type == TYPE_DRIVER){
            final Driver item = mListDriver.get(position);
            holderItem.v_msg_box.setName(item.getDrverNm());
            // Drivers always get the offline icon; no login state is read for them.
            holderItem.v_msg_box.setOnlineImage(R.drawable.ico_offline);

            ULog.e(TAG, item.getDrverId() + ", " +item.getLastMessageDt());
            if(item.getLastMessageDt() != null && UMem.Inst.checkDriverMsgRead(item.getDrverId(), item.getLastMessageDt())){
                holderItem.v_msg_box.setNewVisible(View.VISIBLE);
            }
            else{
                holderItem.v_msg_box.setNewVisible(View.GONE);
            }

            // The driver's phone row shows only when the stored setting is exactly "Y". Any other
            // value, including null, hides it.
            if("Y".equals(UMem.Inst.getShowDriverPhone())){
                holderItem.v_msg_box.setPhoneVisible(View.VISIBLE);
                holderItem.v_msg_box.setPhoneNumber(UString.getPhoneNumberFormat(item.getPhoneno()));
                holderItem.v_msg_box.setPhoneCall(new MessageBoxItemView.Phone() {
                    @Override
                    public void call() {
                        DeviceUtils.call((Activity) mContext, item.getPhoneno(), "전화요청", 1014);
                    }
                });
            }
            else{
                holderItem.v_msg_box.setPhoneVisible(View.GONE);
            }

            holderItem.v_msg_box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MsgUserActivity) mContext).onClickDriveritem(item);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Any type other than TYPE_ADMIN counts the driver list. For a type that is neither value,
        // rows are counted, but onBindViewHolder fills none of them.
        if(type == TYPE_ADMIN){
            return mListOrg != null && mListOrg.size() != 0 ? mListOrg.size() : 0;
        }
        else {
            return mListDriver != null && mListDriver.size() != 0 ? mListDriver.size() : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, so holders keep no reference to the adapter. The binding class fills v_msg_box.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_msg_box)
        MessageBoxItemView v_msg_box;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
