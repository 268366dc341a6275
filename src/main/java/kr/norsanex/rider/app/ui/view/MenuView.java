/*
 * Side-menu panel that inflates its layout into itself, binds its child views through ButterKnife
 * and forwards most item taps to one MenuClickListener, which tells the items apart by the view it
 * receives. The driver name is read from preferences once, at construction, and setHomeMenu swaps
 * the first item's icon and label. Two taps are handled here instead of being forwarded: the
 * customer-center row places a phone call when CALL_PHONE is already granted, and repeated taps on
 * the profile image build a dialog for changing the API and MQTT server addresses. Both
 * constructors run initView, since every bound field is null until then.
 */
package kr.norsanex.rider.app.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.norsanex.lib.app.ui.dialog.ChangeServerDialog;
import kr.norsanex.lib.app.ui.view.MenuTxtView;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.ui.MainActivity;

public class MenuView extends LinearLayout {

    private String TAG = MenuView.class.getSimpleName();


    /**
     * Used for resource lookups, the preference read and the casts to Activity and MainActivity,
     * so the click handlers only work when the view is created with such an Activity as its
     * context.
     */
    private Context mContext;

    /**
     * There is a single receiver, and it is null until setMenuClickListener runs; every forwarding
     * handler checks for null, so taps made before then are dropped.
     */
    private MenuClickListener mListener;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.txt_logout)
    TextView txt_logout;
    @BindView(R.id.v_delivery)
    MenuTxtView v_delivery;
    @BindView(R.id.v_settle_a_day)
    MenuTxtView v_settle_a_day;
    @BindView(R.id.v_saved_manage)
    MenuTxtView v_saved_manage;
    @BindView(R.id.v_mesage)
    MenuTxtView v_mesage;
    @BindView(R.id.v_notice)
    MenuTxtView v_notice;
    @BindView(R.id.v_setting)
    MenuTxtView v_setting;
    @BindView(R.id.v_driver_info)
    MenuTxtView v_driver_info;
    @BindView(R.id.v_edit_status)
    MenuTxtView v_edit_status;

    public MenuView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    /**
     * Static, so the count is shared by every MenuView instance and outlives a recreated menu;
     * only taps on the profile image change it.
     */
    private static int clickCount = 0;
    @OnClick(R.id.img_profile)
    public void onClickProfile(View v) {
        if("NORSANEX".equals("REAL"))
            return;

        // Example: taps one to ten only raise the count; the eleventh makes it 11, passes the
        // check, resets it to 0 and builds the dialog, so the next dialog again needs eleven taps.
        clickCount ++;
        if(clickCount > 10) {
            clickCount = 0;
            ChangeServerDialog serverDialog = new ChangeServerDialog(mContext, UMem.Inst.getApiServer(), UMem.Inst.getMqttServer());
            serverDialog.setOnChangeListener(new ChangeServerDialog.onServerChange() {
                @Override
                public void onServer(String apiServer, String mqttServer) {
                    if(!apiServer.startsWith("http://") && !apiServer.startsWith("https://"))
                        apiServer = "http://"+apiServer;
                    UMem.Inst.setApiServer(apiServer);

                    if(!mqttServer.startsWith("tcp://"))
                        mqttServer = "tcp://"+mqttServer;
                    UMem.Inst.setMqttServer(mqttServer);

                    ((MainActivity) mContext).onForceLogout();

                }
            });

            // The listener hears of the profile tap only on the tap that reaches the dialog
            // branch, not on the ten before it.
            if (null != mListener) {
                mListener.onMenuClick(v);
            }

        }
    }

    /**
     * Bound so the binding sets a click listener, which also makes the container clickable; the
     * handler is empty, so taps on it are consumed without effect.
     */
    @OnClick(R.id.linearLayout)
    public void onClickLinearLayout() {

    }

    @OnClick(R.id.txt_name)
    public void onClickTxtName() {

    }

    /**
     * Close, logout and every menu item share this forwarding; the listener tells them apart by
     * the view passed in, for example by its id.
     */
    @OnClick(R.id.img_close)
    public void onClickImgClose(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.txt_logout)
    public void onClickTxtLogout(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_delivery)
    public void onClickVDelivery(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_settle_a_day)
    public void onClickVSettleADay(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_saved_manage)
    public void onClickVSavedManage(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_mesage)
    public void onClickVMesage(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_notice)
    public void onClickVNotice(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_setting)
    public void onClickVSetting(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_driver_info)
    public void onClickVDriverInfo(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.v_edit_status)
    public void onClickVEditStatus(View v) {
        if (null != mListener) {
            mListener.onMenuClick(v);
        }
    }

    @OnClick(R.id.txt_customer_center)
    public void onClickCustomerCenter() {
        // Without an already granted CALL_PHONE permission the tap silently does nothing; no
        // permission request is made here.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // ACTION_CALL dials at once instead of opening the dialer, which is why the permission
        // check comes first; the cast needs mContext to be an Activity.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ "1500-0000"));
        ((Activity)mContext).startActivity(intent);
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout; it must run before bind, which looks the ids up in that hierarchy.
        LayoutInflater.from(mContext).inflate(R.layout.v_menu, this);
        ButterKnife.bind(this);

        // The fields are non-null only after bind, so this line must follow it; the concatenation
        // turns the stored value into a String, and a null would show as the text "null".
        txt_name.setText(""+ UPref.getString(mContext, UPref.StringKey.DRIVER_NAME));

    }

    /**
     * Replaces any previous listener; passing null stops all forwarding.
     */
    public void setMenuClickListener(MenuClickListener l) {
        mListener = l;
    }

    /**
     * true shows the delivery icon and label on the first menu item and false shows the home ones;
     * only v_delivery's content changes, so the listener still receives the same view when it is
     * tapped.
     */
    public void setHomeMenu(boolean isDeliver) {
        if(isDeliver) {
            v_delivery.setMenuIconRes(R.drawable.ic_menu_deliver);
            v_delivery.setMenuTxt(mContext.getResources().getString(R.string.menu_delivery));
        }
        else{
            v_delivery.setMenuIconRes(R.drawable.ic_menu_home);
            v_delivery.setMenuTxt(mContext.getResources().getString(R.string.menu_home));
        }
    }

    /**
     * Implementations receive the clicked child view, not this MenuView.
     */
    public interface MenuClickListener {
        void onMenuClick(View v);
    }

}
