/*
 * Shows settlement figures for a chosen day or month, using two tabs, previous and next arrows,
 * and a date picker. Each tab keeps its own Calendar. Every way of changing the date (a tab tap,
 * an arrow, the picker, or the screen resuming) formats that calendar as yyyy-MM-dd or yyyy-MM and
 * starts a WorkInThread request. The worker stores the server response in a Bundle under "resp".
 * onSuccess reads it back, routes non-success codes to onFail, and otherwise fills the twelve
 * BotLineTextView rows through setData. onFail forces a re-login on 401; for any other code it
 * shows the message and resets the rows to zero.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.Calendar;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.lantevo.driver.api.resp.money.GetDayExcclcResp;
import kr.lantevo.driver.api.resp.money.GetMonthExcclcResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

/**
 * 정산 UI 기능을 구현 클래스
 * 일단위 정산 :
 * - 탭버튼, 날짜이동버튼, 날짜히가, 데이타 설정 및 표시
 * - ServerI/F 연동: 일정산 상세 조회
 * 월단위 정산 :
 * - 탭버튼, 날짜이동버튼, 날짜히가, 데이타 설정 및 표시
 * - ServerI/F 연동: 월정산 조회
 */
public class SettleMoneyActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, SelDateView.SelectDateListener {
    /**
     * Log tag, used only by the warning in onFail.
     */
    private String TAG = SettleMoneyActivity.class.getSimpleName();
    /**
     * Set in onCreate and used as the Context for requests, toasts and color lookups.
     */
    private Context mContext;

    @BindView(R.id.v_titlebar)          TitleBarView v_titlebar;

    @BindView(R.id.txt_day)             TextView txt_day;
    @BindView(R.id.txt_month)           TextView txt_month;
    @BindView(R.id.img_cal_next)        ImageView img_cal_next;
    @BindView(R.id.img_cal_pre)         ImageView img_cal_pre;
    /**
     * Shows the selected date and lets the user pick one; picks come back through onSelectDate.
     */
    @BindView(R.id.v_date)              SelDateView v_date;

    /**
     * Twelve rows, written only by setData, either from a response or all as zero.
     */
    @BindView(R.id.v_pre_date_money)    BotLineTextView v_pre_date_money;
    @BindView(R.id.v_minus_a_day)       BotLineTextView v_minus_a_day;
    @BindView(R.id.v_start_money)       BotLineTextView v_start_money;
    @BindView(R.id.v_cash_money)        BotLineTextView v_cash_money;
    @BindView(R.id.v_saved_money)       BotLineTextView v_saved_money;
    @BindView(R.id.v_credit_money)      BotLineTextView v_credit_money;
    @BindView(R.id.v_total_money)       BotLineTextView v_total_money;
    @BindView(R.id.v_commission)        BotLineTextView v_commission;
    @BindView(R.id.v_consign_price)     BotLineTextView v_consign_price;
    @BindView(R.id.v_revenue_a_day)     BotLineTextView v_revenue_a_day;
    @BindView(R.id.v_deposit_on_day)    BotLineTextView v_deposit_on_day;
    @BindView(R.id.v_cur_balence)       BotLineTextView v_cur_balence;

    /**
     * Separate calendars let the day tab and the month tab each keep their own position across tab
     * switches; both start at the current time in onCreate.
     */
    private Calendar mDayCal,mMonthCal;

    /**
     * These values serve both as indexes into tabs and as the selection type passed to
     * v_date.setSelType.
     */
    private final int TAB_DAY = 0;
    private final int TAB_MONTH = 1;
    private View[] tabs;
    /**
     * Starts on the day tab; changeTab updates it and every date handler branches on it.
     */
    public int currentTab = TAB_DAY;


    /************************************************************************************************* 화면 상속
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and both calendars must
        // exist before initView reads mDayCal.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_settle_money);
        mContext = this;
        ButterKnife.bind(this);

        mDayCal = Calendar.getInstance();
        mMonthCal = Calendar.getInstance();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to the screen, so the current tab's data is
        // requested again each time.
        changeTab(currentTab);
    }

    @Override
    public void onPause() {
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
    //************************************************************************************************* /화면 상속


    /************************************************************************************************* Client I/F
     */
    @Override
    public void onTitleClick(View view) {
        // Only the menu icon is handled, and it acts as the back button.
        if(view.getId() == R.id.img_menu){
            onBackPressed();
        }
    }

    /**
     * Stores the Calendar it is given as the current tab's position, so later arrow presses call
     * add() on that same object, then requests data for it; v_date is not updated here, and the
     * method always returns true.
     */
    @Override
    public boolean onSelectDate(View view, Calendar cal){
        if(currentTab == TAB_DAY) {
            mDayCal = cal;
            String date = UDate.convertStringFromLong(mDayCal.getTimeInMillis(), "yyyy-MM-dd");
            requestGetDayExcclc(date);
        }else{
            mMonthCal = cal;
            String date = UDate.convertStringFromLong(mMonthCal.getTimeInMillis(), "yyyy-MM");
            requestGetMonthExcclc(date);
        }
        return true;
    }

    @OnClick(R.id.img_cal_pre)
    public void onClickImgCalPre(){
        if(currentTab == TAB_DAY) {
            // Calendar.add rolls across boundaries, so stepping back from the first of a month
            // lands on the last day of the previous month.
            mDayCal.add(Calendar.DATE, -1);
            String date = UDate.convertStringFromLong(mDayCal.getTimeInMillis(), "yyyy-MM-dd");
            // The picker is updated before the request, so the displayed date matches what was
            // asked for even if the request fails.
            v_date.setDate(date);
            requestGetDayExcclc(date);
        }else{
            // Stepping back from January gives December of the previous year.
            mMonthCal.add(Calendar.MONTH, -1);
            String date = UDate.convertStringFromLong(mMonthCal.getTimeInMillis(), "yyyy-MM");
            v_date.setDate(date);
            requestGetMonthExcclc(date);
        }
    }

    @OnClick(R.id.img_cal_next)
    public void onClickImgCalNext(){
        if(currentTab == TAB_DAY) {
            mDayCal.add(Calendar.DATE, 1);
            String date = UDate.convertStringFromLong(mDayCal.getTimeInMillis(), "yyyy-MM-dd");
            v_date.setDate(date);
            requestGetDayExcclc(date);
        }else{
            // Adding a month from the 31st clamps to the last day of a shorter month; only yyyy-MM
            // is formatted, so the clamped day never shows.
            mMonthCal.add(Calendar.MONTH, 1);
            String date = UDate.convertStringFromLong(mMonthCal.getTimeInMillis(), "yyyy-MM");
            v_date.setDate(date);
            requestGetMonthExcclc(date);
        }
    }

    @OnClick({R.id.txt_day, R.id.txt_month})
    public void onClickChangeTab(View view){
        // Tapping the tab that is already selected still runs changeTab and re-requests its data.
        switch (view.getId()) {
            case R.id.txt_day:
                changeTab(TAB_DAY);
                break;
            case R.id.txt_month:
                changeTab(TAB_MONTH);
                break;
        }
    }
    //************************************************************************************************* /Client I/F


    /************************************************************************************************* 초기화
     */
    private void initTitleBar(){
        v_titlebar.setTitleClickListener(this);
    }

    private void initView(){

        initTitleBar();

        // Only the day date is shown at first; changeTab, run from onResume, replaces it when the
        // month tab is current.
        String date = UDate.convertStringFromLong(mDayCal.getTimeInMillis(), "yyyy-MM-dd");
        v_date.setDate(date);
        v_date.setonSelectListener(this);

        // The order must match TAB_DAY and TAB_MONTH, because changeTab selects tabs by index.
        tabs = new View[]{
                txt_day, txt_month
        };
    }

    /**
     * Requires initView to have filled tabs, and the cast assumes every entry is a TextView.
     */
    private void changeTab(int tab){
        for(int i=0;i< tabs.length;i++){
            TextView view = (TextView)tabs[i];
            // The selected tab gets the c_ffffff color and every other tab gets c_283259.
            if(i == tab){
                view.setSelected(true);
                view.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
            }else{
                view.setSelected(false);
                view.setTextColor(mContext.getResources().getColor(R.color.c_283259));
            }
        }
        currentTab = tab;

        // After restyling, shows the tab's own calendar in v_date, switches its selection type,
        // and requests that period.
        if(currentTab == TAB_DAY) {
            String date = UDate.convertStringFromLong(mDayCal.getTimeInMillis(), "yyyy-MM-dd");
            v_date.setDate(date);
            v_date.setSelType(TAB_DAY);
            requestGetDayExcclc(date);
        }else{
            String date = UDate.convertStringFromLong(mMonthCal.getTimeInMillis(), "yyyy-MM");
            v_date.setDate(date);
            v_date.setSelType(TAB_MONTH);
            requestGetMonthExcclc(date);
        }

    }

    private void setData(GetDayExcclcResp resp){
        // onFail passes null, so a failed request shows every row formatted as zero instead of
        // leaving the previous figures.
        if(resp == null){
            v_pre_date_money.setValue(UString.changeNumberWon(0L));
            v_minus_a_day.setValue(UString.changeNumberWon(0L));
            v_start_money.setValue(UString.changeNumberWon(0L));
            v_cash_money.setValue(UString.changeNumberWon(0L));
            v_saved_money.setValue(UString.changeNumberWon(0L));
            v_credit_money.setValue(UString.changeNumberWon(0L));
            v_total_money.setValue(UString.changeNumberWon(0L));
            v_commission.setValue(UString.changeNumberWon(0L));
            v_consign_price.setValue(UString.changeNumberWon(0L));
            v_revenue_a_day.setValue(UString.changeNumberWon(0L));
            v_deposit_on_day.setValue(UString.changeNumberWon(0L));
            v_cur_balence.setValue(UString.changeNumberWon(0L));

        }else {

            // Each response value is converted with intValue() before changeNumberWon formats it.
            v_pre_date_money.setValue(UString.changeNumberWon(resp.getPrevBlce().intValue()));
            v_minus_a_day.setValue(UString.changeNumberWon(resp.getDeduction().intValue()));
            v_start_money.setValue(UString.changeNumberWon(resp.getStart().intValue()));
            v_cash_money.setValue(UString.changeNumberWon(resp.getCash().intValue()));
            v_saved_money.setValue(UString.changeNumberWon(resp.getRsrv().intValue()));
            v_credit_money.setValue(UString.changeNumberWon(resp.getCredit().intValue()));
            v_total_money.setValue(UString.changeNumberWon(resp.getSum().intValue()));
            v_commission.setValue(UString.changeNumberWon(resp.getFee().intValue()));
            v_consign_price.setValue(UString.changeNumberWon(resp.getCnsgnm().intValue()));
            v_revenue_a_day.setValue(UString.changeNumberWon(resp.getErn().intValue()));
            v_deposit_on_day.setValue(UString.changeNumberWon(resp.getRcp().intValue()));
            v_cur_balence.setValue(UString.changeNumberWon(resp.getBlce().intValue()));
        }
    }
    //************************************************************************************************* /초기화


    /************************************************************************************************* 서버 연동
     */
    /**
     * 월단위 정산 데이타를 요청한다.
     */
    private void requestGetMonthExcclc(final String date) {
        // The Bundle stays empty; the date reaches the worker through the captured final parameter
        // instead.
        Bundle data = new Bundle();
        // The PROTO ordinal is the action code that WorkInThread hands back to onSuccess or
        // onFail, which lets onSuccess choose the response type.
        new WorkInThread(mContext, API.PROTO.GETMONTHEXCCLC.ordinal(), this) {
            @Override
            public void doWork(Bundle resultData) throws IOException {
                // doWork calls the server with the current session id and stores the result under
                // "resp", the key onSuccess reads.
                resultData.putSerializable("resp", AsyncRequest.getMonthExcclc(date, UMem.Inst.getSessionId()));
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();

    }

    /**
     * 일단위 정산 데이타를 요청한다.
     */
    private void requestGetDayExcclc(final String date) {
        // Same flow as the month request, but with a yyyy-MM-dd date and the GETDAYEXCCLC action
        // code.
        Bundle data = new Bundle();
        new WorkInThread(mContext, API.PROTO.GETDAYEXCCLC.ordinal(), this) {
            @Override
            public void doWork(Bundle resultData) throws IOException {
                resultData.putSerializable("resp", AsyncRequest.getDayExcclc(date, UMem.Inst.getSessionId()));
            }
        }.setData(data).setProgress(true).setMessage("요청중입니다...").start();
    }

    @Override
    public boolean onSuccess(int actionCode, Bundle data) {
        // Every response is first read as HCallResp, so its result code can be checked before the
        // action-specific cast.
        HCallResp resp = (HCallResp)data.getSerializable("resp");
        // Any code other than Validation.SUCCESS goes to onFail with the server's code and
        // message; the method still returns true.
        if(resp.getCode().intValue() != Validation.SUCCESS.getCode()){
            onFail(actionCode, resp.getCode(), resp.getMsg());
            return true;
        }
        // Maps the action code back to its PROTO value to choose the cast; any other value matches
        // no case and nothing is displayed.
        switch (API.PROTO.valueOf(actionCode)) {
            case GETMONTHEXCCLC:
                GetMonthExcclcResp getMonthExcclcResp = (GetMonthExcclcResp) resp;
                setData(getMonthExcclcResp);
                break;
            case GETDAYEXCCLC:
                GetDayExcclcResp getDayExcclcResp = (GetDayExcclcResp) resp;
                setData(getDayExcclcResp);
                break;
        }

        return true;
    }

    @Override
    public void onFail(int actionCode, int errCode, String msg) {
        ULog.w(TAG, "code: " + errCode + ", message : " + msg);
        // A 401 triggers a forced re-login with no toast and no reset of the rows; any other code
        // shows msg and zeros the rows through setData(null).
        if(errCode == 401){
            onForceReLogin();
        }else {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            setData(null);
        }
    }
    //************************************************************************************************* /서버 연동
}
