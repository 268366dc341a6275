/*
 * Takes, splits or cancels the card payment for one delivery call, hands the card work to an
 * external payment app, and records each outcome on the server. onCreate reads the call and a
 * mode, initView shows the single or split layout and requests the store's card settings or
 * earlier settlements, and onSuccess passes those to setPayInfo or setCancelInfo. In the split
 * modes settlementList is the shared model: each row is a card, cash, new or remainder entry,
 * setDivisionLayout redraws it and recomputes cardCharge and payableCharge, and the row buttons
 * change it. A payment app started by billing or cancel returns through onNewIntent or
 * onActivityResult, whose parsers post the result to the server; the server's reply lands in
 * onSuccess, which updates the list or closes the screen.
 */
package kr.norsanex.rider.app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kr.norsanex.lib.app.audio.SoundPlayer;
import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.payment.NicePayHelper;
import kr.norsanex.lib.app.payment.PaymentHelper;
import kr.norsanex.lib.app.payment.PaymentItem;
import kr.norsanex.lib.app.payment.PaymentResult;
import kr.norsanex.lib.app.ui.activity.BaseActivity;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.ui.view.WonTextView;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.hsw.ReceiptItem;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.dialog.PaymentDialog;
import kr.norsanex.rider.app.ui.fragment.CallFragment;
import kr.lantevo.driver.api.resp.call.GetCallSetleResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.call.CallSettlement;
import kr.lantevo.lib.api.resp.call.CardSettleResp;
import kr.lantevo.lib.api.resp.call.GetCallPrevCardResp;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;

/**
 * Acts as the WorkInThread result listener, so every server request started here reports back to
 * onSuccess or onFail. The proto number each callback receives is the ordinal of the API.PROTO
 * constant that started the request.
 */
public class PaymentActivity extends BaseActivity implements WorkInThread.OnResultListener {

	private String TAG = PaymentActivity.class.getSimpleName();
	private Context mContext;

	@BindView(R.id.layout_single_pay)
	ConstraintLayout layout_single_pay;
	@BindView(R.id.v_business_num)
	BotLineTextView v_business_num;
	@BindView(R.id.v_installment)
	InputTxtView v_installment;
	@BindView(R.id.v_pay)
	InputTxtView v_pay;
	@BindView(R.id.v_approve_num)
	BotLineTextView v_approve_num;
	@BindView(R.id.v_approve_date)
	BotLineTextView v_approve_date;
	@BindView(R.id.txt_single_title)
	TextView txt_single_title; // 결제타이틀
	@BindView(R.id.txt_single_billing)
	TextView txt_single_billing; // 결제버튼

	@BindView(R.id.layout_division_pay)
	ConstraintLayout layout_division_pay;
	@BindView(R.id.txt_division_title)
	TextView txt_division_title; // 분할결제타이틀
	@BindView(R.id.txt_division_total)
	WonTextView txt_division_total; // 총 결제금액
	@BindView(R.id.layout_division)
	LinearLayout layout_division; // 분할 결제 리스트
	@BindView(R.id.txt_division_add)
	TextView txt_division_add; // 추가
	@BindView(R.id.txt_division_ok)
	TextView txt_division_ok; // 완료

	/**
	 * The call being paid, read from the launching intent in onCreate; most amount checks compare
	 * against its food charge.
	 */
	private Call mCall;
	/**
	 * Card settings and earlier settlements returned by either lookup request; billing, cancel and
	 * showPaymentDialog read the VAN id, TID and business number from it, so none of them can run
	 * before a lookup succeeds.
	 */
	private GetCallPrevCardResp mCallPrevCardResp;

	/**
	 * Screen modes. The two single modes use layout_single_pay and the two split modes use
	 * layout_division_pay; the mode can change after the lookup replies arrive.
	 */
	public static final int TYPE_SINGLE_PAY = 0; // 단일 카드결제
	public static final int TYPE_DIVISION_PAY = 1; // 분할 결제 추가
	public static final int TYPE_SINGLE_CANCEL = 2; // 결제 완료건을 취소
	public static final int TYPE_DIVISION_CANCEL = 3; // 분할 결제 취소

	private int mType = TYPE_SINGLE_PAY;

	/**
	 * Food charge minus the card total; setDivisionLayout recomputes it on every redraw, and the
	 * row buttons and the finish button read it.
	 */
	private int payableCharge = 0; // 사장님이 결제해야할 금액
	/**
	 * Set to the current payableCharge when a remainder row is turned into cash or when the split
	 * payment is finished, and then sent as the cash part.
	 */
	private int cashCharge = 0; // 현금으로 받은 금액
	/**
	 * Sum of all card rows, recomputed by setDivisionLayout. It stays 0 in the single modes, so
	 * back navigation there is never blocked.
	 */
	private int cardCharge = 0; // 카드로 결제한 금액

	/**
	 * Rows of the split screen in display order. Rows built by this screen keep the remainder row
	 * last, which addDivisionList relies on when it inserts new rows.
	 */
	private List<CallSettlement> settlementList = new ArrayList<>();
	/**
	 * Amount fields in the order addView inflated them; the last entry is treated as the remainder
	 * field when a typed amount changes.
	 */
	private List<EditText> editList = new ArrayList<>();
	private PaymentDialog paymentDialog;
	/**
	 * VAN id captured when a payment app is started; the result handlers pass it back to the
	 * server with the approval data.
	 */
	private Integer vanId;

	/**
	 * Set only by findEcmProcess and never reset, so once that process has been seen every later
	 * KICC launch tries to kill it.
	 */
	public boolean ecmFlag = false;
	private HashMap<String,String> mapParam = new HashMap<>();
	/**
	 * Index in settlementList of the row whose card payment, card cancel or cash change is in
	 * progress; the merge and cancel replies in onSuccess update that row.
	 */
	private int posOfProgressDivision = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_payment);

		mContext = this;
		ButterKnife.bind(this);

		// The intent must carry the call under this key; every later step dereferences mCall
		// without a null check.
		mCall = (Call) getIntent().getSerializableExtra("ext_reg_call_detail");
		mType = getIntent().getIntExtra("ext_type", TYPE_SINGLE_PAY);

		// True so that initView also sends the first server lookup; onSuccess later calls
		// initView(false) to redraw without requesting again.
		initView(true);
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
		// Stops the shared SoundPlayer alarm so it does not keep playing after this screen is
		// gone.
		SoundPlayer.getInstance().stopAlarm();
	}

	@Override
	public void onBackPressed() {
 		// Leaving is allowed while no card row has been charged or while cancelling a split
 		// payment. Otherwise a split payment is partly paid and the user has to cancel it or
 		// finish it first.
 		if (cardCharge == 0) super.onBackPressed();
		else if (mType == TYPE_DIVISION_CANCEL)super.onBackPressed();
		else
			showAlertPopup(getString(R.string.app_name), "분할 결제 중입니다. 결제 취소 또는 완료 처리해 주세요.", getString(R.string.confirm), null, "");
	}
	
	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// A payment app started through callApppos returns to this activity through the return
		// URI, so a new intent here carries the NicePay result.
		parseNiceResult(newIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode){
			// Only the KICC payment app's request code is handled. The request code 0 used by
			// callApppos falls to the default case, because that result arrives through
			// onNewIntent instead.
			case PaymentHelper.REQUEST_CODE : ResultOfKiccVan(data); break;
			default: break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.img_single_close, R.id.txt_single_cancel, R.id.img_division_close})
	public void onClickClose() {
		onBackPressed();
	}

	@OnClick(R.id.txt_single_billing) // 결제 진행 or 결제 취소
	public void onClickbilling() {

		// Single payment sends the installment months and amount typed into the two input views.
		if(mType == TYPE_SINGLE_PAY) billing(v_installment.getInputText(), v_pay.getInputText());
		else if (mType == TYPE_SINGLE_CANCEL) {
			// Single cancel needs exactly one earlier settlement; when the lookup has not replied
			// yet, or did not return exactly one row, the click does nothing.
			if (mCallPrevCardResp == null) return;
			if (mCallPrevCardResp.getSettlementList() == null) return;
			if (mCallPrevCardResp.getSettlementList().size() != 1) return;
			CallSettlement data = mCallPrevCardResp.getSettlementList().get(0);
			cancel(mCall.getCallSn(), data.getSetle_amount(), data.getInstlmt_month(), data.getConfm_no(), data.getConfm_de());
		}
	}

	@OnClick(R.id.txt_division_add) // 추가
	public void onClickDivisionAdd() {
		addDivisionList();
	}

	@OnClick(R.id.txt_division_ok) // 완료
	public void onClickDivisionOk() {

		// With no card charge there is nothing to settle, so the button acts as close; cancel mode
		// also just closes.
		if (cardCharge == 0) onBackPressed();
		else if (mType == TYPE_DIVISION_CANCEL) onBackPressed();
		else {
			// Whatever is not paid by card is recorded as cash. Example: food charge 30000 with
			// one 10000 card row gives payableCharge 20000, which is sent as the cash amount.
			cashCharge = payableCharge;
			requestPostCompleteCallMerged(mCall.getCallSn(), cashCharge);
		}
	}

	/**
	 * Shows the layout for the current mode. When isDb is true it also sends the matching server
	 * lookup, whose reply fills in the values.
	 */
	private void initView(final boolean isDb) {

		if (mType == TYPE_SINGLE_PAY) {

			layout_division_pay.setVisibility(View.GONE);
			layout_single_pay.setVisibility(View.VISIBLE);
			// Installment defaults to "0" months until the lookup reply calls setPayInfo.
			v_installment.setInputText("0");
			txt_single_billing.setText("결제 진행");
			// Approval number and date only apply to a payment that already exists, so they stay
			// hidden while paying.
			v_approve_num.setVisibility(View.GONE);
			v_approve_date.setVisibility(View.GONE);

			if (isDb) requestGetCallPrevCard(mCall.getCallSn());
		}

		else if (mType == TYPE_SINGLE_CANCEL) {

			layout_division_pay.setVisibility(View.GONE);
			// Both layouts stay hidden until setCancelInfo knows whether the cancel covers one
			// settlement or several.
			layout_single_pay.setVisibility(View.GONE);
			txt_single_billing.setText("결제 취소");

			if (isDb) requestGetCallPreCardCancel(mCall.getCallSn());
		}

		else {

			layout_division_pay.setVisibility(View.VISIBLE);
			layout_single_pay.setVisibility(View.GONE);

			// In cancel mode the total shows only the card rows, and setCancelInfo sets it later.
			if (mType != TYPE_DIVISION_CANCEL) txt_division_total.setPrice(mCall.getFoodChrge());

			// The finish button starts in its cancel look; setDivisionLayout switches it to
			// complete once a card row exists.
			txt_division_ok.setText(mContext.getResources().getString(R.string.cancel));
			txt_division_ok.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
			txt_division_ok.setTextColor(mContext.getResources().getColor(R.color.black));

			// Starts as the full food charge; setDivisionLayout later subtracts the card rows.
			payableCharge = mCall.getFoodChrge();

			if (isDb) requestGetCallPrevCard(mCall.getCallSn());
		}
	}

	private void setPayInfo(GetCallPrevCardResp data) {

		if (mType == TYPE_SINGLE_PAY) {

			v_business_num.setValue(data.getBizrno());
			// The amount is prefilled with the full food charge and can still be edited before
			// paying.
			v_pay.setInputText(mCall.getFoodChrge()+"");
			v_installment.setInputText("0");
		}

		else {

			settlementList = data.getSettlementList();
			// Every settlement the server returns is treated as an already charged card row.
			if (settlementList != null) { for (int i = 0; i < settlementList.size(); i++) settlementList.get(i).setType(CallSettlement.TYPE_CARD); }
			if (settlementList == null) settlementList = new ArrayList<>();

			// While the delivery is not complete, any unpaid amount gets a trailing remainder row.
			// Example: food charge 30000 and one 12000 card settlement add a remainder row of
			// 18000. With no settlements the remainder row holds the whole charge.
			if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() != DLVR_STTUS.완료.getCode()) {
				int remainMoney = getRemainMoney();
				if (remainMoney > 0) {
					CallSettlement callSettlement = new CallSettlement();
					callSettlement.setType(CallSettlement.TYPE_END);
					callSettlement.setSetle_amount(remainMoney);
					settlementList.add(callSettlement);
				}
			}

			setDivisionLayout();
		}
	}

	/**
	 * Caller guarantees a non-empty settlement list. One row opens the single cancel form, and
	 * several rows switch the screen to split cancel.
	 */
	private void setCancelInfo(GetCallPrevCardResp data) {

		if (data.getSettlementList().size() == 1) {

			layout_division_pay.setVisibility(View.GONE);
			layout_single_pay.setVisibility(View.VISIBLE);
			txt_single_billing.setText("결제 취소");

			CallSettlement callSettlement = data.getSettlementList().get(0);

			v_business_num.setValue(data.getBizrno());
			v_pay.setInputText(String.valueOf(callSettlement.getSetle_amount()));
			// Amount and installment are locked because a cancel must match the original approval
			// exactly.
			v_pay.setEditorEnable(false);
			v_installment.setInputText(String.valueOf(callSettlement.getInstlmt_month()));
			v_installment.setEditorEnable(false);
			v_approve_num.setValue(callSettlement.getConfm_no());
			v_approve_date.setValue(callSettlement.getConfm_de());
		}

		else {

			// The mode is switched before the rows are built so addView and setDivisionLayout use
			// the cancel behaviour.
			mType = TYPE_DIVISION_CANCEL;

			layout_division_pay.setVisibility(View.VISIBLE);
			layout_single_pay.setVisibility(View.GONE);

			payableCharge = mCall.getFoodChrge();

			settlementList = data.getSettlementList();
			if (settlementList != null) { for (int i = 0; i < settlementList.size(); i++) settlementList.get(i).setType(CallSettlement.TYPE_CARD); }
			if (settlementList == null) settlementList = new ArrayList<>();

			// For a completed delivery the part not covered by the card rows is shown as a cash
			// row, so the list adds up to the food charge.
			if (DLVR_STTUS.valueOf(mCall.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()) {
				int remainMoney = getRemainMoney();
				if (remainMoney > 0) {
					CallSettlement callSettlement = new CallSettlement();
					callSettlement.setType(CallSettlement.TYPE_CASH);
					callSettlement.setSetle_amount(remainMoney);
					settlementList.add(callSettlement);
				}
			}

			if (mType == TYPE_DIVISION_CANCEL) {
				// The total shown is the card amount that can still be cancelled. Example: card
				// rows of 10000 and 5000 plus a 15000 cash row show 15000.
				int total = 0;
				for (int i = 0; i < settlementList.size(); i++) {
					if (settlementList.get(i).getType() != CallSettlement.TYPE_CARD) continue;
					total = total + settlementList.get(i).getSetle_amount();
				}
				txt_division_total.setPrice(total);
				txt_division_title.setText("분할 카드 결제 취소");
			}

			else txt_division_total.setPrice(mCall.getFoodChrge());

			setDivisionLayout();
		}
	}

	/**
	 * Food charge minus every row except remainder and new rows, meaning what the card and cash
	 * rows still leave uncovered. Example: food 30000, card 10000, new 5000 leaves 20000.
	 */
	private int getRemainMoneyForDivisionCancel() {

		int pay = 0;
		if (settlementList != null) {
			for (CallSettlement cs : settlementList) {
				if (cs.getType() == CallSettlement.TYPE_END) continue;
				if (cs.getType() == CallSettlement.TYPE_NEW) continue;
				else pay = pay + cs.getSetle_amount();
			}
		}
		return mCall.getFoodChrge() - pay;
	}

	/**
	 * Writes the cancel-mode remainder into the first remainder row only; a list without a
	 * remainder row is left unchanged.
	 */
	private void setRemainMoneyforDivisionCancel() {

		for (CallSettlement cs : settlementList) {
			if (cs.getType() != CallSettlement.TYPE_END) continue;
			if (cs.getType() == CallSettlement.TYPE_NEW) continue;
			cs.setSetle_amount(getRemainMoneyForDivisionCancel());
			break;
		}
	}

	/**
	 * Food charge minus every row except the remainder row, so new rows typed in but not yet paid
	 * also count. Example: food 30000, card 10000, new 5000 leaves 15000.
	 */
	private int getRemainMoney(){

		int pay = 0;
		if (settlementList != null) {
			for (CallSettlement cs : settlementList) {
				if (cs.getType() == CallSettlement.TYPE_END) continue;
				else pay = pay + cs.getSetle_amount();
			}
		}
		return mCall.getFoodChrge() - pay;
	}

	/**
	 * Keeps the first remainder row equal to getRemainMoney after any row changes; only the first
	 * one is updated.
	 */
	private void setRemainMoney() {

		for (CallSettlement cs : settlementList) {
			if (cs.getType() != CallSettlement.TYPE_END) continue;
			cs.setSetle_amount(getRemainMoney());
			break;
		}
	}

	private void addDivisionList() {

		// Nothing is left to pay by card, so no more split rows can be added.
		if (payableCharge <= 0) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.empty_divide_price), Toast.LENGTH_SHORT).show();
			return;
		}

		CallSettlement callSettlement = new CallSettlement();
		callSettlement.setType(CallSettlement.TYPE_NEW);
		callSettlement.setSetle_amount(0);
		// Inserting at size() - 1 puts the new zero-amount row just before the last row, which is
		// normally the remainder row. The list therefore has to hold at least one row when this
		// runs.
		settlementList.add(settlementList.size() - 1, callSettlement);

		setDivisionLayout();
	}

	/**
	 * Rebuilds every row view from settlementList and recomputes cardCharge and payableCharge.
	 * Every handler that changes the list calls it afterwards so the views, editList and the
	 * totals stay in step.
	 */
	private void setDivisionLayout() {

		// Old views and their amount fields are dropped together so editList matches the freshly
		// inflated rows only.
		layout_division.removeAllViews();
		editList.clear();
		cardCharge = 0;

		int setAmount = 0;
		for (int i = 0; i < settlementList.size(); i++) {

			CallSettlement data = settlementList.get(i);

			// setAmount counts settled money, card plus cash; new and remainder rows are not
			// settled yet.
			if (data.getType() == CallSettlement.TYPE_CARD || data.getType() == CallSettlement.TYPE_CASH) 
				setAmount += data.getSetle_amount();

			if(data.getType() == CallSettlement.TYPE_CARD) 
				cardCharge += data.getSetle_amount();

			// The cancel screen lists only card rows and new rows; new rows there mark cards
			// already cancelled.
			if (mType == TYPE_DIVISION_CANCEL) {
				if(data.getType() == CallSettlement.TYPE_CARD || data.getType() == CallSettlement.TYPE_NEW) addView(i, data);
			}
			else addView(i, data);
		}

		payableCharge = mCall.getFoodChrge() - cardCharge;
		// Add is hidden in cancel mode and once card plus cash equal the food charge. Example:
		// food 30000 with card 10000 and remainder 20000 gives setAmount 10000, so Add stays
		// visible.
		if (mType == TYPE_DIVISION_CANCEL) txt_division_add.setVisibility(View.INVISIBLE);
		else txt_division_add.setVisibility( mCall.getFoodChrge() - setAmount == 0 ? View.INVISIBLE : View.VISIBLE);

		if (cardCharge == 0) {
			txt_division_ok.setText(mContext.getResources().getString(R.string.cancel));
			txt_division_ok.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
			txt_division_ok.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		else {
			txt_division_ok.setText(mContext.getResources().getString(R.string.complete));
			txt_division_ok.setBackgroundColor(mContext.getResources().getColor(R.color.c_394574));
			txt_division_ok.setTextColor(mContext.getResources().getColor(R.color.c_ffffff));
		}
	}

	/**
	 * Builds one row for data. pos is its index in settlementList, and the row's click handlers
	 * capture it to address that entry later.
	 */
	private void addView(final int pos, final CallSettlement data) {

		// 분할 결제건 사이 구분선
		if (pos != 0) {
			ImageView v = new ImageView(mContext);
			// A blank view 10 pixels high separates a row from the one above it.
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
			layout_division.addView(v);
		}

		View view = LayoutInflater.from(mContext).inflate(R.layout.item_division_pay, null, false);

		TextView txt_type = view.findViewById(R.id.txt_type);
		EditText edt_price = view.findViewById(R.id.edt_price);
		TextView txt_cancel = view.findViewById(R.id.txt_cancel);
		TextView txt_card = view.findViewById(R.id.txt_card);
		TextView txt_cash = view.findViewById(R.id.txt_cash);

		// The field is registered before the row's role is set so editList follows the inflation
		// order.
		editList.add(edt_price);

		// 카드결제 취소화면
		if (mType == TYPE_DIVISION_CANCEL) {

			// A new row in cancel mode is a card that has just been cancelled. It is shown locked
			// with a done label whose click does nothing in this mode.
			if (data.getType() == CallSettlement.TYPE_NEW) {

				edt_price.setEnabled(false);
				txt_type.setText("카드");

				txt_card.setVisibility(View.GONE);
				txt_cash.setVisibility(View.GONE);
				txt_cancel.setVisibility(View.VISIBLE);
				txt_cancel.setText("취소완료");
				txt_cancel.setBackgroundColor(mContext.getResources().getColor(R.color.c_858eb1));
				txt_cancel.setTextColor(mContext.getResources().getColor(R.color.black));
			}

			else if (data.getType() == CallSettlement.TYPE_END) {
				edt_price.setEnabled(true);
				txt_type.setText("잔여");

				txt_cash.setText("현금");
				txt_card.setVisibility(View.VISIBLE);
				txt_cash.setVisibility(View.VISIBLE);
				txt_cancel.setVisibility(View.GONE);
			}

			else if (data.getType() == CallSettlement.TYPE_CARD) {

				txt_type.setText("카드");
				edt_price.setEnabled(false);

				txt_card.setVisibility(View.GONE);
				txt_cash.setVisibility(View.GONE);
				txt_cancel.setVisibility(View.VISIBLE);
				txt_cancel.setText("카드취소");
				txt_cancel.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
				txt_cancel.setTextColor(mContext.getResources().getColor(R.color.black));
			}

			else {

				txt_type.setText("현금");
				edt_price.setEnabled(false);

				txt_card.setVisibility(View.GONE);
				txt_cash.setVisibility(View.GONE);
				txt_cancel.setVisibility(View.VISIBLE);
				txt_cancel.setText("현금취소");
				txt_cancel.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
				txt_cancel.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}
		// 카드결제 화면
		else {

			// A freshly added split row: the amount can be edited, the card button pays it, and
			// the second button is relabelled to remove the row.
			if (data.getType() == CallSettlement.TYPE_NEW) {

				edt_price.setEnabled(true);
				txt_type.setText("카드");

				txt_cash.setText("제거");
				txt_cash.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
				txt_cash.setTextColor(mContext.getResources().getColor(R.color.black));

				txt_card.setVisibility(View.VISIBLE);
				txt_cash.setVisibility(View.VISIBLE);
				txt_cancel.setVisibility(View.GONE);
			}

			else if (data.getType() == CallSettlement.TYPE_END) {

				// The remainder row can be paid by card or marked as paid in cash; typing in it
				// triggers no recalculation because the listener is only attached to other rows.
				edt_price.setEnabled(true);
				txt_type.setText("잔여");
				txt_cash.setText("현금");

				txt_card.setVisibility(View.VISIBLE);
				txt_cash.setVisibility(View.VISIBLE);
				txt_cancel.setVisibility(View.GONE);
			}

			else if (data.getType() == CallSettlement.TYPE_CARD) {

				txt_type.setText("카드");
				edt_price.setEnabled(false);

				txt_card.setVisibility(View.GONE);
				txt_cash.setVisibility(View.GONE);
				txt_cancel.setVisibility(View.VISIBLE);
				txt_cancel.setText("카드취소");
				txt_cancel.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
				txt_cancel.setTextColor(mContext.getResources().getColor(R.color.black));
			}

			else {

				txt_type.setText("현금");
				edt_price.setEnabled(false);

				txt_card.setVisibility(View.GONE);
				txt_cash.setVisibility(View.GONE);
				txt_cancel.setVisibility(View.VISIBLE);
				txt_cancel.setText("현금취소");
				txt_cancel.setBackgroundColor(mContext.getResources().getColor(R.color.c_ffb200));
				txt_cancel.setTextColor(mContext.getResources().getColor(R.color.black));
			}
		}

		// The amount is set before the listener is attached, so filling in the field does not
		// start a recalculation.
		edt_price.setText(data.getSetle_amount() + "");
		if (data.getType() != CallSettlement.TYPE_END) {
			edt_price.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// The previous amount is kept so an entry that pushes the total over the food
					// charge can be rolled back. An empty field leaves the model unchanged.
					int lastValue = data.getSetle_amount();
					if (s.length() > 0) {

						data.setSetle_amount(Integer.valueOf(s.toString()));

						if (mType == TYPE_DIVISION_CANCEL) { // 분할 결제 취소

							// Cancel mode sums only card and cash rows, the same rows
							// getRemainMoneyForDivisionCancel uses.
							int total = 0;
							for (CallSettlement cs : settlementList) {
								if (cs.getType() == CallSettlement.TYPE_END || cs.getType() == CallSettlement.TYPE_NEW) continue;
								total = total + cs.getSetle_amount();
							}

							// Example: food 30000 with a 10000 card row; typing 25000 into a new
							// row makes 35000, so the field and the row go back to the old value.
							if (total > mCall.getFoodChrge()) {
								Toast.makeText(mContext, "음식값을 초과해서 입력할 수 없습니다.", Toast.LENGTH_SHORT).show();
								editList.get(pos).setText(lastValue+"");
								data.setSetle_amount(lastValue);
							}
							else {
								setRemainMoneyforDivisionCancel();
								// Assumes the last amount field belongs to the remainder row and
								// writes the recalculated remainder into it.
								editList.get(editList.size() - 1).setText(getRemainMoneyForDivisionCancel()+"");
							}
						}
						else { // 카드 / 현금 분할

							// Split pay mode sums every row except the remainder, including unpaid
							// new rows, matching getRemainMoney.
							int total = 0;
							for (CallSettlement cs : settlementList) {
								if (cs.getType() == CallSettlement.TYPE_END) continue;
								total = total + cs.getSetle_amount();
							}

							// Entries that would push the split rows past the food charge are
							// refused, so the remainder can never go negative through typing.
							if (total > mCall.getFoodChrge()) {
								Toast.makeText(mContext, "음식값을 초과해서 입력할 수 없습니다.", Toast.LENGTH_SHORT).show();
								editList.get(pos).setText(lastValue+"");
								data.setSetle_amount(lastValue);
							}
							else {
								setRemainMoney();
								editList.get(editList.size() - 1).setText(getRemainMoney()+"");
							}
						}
					}
				}

				@Override
				public void afterTextChanged(Editable s) {}
			});
		}

		txt_card.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The index is recorded first so the later merge reply knows which row to replace
				// with the server's card settlement.
				posOfProgressDivision = pos;
				showPaymentDialog(mCallPrevCardResp, null, false, data.getSetle_amount(), pos);
			}
		});

		txt_cash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// On a new row this button is the remove action: the row is dropped and its amount
				// flows back into the remainder.
				if (data.getType() == CallSettlement.TYPE_NEW) {
					settlementList.remove(pos);
					setRemainMoney();
				} 
				else {

					posOfProgressDivision = pos;
					// On the remainder row this button records everything still unpaid by card as
					// cash. Example: food 30000 with card 10000 makes the row a 20000 cash row and
					// leaves payableCharge at 0.
					cashCharge = payableCharge;
					payableCharge = 0;

					data.setSetle_amount(cashCharge);
					data.setType(CallSettlement.TYPE_CASH);

					// Unpaid new rows are removed from the end backwards so removing one does not
					// shift the indexes still to be checked.
					for (int i = settlementList.size() - 1; i >= 0; i--) {
						if (settlementList.get(i).getType() == CallSettlement.TYPE_NEW) 
							settlementList.remove(i);
					}
				}
				setDivisionLayout();
			}
		});

		txt_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				posOfProgressDivision = pos;

				// A card row opens the payment dialog in cancel mode for that settlement.
				if (data.getType() == CallSettlement.TYPE_CARD) 
					showPaymentDialog(mCallPrevCardResp, settlementList.get(pos), true, settlementList.get(pos).getSetle_amount(), pos);
				else {
					// The cancel screen does not reopen cash rows; elsewhere a cash row goes back
					// to being the remainder and its amount is payable again.
					if (mType == TYPE_DIVISION_CANCEL) return;
					data.setType(CallSettlement.TYPE_END);
					payableCharge += data.getSetle_amount();
					setDivisionLayout();
				}
			}
		});

		layout_division.addView(view);
	}

	/**
	 * Checks the VAN id and that the matching payment app is installed, then opens PaymentDialog
	 * for a split row. The pay variant gets the row amount, and the cancel variant gets the
	 * settlement row itself.
	 */
	public void showPaymentDialog(Object data, CallSettlement load, boolean isCancel, int price, int pos){

		// data must be a GetCallPrevCardResp; a call before the card lookup has replied passes
		// null and the cast result is dereferenced.
		vanId = ((GetCallPrevCardResp)data).getVanId();
		if(vanId == null) {
			Toast.makeText(this, "VAN ID 가 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		// Only these VAN ids are supported: two are served by the NicePay helper and one by the
		// KICC helper. When the needed app is missing the store page opens instead and the flow
		// stops.
		switch (vanId) {
			case 9102:
			case 9104:
				if(!NicePayHelper.isPackageInstalled(getApplicationContext())){
					NicePayHelper.GoToPlayStore(getApplicationContext());
					return;
				}
				break;

			case 9103:
				if(!PaymentHelper.isPackageInstalled(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN)){
					PaymentHelper.GoToPlayStore(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN);
					return;
				}
				break;

			default:
				Utils.showPopupDlg(mContext, "결제 실패", "카드 사업자 정보가 없습니다.\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
						"확인", null, null, null, null);
				return;
		}


		if (isCancel) paymentDialog = new PaymentDialog(mContext, data, load, pos);
		else paymentDialog = new PaymentDialog(mContext, price, data, isCancel, pos);
	}

	/**
	 * Scans the running processes for the KICC process name and sets ecmFlag when it is found.
	 */
	public void findEcmProcess(){
		ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
		while(iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = iterator.next();
			if("kr.co.kicc.ecm".equals(info.processName)) {
				ecmFlag = true;
			}
		}
	}

	/**
	 * Runs before every KICC launch from billing and cancel so a leftover background instance of
	 * that process is stopped first.
	 */
	public void killEcmProcess(){

		findEcmProcess();

		if(ecmFlag){
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			am.killBackgroundProcesses("kr.co.kicc.ecm");
		}
	}

	/**
	 * Starts a card approval in the external app for the given amount. The result comes back
	 * through parseNiceResult or ResultOfKiccVan.
	 */
	public void billing(String installment, String foodCharge) {

		// The card lookup has to have replied first, because the TID, business number and VAN id
		// come from it.
		if(mCallPrevCardResp == null){
			Toast.makeText(this, "VAN ID 가 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		vanId = mCallPrevCardResp.getVanId();
		if (vanId == null){
			Toast.makeText(this, "VAN ID 가 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (vanId) {

			case 9102:
			case 9104:
				if(!NicePayHelper.isPackageInstalled(getApplicationContext())){
					NicePayHelper.GoToPlayStore(getApplicationContext());
					return;
				}
				break;

			case 9103:
				if(!PaymentHelper.isPackageInstalled(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN)){
					PaymentHelper.GoToPlayStore(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN);
					return;
				}
				break;

			default:
				Utils.showPopupDlg(mContext, "결제 실패", "카드 사업자 정보가 없습니다.\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
						"확인", null, null, null, null);
				return;
		}

		String str_installment;
		// A blank installment field is sent as "0".
		if (TextUtils.isEmpty(installment)) {
			str_installment = "0";
		}
		else str_installment = installment;


		PaymentItem paymentItem = new PaymentItem();
		paymentItem.paymentResult = new PaymentItem.PaymentResult();
		paymentItem.paymentResult.FOOD_CHRGE = foodCharge;
		paymentItem.paymentResult.INSTLMT_MONTH = str_installment;
		paymentItem.paymentResult.TID_NO = mCallPrevCardResp.getTid();
		paymentItem.paymentResult.BIZRNO = mCallPrevCardResp.getBizrno();
		paymentItem.paymentResult.MRHST_NM = mCall.getStartInfo();
		paymentItem.paymentResult.RPRSNTV = mCallPrevCardResp.getRprsntv();
		paymentItem.paymentResult.MRHST_ADDRESS = mCall.getStrtpntRdnmadr();
		paymentItem.paymentResult.BSN_TEL_NO = mCall.getStrtpntTelno();

		// The same sale details are also kept in ReceiptItem's static fields, which the result
		// handlers add the approval data to.
		ReceiptItem.FOOD_CHRGE = foodCharge;
		ReceiptItem.INSTLMT_MONTH = str_installment;
		ReceiptItem.BIZRNO = mCallPrevCardResp.getBizrno();
		ReceiptItem.MRHST_NM = mCall.getStartInfo();
		ReceiptItem.RPRSNTV = mCallPrevCardResp.getRprsntv();
		ReceiptItem.MRHST_ADDRESS = mCall.getStrtpntRdnmadr();
		ReceiptItem.BSN_TEL_NO = mCall.getStrtpntTelno();
		ReceiptItem.CARD_PAYMENT = true;

		System.out.println("ASQW ASQW 로그 1");

		// NicePay ids get a deep link with this app's return URI, so the result comes back through
		// onNewIntent. The KICC id goes through PaymentHelper with the "credit" transaction type,
		// and its result comes back through onActivityResult.
		switch (vanId) {

			case 9102:
				paymentItem.paymentResult.CALL_SN = mCall.getCallSn().toString();
				paymentItem.paymentResult.RETURN_URI = "kr.norsanex.rider.app.norsanex_blue_rider://nice_pay";

				callApppos(NicePayHelper.BuildNiceVanURI("0100", NicePayHelper.HANA_BIZ_NO, NicePayHelper.HANA_CAT_ID, paymentItem));
				break;

			case 9104:
				paymentItem.paymentResult.CALL_SN = mCall.getCallSn().toString();
				paymentItem.paymentResult.RETURN_URI = "kr.norsanex.rider.app.norsanex_blue_rider://nice_pay";

				callApppos(NicePayHelper.BuildNiceVanURI("0100", NicePayHelper.FLASH_BIZ_NO, NicePayHelper.FLASH_CAT_ID, paymentItem));
				break;

			case 9103:

				killEcmProcess();

				mapParam = PaymentHelper.BuildKiccVanURIParam("credit", paymentItem);
				PaymentHelper.GoToPaymentApp(this, PaymentHelper.TYPE_KICC_VAN, mapParam);
				break;

			default:
				Utils.showPopupDlg(mContext, "결제 실패", "카드 사업자 정보가 없습니다.\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
						"확인", null, null, null, null);
				return;
		}
	}

	/**
	 * Starts a cancel of an earlier approval, passing the original amount, installment months,
	 * approval number and approval date to the payment app.
	 */
	public void cancel(long callSn, int foodCharge, String installment, String confmNo, String confmDe) {

		vanId = mCallPrevCardResp.getVanId();
		if(vanId == null){
			Toast.makeText(this, "VAN ID 가 없습니다.", Toast.LENGTH_SHORT).show();
			return;
		}

		switch (vanId) {

			case 9102:
			case 9104:
				if(!NicePayHelper.isPackageInstalled(getApplicationContext())){
					NicePayHelper.GoToPlayStore(getApplicationContext());
					return;
				}
				break;

			case 9103:
				if(!PaymentHelper.isPackageInstalled(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN)){
					PaymentHelper.GoToPlayStore(getApplicationContext(), PaymentHelper.TYPE_KICC_VAN);
					return;
				}
				break;

			default:
				Utils.showPopupDlg(mContext, "결제 실패", "카드 사업자 정보가 없습니다.\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
						"확인", null, null, null, null);
				return;
		}

		String str_foodCharge = String.valueOf(foodCharge);

		PaymentItem paymentItem = new PaymentItem();
		paymentItem.paymentResult = new PaymentItem.PaymentResult();
		paymentItem.paymentResult.CALL_SN = String.valueOf(callSn);
		paymentItem.paymentResult.TID_NO = mCallPrevCardResp.getTid();
		paymentItem.paymentResult.BIZRNO = mCallPrevCardResp.getBizrno();
		paymentItem.paymentResult.RPRSNTV = mCallPrevCardResp.getRprsntv();
		paymentItem.paymentResult.MRHST_NM = mCall.getStartInfo();
		paymentItem.paymentResult.MRHST_ADDRESS = mCall.getStrtpntRdnmadr();
		paymentItem.paymentResult.BSN_TEL_NO = mCall.getStrtpntTelno();
		paymentItem.paymentResult.FOOD_CHRGE = str_foodCharge;
		paymentItem.paymentResult.INSTLMT_MONTH = installment;
		// confmDe must be in "yyyy-MM-dd HH:mm:ss" form, because the calendar it yields is
		// dereferenced right away.
		Calendar calendar = UDate.getCalendarFromString(confmDe, "yyyy-MM-dd HH:mm:ss");
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		paymentItem.paymentResult.CONFM_NO = confmNo;
		// Approval time as yyMMddHHmmss followed by one weekday digit: Calendar.DAY_OF_WEEK runs
		// from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for Sunday through 6 for
		// Saturday. The NicePay branches overwrite this with the date alone.
		paymentItem.paymentResult.CONFM_DE = UDate.convertStringFromLong(calendar.getTimeInMillis(), "yyMMddHHmmss") + (dayOfWeek - 1);

		switch (vanId) {

			case 9102:
				paymentItem.paymentResult.RETURN_URI = "kr.norsanex.rider.app.norsanex_blue_rider://nice_pay";
				paymentItem.paymentResult.CONFM_DE = UDate.convertStringFromLong(calendar.getTimeInMillis(), "yyMMdd");

				callApppos(NicePayHelper.BuildNiceVanURI("0400", NicePayHelper.HANA_BIZ_NO, NicePayHelper.HANA_CAT_ID, paymentItem));
				break;

			case 9104:
				paymentItem.paymentResult.RETURN_URI = "kr.norsanex.rider.app.norsanex_blue_rider://nice_pay";
				paymentItem.paymentResult.CONFM_DE = UDate.convertStringFromLong(calendar.getTimeInMillis(), "yyMMdd");

				callApppos(NicePayHelper.BuildNiceVanURI("0400", NicePayHelper.FLASH_BIZ_NO, NicePayHelper.FLASH_CAT_ID, paymentItem));
				break;

			case 9103:

				killEcmProcess();

				// The "credit_cancel" type is what ResultOfKiccVan later checks in TRAN_TYPE to
				// tell a cancel from a payment.
				mapParam = PaymentHelper.BuildKiccVanURIParam("credit_cancel", paymentItem);
				PaymentHelper.GoToPaymentApp(this, PaymentHelper.TYPE_KICC_VAN, mapParam);
				break;

			default:
				Utils.showPopupDlg(mContext, "결제 실패", "카드 사업자 정보가 없습니다.\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
						"확인", null, null, null, null);
				break;
		}
	}

	/**
	 * Reads the KICC app's result extras, copies them into ReceiptItem, and posts a successful
	 * approval or cancel to the server endpoint that fits the mode.
	 */
	private void ResultOfKiccVan(Intent data){

		System.out.println("ASQW ASQW 로그 3");

		String compName = "";
		String cardNumber = "";
		String resultCode = "";
		String resultMsg = "";
		String confirmNumber = "";
		String confirmDate = "";
		String totalAmount = "";
		String installment = "";
		boolean isCancel = false;

		try {
			// A null intent or missing extras throws here, and the catch below turns that into the
			// failure popup.
			Iterator<String> keys  = data.getExtras().keySet().iterator();
			while(keys.hasNext()) {
				String key  = keys.next();
				ULog.e(TAG, "result of Kicc Van : " + key);

				// A cancel is recognised only by TRAN_TYPE equal to "credit_cancel"; anything else
				// is handled as a payment.
				if(key.equals("TRAN_TYPE")){
					if(data.getStringExtra(key).equals("credit_cancel")){
						isCancel = true;
					}
				}

				if(key.equals("CALL_SN")){
					String callSn = data.getStringExtra(key);
				}

				if(key.equals("ACQUIRER_NAME")) {
					compName = data.getStringExtra(key);
				}

				if(key.equals("CARD_NUM")) {
					cardNumber = data.getStringExtra(key);
				}

				if(key.equals("RESULT_CODE")) {
					resultCode = data.getStringExtra(key);
				}

				if(key.equals("RESULT_MSG")) {
					resultMsg = data.getStringExtra(key);
				}

				if(key.equals("APPROVAL_NUM")) {
					confirmNumber = data.getStringExtra(key);
				}

				if(key.equals("APPROVAL_DATE")) {
					confirmDate = data.getStringExtra(key);
				}

				if(key.equals("TOTAL_AMOUNT")) {
					totalAmount = data.getStringExtra(key);
				}

				if(key.equals("INSTALLMENT")) {
					installment = data.getStringExtra(key);
				}

				// The receipt fields are reassigned on every key, so they end up holding the
				// values collected once the loop has finished.
				ReceiptItem.COMP_NAME = compName;
				ReceiptItem.CARD_NUMBER = cardNumber;
				ReceiptItem.RESULT_CODE = resultCode;
				ReceiptItem.RESULT_MESSAGE = resultMsg;
				ReceiptItem.CONFIRM_NUMBER = confirmNumber;
				ReceiptItem.CONFIRM_DATE = confirmDate;
				ReceiptItem.SETTLE_AMOUNT = totalAmount;
				ReceiptItem.INSTALLMENT = installment;
				ReceiptItem.CARD_PAYMENT = true;
			}
		} catch(Exception e){
			ULog.d(TAG, String.valueOf(e));
			Utils.showPopupDlg(mContext, "결제 실패", "결제가 실패 하였으니 재시도 하시기 바랍니다.",
					"확인", null, null, null, null);
			return;
		}

		// No result code means the app returned without a usable answer.
		if(TextUtils.isEmpty(resultCode)){
			Utils.showPopupDlg(mContext, "결제 실패", "결제가 실패 하였으니 재시도 하시기 바랍니다.",
					"확인", null, null, null, null);
			return;
		}

		// "0000" is the only result code handled as a success; any other code shows the app's own
		// message.
		if (resultCode.equals("0000")) {

			Calendar calendar = Calendar.getInstance();
			// The approval date is parsed with a trailing digit pattern, matching the weekday
			// digit appended to approval times.
			calendar = UDate.getCalendarFromString(confirmDate, "yyMMddHHmmssF");

			ULog.e(TAG, "confirm date: " + UDate.convertStringFromCalendar(calendar, "yyyy-MM-dd HH:mm:ss"));

			// The single modes complete or revert the whole call. The split modes add or remove
			// one card settlement for the row at posOfProgressDivision.
			if(mType == TYPE_SINGLE_PAY || mType == TYPE_SINGLE_CANCEL){

				if (isCancel) {
					requestPutRevertCompleteCardCall(mCall.getCallSn(), compName, cardNumber, confirmNumber, calendar.getTimeInMillis(),
							Integer.valueOf(installment), resultCode, resultMsg, Integer.valueOf(totalAmount), true, vanId);
				}
				else {
					requestPutCompleteCallCard(mCall.getCallSn(), compName, cardNumber, confirmNumber, calendar.getTimeInMillis(),
							Integer.valueOf(installment), resultCode, resultMsg, Integer.valueOf(totalAmount), true, vanId);
				}
			} else {

				if (isCancel) {
					requestCancelMergedCardSettlement(mCall.getCallSn(), compName, cardNumber, confirmNumber, calendar.getTimeInMillis(), vanId);
				}
				else {
					requestMergeCardSettlement(mCall.getCallSn(), compName, cardNumber, confirmNumber, calendar.getTimeInMillis(),
							Integer.valueOf(installment), resultCode, resultMsg, Integer.valueOf(totalAmount), vanId);
				}
			}
		}

		else {
			Utils.showPopupDlg(mContext, "결제 실패", resultMsg,
					"확인", null, null, null, null);
			return;
		}
	}

	/**
	 * Opens the payment app through a browsable VIEW intent for the deep link URL; request code 0
	 * is not handled in onActivityResult.
	 */
	private void callApppos(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		startActivityForResult(intent, 0);
	}

	/**
	 * Counterpart of ResultOfKiccVan for NicePay: a null parse result or an empty result code ends
	 * in the failure popup. The receipt fields are filled before the result code is checked.
	 */
	private void parseNiceResult(Intent intent) {

		PaymentResult result = NicePayHelper.parseNiceVanFromIntent(intent);
		if(result == null){
			Utils.showPopupDlg(mContext, "결제 실패", "결제가 실패 하였으니 재시도 하시기 바랍니다.",
					"확인", null, null, null, null);
			return;
		}

		ReceiptItem.COMP_NAME = result.getCompName();
		ReceiptItem.CARD_NUMBER = result.getCardNumber();
		ReceiptItem.RESULT_CODE = result.getResultCode();
		ReceiptItem.RESULT_MESSAGE = result.getResultMessage();
		ReceiptItem.CONFIRM_NUMBER = result.getConfirmNumber();
		ReceiptItem.CONFIRM_DATE = result.getConfirmDate();
		ReceiptItem.SETTLE_AMOUNT = result.getSettleAmount();
		ReceiptItem.INSTALLMENT = result.getInstallment();

		if(TextUtils.isEmpty(result.getResultCode())){
			Utils.showPopupDlg(mContext, "결제 실패", "결제가 실패 하였으니 재시도 하시기 바랍니다.",
					"확인", null, null, null, null);
			return;
		}

		if ("0000".equals(result.getResultCode())) {

			Calendar calendar = Calendar.getInstance();
			// NicePay approval dates are parsed as plain yyMMddHHmmss, without the weekday digit.
			calendar = UDate.getCalendarFromString(result.getConfirmDate(), "yyMMddHHmmss");

			ULog.e(TAG, "confirm date: " + UDate.convertStringFromCalendar(calendar, "yyyy-MM-dd HH:mm:ss"));

			if(mType == TYPE_SINGLE_PAY || mType == TYPE_SINGLE_CANCEL){

				if (result.isCancel()) {
					requestPutRevertCompleteCardCall(mCall.getCallSn(), result.getCompName(), result.getCardNumber(), result.getConfirmNumber(), calendar.getTimeInMillis(),
							Integer.valueOf(result.getInstallment()), result.getResultCode(), result.getResultMessage(), Integer.valueOf(result.getSettleAmount()), true, vanId);
				}
				else {
					requestPutCompleteCallCard(mCall.getCallSn(), result.getCompName(), result.getCardNumber(), result.getConfirmNumber(), calendar.getTimeInMillis(),
							Integer.valueOf(result.getInstallment()), result.getResultCode(), result.getResultMessage(), Integer.valueOf(result.getSettleAmount()), true, vanId);
				}
			} else {

				if (result.isCancel()) {
					requestCancelMergedCardSettlement(mCall.getCallSn(), result.getCompName(), result.getCardNumber(), result.getConfirmNumber(), calendar.getTimeInMillis(), vanId);
				}
				else {
					requestMergeCardSettlement(mCall.getCallSn(), result.getCompName(), result.getCardNumber(), result.getConfirmNumber(), calendar.getTimeInMillis(),
							Integer.valueOf(result.getInstallment()), result.getResultCode(), result.getResultMessage(), Integer.valueOf(result.getSettleAmount()), vanId);
				}
			}

			System.out.println("ASQW ASQW 로그 2");
		}
		else {
			Utils.showPopupDlg(mContext, "결제 실패", result.getResultMessage(),
					"확인", null, null, null, null);
			return;

		}
	}

	/**
	 * 기 요청한 콜의 결제정보를 조회한다
	 */
	private void requestGetCallPrevCard(final Long callSn) {

		// Each request method follows one pattern: the AsyncRequest call runs inside
		// WorkInThread.doWork and puts the server response into the bundle under "resp", where
		// onSuccess reads it. The progress message is shown while it runs.
		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLPREVCARD.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.getCallPrevCard(callSn, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Records a successful single card payment and, through onSuccess, closes the screen with
	 * RESULT_OK.
	 */
	private void requestPutCompleteCallCard(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe,
											final Integer instlmtMonth, final String resultCode, final String resultMsg, final Integer setleAmount, final Boolean succeAt, final Integer vanId) {
		
		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCOMPLETECALLCARD.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putCompleteCallCard(callSn, cardCmpny, cardNo, confmNo, confmDe,
						instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Fetches the call's earlier card settlements for the cancel modes; onSuccess passes the reply
	 * to setCancelInfo.
	 */
	private void requestGetCallPreCardCancel(final Long callSn) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLPRECARDCANCEL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.getCallPreCardCancel(callSn, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Records the cancel of a single card payment; onSuccess then closes the screen with
	 * RESULT_OK.
	 */
	private void requestPutRevertCompleteCardCall(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe,
												  final Integer instlmtMonth, final String resultCode, final String resultMsg, final Integer setleAmount, final Boolean succeAt,final Integer vanId) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECARDCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putRevertCompleteCardCall(callSn, cardCmpny, cardNo, confmNo, confmDe,
						instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Adds one card settlement to a split payment; the reply's settlement replaces the row at
	 * posOfProgressDivision.
	 */
	private void requestMergeCardSettlement(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer instlmtMonth,
											final String resultCode, final String resultMsg, final Integer setleAmount, final Integer vanId) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.MERGECARDSETTLEMENT.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.mergeCardSettlement(callSn, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, vanId, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Removes one card settlement from a split payment; the reply turns the row at
	 * posOfProgressDivision back into a new row.
	 */
	private void requestCancelMergedCardSettlement(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer vanId) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.CANCELMERGEDCARDSETTLEMENT.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.cancelMergedCardSettlement(callSn, cardCmpny, cardNo, confmNo, confmDe, vanId, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Finishes a split payment, sending the part not paid by card as cash.
	 */
	private void requestPostCompleteCallMerged(final Long callSn, final Integer casjPrefixChrge) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTCOMPLETECALLMERGED.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.postCompleteCallMerged(callSn, casjPrefixChrge, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Undoes the call's completion; it is sent once every card row of a split cancel has been
	 * cancelled.
	 */
	private void requestPutRevertCompleteCall(final Long callSn) {

		Bundle data = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putRevertCompleteCall(callSn, UMem.Inst.getSessionId()));
			}
		}.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	@Override
	public boolean onSuccess(int proto, Bundle data) {
		
		// Every request stores its response under "resp", and all of them are HCallResp subtypes,
		// so one cast covers each proto.
		HCallResp resp = (HCallResp) data.getSerializable("resp");

		if (resp.getCode() == Validation.SUCCESS.getCode()) {

			switch (API.PROTO.valueOf(proto)) {

				case GETCALLSETLE:

					// The cast is the only step taken for this proto; nothing on screen changes.
					GetCallSetleResp getCallSetleResp = (GetCallSetleResp) resp;

					break;

				case GETCALLPREVCARD:
					mCallPrevCardResp = (GetCallPrevCardResp) resp;
					// Without business number, TID or VAN id no card payment can be built, so the
					// popup's button closes the screen.
					if (mCallPrevCardResp == null
							|| UString.isEmpty(mCallPrevCardResp.getBizrno())
							|| UString.isEmpty(mCallPrevCardResp.getTid())
							|| mCallPrevCardResp.getVanId() == null) {
						Utils.showPopupDlg(mContext, "결제 오류", "카드 결제를 위한 정보가 없어\n카드 결제가 불가합니다.\n상점에 문의하시기 바랍니다.",
								"확인", new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										finish();
									}
								}, null, null, null);
						return true;
					}

					// A call that already has settlements cannot be paid in one go, so the single
					// screen turns into the split screen. initView(false) swaps the layout without
					// sending the lookup again.
					if (mType == TYPE_SINGLE_PAY) {

						if (((GetCallPrevCardResp) resp).getSettlementList() != null) {
							if (((GetCallPrevCardResp) resp).getSettlementList().size() > 0) {
								mType = TYPE_DIVISION_PAY;
								initView(false);
							}
						}
					}
					setPayInfo((GetCallPrevCardResp) resp);
					break;

				case PUTCOMPLETECALLCARD:
					setResult(RESULT_OK);
					// Resets the shared tab index on CallFragment to the first tab before closing.
					CallFragment.currentTab = 0;
					delayFinish();
					break;

				case GETCALLPRECARDCANCEL:
					mCallPrevCardResp = (GetCallPrevCardResp) resp;
					// An empty settlement list leaves nothing to cancel, so the screen closes
					// after the message.
					if (((GetCallPrevCardResp) resp).getSettlementList() == null || ((GetCallPrevCardResp) resp).getSettlementList().size() == 0) {
						Toast.makeText(mContext, "정보 조회에 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
						delayFinish();
						return true;
					}
					setCancelInfo(mCallPrevCardResp);
					break;

				case PUTREVERTCOMPLETECARDCALL:
					setResult(RESULT_OK);
					delayFinish();
					break;

				case MERGECARDSETTLEMENT:
					CardSettleResp cardSettleResp = (CardSettleResp) resp;
					// The server's settlement replaces the row paid, keeping its amount and
					// approval data, and the row is marked as card.
					if(cardSettleResp.getSettle() != null){
						settlementList.set(posOfProgressDivision, cardSettleResp.getSettle());
						settlementList.get(posOfProgressDivision).setType(CallSettlement.TYPE_CARD);
					}
					if(paymentDialog != null) paymentDialog.dismiss();
					setDivisionLayout();
					break;

				case CANCELMERGEDCARDSETTLEMENT:

					if(paymentDialog != null) paymentDialog.dismiss();

					// The cancelled card row goes back to the new type, which the cancel screen
					// shows as cancelled.
					settlementList.get(posOfProgressDivision).setType(CallSettlement.TYPE_NEW);
					setDivisionLayout();

					if(mType == TYPE_DIVISION_CANCEL){

						// Once no card rows remain, the whole split payment is undone and the
						// call's completion is reverted on the server.
						int cnt = 0;
						for(int i = 0; i < settlementList.size(); i++){
							if(settlementList.get(i).getType() == CallSettlement.TYPE_CARD) cnt++;
						}

						if(cnt == 0) requestPutRevertCompleteCall(mCall.getCallSn());
					}

					break;

				case POSTCOMPLETECALLMERGED:
					setResult(RESULT_OK);
					delayFinish();
					break;

				case PUTREVERTCOMPLETECALL:
					setResult(RESULT_OK);
					delayFinish();
					break;
			}

			return true;
		}

		// A reply with a non-success code is handled exactly like a transport failure.
		onFail(proto, resp.getCode(), resp.getMsg());
		return true;

	}

	@Override
	public void onFail(int proto, int code, String errorMsg) {
		ULog.w(TAG, "onFail: " + proto + " , " + code + " , " + errorMsg);
		// A failed card lookup or a failed single cancel closes the screen; other failures only
		// show the server's message and keep the screen open.
		if (proto == API.PROTO.GETCALLPREVCARD.ordinal() || proto == API.PROTO.PUTREVERTCOMPLETECARDCALL.ordinal()) {
			Toast.makeText(mContext, "정보 조회에 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
		}

	}

}
