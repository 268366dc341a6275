/*
 * Shows a rider's saved-earnings screen: today's expected settlement amounts, the virtual and
 * withdrawal bank accounts read from preferences, and a list of receipt payments between two
 * chosen dates. Startup runs in a fixed order: onCreate binds the views, initView fills in the
 * accounts and sets both dates to today, then requests today's settlement. Only when that request
 * succeeds does onSuccess fetch the list for the current date range. Each request runs on a
 * WorkInThread that stores its response under the key "resp" and reports back through onSuccess or
 * onFail, which branch on the request's protocol index. Date picks, the lookup button and the
 * chained call all read the range from the two date views, so those views hold the range state.
 */
package kr.norsanex.rider.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.EmptyViewRecyclerView;
import kr.norsanex.lib.app.ui.view.SelDateView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.adapter.SavedListAdapter;
import kr.norsanex.rider.app.ui.dialog.SavedListDetailDialog;
import kr.norsanex.rider.app.ui.dialog.WithdrawDialog;
import kr.lantevo.driver.api.resp.money.GetReceiptsPayListResp;
import kr.lantevo.driver.api.resp.money.GetTodayExcclcResp;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.validation.Validation;

/**
 * 적립내역
 */
public class SavedListActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener, SelDateView.SelectDateListener {

	/**
	 * Used as the log tag when onFail writes a warning.
	 */
	private String TAG = SavedListActivity.class.getSimpleName();
	
	@BindView(R.id.v_titlebar) TitleBarView v_titlebar;

	@BindView(R.id.txt_time_withdraw) TextView txt_time_withdraw;
	@BindView(R.id.txt_virtual_account) TextView txt_virtual_account;
	@BindView(R.id.txt_withdrawal_account) TextView txt_withdrawal_account;
	@BindView(R.id.txt_look_up_consign) TextView txt_look_up_consign;
	@BindView(R.id.txt_request_withdrawal) TextView txt_request_withdrawal;
	
	@BindView(R.id.v_day_money) BotLineTextView v_day_money;
	@BindView(R.id.v_charge_money) BotLineTextView v_charge_money;
	@BindView(R.id.v_cur_money) BotLineTextView v_cur_money;
	
	@BindView(R.id.fontTextView5) TextView fontTextView5;
	@BindView(R.id.v_start_dt) SelDateView v_start_dt;
	@BindView(R.id.fontTextView7) TextView fontTextView7;
	@BindView(R.id.v_end_dt) SelDateView v_end_dt;
	@BindView(R.id.txt_lookup) TextView txt_lookup;

	@BindView(R.id.fontTextView10) TextView fontTextView10;
	@BindView(R.id.fontTextView9) TextView fontTextView9;
	@BindView(R.id.fontTextView11) TextView fontTextView11;
	@BindView(R.id.fontTextView12) TextView fontTextView12;
	
	@BindView(R.id.imageView2) ImageView imageView2;

	@BindView(R.id.recycler_saved_list) EmptyViewRecyclerView recycler_saved_list;
	@BindView(R.id.txt_nodata) TextView txt_nodata;
	
	/**
	 * Set to this activity in onCreate and used for toasts, resources, preferences, dialogs and
	 * requests.
	 */
	private Context mContext;
	/**
	 * Created once in initRecyclerView and kept if that method runs again; each list response
	 * reaches the screen through its setList.
	 */
	private SavedListAdapter mAdapter;
	
	/**
	 * Captured once in onCreate, so "today" for both date views is the moment the activity was
	 * created.
	 */
	private Calendar mCalendar;
	
	/**
	 * Starts empty and is replaced as a whole by each list response.
	 */
	private List<ReceiptsPay> mList = new ArrayList<>();
	
	int totalItemCount;
	int lastVisibleItem;
	int visibleItemCount;
	int firstVisibleItem;
	private boolean isMoreData = false;
	private int visibleThreshold = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_saved_list);
		
		mContext = this;
		// Binding must follow setContentView because it looks the views up in the inflated layout;
		// every @BindView field stays null until it runs, and initView depends on them.
		ButterKnife.bind(this);
		
		// Must be set before initView, which formats its time as the starting date.
		mCalendar = Calendar.getInstance();
		
		initView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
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

	@Override
	public void onTitleClick(View v) {
		// Only the menu icon in the title bar acts, as a back press; other title clicks are
		// ignored.
		if(v.getId() == R.id.img_menu) {
			onBackPressed();
		}
	}

	@Override
	public boolean onSelectDate(View v, Calendar calendar) {
		// The start may not be later than the current end, but it may be equal because the check
		// is strict. If the end is day D, picking D+1 shows a toast and returns false without
		// changing the view or the list, while picking D is accepted.
		if(v.getId() == R.id.v_start_dt) {
			// The end date is parsed from the view's text with the same yyyy-MM-dd pattern that
			// setDate receives.
			Calendar endCal = UDate.getCalendarFromString(v_end_dt.getDate(), "yyyy-MM-dd");
			if(calendar.getTimeInMillis() > endCal.getTimeInMillis()) {
				Toast.makeText(mContext, "종료일자 이전으로 날짜를 선택하세요.", Toast.LENGTH_SHORT).show();
				return false;
			}
			
			String startDate = UDate.convertStringFromLong(calendar.getTimeInMillis(), "yyyy-MM-dd");
			// The new start is written to the view before the request, so later lookups and the
			// chained call read the updated range.
			v_start_dt.setDate(startDate);
			String endDate = v_end_dt.getDate();
			
			requestGetReceiptsPayList(startDate, endDate);
			
			return true;
		} else if(v.getId() == R.id.v_end_dt) {
			Calendar startCal = UDate.getCalendarFromString(v_start_dt.getDate(), "yyyy-MM-dd");
			// Mirrors the start-date rule: an end earlier than the shown start is rejected, and
			// the same day is allowed.
			if(startCal.getTimeInMillis() > calendar.getTimeInMillis()) {
				Toast.makeText(mContext, "시작일자 이후로 날짜를 선택하세요.", Toast.LENGTH_SHORT).show();
				return false;
			}
			
			String startDate = v_start_dt.getDate();
			String endDate = UDate.convertStringFromLong(calendar.getTimeInMillis(), "yyyy-MM-dd");
			v_end_dt.setDate(endDate);
			
			requestGetReceiptsPayList(startDate, endDate);
			
			return true;
		}
		
		// Views other than the two date views are accepted without sending any request.
		return true;
	}

	@OnClick(R.id.txt_look_up_consign)
	public void onClickTxtLookUpConsign() {
		startActivity(new Intent(mContext, ConsignActivity.class));
	}

	@OnClick(R.id.txt_request_withdrawal)
	public void onClickTxtRequestWithdrawal() {
		// The dialog is only constructed here; the activity keeps no reference to it.
		new WithdrawDialog(mContext);
	}

	/**
	 * Sends the list request again for whatever range the date views show now, without changing
	 * either date.
	 */
	@OnClick(R.id.txt_lookup)
	public void onClickTxtLookup() {
		// 조회
		requestGetReceiptsPayList(v_start_dt.getDate(), v_end_dt.getDate());
	}
	
	private void initTitleBar() {
		v_titlebar.setTitleClickListener(this);
	}
	
	private void initView() {
		//타이틀바 초기화
		initTitleBar();
		
		initRecyclerView();
		
		String bankName = mContext.getResources().getString(R.string.virtual_account);
		// The resource string is used as a format pattern and receives the bank name and number
		// joined as "name (number)". For example, name A and number 123 give "A (123)".
		txt_virtual_account.setText(String.format(bankName, UPref.getString(mContext, UPref.StringKey.VIR_BANK_NAME) + " (" + UPref.getString(mContext, UPref.StringKey.VIR_BANK_NUM) + ")"));
		
		bankName = mContext.getResources().getString(R.string.withdrawal_account);
		// Same formatting for the withdrawal account, using the BANK_NAME and BANK_ACCOUNT
		// preference keys.
		txt_withdrawal_account.setText(String.format(bankName, UPref.getString(mContext, UPref.StringKey.BANK_NAME) + " (" + UPref.getString(mContext, UPref.StringKey.BANK_ACCOUNT) + ")"));
		
		// Both ends start on the same day, so the first list covers only today.
		String today = UDate.convertStringFromLong(mCalendar.getTimeInMillis(), "yyyy-MM-dd");
		
		v_start_dt.setDate(today);
		v_start_dt.setSelType(0);
		v_start_dt.setonSelectListener(this);
		
		v_end_dt.setDate(today);
		v_end_dt.setSelType(0);
		v_end_dt.setonSelectListener(this);
		
		// The list is not requested here. onSuccess asks for it after this call succeeds, so if
		// this call fails the list stays empty until the user runs a lookup.
		requestGetTodayExcclc(); // 금일예상정산
	}
	
	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		recycler_saved_list.setLayoutManager(layoutManager);
		// txt_nodata is handed to the list as its empty view.
		recycler_saved_list.setEmptyView(txt_nodata);
		recycler_saved_list.setItemAnimator(new DefaultItemAnimator());
		recycler_saved_list.setHasFixedSize(true);
		
		// Checking the decoration count keeps a second divider from being stacked if this setup
		// runs again on the same list.
		if(recycler_saved_list.getItemDecorationCount() == 0) {
			//줄구분선 색 변경
			DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
			divider.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recycle_line_divider_858eb1));
			recycler_saved_list.addItemDecoration(divider);
		}
		
		if(mAdapter == null) {
			mAdapter = new SavedListAdapter(mContext);
			// RecyclerView allows stable ids to be turned on only before the adapter has
			// observers, so this call must come before setAdapter.
			mAdapter.setHasStableIds(true);
		}
		
		recycler_saved_list.setAdapter(mAdapter);
		
	}
	
	/**
	 * 금일 계산 먼저 계산
	 */
	private void setTodayCalc(GetTodayExcclcResp resp) {
		// A null response shows zero won in all three amount fields.
		if(resp != null) {
			v_day_money.setValue(UString.changeNumberWon(resp.getToday().intValue()));
			v_charge_money.setValue(UString.changeNumberWon(resp.getElctc().intValue()));
			v_cur_money.setValue(UString.changeNumberWon(resp.getBlce().intValue()));
		} else {
			v_day_money.setValue(UString.changeNumberWon(0L));
			v_charge_money.setValue(UString.changeNumberWon(0L));
			v_cur_money.setValue(UString.changeNumberWon(0L));
		}
	}
	
	/**
	 * Opens a detail dialog for a single payment row.
	 */
	public void showSavedItemDetail(ReceiptsPay pay) {
		new SavedListDetailDialog(mContext, pay);
	}
	
	/**
	 * 금일예상정산
	 */
	private void requestGetTodayExcclc() {
		
		// The bundle is empty; the request's inputs are captured inside doWork instead.
		Bundle data = new Bundle();
		// The protocol's ordinal travels with the result, so onSuccess and onFail know which
		// request answered.
		new WorkInThread(mContext, API.PROTO.GETTODAYEXCCLC.ordinal(), this) {

			@Override
			public void doWork(Bundle resultData) throws IOException {
				// Runs off the UI thread; onSuccess reads the response back from the "resp" key.
				resultData.putSerializable("resp", AsyncRequest.getTodayExcclc(UMem.Inst.getSessionId()));
			}
		}.setData(data)
		.setProgress(true)
		.setMessage("요청중입니다...")
		.start();
	}
	
	/**
	 * 적립내역
	 * @param startDt 시작일자
	 * @param endDt 종료일자
	 */
	private void requestGetReceiptsPayList(final String startDt, final String endDt) {
		
		Bundle data = new Bundle();
		// startDt and endDt are final so the anonymous doWork can capture them; both are
		// yyyy-MM-dd strings taken from or written to the date views.
		new WorkInThread(mContext, API.PROTO.GETRECEIPTSPAYLIST.ordinal(), this) {

			@Override
			public void doWork(Bundle resultData) throws IOException {
				resultData.putSerializable("resp", AsyncRequest.getReceiptsPayList(startDt, endDt, UMem.Inst.getSessionId()));
			}
		}.setData(data)
		.setProgress(true)
		.setMessage("요청중입니다...")
		.start();
	}
	
	@Override
	public boolean onSuccess(int protoIndex, Bundle result) {
		
		// Every response is first read as HCallResp to check its code, and only then cast to its
		// specific type.
		HCallResp resp = (HCallResp)result.getSerializable("resp");
		
		//api 호출 성공 여부 확인
        if(resp.getCode().intValue() != Validation.SUCCESS.getCode()){
            //오류 발생
            onFail(protoIndex, resp.getCode(), resp.getMsg());
            // A response with an error code goes through the same onFail path as a failed call and
            // never reaches the switch below.
            return true;
        }
        
        switch (API.PROTO.valueOf(protoIndex)) {
        
        case GETTODAYEXCCLC:
        	
        	setTodayCalc((GetTodayExcclcResp)resp); // 금일예상정산
        	
			// Chains the list request after the settlement request, using the range currently
			// shown in the date views.
			requestGetReceiptsPayList(v_start_dt.getDate(), v_end_dt.getDate()); // 적립내역
        	return false;
        case GETRECEIPTSPAYLIST: // 적립내역
        	
        	// The fetched list replaces the previous one entirely rather than being appended to
        	// it.
        	mList = ((GetReceiptsPayListResp)resp).getReceiptsPays();
        	mAdapter.setList(mList);
        	
        	break;
		default:
			break;
        	
        }
        return true;
	}

	@Override
	public void onFail(int protoIndex, int code, String message) {

		ULog.w(TAG, "code: " + code + ", message : " + message);
		
		// A 401 code forces a new login instead of showing the message.
		if(code == 401){ //401 로그인 오류
			onForceReLogin();
		} else {
            // Every other failure shows the server's message as a short toast.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
		
	}
	
}
