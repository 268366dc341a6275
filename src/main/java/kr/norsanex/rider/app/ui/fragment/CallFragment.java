/*
 * Runs the call-list screen: five tabs, each showing one paged server list that changeTab clears
 * and reloads from page 1 through getCall, with more pages fetched when the list is scrolled to
 * its end. Every request runs on a WorkInThread and comes back in onSuccess, which fills the
 * shared mList and hands it to CallListAdapter; on the receipt tab, calls still inside an exposure
 * delay go to the hosting MainActivity's timer map instead of the list. Pushed changes arrive
 * through updateCall, which decides per tab whether the call belongs, then replaces, inserts
 * (sorted by addNewCall) or removes it. Row taps fetch the full call with GETCALL and open a
 * detail or map screen, subject to MainActivity's click limits and a 50 km check. The fragment
 * casts its context to MainActivity throughout, and the selected tab is kept in a static field.
 */
package kr.norsanex.rider.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.DropdownParentView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.lib.app.utils.VerticalSpaceItemDecoration;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.CallDetailActivity;
import kr.norsanex.rider.app.ui.CallMapActivity;
import kr.norsanex.rider.app.ui.MainActivity;
import kr.norsanex.rider.app.ui.RunningCallMapActivity;
import kr.norsanex.rider.app.ui.adapter.CallListAdapter;
import kr.lantevo.driver.api.resp.call.GetCallListResp;
import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.SETLE_SE;

public class CallFragment extends Fragment implements WorkInThread.OnResultListener, CallListAdapter.ItemClick, DropdownParentView.OnSelectListener {
    private String TAG = CallFragment.class.getSimpleName();
    /**
     * List of calls; initView sets txt_nodata as its empty view, so that text shows whenever mList
     * is empty.
     */
    @BindView(R.id.recycler_call)
    EmptyViewRecyclerView recycler_call;
    @BindView(R.id.img_zoomin)
    ImageView img_zoomin;
    @BindView(R.id.img_zoomout)
    ImageView img_zoomout;

    /**
     * Tab headers. changeTab paints the selected one white, onUpdateCallCount writes each tab's
     * count into the second text line, and updateReceiptTabColor can override the receipt tab's
     * colour.
     */
    @BindView(R.id.v_receipt)
    TwoLineView v_receipt;
    @BindView(R.id.v_progress)
    TwoLineView v_progress;
    @BindView(R.id.v_complete)
    TwoLineView v_complete;
    @BindView(R.id.v_card)
    TwoLineView v_card;
    @BindView(R.id.v_third_party)
    TwoLineView v_third_party;

    @BindView(R.id.txt_notice)
    TextView txt_notice;
    @BindView(R.id.txt_nodata)
    TextView txt_nodata;

    /**
     * Dropdowns wired to onDropdownSelect by setBotButton; each selection is stored and then
     * reloads the current tab, so a filter change always starts again from page 1.
     */
    @BindView(R.id.v_drop_kind)
    DropdownParentView v_drop_kind;
    @BindView(R.id.v_drop_distance)
    DropdownParentView v_drop_distance;
    @BindView(R.id.v_drop_kind_2)
    DropdownParentView v_drop_kind_2;
    @BindView(R.id.layout_bottom)
    LinearLayout layout_bottom;
    @BindView(R.id.txt_address_toggle)
    TextView txt_address_toggle;
    /**
     * Label showing the IS_MQTT_NOT_UPDATE state; it is toggled by a press held for more than
     * three seconds, handled by the touch listener set in initView.
     */
    @BindView(R.id.txt_mqtt_lock)
    TextView txt_mqtt_lock;
    @BindView(R.id.txt_show_running_map)
    TextView txt_show_running_map;
    /**
     * Meter values read by index alongside the select_distance entries of v_drop_distance;
     * setBotButton recycles and re-obtains it, so only one TypedArray is held at a time.
     */
    private TypedArray arrDistanceMeter;

    /**
     * Time of the last ACTION_DOWN on the receipt list, used to detect a double tap; any
     * ACTION_MOVE resets it to null, so a scroll never completes a double tap.
     */
    private Calendar calDoubleClick;
    /**
     * Press and release times of txt_mqtt_lock, compared at ACTION_UP to measure how long it was
     * held.
     */
    private long down;
    private long up;

    /**
     * Tab views indexed by the TAB_ constants. Only four entries exist when the third-party tab is
     * hidden, so changeTab with TAB_THIRD_PARTY then highlights none of them.
     */
    private View[] tabs;
    private CallListAdapter mAdapter;
    private Context mContext;

    /**
     * Tab indexes; they match positions in tabs and select the request made by getCall and the
     * filter used by updateCall.
     */
    public static final int TAB_RECEIPT = 0;
    private static final int TAB_PROGRESS = 1;
    private static final int TAB_COMPLETE = 2;
    private static final int TAB_CARD = 3;
    public static final int TAB_THIRD_PARTY = 4;
    /**
     * Static, so the last chosen tab carries over to a new fragment instance in the same process;
     * onResume reloads it.
     */
    public static int currentTab = TAB_RECEIPT;

    /**
     * Passed as the "option" value of a GETCALL request so onSuccess knows whether to open the
     * detail screen or the map screen.
     */
    private static final int REQ_CALL_FOR_DETAIL = 0;
    private static final int REQ_CALL_FOR_MAP = 1;

    /**
     * Calls of the current tab, shared with the adapter; changes are followed by setList or
     * notifyDataSetChanged so the rows match it.
     */
    private List<Call> mList = new ArrayList<>();

    /**
     * 1-based page number of the next list request; changeTab resets it to 1 and the scroll
     * listener advances it.
     */
    private int currentPage = 1;
    /**
     * Total count reported by the server for the current tab; compared with mList.size() to decide
     * whether more pages remain.
     */
    private int totalListCount = 0;
    /**
     * Gate for loading the next page. The scroll listener clears it before requesting, and
     * onSuccess sets it again only while fewer calls than the total are held.
     */
    private boolean isMoreData = false;

    private int visibleThreshold = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView touches them; mContext is refreshed here as well as
        // in onAttach.
        View v = inflater.inflate(R.layout.f_call, container, false);
        ButterKnife.bind(this, v);
        mContext = getContext();

        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the bottom controls, reloads the current tab from page 1 and refreshes the
        // counts, so settings changed on other screens take effect on return.
        setBotButton();

        changeTab(currentTab);
        onUpdateCallCount();

        // Reapplies the stored font size, which onClickZoom or another screen may have changed
        // while the fragment was paused.
        int fontSize = UPref.getInt(mContext, UPref.IntKey.CFG_FONT_SIZE);
        if (mAdapter != null) {
            mAdapter.setTextSize(fontSize);
        }

        updateLineNotice();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Hides WorkInThread's progress dialog before the fragment stops, so a request still
        // running does not leave it over the next screen.
        WorkInThread.hideProgressDialog();

        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Identifies the dropdown by view ID. Time order and the local filter are saved as
     * preferences, the distance choice goes to UMem, and each one reloads the current tab from
     * page 1 so the new setting applies to the request.
     */
    @Override
    public void onDropdownSelect(View v, int position, String item) {
        if (v.getId() == R.id.v_drop_kind) {
            v_drop_kind.setSelectText(item);
            UPref.setInt(mContext, UPref.IntKey.CFG_LIST_TIME, position);
            changeTab(currentTab);
        } else if (v.getId() == R.id.v_drop_kind_2) {
            v_drop_kind_2.setSelectText(item);
            UPref.setInt(mContext, UPref.IntKey.CFG_LIST_LOCAL, position);
            changeTab(currentTab);
        } else if (v.getId() == R.id.v_drop_distance) {
            UMem.Inst.setDistancePos(position);

            // Position 0 means no distance filter. Any other position takes the integer at the
            // same index of distance_meter as the filter in meters, with 0 as the default when
            // that item is not an integer.
            if (position == 0) {
                UMem.Inst.setDistanceFilter(null);
            } else {
                UMem.Inst.setDistanceFilter((double) arrDistanceMeter.getInt(position, 0));
            }

            changeTab(currentTab);
        }
    }

    /**
     * Handles a row tap. Third-party calls only show a toast, receipt calls are ignored while a
     * click limit is active, and otherwise the full call is fetched with GETCALL; onSuccess then
     * opens CallDetailActivity.
     */
    @Override
    public void callClick(Long callSn) {
        if (currentTab == TAB_THIRD_PARTY) {
            Toast.makeText(mContext, "\ud0c0 \uae30\uc0ac\uc758 \ucf5c \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Looks up the tapped call by serial in the current list; a serial that is no longer
        // listed ends in a toast instead of a request.
        Call call = null;
        if (mList != null) {
            for (Call tempCall : mList) {
                if (tempCall.getCallSn().equals(callSn)) {
                    call = tempCall;
                    break;
                }
            }
        }

        // While MainActivity's callCancelLimit or doubleClickLimit is non-zero, taps on receipt
        // calls do nothing; the double-tap listeners in initView are what set doubleClickLimit.
        if (currentTab == TAB_RECEIPT) {
            if(((MainActivity) mContext).callCancelLimit != 0 || ((MainActivity) mContext).doubleClickLimit != 0) {
                return;
            }
        }

        if(call != null) {
            if(!"NORSANEX".equals("DEV")) {
                // On the receipt tab a call whose start point is 50 km or more from the driver
                // gets an alert instead of a request; other tabs skip the distance check.
                if (currentTab == TAB_RECEIPT && rejectDistance(call)) {
                ((MainActivity) mContext).showAlertPopup("", "\uac70\ub9ac 50km \ucd08\uacfc\ub85c \ubc30\ucc28\ub97c \uc81c\ud55c\ud569\ub2c8\ub2e4.\n\ud655\uc778 \ud6c4 \ub2e4\uc2dc \uc694\uccad\ud574 \uc8fc\uc138\uc694.", getString(R.string.confirm), null, "");
                } else {
                   requestGetCall(call.getCallSn(), REQ_CALL_FOR_DETAIL);
                }
            }else{
                requestGetCall(call.getCallSn(), REQ_CALL_FOR_DETAIL);
            }
        }else{
            Toast.makeText(mContext, "\uc874\uc7ac\ud558\uc9c0 \uc54a\ub294 \ucf5c \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true when the straight-line distance from the driver's location in UMem to the
     * call's start point is 50,000 m or more. When either location is missing the distance stays
     * 0, so the call is never rejected. E.g. a shop 49,900 m away passes and one exactly 50,000 m
     * away is rejected.
     */
    private boolean rejectDistance(Call call) {
        Location driverLoc = UMem.Inst.getLocation();

        Location shopLoc = null;
        if (call.getStrtpntLa() != null && call.getStrtpntLo() != null) {
            shopLoc = new Location("shop");
            shopLoc.setLatitude(call.getStrtpntLa());
            shopLoc.setLongitude(call.getStrtpntLo());
        }

        float distShop = 0.0f;
        if(driverLoc != null && shopLoc != null) {
            distShop = shopLoc.distanceTo(driverLoc);
        }

        if(distShop >= 50000) {
            return true;
        }
        return false;
    }

    /**
     * Same lookup, click-limit and distance checks as callClick, but the fetched call opens
     * CallMapActivity. There is no third-party guard here, so calls on that tab can still be
     * opened on the map.
     */
    @Override
    public void callMapClick(Long callSn) {
        Call call = null;
        if (mList != null) {
            for (Call tempCall : mList) {
                if (tempCall.getCallSn().equals(callSn)) {
                    call = tempCall;
                    break;
                }
            }
        }

        if (currentTab == TAB_RECEIPT) {
            if(((MainActivity) mContext).callCancelLimit != 0 || ((MainActivity) mContext).doubleClickLimit != 0) {
                return;
            }
        }

        if (call != null) {
            if(!"NORSANEX".equals("DEV")) {
                if (currentTab == TAB_RECEIPT && rejectDistance(call)) {
                    ((MainActivity) mContext).showAlertPopup(getString(R.string.app_name), "\uac70\ub9ac 50km \ucd08\uacfc\ub85c \ubc30\ucc28\ub97c \uc81c\ud55c\ud569\ub2c8\ub2e4.\n\ud655\uc778 \ud6c4 \ub2e4\uc2dc \uc694\uccad\ud574 \uc8fc\uc138\uc694.", getString(R.string.confirm), null, "");
                } else {
                    requestGetCall(call.getCallSn(), REQ_CALL_FOR_MAP);
                }
            }else{
                requestGetCall(call.getCallSn(), REQ_CALL_FOR_MAP);
            }
        }else{
            Toast.makeText(mContext, "\uc874\uc7ac\ud558\uc9c0 \uc54a\ub294 \ucf5c \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Steps the stored font size up (direction 1) or down (0) through Utils.getTextSize, which
     * returns -1 past either end of its range; only a valid result is saved and applied to the
     * adapter, otherwise a toast is shown.
     */
    @OnClick({R.id.img_zoomin, R.id.img_zoomout})
    public void onClickZoom(View v) {
        if (v.getId() == R.id.img_zoomin) {
            int font = UPref.getInt(mContext, UPref.IntKey.CFG_FONT_SIZE), result;
            if ((result = Utils.getTextSize(font, 1)) == -1) {
                Toast.makeText(mContext, "\ucd5c\ub300 \ud06c\uae30 \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
            } else {
                UPref.setInt(mContext, UPref.IntKey.CFG_FONT_SIZE, result);
                mAdapter.setTextSize(result);
            }
        } else {
            int font = UPref.getInt(mContext, UPref.IntKey.CFG_FONT_SIZE), result;
            if ((result = Utils.getTextSize(font, 0)) == -1) {
                Toast.makeText(mContext, "\ucd5c\uc18c \ud06c\uae30 \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
            } else {
                UPref.setInt(mContext, UPref.IntKey.CFG_FONT_SIZE, result);
                mAdapter.setTextSize(result);
            }
        }
    }

    /**
     * Each tab switch runs only when Utils.avoidDoubleClick allows it, and each one clears the
     * list and reloads that tab from page 1.
     */
    @OnClick(R.id.v_receipt)
    public void onClickVReceipt() {
        if (Utils.avoidDoubleClick()) {
            changeTab(TAB_RECEIPT);
        }
    }

    @OnClick(R.id.v_progress)
    public void onClickVProgress() {
        if (Utils.avoidDoubleClick()) {
            changeTab(TAB_PROGRESS);
        }
    }

    @OnClick(R.id.v_complete)
    public void onClickVComplete() {
        if (Utils.avoidDoubleClick()) {
            changeTab(TAB_COMPLETE);
        }
    }

    @OnClick(R.id.v_card)
    public void onClickVCard() {
        if (Utils.avoidDoubleClick()) {
            changeTab(TAB_CARD);
        }
    }

    @OnClick(R.id.v_third_party)
    public void onClickVThirdParty() {
        if (Utils.avoidDoubleClick()) {
            changeTab(TAB_THIRD_PARTY);
        }
    }

    @OnClick(R.id.txt_notice)
    public void onClickTxtNotice() {
    }

    @OnClick(R.id.recycler_call)
    public void onClickRecyclerCall() {

    }

    /**
     * Opens RunningCallMapActivity with the whole current list as ext_modify_call; the list passed
     * is that of whichever tab is showing. An empty list only shows a toast.
     */
    @OnClick(R.id.txt_show_running_map)
    public void onClickShowRunningMap() {
        if (Utils.avoidDoubleClick(1000)) {
            if (mList != null && mList.size() > 0) {
                Intent i = new Intent();
                i.setClass(mContext, RunningCallMapActivity.class);
                i.putExtra("ext_modify_call", (Serializable) mList);
                startActivity(i);
            } else {
                Toast.makeText(mContext, "\uc9c4\ud589 \uc911\uc778 \ucf5c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Flips the one-line address preference, refreshes the button label and redraws every row so
     * the adapter can pick up the new setting.
     */
    @OnClick(R.id.txt_address_toggle)
    public void onToggleAddress() {
        boolean isOne = UPref.getBool(mContext, UPref.BoolKey.IS_ADDRESS_ONE_LINE);
        UPref.setBool(mContext, UPref.BoolKey.IS_ADDRESS_ONE_LINE, !isOne);

        setBotToggleBtn();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Consumes the long click without acting; the lock is toggled by the timed touch listener set
     * on this view in initView.
     */
    @OnLongClick(R.id.txt_mqtt_lock)
    public boolean onToggleMqttLock() {
        return true;
    }

    // Applies a pushed call update to the list of the current tab
    public void updateCall(Call regCall) {
        // Finds the listed row with the same serial as the pushed call, if there is one;
        // updateCall is null when the call is not listed.
        Call updateCall = null;
        for(Call call : mList) {
            if(call.getCallSn().equals(regCall.getCallSn())) {
                updateCall = call;
                break;
            }
        }

        // re_receipt becomes 1 when the pushed call belongs on the current tab. The receipt tab
        // takes DLVR_STTUS.접수 calls whose callGrabYn is not "Y"; the progress, complete and card
        // tabs take this driver's calls in the matching states, with card also needing
        // SETLE_SE.카드; the third-party tab takes other drivers' calls in 운행 or 픽업.
        int re_receipt = 0;
        switch(currentTab) {
            case TAB_RECEIPT:
                if(regCall.getDlvrSttus() == DLVR_STTUS.접수.getCode() && !"Y".equals(regCall.getCallGrabYn())) {
                    re_receipt = 1;
                }
                break;

            case TAB_PROGRESS:
                // Ownership is decided by comparing the saved DRIVER_ID with the call's driverId;
                // the same test is used, negated, for the third-party tab.
                if(UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(regCall.getDriverId())) {
                    if(regCall.getDlvrSttus() == DLVR_STTUS.배차.getCode() || regCall.getDlvrSttus() == DLVR_STTUS.운행.getCode() || regCall.getDlvrSttus() == DLVR_STTUS.픽업.getCode()) {
                        re_receipt = 1;
                    }
                }
                break;
            case TAB_COMPLETE:
                if(UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(regCall.getDriverId())) {
                    if(regCall.getDlvrSttus() == DLVR_STTUS.완료.getCode()) {
                        re_receipt = 1;
                    }
                }
                break;
            case TAB_CARD:
                if(UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(regCall.getDriverId())) {
                    if(regCall.getDlvrSttus() == DLVR_STTUS.완료.getCode() && regCall.getRealSetleSe() == SETLE_SE.카드.getCode()) {
                        re_receipt = 1;
                    }
                }
                break;
            case TAB_THIRD_PARTY:
                if(!UPref.getString(mContext, UPref.StringKey.DRIVER_ID).equals(regCall.getDriverId())) {
                    if(regCall.getDlvrSttus() == DLVR_STTUS.운행.getCode() || regCall.getDlvrSttus() == DLVR_STTUS.픽업.getCode()) {
                        re_receipt = 1;
                    }
                }
                break;
        }

        // A call that belongs is replaced in place if already listed, otherwise added; a call that
        // no longer belongs is removed if listed. A belonging call without AlocLo and AlocLa is
        // neither added nor replaced, only logged.
        if(re_receipt == 1) {
            if(regCall.getAlocLo() != null && regCall.getAlocLa() != null) {
                if(updateCall != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        Call call = mList.get(i);
                        if (updateCall.getCallSn().equals(call.getCallSn())) {
                            // The pushed object replaces the old one outright, so every field of
                            // the row takes the new values.
                            mList.set(i, regCall);
                            mAdapter.setList(mList);
                            break;
                        }
                    }
                } else {
                    // New calls in state 접수 go through addNewCall for sorted insertion; a call in
                    // any other state is appended at the end after MainActivity drops any timer
                    // entry it holds for that serial.
                    if(regCall.getDlvrSttus() == DLVR_STTUS.접수.getCode()) {
                        addNewCall(regCall);
                    }else{
                        ((MainActivity)mContext).removeTimerCallMap(regCall.getCallSn());
                        mList.add(regCall);
                    }

                    mAdapter.setList(mList);
                }
            } else {
                Log.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }
        } else {
            // The call no longer matches this tab, for instance after another driver took it or
            // its state changed, so its row is removed.
            if(updateCall != null) {
                mList.remove(updateCall);
                mAdapter.setList(mList);
            }
        }

        ((MainActivity)mContext).requestGetCallCountsAsync();
    }

    // Inserts a new receipt call at the position given by the configured sort key
    private void addNewCall(Call regCall){
        // Each sort key scans mList from the top and inserts the call before the first row that
        // should come after it; if no row does, the call is appended at the end.
        int sortKey = UPref.getInt(mContext, UPref.IntKey.NEW_CALL_SORT_KEY);
        UPref.getInt(mContext, UPref.IntKey.CFG_LIST_TIME);
        // The driver's branch ID, compared with each call's orgnztId by sort keys 5 and 6 to keep
        // own-branch calls in front.
        long branchId = UMem.Inst.getBhfId();

        // Keys 3 and 5 order by remaining seconds: (cookTime + delayTime) minutes converted to
        // seconds, minus seconds elapsed since reqTime. E.g. cook 20 and delay 5 give 1500 s; 600
        // s after the request 900 s remain, so the call goes before a row with 1000 s left.
        if(sortKey == 3 || sortKey == 5) {
            // remaining time in seconds
            long regCallTime = (regCall.getCookTime() + regCall.getDelayTime()) * 60 - ((Calendar.getInstance().getTimeInMillis() - regCall.getReqTime())/1000);

            for(int i = 0 ;i < mList.size() ; i++){
                Call listCall =  mList.get(i);

                // sort key 5 keeps the own branch's calls in front
                if(sortKey == 5) {
                    // With key 5 an own-branch call is placed before the first other-branch row,
                    // or earlier if an own-branch row has more time left; a call from another
                    // branch skips every own-branch row and is placed by time among the rest.
                    if(regCall.getOrgnztId() == branchId) {
                        if(listCall.getOrgnztId() != branchId) {
                            mList.add(i, regCall);
                            mAdapter.setList(mList);
                            return;
                        }
                    } else if(listCall.getOrgnztId() == branchId) {
                        continue;
                    }
                }

                long listCallTime = (listCall.getCookTime() + listCall.getDelayTime()) * 60 - ((Calendar.getInstance().getTimeInMillis() - listCall.getReqTime())/1000);

                // Strictly less, so a new call tied with a listed one goes after it, keeping
                // earlier arrivals first among equals.
                if(regCallTime < listCallTime) {
                    mList.add(i, regCall);
                    mAdapter.setList(mList);
                    return;
                }
            }
        } else if(sortKey == 7) {
            // distance from the driver to the shop
            Location driverLoc = UMem.Inst.getLocation();

            Location shopLoc = null;
            if (regCall.getStrtpntLa() != null && regCall.getStrtpntLo() != null) {
                shopLoc = new Location("shop");
                shopLoc.setLatitude(regCall.getStrtpntLa());
                shopLoc.setLongitude(regCall.getStrtpntLo());
            }

            // A missing driver or shop location leaves 0 m, which sorts such a call before every
            // row with a known, positive distance.
            float distance = 0f;
            if (driverLoc != null && shopLoc != null) {
                distance = shopLoc.distanceTo(driverLoc);
            }

            for(int i = 0 ;i < mList.size() ; i++){
                Call listCall =  mList.get(i);

                Location listShopLoc = null;
                if (listCall.getStrtpntLa() != null && listCall.getStrtpntLo() != null) {
                    listShopLoc = new Location("shop");
                    listShopLoc.setLatitude(listCall.getStrtpntLa());
                    listShopLoc.setLongitude(listCall.getStrtpntLo());
                }

                float listDistance = 0f;
                if (driverLoc != null && listShopLoc != null) {
                    listDistance = listShopLoc.distanceTo(driverLoc);
                }

                // Key 7 places the nearest shop first; e.g. a new call 1200 m away goes before the
                // first listed call whose shop is 1500 m away.
                if(distance < listDistance) {
                    mList.add(i, regCall);
                    mAdapter.setList(mList);
                    return;
                }
            }
        } else if(sortKey == 4 || sortKey == 6) {
            // distance from the shop to the customer
            Location customLoc = null;
            // The customer point comes from AlocLa and AlocLo and the shop point from StrtpntLa
            // and StrtpntLo; if either is missing the distance stays 0 m.
            if (regCall.getAlocLa() != null && regCall.getAlocLo() != null) {
                customLoc = new Location("customer");
                customLoc.setLatitude(regCall.getAlocLa());
                customLoc.setLongitude(regCall.getAlocLo());
            }

            Location shopLoc = null;
            if (regCall.getStrtpntLa() != null && regCall.getStrtpntLo() != null) {
                shopLoc = new Location("shop");
                shopLoc.setLatitude(regCall.getStrtpntLa());
                shopLoc.setLongitude(regCall.getStrtpntLo());
            }

            float distance = 0f;
            if (shopLoc != null && customLoc != null) {
                distance = customLoc.distanceTo(shopLoc);
            }

            // Key 4 compares the shop-to-customer distance alone, shortest first; key 6 applies
            // the same comparison within branch groups.
            if(sortKey == 4) {
                for(int i = 0 ;i < mList.size() ; i++){
                    Call listCall =  mList.get(i);

                    Location listCustomLoc = null;
                    if (listCall.getAlocLa() != null && listCall.getAlocLo() != null) {
                        listCustomLoc = new Location("customer");
                        listCustomLoc.setLatitude(listCall.getAlocLa());
                        listCustomLoc.setLongitude(listCall.getAlocLo());
                    }

                    Location listShopLoc = null;
                    if (listCall.getStrtpntLa() != null && listCall.getStrtpntLo() != null) {
                        listShopLoc = new Location("shop");
                        listShopLoc.setLatitude(listCall.getStrtpntLa());
                        listShopLoc.setLongitude(listCall.getStrtpntLo());
                    }

                    float listDistance = 0f;
                    if (listShopLoc != null && listCustomLoc != null) {
                        listDistance = listCustomLoc.distanceTo(listShopLoc);
                    }

                    if(distance < listDistance) {
                        mList.add(i, regCall);
                        mAdapter.setList(mList);
                        return;
                    }
                }
            } else {
                // sort key 6 keeps the own branch's calls in front
                if(regCall.getOrgnztId() == branchId){
                    // An own-branch call goes before the first other-branch row, or earlier if an
                    // own-branch row has a longer trip; the own-branch block thus stays first and
                    // sorted.
                    for(int i = 0 ;i < mList.size() ; i++){
                        Call listCall =  mList.get(i);

                        if(listCall.getOrgnztId() != branchId) {
                            mList.add(i, regCall);
                            mAdapter.setList(mList);
                            return;
                        }

                        Location listCustomLoc = null;
                        if (listCall.getAlocLa() != null && listCall.getAlocLo() != null) {
                            listCustomLoc = new Location("customer");
                            listCustomLoc.setLatitude(listCall.getAlocLa());
                            listCustomLoc.setLongitude(listCall.getAlocLo());
                        }

                        Location listShopLoc = null;
                        if (listCall.getStrtpntLa() != null && listCall.getStrtpntLo() != null) {
                            listShopLoc = new Location("shop");
                            listShopLoc.setLatitude(listCall.getStrtpntLa());
                            listShopLoc.setLongitude(listCall.getStrtpntLo());
                        }

                        float listDistance = 0f;
                        if (listShopLoc != null && listCustomLoc != null) {
                            listDistance = listCustomLoc.distanceTo(listShopLoc);
                        }

                        if(distance < listDistance) {
                            mList.add(i, regCall);
                            mAdapter.setList(mList);
                            return;
                        }
                    }
                } else {
                    // A call from another branch skips every own-branch row and is then placed by
                    // trip distance among the other-branch rows.
                    for(int i = 0 ;i < mList.size() ; i++){
                        Call listCall =  mList.get(i);

                        if(listCall.getOrgnztId() == branchId) {
                            continue;
                        }

                        Location listCustomLoc = null;
                        if (listCall.getAlocLa() != null && listCall.getAlocLo() != null) {
                            listCustomLoc = new Location("customer");
                            listCustomLoc.setLatitude(listCall.getAlocLa());
                            listCustomLoc.setLongitude(listCall.getAlocLo());
                        }

                        Location listShopLoc = null;
                        if (listCall.getStrtpntLa() != null && listCall.getStrtpntLo() != null) {
                            listShopLoc = new Location("shop");
                            listShopLoc.setLatitude(listCall.getStrtpntLa());
                            listShopLoc.setLongitude(listCall.getStrtpntLo());
                        }

                        float listDistance = 0f;
                        if (listShopLoc != null && listCustomLoc != null) {
                            listDistance = listCustomLoc.distanceTo(listShopLoc);
                        }

                        if(distance < listDistance) {
                            mList.add(i, regCall);
                            mAdapter.setList(mList);
                            return;
                        }
                    }
                }
            }
        }

        // No listed row sorts after the new call, or the list is empty, so it is appended; sort
        // keys other than 3 to 7 always end here.
        mList.add(regCall);
        mAdapter.setList(mList);
    }


    /**
     * Redraws every row without changing mList.
     */
    public void updateCallMinute() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the one-line notice held in UMem, hiding the view entirely when the text is empty.
     */
    public void updateLineNotice() {
        if (UString.isEmpty(UMem.Inst.getLineNotice())) {
            txt_notice.setVisibility(View.GONE);
        } else {
            txt_notice.setVisibility(View.VISIBLE);
            txt_notice.setText(UMem.Inst.getLineNotice());
        }
    }

    /**
     * Sets up the list, paging, the optional double-tap lock, the timed lock gesture and the tab
     * array. It runs from onCreateView for each new view, while the adapter is created only once
     * per fragment and reused with the same mList.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);

        recycler_call.setLayoutManager(linearLayoutManager);
        recycler_call.setEmptyView(txt_nodata);
        recycler_call.setItemAnimator(new DefaultItemAnimator());
        recycler_call.setHasFixedSize(true);
        // Avoids stacking a second spacing decoration when the same RecyclerView is set up again.
        if (recycler_call.getItemDecorationCount() == 0) {
            recycler_call.addItemDecoration(new VerticalSpaceItemDecoration((int) mContext.getResources().getDimension(R.dimen.dp6)));
        }

        if (mAdapter == null) {
            mAdapter = new CallListAdapter(mContext, mList);
            mAdapter.setHasStableIds(true);
            mAdapter.setItemClick(this);
        }

        // Paging is checked only when the scroll state changes: the next page is requested when
        // the list cannot scroll further down and isMoreData is set.
        recycler_call.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = linearLayoutManager.getItemCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page when the bottom is reached
                if(!recyclerView.canScrollVertically(1) && isMoreData) {
                    // Cleared before the request so further state changes at the bottom do not ask
                    // for the same page twice while the response is pending.
                    isMoreData = false;
                    currentPage++;

                    getCall(currentTab);
                }
            }
        });

        // The double-tap lock is installed only when MAD_CLK_LIMIT is positive; that value becomes
        // MainActivity.doubleClickLimit when a double tap is detected.
        if(UPref.getInt(mContext, UPref.IntKey.MAD_CLK_LIMIT) > 0) {
            // a double tap on the receipt list locks call selection
            recycler_call.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // A move cancels any pending first tap so a scroll never completes a double
                    // tap, and it is not consumed, so the list still scrolls.
                    if(event.getAction() == MotionEvent.ACTION_MOVE) {
                        calDoubleClick = null;
                        return false;
                    }

                    // two touches within one second count as a double tap
                    if(currentTab == TAB_RECEIPT && event.getAction() == MotionEvent.ACTION_DOWN) {
                        Calendar cal = Calendar.getInstance();
                        // E.g. downs 700 ms apart set the limit and recolour the receipt tab,
                        // while downs 1200 ms apart do not; every down also becomes the new first
                        // tap.
                        if(calDoubleClick != null && (cal.getTimeInMillis() - calDoubleClick.getTimeInMillis()) < 1000) {
                            ((MainActivity)mContext).doubleClickLimit = UPref.getInt(mContext, UPref.IntKey.MAD_CLK_LIMIT);
                            updateReceiptTabColor();
                        }

                        calDoubleClick = cal;

                        return true;
                    }

                    return false;
                }
            });

            // Same detection on the empty view, so a receipt tab with no calls can also be locked
            // by a double tap.
            txt_nodata.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_MOVE) {
                        calDoubleClick = null;
                        return false;
                    }

                    // two touches within one second count as a double tap
                    if(currentTab == TAB_RECEIPT && event.getAction() == MotionEvent.ACTION_DOWN) {
                        Calendar cal = Calendar.getInstance();
                        if(calDoubleClick != null && (cal.getTimeInMillis() - calDoubleClick.getTimeInMillis()) < 1000) {
                            ((MainActivity)mContext).doubleClickLimit = UPref.getInt(mContext, UPref.IntKey.MAD_CLK_LIMIT);
                            updateReceiptTabColor();
                        }

                        calDoubleClick = cal;

                        return true;
                    }

                    return false;
                }
            });
        }

        // The adapter is attached after the listeners; it keeps referring to mList, which later
        // loads fill in place.
        recycler_call.setAdapter(mAdapter);

        // a press longer than three seconds toggles the MQTT update lock
        txt_mqtt_lock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // One press is timed from ACTION_DOWN to ACTION_UP; e.g. a 3500 ms hold flips
                // IS_MQTT_NOT_UPDATE, while exactly 3000 ms does not because the test is strictly
                // greater.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        down = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        up = System.currentTimeMillis();

                        if(up - down > 3000){
                            boolean noReceive = UPref.getBool(mContext, UPref.BoolKey.IS_MQTT_NOT_UPDATE);
                            UPref.setBool(mContext, UPref.BoolKey.IS_MQTT_NOT_UPDATE, !noReceive);
                            setBotToggleBtn();
                        }
                        return true;
                }
                return false;
            }
        });

        // hide the other drivers' tab when it is not allowed
        if("N".equals(UPref.getString(mContext, UPref.StringKey.OTHER_DRIVER_SEE_AT))) {
            // Only an explicit "N" hides the third-party tab; any other value, including a missing
            // one, keeps all five tabs.
            v_third_party.setVisibility(View.GONE);
            tabs = new View[]{v_receipt, v_progress, v_complete, v_card};
        } else {
            tabs = new View[]{v_receipt, v_progress, v_complete, v_card, v_third_party};
        }
    }

    /**
     * Paints the receipt tab as selected or not, then overrides its text with the alert colour
     * while either click limit is non-zero, so the lock stays visible from any tab.
     */
    public void updateReceiptTabColor() {
        if (currentTab == TAB_RECEIPT) {
            v_receipt.setSelected(true);
            v_receipt.setFirstTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            v_receipt.setSecondTextColor(mContext.getResources().getColor(R.color.c_ffffff));
        } else {
            v_receipt.setSelected(false);
            v_receipt.setFirstTextColor(mContext.getResources().getColor(R.color.c_283259));
            v_receipt.setSecondTextColor(mContext.getResources().getColor(R.color.c_283259));
        }

        // Both limits live on MainActivity, so the colour reflects locks set from this fragment or
        // from the activity.
        if(((MainActivity) mContext).callCancelLimit != 0 || ((MainActivity) mContext).doubleClickLimit != 0) {
            v_receipt.setFirstTextColor(mContext.getResources().getColor(R.color.c_d0021b));
            v_receipt.setSecondTextColor(mContext.getResources().getColor(R.color.c_d0021b));
        }
    }


    /**
     * Fills the three dropdowns from preferences and resources and restores their selections,
     * sends a count and balance summary to MainActivity, and refreshes the toggle labels. The two
     * fixed strings are the v_drop_kind entries whose index is saved as CFG_LIST_TIME.
     */
    public void setBotButton() {
        ArrayList<String> list = new ArrayList<>();
        list.add("\uc2dc\uac04\uc21c");
        list.add("\uc2dc\uac04\uc5ed\uc21c");
        v_drop_kind.setDropdownStr(list);
        v_drop_kind.setWidth(300);
        v_drop_kind.setOnSelectListener(this);
        v_drop_kind.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_LIST_TIME));

        ArrayList<String> list_2 = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_self_filter)));
        v_drop_kind_2.setDropdownStr(list_2);
        v_drop_kind_2.setWidth(300);
        v_drop_kind_2.setOnSelectListener(this);
        v_drop_kind_2.setSelectIndex(UPref.getInt(mContext, UPref.IntKey.CFG_LIST_LOCAL));

        // The summary here adds the counts of 접수, 운행, 배차 and 픽업; onUpdateCallCount, which onResume
        // calls afterwards, sends the 운행 count alone.
        int progressCount = UMem.Inst.getCallCount(DLVR_STTUS.접수.getCode()) + UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode()) + UMem.Inst.getCallCount(DLVR_STTUS.배차.getCode()) + UMem.Inst.getCallCount(DLVR_STTUS.픽업.getCode());
        int accmlBlce = UMem.Inst.getAccmlBlce();
        ((MainActivity)mContext).updateCallCntSavedMoney(progressCount + "\uac74", UString.changeNumberWon(accmlBlce));

        // The previous TypedArray is recycled before a new one is obtained, since onResume calls
        // this method every time.
        if (arrDistanceMeter != null) {
            arrDistanceMeter.recycle();
        }
        arrDistanceMeter = getResources().obtainTypedArray(R.array.distance_meter);
        ArrayList<String> list_3 = new ArrayList<>(Arrays.asList(mContext.getResources().getStringArray(R.array.select_distance)));
        v_drop_distance.setDropdownStr(list_3);
        v_drop_distance.setWidth(300);
        v_drop_distance.setOnSelectListener(this);
        v_drop_distance.setSelectIndex(UMem.Inst.getDistancePos());


        setBotToggleBtn();
    }

    /**
     * Sets both toggle labels from their stored booleans; called after either toggle changes and
     * from setBotButton.
     */
    private void setBotToggleBtn() {
        boolean isOne = UPref.getBool(mContext, UPref.BoolKey.IS_ADDRESS_ONE_LINE);
        if (isOne) {
            txt_address_toggle.setText("\ud55c\uc904\ubcf4\uae30");
        } else {
            txt_address_toggle.setText("\ubaa8\ub450\ubcf4\uae30");
        }

        boolean noReceive = UPref.getBool(mContext, UPref.BoolKey.IS_MQTT_NOT_UPDATE);
        if (noReceive) {
            txt_mqtt_lock.setText("\uc7a0\uae08");
        } else {
            txt_mqtt_lock.setText("\ud574\uc81c");
        }
    }


    /**
     * Highlights the chosen tab, shows the bottom bar only on the receipt tab, clears the list and
     * requests page 1. The distance dropdown appears only when UMem enables the distance filter.
     */
    public void changeTab(int position) {
        int size = tabs.length;
        for (int i = 0; i < size; i++) {
            TwoLineView tv = (TwoLineView) tabs[i];
            if (i == position) {
                tv.setSelected(true);
                tv.setFirstTextColor(mContext.getResources().getColor(R.color.c_ffffff));
                tv.setSecondTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            } else {
                tv.setSelected(false);
                tv.setFirstTextColor(mContext.getResources().getColor(R.color.c_283259));
                tv.setSecondTextColor(mContext.getResources().getColor(R.color.c_283259));
            }
        }

        if (position == TAB_RECEIPT) {
            layout_bottom.setVisibility(View.VISIBLE);

            if (UMem.Inst.isUseDistanceFilter()) {
                v_drop_distance.setVisibility(View.VISIBLE);
            } else {
                v_drop_distance.setVisibility(View.GONE);
            }
        } else {
            layout_bottom.setVisibility(View.GONE);
        }

        // Must be set before the request, since getCall, the scroll listener, updateCall and
        // onSuccess all read currentTab.
        currentTab = position;

        updateReceiptTabColor();

        // Clearing before the request keeps the previous tab's rows from showing while the new
        // page loads.
        if (mList != null) {
            mList.clear();
        }

        if (mAdapter != null) {
            mAdapter.setList(mList);
        }

        currentPage = 1;
        getCall(currentTab);
    }

    /**
     * Receipt shows the 접수 count minus MainActivity.getCallMapCount(), floored at 0; e.g. 12 and 3
     * show 9, while 2 and 5 show 0.
     */
    public void onUpdateCallCount() {
        int receiptCount = UMem.Inst.getCallCount(DLVR_STTUS.접수.getCode()) - ((MainActivity) mContext).getCallMapCount();
        if (receiptCount < 0) receiptCount = 0;

        v_receipt.setSecondText(receiptCount+"");
        v_progress.setSecondText(UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode())+"");
        v_complete.setSecondText(UMem.Inst.getCallCount(DLVR_STTUS.완료.getCode())+"");
        // The card and third-party counts are read from UMem under the keys 3333 and 9999 rather
        // than a DLVR_STTUS code.
        v_card.setSecondText(UMem.Inst.getCallCount(3333)+"");
        v_third_party.setSecondText(UMem.Inst.getCallCount(9999)+"");

        int accmlBlce = UMem.Inst.getAccmlBlce();
        ((MainActivity)mContext).updateCallCntSavedMoney(UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode())+"\uac74", UString.changeNumberWon(accmlBlce));
    }

    /**
     * Requests one page of 20 calls for the given tab at currentPage, then asks MainActivity to
     * refresh the counts.
     */
    private void getCall(int state) {
        switch (state) {
            case TAB_RECEIPT:
                int cfgFilter2 = UPref.getInt(mContext, UPref.IntKey.CFG_LIST_LOCAL);
                // CFG_LIST_LOCAL 0 sends null as isMyCall, 1 sends false and any other value true;
                // CFG_LIST_TIME 0 maps to sort order 1 and anything else to 2.
                requestGetNewCallList(cfgFilter2 == 0 ? null : cfgFilter2 != 1, UPref.getInt(mContext, UPref.IntKey.NEW_CALL_SORT_KEY), UPref.getInt(mContext, UPref.IntKey.CFG_LIST_TIME) == 0 ? 1 : 2, currentPage, 20);
                break;

            case TAB_PROGRESS:
                requestGetRunningCallList(currentPage, 20);
                break;

            case TAB_COMPLETE:
                requestGetCompleteCallList(currentPage, 20);
                break;

            case TAB_CARD:
                requestGetCardCallList(currentPage, 20);
                break;

            case TAB_THIRD_PARTY:
                requestGetOtherDriverCallList(currentPage, 20);
                break;
        }

        ((MainActivity)mContext).requestGetCallCountsAsync();
    }

    /**
     * Marks every listed row whose serial has the same int value as food-ready, then redraws all
     * rows.
     */
    public void onUpdateFoodReady(Integer callSn) {
        for (int i = 0; i < mList.size(); i++) {
            if (callSn.intValue() == mList.get(i).getCallSn().intValue()) {
                mList.get(i).setFoodReady("Y");
            }
        }

        mAdapter.notifyDataSetChanged();
    }



    // API requests
    private void requestGetNewCallList(Boolean isMyCall, Integer sortKey, Integer sortOrder, Integer pageNo, Integer pageCount) {
        // Each list request is skipped while no API server is known, leaving the list as changeTab
        // left it, empty.
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETNEWCALLLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                // Read on the worker thread, so the distance filter and location current when the
                // request runs are sent; without a location both coordinates go as null.
                Double distanceFilter = UMem.Inst.getDistanceFilter();

                Double lng = null;
                Double lat = null;

                // A failure while reading the location only leaves the coordinates null; the
                // request is still sent.
                try{
                    if (UMem.Inst.getLocation() != null) {
                        lng = UMem.Inst.getLocation().getLongitude();
                        lat = UMem.Inst.getLocation().getLatitude();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The response is stored under "resp", the key onSuccess reads.
                Serializable resp = AsyncRequest.getNewCallList(lng, lat, distanceFilter, isMyCall, sortKey, sortOrder, pageNo, pageCount, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Fetches one page for the complete tab with a progress dialog; the result reaches onSuccess
     * under GETCOMPLETECALLLIST.
     */
    private void requestGetCompleteCallList(Integer pageNo, Integer pageCount)  {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETCOMPLETECALLLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getCompleteCallList(pageNo, pageCount, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Fetches one page for the progress tab; the result is handled with the other list responses
     * in onSuccess.
     */
    private void requestGetRunningCallList(Integer pageNo, Integer pageCount) {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETRUNNINGCALLLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getRunningCallList(pageNo, pageCount, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Fetches one page for the card tab; the result is handled with the other list responses in
     * onSuccess.
     */
    private void requestGetCardCallList(Integer pageNo, Integer pageCount) {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETCARDCALLLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getCardCallList(pageNo, pageCount, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Fetches one page for the third-party tab; the result is handled with the other list
     * responses in onSuccess.
     */
    private void requestGetOtherDriverCallList(Integer pageNo, Integer pageCount) {
        if (UString.isEmpty(UMem.Inst.getApiServer())) {
            return;
        }

        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETOTHERDRIVERCALLLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getOtherDriverCallList(pageNo, pageCount, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Sends a payment type for a call; onSuccess has no case for PUTCALLSETLE, so only a failure
     * shows anything, through onFail.
     */
    private void requestPutCallSetle(Long callSn, Integer setleSe) {
        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.PUTCALLSETLE.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.putCallSetle(callSn, setleSe, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Sends a memo for a call; as with the payment request, only a failure reaches the user.
     */
    private void requestPutCallMemo(Long callSn, String memo) {
        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.PUTCALLMEMO.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.putCallMemo(callSn, memo, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Requests a call's history list; onSuccess has no case for this response, so only a failure
     * is shown.
     */
    private void requestGetCallChghstList(Long callSn) {
        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETCALLCHGHSTLIST.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getCallChghstList(callSn, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Carries reqCtg in the request data as "option"; onSuccess reads "option" back from its
     * result bundle to choose the screen to open.
     */
    private void requestGetCall(Long callSn, int reqCtg) {
        Bundle data = new Bundle();
        data.putInt("option", reqCtg);
        new WorkInThread(mContext, API.PROTO.GETCALL.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.getCall(callSn, UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }

    /**
     * Asks the server to revert a completed call; onSuccess has no case for it, so only a failure
     * is shown.
     */
    private void requestPutRevertCompleteCall(Long callSn) {
        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECALL.ordinal(), this) {
            @Override
            public void doWork(Bundle ret) throws IOException {
                Serializable resp = AsyncRequest.putRevertCompleteCall(callSn,  UMem.Inst.getSessionId());
                ret.putSerializable("resp", resp);
            }
        }.setData(data).setProgress(true).setMessage("\uc694\uccad\uc911\uc785\ub2c8\ub2e4...").start();
    }




    // API responses
    @Override
    public boolean onSuccess(int proto, Bundle result) {
        // Handles the result of every request started here: detached results are dropped, a
        // non-success code goes to onFail, list responses fill mList and GETCALL responses open a
        // screen. It returns true on every path.
        HCallResp resp = (HCallResp) result.getSerializable("resp");

        // A response can arrive after the fragment left its activity; touching views or the
        // MainActivity cast then would not be valid, so it is ignored.
        if (getActivity() == null || !isAdded()) {
            ULog.e(TAG, "if(getActivity() == null || !isAdded()) ");
            return true;
        }

        if (resp.getCode() != Validation.SUCCESS.getCode()) {
            onFail(proto, resp.getCode(), resp.getMsg());
        } else {
            switch (API.PROTO.valueOf(proto)) {
                case GETCARDCALLLIST:
                case GETOTHERDRIVERCALLLIST:
                case GETNEWCALLLIST:
                case GETCOMPLETECALLLIST:
                case GETRUNNINGCALLLIST:
                    GetCallListResp getCallListResp = (GetCallListResp) resp;

                    if (mList == null) {
                        mList = new ArrayList<>();
                    }

                    // Page 1 replaces the list and, on the receipt tab, empties MainActivity's
                    // timer map so only calls delayed by this load stay queued; later pages
                    // append.
                    if (currentPage == 1) {
                        if (mList != null){
                            mList.clear();
                        }

                        if (mAdapter != null) {
                            mAdapter.setList(mList);
                        }

                        if(currentTab == TAB_RECEIPT) {
                            ((MainActivity)mContext).clearTimerCallMap();
                        }
                    }

                    // Server time, parsed as "yyyy-MM-dd HH:mm:ss.SSS", lets each reqTime be
                    // shifted onto the device clock.
                    totalListCount = getCallListResp.getTotalCount();

                    Long serverTime = null;
                    if(!UString.isEmpty(getCallListResp.getServerTime())) {
                        serverTime = UDate.getCalendarFromString(getCallListResp.getServerTime(), "yyyy-MM-dd HH:mm:ss.SSS").getTimeInMillis();
                    }

                    if(API.PROTO.valueOf(proto) == API.PROTO.GETNEWCALLLIST){
                        if(getCallListResp.getCalls() != null && getCallListResp.getCalls().size() > 0) {
                            for (Call call : getCallListResp.getCalls()) {
                                // delayTime starts at now plus reqTime - serverTime, then adds
                                // each delay in seconds. E.g. now T, a call requested 5 s before
                                // server time gives T - 5000; an order delay of 10 s and a branch
                                // delay of 20 s make T + 25000, so it is held for 25 s.
                                long delayTime = Calendar.getInstance().getTimeInMillis();
                                if(serverTime != null) {
                                    delayTime += (call.getReqTime() - serverTime);
                                }

                                // order exposure delay
                                if(UMem.Inst.getOrderDlyTm() > 0){
                                    delayTime += (UMem.Inst.getOrderDlyTm() * 1000);
                                }

                                // delay for calls of other branches
                                int branchDelayTime = 0;
                                // The branch delay applies only to calls from another branch and
                                // uses that call's cnrsDelayTime.
                                if(!UMem.Inst.getBhfId().equals(call.getOrgnztId())) {
                                    branchDelayTime =  call.getCnrsDelayTime();
                                }

                                if(branchDelayTime > 0) {
                                    delayTime += (branchDelayTime * 1000);
                                }

                                // delay when the driver already runs too many calls
                                if(UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_CNT) > 0 &&
                                        UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_TIME) > 0 &&
                                        UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode()) > UPref.getInt(mContext,UPref.IntKey.NEW_CALL_LIMIT_CNT)) {
                                    // Applies when the 운행 count is strictly above
                                    // NEW_CALL_LIMIT_CNT; e.g. with a limit of 3 the extra delay
                                    // starts at the fourth call.
                                    delayTime += (UPref.getInt(mContext, UPref.IntKey.NEW_CALL_LIMIT_TIME) * 1000);
                                }

                                // A call whose release time is still ahead is stamped with it and
                                // handed to MainActivity's timer map instead of being listed now.
                                if(delayTime > Calendar.getInstance().getTimeInMillis()) {
                                    call.setOrderDelayTime(delayTime);

                                    ((MainActivity)mContext).putTimerCallMap(call);
                                } else {
                                    mList.add(call);
                                }
                            }
                        }
                    }else {
                        // Tabs other than receipt append the page as received, with no delay
                        // handling.
                        if (getCallListResp.getCalls() != null) {
                            mList.addAll(getCallListResp.getCalls());
                        }
                    }

                    // E.g. a total of 45 with pages of 20 gives 20, 40 and then 45 rows, so the
                    // third page is the last one requested.
                    if(mList.size() < totalListCount) {
                        isMoreData = true;
                    } else {
                        isMoreData = false;
                    }

                    mAdapter.setList(mList);
                    onUpdateCallCount();
                    break;

                case GETCALL:
                    GetCallResp getCallResp = (GetCallResp) resp;

                    // The category chooses CallDetailActivity or CallMapActivity; both receive the
                    // call, grab time and cancel limit under the same extras. A response without a
                    // call opens nothing.
                    int reqCtg = result.getInt("option");
                    if(getCallResp.getCall() != null) {
                        switch (reqCtg) {
                            case REQ_CALL_FOR_DETAIL:
                                Intent intent = new Intent(mContext, CallDetailActivity.class);
                                intent.putExtra("ext_reg_call_detail", getCallResp.getCall());
                                intent.putExtra("ext_call_detail_grab_time", getCallResp.getGrabTime());
                                intent.putExtra("ext_call_detail_cancel_limit", getCallResp.getCancelLimit());
                                startActivity(intent);
                                break;

                            case REQ_CALL_FOR_MAP:
                                Intent i = new Intent(mContext, CallMapActivity.class);
                                i.putExtra("ext_reg_call_detail", getCallResp.getCall());
                                i.putExtra("ext_call_detail_grab_time", getCallResp.getGrabTime());
                                i.putExtra("ext_call_detail_cancel_limit", getCallResp.getCancelLimit());
                                startActivity(i);
                                break;
                        }
                    }
                    break;

            }
        }

        return true;
    }

    /**
     * Code 401 sends the user through MainActivity's forced re-login; any other failure shows the
     * server message as a toast.
     */
    @Override
    public void onFail(int proto, int code, String msg) {
        ULog.w(TAG, "onFail: " + proto + " , " + code + " , " + msg);

        if (code == 401) {
            ((MainActivity) mContext).onForceReLogin();
        } else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
