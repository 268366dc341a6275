/*
 * Settings screen for a delivery rider: five dropdowns store the chosen index under their own
 * UPref keys, a seek bar sets the music and notification volumes, and a checkbox toggles a
 * server-side toast flag. A bound preview of one call-list item is recolored by updateColor
 * whenever the screen-mode choice changes. Tapping text parts of the preview opens a color picker
 * whose choice is shown in a toast. The toast flag goes to the server through a WorkInThread
 * request, and onSuccess commits the new value to UMem and the checkbox. onCreate must bind views
 * and load arrColors before initView, because updateColor indexes into that array.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kr.norsanex.lib.app.audio.SoundPlayer;
import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.DropdownParentView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * Acts as its own listener for background request results, title bar clicks and dropdown
 * selections, so the handlers below branch on view id or protocol.
 */
public class SetMainActivity extends AppBaseActivity implements WorkInThread.OnResultListener,
        TitleBarView.TitleClickListener, DropdownParentView.OnSelectListener {

    private String TAG = SetMainActivity.class.getSimpleName();
    private Context mContext;
    /**
     * Palette from R.array.call_list_colors, used both as the picker's choices and as preview text
     * colors: the first entry in mode 1 and the last entry otherwise, so the array must not be
     * empty.
     */
    private int[] arrColors;

    @BindView(R.id.v_titlebar)
    TitleBarView v_titlebar;
    @BindView(R.id.v_select_progress_time)
    DropdownParentView v_select_progress_time;
    @BindView(R.id.v_select_default_map)
    DropdownParentView v_select_default_map;
    @BindView(R.id.v_select_display_addr)
    DropdownParentView v_select_display_addr;
    @BindView(R.id.v_select_sound_accept)
    DropdownParentView v_select_sound_accept;
    @BindView(R.id.v_select_call_screen_mode)
    DropdownParentView v_select_call_screen_mode;
    @BindView(R.id.seek_volumn)
    SeekBar seek_volumn;

    // 콜 리스트
    @BindView(R.id.layout_item_main)
    ConstraintLayout layout_item_main;
    @BindView(R.id.layout_bg_time_top)
    LinearLayout layout_bg_time_top;

    @BindView(R.id.txt_start_point) // 출발지
    TextView txt_start_point;
    @BindView(R.id.txt_end_point) // 도착지
    TextView txt_end_point;
    @BindView(R.id.txt_bg_time) // 시간 배경
    TextView txt_bg_time;
    @BindView(R.id.txt_delivery_fee) // 배달비 텍스트
    TextView txt_delivery_fee;
    @BindView(R.id.txt_set_delivery_fee) // 배달비 금액
    TextView txt_set_delivery_fee;
    @BindView(R.id.txt_shop_name) // 업체명
    TextView txt_shop_name;
    @BindView(R.id.txt_money) // 금액
    TextView txt_money;
    @BindView(R.id.txt_tag) // 태그
    TextView txt_tag;
    @BindView(R.id.txt_memo) // 메모
    TextView txt_memo;
    @BindView(R.id.txt_driver_memo) // 기사메모
    TextView txt_driver_memo;
    @BindView(R.id.img_point) // 출발지~도착지 장소 아이콘
    ImageView img_point;
    @BindView(R.id.layout_map)
    RelativeLayout layout_map; // 지도 보기 버튼 레이아웃
    @BindView(R.id.txt_show_map) // 지도보기 텍스트
    TextView txt_show_map;
    @BindView(R.id.img_money) // 현금/카드결제 아이콘
    ImageView img_money;
    @BindView(R.id.txt_distance_endpoint) // 배차-출발지 거리
    TextView txt_distance_endpoint;
    @BindView(R.id.txt_distance_driver) // 출발지-도착지 거리
    TextView txt_distance_driver;
    @BindView(R.id.layout_time) // 대기, 주행, 지연 레이아웃
    LinearLayout layout_time;
    @BindView(R.id.txt_waiting) // 대기텍스트
    TextView txt_waiting;
    @BindView(R.id.txt_driving) // 주행텍스트
    TextView txt_driving;
    @BindView(R.id.txt_waiting_delay) //대기연장 텍스트
    TextView txt_waiting_delay;
    @BindView(R.id.txt_driving_delay) // 운행 지연 텍스트
    TextView txt_driving_delay;
    @BindView(R.id.check_toast)
    LinearLayout check_toast;
    @BindView(R.id.img_check)
    ImageView img_check;
    @BindView(R.id.txt_addr)
    TextView txt_addr;
    @BindView(R.id.txt_map)
    TextView txt_map;
    @BindView(R.id.txt_subject)
    TextView txt_subject;
    @BindView(R.id.txt_kinds)
    TextView txt_kinds;
    @BindView(R.id.txt_background)
    TextView txt_background;
    @BindView(R.id.txt_new_addr)
    TextView txt_new_addr;



    @Override
    protected void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        setContentView(R.layout.a_set_main);

        mContext = this;
        // Binding must happen right after setContentView; every @BindView field is null until
        // then.
        ButterKnife.bind(this);

        // Loaded before initView since updateColor reads arrColors during the first layout setup.
        arrColors = mContext.getResources().getIntArray(R.array.call_list_colors);
        initView();
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
        // Only the title bar's menu icon is handled, and it behaves like the back key; other title
        // clicks are ignored.
        switch (v.getId()) {
            case R.id.img_menu:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDropdownSelect(View v, int nIndex, String strSelect) {
        // nIndex is the zero-based position in the dropdown's string array and is stored as is, so
        // reordering those resource arrays changes the meaning of saved settings.
        switch (v.getId()) {
            case R.id.v_select_progress_time:
                UPref.setInt(mContext, UPref.IntKey.CFG_SCR_FLOW, nIndex);
                break;
            case R.id.v_select_default_map:
                UPref.setInt(mContext, UPref.IntKey.CFG_SCR_MAP, nIndex);
                break;
            case R.id.v_select_display_addr:
                UPref.setInt(mContext, UPref.IntKey.CFG_SCR_ADDRE, nIndex);
                break;
            case R.id.v_select_sound_accept:
                UPref.setInt(mContext, UPref.IntKey.CFG_SND_TYPE, nIndex);
                // Plays the newly chosen alert so the rider hears it at once.
                PlaySound(nIndex);
                break;
            case R.id.v_select_call_screen_mode:
                UPref.setInt(mContext, UPref.IntKey.CFG_SCR_MODE, nIndex);
                // Recolors the preview immediately instead of waiting for the screen to reopen.
                updateColor();
                break;
        }
    }

    @OnClick({R.id.txt_set_delivery_fee, R.id.txt_new_addr, R.id.txt_end_point, R.id.txt_start_point,
            R.id.txt_background, R.id.txt_driver_memo, R.id.txt_map, R.id.txt_kinds, R.id.txt_bg_time, R.id.txt_tag})
    public void onClickSelectColor(View v) {

        // The dialog title is the element's label followed by the shared "select color" string,
        // e.g. the start point label plus that string for txt_start_point.
        String title = "";
        switch (v.getId()){
            case R.id.txt_background:
                title = mContext.getResources().getString(R.string.background)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_end_point:
                title = mContext.getResources().getString(R.string.end_point)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_map:
                title = mContext.getResources().getString(R.string.map)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_new_addr:
                title = mContext.getResources().getString(R.string.new_addr)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_start_point:
                title = mContext.getResources().getString(R.string.start_point)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_driver_memo:
                title = mContext.getResources().getString(R.string.driver_memo)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_kinds:
                title = mContext.getResources().getString(R.string.kinds)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_bg_time:
                title = mContext.getResources().getString(R.string.bg_time)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_tag:
                title = mContext.getResources().getString(R.string.tag)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;
            case R.id.txt_set_delivery_fee:
                title = mContext.getResources().getString(R.string.delivery_fee)
                        +" "+mContext.getResources().getString(R.string.select_color);
                break;

        }
        // The picker lists every palette color in five columns; the fast-choose callback fires on
        // a single tap with the palette position and the color int.
        ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.setColors(arrColors);
        colorPicker.setTitle(title);
        colorPicker.setOnFastChooseColorListener(new ColorPicker.OnFastChooseColorListener() {
            @Override
            public void setOnFastChooseColorListener(int position, int color) {
                // Branches on the tapped view again, since one listener serves all ten preview
                // elements; the toast shows a Korean label and the raw signed color integer.
                switch (v.getId()){
                    case R.id.txt_background:
                        Toast.makeText(mContext, "배경 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_end_point:
                        Toast.makeText(mContext, "도착지 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_map:
                        Toast.makeText(mContext, "지도 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_new_addr:
                        Toast.makeText(mContext, "신주소 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_start_point:
                        Toast.makeText(mContext, "출발지 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_driver_memo:
                        Toast.makeText(mContext, "기사메모 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_kinds:
                        Toast.makeText(mContext, "종류 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_bg_time:
                        Toast.makeText(mContext, "시간배경 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_tag:
                        Toast.makeText(mContext, "태그 "+color, Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.txt_set_delivery_fee:
                        Toast.makeText(mContext, "배달료 "+color, Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel(){
            }
        })
                .setColumns(5)
                .show();
    }

    @OnClick(R.id.check_toast)
    public void onClickToast() {
        // Flips the flag: "Y" becomes "N", anything else becomes "Y". Memory and the checkbox
        // change only after the server confirms in onSuccess, so a failed request leaves them as
        // they were.
        String strToast = UMem.Inst.getToastMsg().equals("Y") ? "N" : "Y";
        requestPutToastMsg(strToast);
    }

    private void initTitleBar() {
        // Routes title bar clicks to onTitleClick.
        v_titlebar.setTitleClickListener(this);
    }

    private void initView() {
        // Order matters only for updateColor, which needs the bound views and arrColors already
        // set.
        initTitleBar();
        initDropdownView();
        initVolume();
        updateColor();
    }

    /**
     * Each dropdown gets its item strings, this activity as listener, then the saved index from
     * UPref.
     */
    private void initDropdownView() {
        v_select_progress_time.setDropdownStr(new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_time))));
        v_select_progress_time.setOnSelectListener(this);
        v_select_progress_time.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_FLOW));

        v_select_default_map.setDropdownStr(new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_map))));
        v_select_default_map.setOnSelectListener(this);
        v_select_default_map.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MAP));

        v_select_display_addr.setDropdownStr(new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_addr))));
        v_select_display_addr.setOnSelectListener(this);
        v_select_display_addr.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_ADDRE));

        v_select_sound_accept.setDropdownStr(new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_sound))));
        v_select_sound_accept.setOnSelectListener(this);
        v_select_sound_accept.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_SND_TYPE));

        v_select_call_screen_mode.setDropdownStr(new ArrayList<String>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_mode))));
        v_select_call_screen_mode.setOnSelectListener(this);
        v_select_call_screen_mode.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE));

        // Memo and map button are hidden in the preview, though txt_memo still gets recolored by
        // updateColor.
        txt_memo.setVisibility(View.GONE);
        txt_show_map.setVisibility(View.GONE);

        // Only an exact "Y" shows the checkbox as selected.
        if (UMem.Inst.getToastMsg().equals("Y")) {
            img_check.setSelected(true);
        } else {
            img_check.setSelected(false);
        }
    }

    private void initVolume() {

        // The seek bar works in music-stream volume steps: its range is 0 up to that stream's
        // maximum, and it starts at the current music volume.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        final int nMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final int nMaxNofi = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        final int nCurVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        seek_volumn.setMax(nMax);
        seek_volumn.setProgress(nCurVolume);

        seek_volumn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    int total = seekBar.getProgress();
                    // Saves the raw step value so it can be reused outside this screen.
                    UPref.setInt(mContext, UPref.IntKey.CFG_SND_VOLUME, total);
                    // Flag 0 sets the volume with no system volume panel or click sound. The
                    // notification stream below gets the same fraction of its own maximum with
                    // integer division, e.g. progress 10 of max 15 with notification max 7 gives
                    // 70/15 = 4.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, total, 0);
                    // 알림 볼륨은 최대값 비율에 맞춰 변환
                    audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, (total*nMaxNofi)/nMax, 0);
                    // Replays the stored alert so the rider hears the new level.
                    PlaySound(UPref.getInt(mContext, UPref.IntKey.CFG_SND_TYPE));
                } catch (Exception e) {
                }
            }

        });
        // Plays the current alert once when the screen opens, at the existing volume.
        PlaySound(UPref.getInt(mContext, UPref.IntKey.CFG_SND_TYPE));
    }

    private void PlaySound(int nIndex) {
        // The index is the stored sound-type position, passed straight to the shared SoundPlayer.
        SoundPlayer.getInstance().playAlarm(mContext, nIndex);
    }

    private void updateColor() {
        // Mode index 1 uses the non-day drawables with the first palette color; any other index,
        // including an unset default, uses the day drawables with the last palette color.
        if (UPref.getInt(mContext, UPref.IntKey.CFG_SCR_MODE) == 1) {
            layout_item_main.setBackgroundResource(R.drawable.bg_call_list_top);
            layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_default);

            // 글자색 변경
            txt_shop_name.setTextColor(arrColors[0]);
            txt_money.setTextColor(arrColors[0]);
            txt_memo.setTextColor(arrColors[0]);
        } else {
            layout_item_main.setBackgroundResource(R.drawable.bg_call_list_top_day);
            layout_bg_time_top.setBackgroundResource(R.drawable.bg_call_list_driving);

            // 글자색 변경
            txt_shop_name.setTextColor(arrColors[arrColors.length - 1]);
            txt_money.setTextColor(arrColors[arrColors.length - 1]);
            txt_memo.setTextColor(arrColors[arrColors.length - 1]);
        }

    }

    private void requestPutToastMsg(final String strMsg) {

        // The input bundle stays empty; the request values are captured by the anonymous class
        // instead.
        Bundle data = new Bundle();
        // The protocol ordinal identifies this request when the result comes back to onSuccess or
        // onFail.
        new WorkInThread(mContext, API.PROTO.PUTTOASTMSG.ordinal(), this) {
            @Override
            public void doWork(Bundle resultData) throws IOException {

                // doWork runs the network call off the main thread; the requested flag is stored
                // beside the response because onSuccess needs it to update local state.
                resultData.putSerializable("resp", AsyncRequest.putToastMsg(strMsg, UMem.Inst.getSessionId()));
                resultData.putString("toast", strMsg);
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int proto, Bundle data) {
        // Any server code other than Validation.SUCCESS is passed to onFail; true is returned in
        // both paths.
        HCallResp resp = (HCallResp) data.getSerializable("resp");
        if (resp.getCode().intValue() != Validation.SUCCESS.getCode()) {
            onFail(proto, resp.getCode(), resp.getMsg());
            return true;
        }

        // Converts the ordinal back to the enum; only the toast-flag protocol updates anything
        // here.
        switch (API.PROTO.valueOf(proto)) {
            case PUTTOASTMSG:
                // Uses the value that was sent, not one read from the response, to update UMem and
                // the checkbox.
                String strMsg = data.getString("toast");
                boolean bToast = strMsg.equals("Y");
                UMem.Inst.setToastMsg(strMsg);
                img_check.setSelected(bToast);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onFail(int proto, int err, String msg) {
        // Failures are only logged with the server code and message; the UI shows nothing.
        ULog.w(TAG, "code: " + err + ", message : " + msg);
    }

    private void setColor(int nIndex, String strColor){
        switch (nIndex){
            default:
                return;
        }
    }

}
