/*
 * Shows one delivery call, passed in as a serialized Call extra, and lets the rider act on it
 * according to its delivery status. setData lays out fields and buttons for each status group, and
 * the click handlers branch on the same status to send a server request. Each request runs in a
 * WorkInThread that reports back to onSuccess or onFail, keyed by the API.PROTO ordinal; most
 * successful actions then close the screen through delayFinish. A forced-dispatch countdown and a
 * battle-mode grab countdown share countdownTimer and countdownSecond. A broadcast receiver
 * watches status changes for the same call while the screen is alive.
 */
package kr.norsanex.rider.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kr.norsanex.lib.app.audio.SoundPlayer;
import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.network.data.MqttUtil;
import kr.norsanex.lib.app.ui.view.BotLineTextView;
import kr.norsanex.lib.app.ui.view.InputTxtView;
import kr.norsanex.lib.app.ui.view.TitleBarView;
import kr.norsanex.lib.app.ui.view.TwoLineView;
import kr.norsanex.lib.app.utils.DeviceUtils;
import kr.norsanex.lib.app.utils.MapHelper;
import kr.norsanex.lib.app.utils.UDate;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.lib.app.utils.Utils;
import kr.norsanex.rider.app.R;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;
import kr.norsanex.rider.app.hsw.ReceiptItem;
import kr.norsanex.rider.app.hsw.ReceiptTalkSend;
import kr.norsanex.rider.app.network.API;
import kr.norsanex.rider.app.network.AsyncRequest;
import kr.norsanex.rider.app.ui.dialog.CardPayDialog;
import kr.norsanex.rider.app.ui.dialog.ModifyPaymentDialog;
import kr.norsanex.rider.app.ui.dialog.TransferMoneyDialog;
import kr.norsanex.rider.app.ui.fragment.CallFragment;
import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.call.GetCallPrevCardResp;
import kr.lantevo.lib.api.validation.Validation;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.OWNER_SE;
import kr.lantevo.lib.type.SETLE_SE;

/**
 * Serves as the result listener for every WorkInThread it starts and as the title bar's click
 * listener, so each request and title tap comes back into this instance.
 */
public class CallDetailActivity extends AppBaseActivity implements WorkInThread.OnResultListener, TitleBarView.TitleClickListener {
	/**
	 * Points at the live detail screen so other classes can reach it. onCreate sets it and
	 * onDestroy clears it.
	 */
	public static CallDetailActivity mDetailActivity = null;
	@BindView(R.id.v_titlebar) TitleBarView v_titlebar;
	@BindView(R.id.v_shop_name) BotLineTextView v_shop_name;
	@BindView(R.id.v_shop_phone) BotLineTextView v_shop_phone;
	@BindView(R.id.txt_call_cancel) TextView txt_call_cancel;
	@BindView(R.id.v_start_point) TwoLineView v_start_point;
	@BindView(R.id.v_customer_phone) BotLineTextView v_customer_phone;
	@BindView(R.id.v_end_point) TwoLineView v_end_point;
	@BindView(R.id.v_delivery_price) BotLineTextView v_delivery_price;
	@BindView(R.id.v_surcharge) BotLineTextView v_surcharge;
	@BindView(R.id.v_extra_money) BotLineTextView v_extra_money;
	@BindView(R.id.v_way_charge) BotLineTextView v_way_charge;
	@BindView(R.id.v_food_price) InputTxtView v_food_price;
	@BindView(R.id.v_shop_memo) BotLineTextView v_shop_memo;
	@BindView(R.id.v_driver_memo) InputTxtView v_driver_memo;

	@BindView(R.id.txt_wait_time) TextView txt_wait_time;
	@BindView(R.id.txt_period_time) TextView txt_period_time;
	@BindView(R.id.v_bhf_phone) BotLineTextView v_bhf_phone;

	@BindView(R.id.txt_save) TextView txt_save;
	@BindView(R.id.txt_money_save) TextView txt_money_save;
	@BindView(R.id.txt_change_charge) TextView txt_change_charge;
	@BindView(R.id.txt_sms) TextView txt_sms;
	@BindView(R.id.txt_shop_message) TextView txt_shop_message;
	@BindView(R.id.txt_shop_charge) TextView txt_shop_charge;
	@BindView(R.id.txt_show_map) TextView txt_show_map;
	@BindView(R.id.txt_bhf_call) TextView txt_bhf_call;
	@BindView(R.id.txt_cancel) TextView txt_cancel;
	@BindView(R.id.txt_accept) TextView txt_accept;
	@BindView(R.id.txt_navi) TextView txt_navi;
	@BindView(R.id.txt_pickup) TextView txt_pickup;
	@BindView(R.id.txt_complete) TextView txt_complete;
	@BindView(R.id.layout_bottom) LinearLayout layout_bottom;
	@BindView(R.id.layout_bhf_phone) LinearLayout layout_bhf_phone;
	@BindView(R.id.layout_accept) LinearLayout layout_accept;
	/**
	 * The call being shown. Almost every handler dereferences it, so it must be non-null once
	 * onCreate has run. After a successful change, its food charge and payment method are updated
	 * in place, and it is passed whole to CallMapActivity and PaymentActivity.
	 */
	public Call mCallDetail;
	private Context mContext;
   /**
    * When true, onCreate starts the forced-dispatch alarm flow, setData turns the complete button
    * into a close button for 운행, and onDestroy stops the alarm.
    */
   private boolean isForceDetail;

	private String TAG = CallDetailActivity.class.getSimpleName();
	/**
	 * Holds whichever countdown was started last (forced dispatch or battle mode). Back, accept
	 * and cancel all cancel whatever it holds.
	 */
	private CountDownTimer countdownTimer;
	/**
	 * Starts at 10 to match the 10-second forced-dispatch timer, so setData can show "취소(10)"
	 * before any tick. Battle mode overwrites it with the grab time. Each tick decrements it, and
	 * the map buttons pass its current value on.
	 */
	private int countdownSecond = 10;
   /**
    * Set only when the screen opens in 접수 with a nonzero grab time. RELEASECALLGRAB success reads
    * it to decide whether to bump MainActivity's cancel count.
    */
   private boolean isBattleMode = false;
   /**
    * Grab window in seconds, taken from the intent. 0 means no battle mode.
    */
   private int callGrabTime = 0;
   /**
    * Cancel count passed in by the caller. A battle-mode grab release writes this value plus one
    * back to MainActivity.
    */
   private int callCancelLimit = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before ButterKnife.bind, or the @BindView fields would stay null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_call_detail);
		mContext = this;
		// Publishes this instance before any timer or receiver can fire.
		mDetailActivity = this;
		ButterKnife.bind(this);

      // All four extras are read before initView, because setData dereferences mCallDetail and
      // reads isForceDetail.
      isForceDetail = getIntent().getBooleanExtra("ext_reg_call_detail_force_enter", false);
      callGrabTime = getIntent().getIntExtra("ext_call_detail_grab_time", 0);
      callCancelLimit = getIntent().getIntExtra("ext_call_detail_cancel_limit", 0);
		mCallDetail = (Call) getIntent().getSerializableExtra("ext_reg_call_detail");
		// Runs before either timer starts, so the labels that the timers later update already
		// exist and show their initial text.
		initView();

		// 강제 배차
		if(isForceDetail) startCountdownTimer();

      // 접수 상태이고 그랩 시간이 있으면 배틀 모드 타이머 시작
      if(mCallDetail != null
            && DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
            && callGrabTime != 0) {
         // Example: a grab time of 15 makes countdownSecond 15 and starts a 15,000 ms timer that
         // ticks once per second.
         isBattleMode = true;
         countdownSecond = callGrabTime;
         startBattleModeTimer();
      }

		// The permission argument limits delivery to broadcasters that hold the app's own
		// broadcast permission. The matching unregister is in onDestroy.
		registerReceiver(stateChangeReceiver, new IntentFilter("kr.lantevo.shop.config.CALL_DLVR_STTUS_BROADCAST"), "kr.norsanex.rider.app.permission.APP_BROADCAST", null);
	}


	/**
	 * Detects when another rider takes the call: a broadcast for this call reporting 운행 while this
	 * screen still shows 접수. It then shows a blocking popup whose close button stops the alarm and
	 * finishes the screen, and it starts the looping alarm unless one is already playing.
	 */
	private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Ignores broadcasts that arrive while the screen is closing, since the popup could
			// not be shown usefully.
			if(isFinishing()) {
				return;
			}
			MqttCall call = (MqttCall) intent.getSerializableExtra("mqtt");
			// The two serial numbers are compared by intValue, so they match only when both reduce
			// to the same int.
			if(call.getCALL_SN().intValue() == mCallDetail.getCallSn().intValue() ) {
				// Compares against the status this screen was opened with, because mCallDetail is
				// never refreshed from broadcasts.
				if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()) == DLVR_STTUS.접수 &&
						DLVR_STTUS.valueOf(call.getDLVR_STTUS()) == DLVR_STTUS.운행) {
					showAlertPopup("", "타기사로 배차된 콜입니다.", "닫기", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SoundPlayer.getInstance().stopAlarm();
							finish();
						}
					}, "");

					// 강제 배차
					if(!SoundPlayer.getInstance().isPlayingCountinue) {
						SoundPlayer.getInstance().playAlarmContinuously(mContext);
					}
				}
			}
		}
	};



	// 생명 주기 메소드 ===============================================================================================================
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
		// Cleared first so other classes stop using this instance while it tears down.
		mDetailActivity = null;

		// 10초 타이머 종료 조건.
		if(countdownTimer != null ) countdownTimer.cancel();

		// 강제 배차
		if(isForceDetail) SoundPlayer.getInstance().stopAlarm();

		// Pairs with the registerReceiver call in onCreate. Skipping it would leak the receiver
		// past the activity.
		unregisterReceiver(stateChangeReceiver);
	}
   @Override
	public void onBackPressed() {
      if(countdownTimer != null) {
         countdownTimer.cancel();
      }

      //백버튼 눌렀을때 콜 그랩 해제
      if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()){
         requestReleaseCallGrab(mCallDetail.getCallSn());
      } else {
         super.onBackPressed();
      }
   }
	/**
	 * Closes the screen after a child activity returns RESULT_OK. The name is unrelated to the
	 * CountDownTimer onFinish callbacks defined below.
	 */
	private void onFinish() {
		finish();
	}

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
	   if(DLVR_STTUS.취소.getCode() == intent.getIntExtra("ext_reg_call_detail_status", -1)) {
		   showAlertPopup("", "콜이 취소되었습니다.\n정보를 다시 확인하세요!", "확인", new View.OnClickListener() {
			   @Override
			   public void onClick(View view) {
				   finish();
			   }
		   }, "");
	   }
   }

   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1010 is the map screen opened by both map buttons, and 1016 is PaymentActivity. Only
		// RESULT_OK closes this screen, and payment success also passes RESULT_OK up to the
		// caller. Other codes, such as 1014 from phone calls, go straight to super.
		switch (requestCode) {
			case 1010:
				if(resultCode == Activity.RESULT_OK) {
					onFinish();
				}
				break;
			case 1016:
				if(resultCode == Activity.RESULT_OK) {
					setResult(RESULT_OK);
					onFinish();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onTitleClick(View view) {
		switch (view.getId()) {
			// The menu icon behaves exactly like the back key, including the grab release in 접수.
			case R.id.img_menu:
				onBackPressed();
				break;
		}
	}


	@OnClick(R.id.txt_sms) public void onClickSms(){
		// An empty destination number does nothing. Otherwise the system messaging app is opened
		// through an ACTION_SENDTO sms: URI.
		if(!TextUtils.isEmpty(mCallDetail.getAlocTelno())){
			Uri sms_uri = Uri.parse("sms:"+mCallDetail.getAlocTelno());
			Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
			startActivity(sms_intent);
		}

	}
	@OnClick(R.id.v_shop_phone) public void onClickVShopPhone() {
		// Calling the shop is allowed only in 배차, 운행, 픽업 and 완료, so pre-dispatch and cancelled
		// calls cannot dial.
		if((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode() )) {
			if(!UString.isEmpty(mCallDetail.getStrtpntTelno())) {
				DeviceUtils.call((Activity) mContext, mCallDetail.getStrtpntTelno(), "전화연결요청", 1014);
			}
		}
	}

	@OnClick(R.id.v_customer_phone) public void onClickVCustomerPhone() {
		// Dials the raw destination number. The field itself shows only the masked version built
		// in setData.
		if((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode() )) {
			if(!UString.isEmpty(mCallDetail.getAlocTelno())) {
				DeviceUtils.call((Activity) mContext, mCallDetail.getAlocTelno(), "전화연결요청", 1014);
			}
		}
	}

	@OnClick(R.id.v_shop_name) public void onClickVShopName() {
	}

	@OnClick(R.id.txt_location) public void onClickTxtLocation() {
		// avoidDoubleClick(1000) drops repeat taps within one second. The map screen receives the
		// seconds left on the countdown along with the call.
		if(Utils.avoidDoubleClick(1000)) {
			Intent intent = new Intent(mContext, CallMapActivity.class);
         intent.putExtra("ext_call_detail_grab_time", countdownSecond);
			intent.putExtra("ext_reg_call_detail", mCallDetail);
			startActivityForResult(intent, 1010);
		}
	}

	@OnClick(R.id.txt_save) public void onClickTxtSave() {
		// An empty memo gives a toast and sends nothing. Otherwise the memo goes to the server,
		// and PUTCALLMEMO success hides the keyboard.
		String driverMemo  = v_driver_memo.getInputText();
		if(UString.isEmpty(driverMemo)) {
			Toast.makeText(mContext, "저장할 메모를 입력해 주세요.", Toast.LENGTH_SHORT).show();
			return;
		}
		requestPutCallMemo(mCallDetail.getCallSn(), driverMemo);
	}

	@OnClick(R.id.txt_money_save) public void onClickFoodChargeSave() {
		// The text check guards the empty case. getInputNumber supplies the numeric value that is
		// sent, and PUTCALLFOODCHRGE success copies it into mCallDetail.
		if(UString.isEmpty(v_food_price.getInputText())) {
			Toast.makeText(mContext, "음식 가격을 입력해 주세요.", Toast.LENGTH_SHORT).show();
			return;
		}
		requestPutCallFoodChrge(mCallDetail.getCallSn(), v_food_price.getInputNumber());
	}

	@OnClick(R.id.txt_change_charge) public void onClickTxtChangeCharge() {
		// The dialog starts from the code of the currently displayed method name. Its flag is the
		// inverse of getWdrAt. Choosing a method only changes the displayed value;
		// onClickTxtComplete later reads that value to decide between card and other payment.
		new ModifyPaymentDialog(mContext, SETLE_SE.valueOfName(v_way_charge.getValue()).getCode(),!mCallDetail.getWdrAt())
				.setSelectListener(new ModifyPaymentDialog.OnSelectPayment() {
					@Override
					public boolean onPaymentChanged(SETLE_SE setle_se) {
						// Example: a non-wdr call with food charge 0 cannot switch to 카드.
						// Returning false tells the dialog the change was refused, and the display
						// stays as it was.
						if(!mCallDetail.getWdrAt() && mCallDetail.getFoodChrge() == 0 && setle_se == SETLE_SE.카드) {
							Toast.makeText(mContext, "음식 가격이 없어 카드로 변경이 불가합니다.", Toast.LENGTH_SHORT).show();
							return false;
						}
						v_way_charge.setValue(setle_se.getName());
						return true;
					}
				});
	}

	@OnClick(R.id.txt_pickup) public void onClickTxtPickup() {
		// The same pickup button means different things by state. For pre-dispatch states it takes
		// the call (run). For 운행 it marks pickup. For 완료 and 취소 it opens the change history, matching
		// the "변경이력" label set in setData.
		if ((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				)) {
			requestPutRunCall(mCallDetail.getCallSn());
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()) {
			requestPutPickupCall(mCallDetail.getCallSn());
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.취소.getCode()) {
			Intent intent = new Intent(mContext, CallHistoryActivity.class);
			// The history screen is keyed only by the call serial number.
			intent.putExtra("ext_reg_call_sn", mCallDetail.getCallSn());
			startActivity(intent);
		}
	}

	/**
	 * Time of the last accepted complete tap, in elapsedRealtime milliseconds. Example: taps at
	 * 10,000 and 10,300 ms; the second falls inside 500 ms and is ignored.
	 */
	private long mLastClickTime = 0;
	@OnClick(R.id.txt_complete) public void onClickTxtComplete() {
		// 중복 클릭 방지
		if (SystemClock.elapsedRealtime() - mLastClickTime < 500){
			return;
		}
		mLastClickTime = SystemClock.elapsedRealtime();

		// The complete button changes role by status. In pre-dispatch states it acts as back,
		// which releases the grab in 접수. In 운행 and 픽업 it completes the delivery with payment. In
		// 완료 it starts payment cancellation. In 취소 it does nothing.
		if ((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				)) {
			onBackPressed();
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()){
			// 강제 배차
			if(isForceDetail) {
				onBackPressed();
				return;
			}

			// The method comes from the displayed label, not from mCallDetail, so an unsaved
			// change made in ModifyPaymentDialog is honoured here.
			String setleSe = v_way_charge.getValue();
			SETLE_SE se = SETLE_SE.valueOfName(setleSe);
			if (SETLE_SE.카드.getName().equals(setleSe)) {
					// Card payment goes through CardPayDialog instead of a direct completion
					// request.
					showCardPayDialog();
			} else {
				// Non-card completion sends the method code and whatever is currently in the memo
				// field, which may be empty.
				requestPutCompleteCall(mCallDetail.getCallSn(), se.getCode(), v_driver_memo.getInputText());
			}
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()){
			String setle = v_way_charge.getValue();
			if (SETLE_SE.카드.getName().equals(setle)) {
				// Card refunds first fetch the earlier card settlement. GETCALLPRECARDCANCEL
				// success then opens PaymentActivity in cancel mode (ext_type 2). Other methods
				// simply revert completion on the server.
				requestGetCallPreCardCancel(mCallDetail.getCallSn());
			} else {
				requestPutRevertCompleteCall(mCallDetail.getCallSn());
			}

		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.취소.getCode()){
		}
	}


	@OnClick(R.id.txt_accept) public void onClickAccept(){
		if ((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				)) {
			// The per-rider limit applies only when getOpratCo is set and nonzero. Example: a
			// limit of 3 with 3 calls already in 운행 refuses the take; with 2 in 운행 the request
			// goes out.
			if (UMem.Inst.getOpratCo() != null && UMem.Inst.getOpratCo() != 0
					&& UMem.Inst.getOpratCo() <= UMem.Inst.getCallCount(DLVR_STTUS.운행.getCode())) {
				Toast.makeText(mContext, "제한 콜 수를 초과했습니다.", Toast.LENGTH_SHORT).show();
			} else {
				// The battle-mode countdown stops here, or its end would release the call being taken.
				if(countdownTimer != null ) countdownTimer.cancel();
				requestPutRunCall(mCallDetail.getCallSn());
			}
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()){
			// 배차 here means a dispatch assigned to the rider, which accept confirms.
			ULog.e(TAG, "강제 배차 수락");

			// 10초 타이머 종료 조건.
			if(countdownTimer != null ) countdownTimer.cancel();

			requestPutAllotrunCall(mCallDetail.getCallSn());
		}
	}

	@OnClick(R.id.txt_cancel) public void onClickCancel() {
		// Cancel mirrors accept. Pre-dispatch states go through back (grab release in 접수), and 배차
		// declines the assigned dispatch.
		if ((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				)) {
			onBackPressed();
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()){
			ULog.e(TAG, "강제 배차 취소");

			// 10초 타이머 종료 조건.
			if(countdownTimer != null ) countdownTimer.cancel();

			// Drops the countdown from the label as soon as the dispatch is declined, since the
			// timer has just been cancelled.
			txt_cancel.setText("취소");
			requestPutAllotcancelCall(mCallDetail.getCallSn());
		}
	}

	@OnClick(R.id.txt_navi) public void onClickTxtNavi() {
		// Needs the map app checked by MapHelper; without it the user is sent to the store. If no
		// current location is known, nothing happens. The route always runs by car from the
		// current location.
		if (MapHelper.isDaumMapInstalled(this)) {
			Location location = UMem.Inst.getLocation();

			if(location != null) {
				Intent intent;

				// 운행 중에는 출발지로, 그 외에는 도착지로 길안내
				if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode())
					intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("daummaps://route?sp=" + location.getLatitude() +","+ location.getLongitude() +"&ep="+ mCallDetail.getStrtpntLa() +","+ mCallDetail.getStrtpntLo() +"&by=CAR"));
				else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode())
					intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("daummaps://route?sp=" + location.getLatitude() +","+ location.getLongitude() +"&ep="+ mCallDetail.getAlocLa() +","+ mCallDetail.getAlocLo() +"&by=CAR"));
				else
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("daummaps://route?sp=" + location.getLatitude() +","+ location.getLongitude() +"&ep="+ mCallDetail.getAlocLa() +","+ mCallDetail.getAlocLo() +"&by=CAR"));

				// NEW_TASK lets the external map app start in its own task instead of on top of
				// this one.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} else {
			MapHelper.GoToPlayStoreForDaumMap(this);
		}
	}

	@OnClick(R.id.txt_shop_message) public void onClickTxtShopMessage() {
		Intent intent = new Intent(mContext, MsgChatActivity.class);
		// The chat is keyed by the merchant id as a string plus the merchant owner type, with the
		// merchant name as the display name.
		intent.putExtra("ext_chat_id", mCallDetail.getMrhstId().toString());
		intent.putExtra("ext_chat_owner", OWNER_SE.MRHST.getCode());
		intent.putExtra("ext_chat_name", mCallDetail.getMrhstNm());
		startActivity(intent);
	}

	@OnClick(R.id.txt_shop_charge) public void onClickTxtShopCharge() {
		// Transfers to the merchant are not offered before dispatch; those states fall into the
		// empty branch. Constructing the dialog is the whole action taken here.
		if (DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				) {
		} else {
			TransferMoneyDialog dialog = new TransferMoneyDialog(mContext, mCallDetail.getMrhstId(), mCallDetail.getMrhstNm());
		}
	}

	@OnClick(R.id.txt_show_map) public void onClickTxtShowMap() {
		// Same map screen as txt_location, but without the remaining grab seconds.
		if (Utils.avoidDoubleClick(1000)) {
			Intent intent = new Intent(mContext, CallMapActivity.class);
			intent.putExtra("ext_reg_call_detail", mCallDetail);
			startActivityForResult(intent, 1010);
		}
	}

	@OnClick(R.id.txt_bhf_call) public void onClickCallBhf() {
		// Without the CALL_PHONE permission the tap is ignored silently; no permission request is
		// made here.
		if (ActivityCompat.checkSelfPermission(mContext, "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		try {
			// ACTION_CALL dials straight away. Any exception from starting it is reported as a bad
			// phone number format.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCallDetail.getBsnEmplMoblphon()));
			startActivity(callIntent);
		} catch(Exception e) {
			Toast.makeText(mContext, "전화번호 형식이 잘못되었습니다.", Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.txt_call_cancel) public void onClickCallCancel() {
		// Asks the server to reopen the call. On success onSuccess shows a toast and goes back.
		requestPutOpenCall(mCallDetail.getCallSn());
	}


	// 초기화 ===================================================================================================================
	private void initTitleBar() {
		v_titlebar.setTitleClickListener(this);
	}

	/**
	 * The title listener is attached before setData so the menu icon works however the data fills
	 * in.
	 */
	private void initView() {
		initTitleBar();
		setData();
	}

	/**
	 * Builds every field from mCallDetail and then shows or hides controls by status group:
	 * pre-dispatch, 배차/운행, 픽업, and 완료/취소. Any status outside these groups keeps only the shared
	 * fields. The bottom and accept rows are hidden first, and each group shows only what it
	 * needs.
	 */
	private void setData() {
		// wdr calls relabel both phone fields and hide food price entry entirely.
		if(mCallDetail.getWdrAt()){
			v_shop_phone.setSubject("출발지전화");
			v_customer_phone.setSubject("도착지전화");
			v_food_price.setVisibility(View.GONE);
			txt_money_save.setVisibility(View.GONE);
		}
		v_shop_name.setValue(mCallDetail.getMrhstNm());

		// 전화번호 포맷 변경
		if(!UString.isEmpty(mCallDetail.getStrtpntTelno())) {
			v_shop_phone.setValue(UString.getPhoneNumberFormat(mCallDetail.getStrtpntTelno()));
		} else {
			v_shop_phone.setValue(mCallDetail.getStrtpntTelno());
		}
		v_shop_memo.setVisibility(View.GONE);

		// Joins the dong with the detail address and the extra map text, adding each only when
		// non-empty. Example: "A", "B" and empty give "A B".
		String strtAddr = mCallDetail.getStrtpntDong();
		if(!UString.isEmpty(mCallDetail.getStrtpntAdresDtl())) {
			strtAddr += (" " + mCallDetail.getStrtpntAdresDtl());
		}
		if(!UString.isEmpty(mCallDetail.getStrtpntOtlnmap())) {
			strtAddr += (" " + mCallDetail.getStrtpntOtlnmap());
		}

		v_start_point.setSecondText(mCallDetail.getStrtpntRdnmadr() +
				"\n" +
				strtAddr);
		// The destination phone and address come from MqttUtil's masking helpers rather than the
		// raw fields.
		v_customer_phone.setValue(MqttUtil.getAlocMaskPhone(mCallDetail));

		String alocRoad = MqttUtil.getAlocMaskRoad(mContext, mCallDetail);
		String alocAddr = MqttUtil.getAlocMaskAddr(mContext, mCallDetail);

		String arrPoint = alocRoad + "\n" + alocAddr;

		v_end_point.setSecondText(arrPoint);

		// appo is cook time plus delay time in minutes, and is computed only when a delay is
		// present. Example: cook 20 and delay 10 show "30", or "후 30" when getAfterAsign is "Y".
		int appo = 0;
		if(mCallDetail.getDelayTime() != null) {
			appo = mCallDetail.getCookTime() + mCallDetail.getDelayTime();
			txt_wait_time.setText(("Y".equals(mCallDetail.getAfterAsign())? "후 " : "")+ appo + "");
		}

		if(mCallDetail.getReqTime() != null) {
			txt_period_time.setText(UDate.convertStringFromLong(Calendar.getInstance().getTimeInMillis() - mCallDetail.getReqTime(), "mm"));
			long result = Calendar.getInstance().getTimeInMillis() - mCallDetail.getReqTime();

			// With CFG_SCR_FLOW 0 the period shows minutes left (appo minus elapsed minutes);
			// otherwise it shows elapsed minutes. Example: appo 30, requested 12 minutes ago,
			// gives "18" or "12". A missing request time shows "-1".
			if( UPref.getInt(mContext,UPref.IntKey.CFG_SCR_FLOW) == 0)
				txt_period_time.setText((appo - result/1000/60) + "");
			else
				txt_period_time.setText((result/1000/60) + "");
		}else{
			txt_period_time.setText("-1");
		}

		// Both rows start hidden so a status group that never reveals them leaves them closed.
		layout_bottom.setVisibility(View.GONE);
		layout_accept.setVisibility(View.GONE);
		// The branch phone row appears only when a number exists.
		if(!TextUtils.isEmpty(mCallDetail.getBsnEmplMoblphon())) {
			layout_bhf_phone.setVisibility(View.VISIBLE);
			v_bhf_phone.setValue(mCallDetail.getBsnEmplMoblphon());
		} else {
			layout_bhf_phone.setVisibility(View.GONE);
		}

		if ((DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.대기취소.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.보류.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.예약.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수대기.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.접수.getCode()
				)) {
			// Pre-dispatch shows only accept and cancel, and dims the message and transfer buttons
			// to 30% opacity. The memo, payment change and food price editing are disabled.
			v_titlebar.setTitle("접수 콜 상세");
			layout_accept.setVisibility(View.VISIBLE);
			v_driver_memo.setVisibility(View.GONE);
			txt_save.setVisibility(View.GONE);
			txt_show_map.setVisibility(View.VISIBLE);
			txt_shop_message.setEnabled(false);
			txt_shop_message.setAlpha(0.3f);
			txt_shop_charge.setEnabled(false);
			txt_shop_charge.setAlpha(0.3f);
			txt_change_charge.setVisibility(View.GONE);
			v_food_price.setInputEnabled(false);
			txt_money_save.setVisibility(View.GONE);

		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.운행.getCode()) {
			// Settings shared by 배차 and 운행: navigation, the memo (filled from the saved memo if
			// any), the map and SMS.
			txt_navi.setVisibility(View.VISIBLE);
			v_driver_memo.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(mCallDetail.getDriverMemo())) {
				v_driver_memo.setInputText(mCallDetail.getDriverMemo());
			}
			txt_show_map.setVisibility(View.VISIBLE);
			txt_sms.setVisibility(View.VISIBLE);

			if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()) {
				// 배차 shows the memo read-only and turns the accept row into confirm/decline, with
				// the seconds left in the cancel label.
				v_driver_memo.setEditorEnable(false);
				txt_save.setVisibility(View.GONE);
				txt_change_charge.setVisibility(View.GONE);
				v_titlebar.setTitle("배차 콜 상세");
				layout_accept.setVisibility(View.VISIBLE);
				txt_accept.setText("배차");
				txt_cancel.setText("취소("+countdownSecond+")");
			} else {
				// 운행 allows memo saving. Payment change is hidden when ORDER_CHANGE_YN is "N".
				txt_save.setVisibility(View.VISIBLE);
				if("N".equals(UPref.getString(mContext,UPref.StringKey.ORDER_CHANGE_YN ))){
					txt_change_charge.setVisibility(View.GONE);
				}
				v_titlebar.setTitle("운행 콜 상세");
				layout_bottom.setVisibility(View.VISIBLE);
          
				// In forced mode 운행 only offers close: pickup and navigation are hidden, and
				// onClickTxtComplete returns through back for this case.
				if(isForceDetail) {
					txt_complete.setText("닫기");
					txt_pickup.setVisibility(View.GONE);
					txt_navi.setVisibility(View.GONE);
				} else {
					txt_pickup.setText("픽업");
					txt_complete.setText("완료");
				}
			}

		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.픽업.getCode()) {
      // 픽업 keeps navigation and the memo, drops the pickup button and keeps 완료 as the only action.
      if("N".equals(UPref.getString(mContext,UPref.StringKey.ORDER_CHANGE_YN ))){
         txt_change_charge.setVisibility(View.GONE);
      }

			txt_sms.setVisibility(View.VISIBLE);

			v_titlebar.setTitle("픽업 콜 상세");
			layout_bottom.setVisibility(View.VISIBLE);
			txt_pickup.setVisibility(View.GONE);
			layout_accept.setVisibility(View.GONE);
			txt_complete.setText("완료");
			txt_navi.setVisibility(View.VISIBLE);
			v_driver_memo.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(mCallDetail.getDriverMemo())) {
				v_driver_memo.setInputText(mCallDetail.getDriverMemo());
			}
			txt_save.setVisibility(View.VISIBLE);
			txt_show_map.setVisibility(View.VISIBLE);
		} else if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()
				|| DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.취소.getCode()) {
			// Completed calls show the minutes from request to completion, zero-padded, and the
			// completion clock time. Example: a difference of 1,500,000 ms shows "25". Cancelled
			// calls show "0" and the cancel time instead.
			if (DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()){
				if(mCallDetail.getCompTime() != null){
					txt_wait_time.setText(String.format("%02d", (mCallDetail.getCompTime() - mCallDetail.getReqTime()) / 60000));
					txt_period_time.setText(UDate.convertStringFromLong(mCallDetail.getCompTime(), "HH:mm"));
				} else {
					txt_wait_time.setText("--");
					txt_period_time.setText("--:--");
				}
			} else {
				txt_wait_time.setText("0");
				if(mCallDetail.getCanclTime() != null){
					txt_period_time.setText(UDate.convertStringFromLong(mCallDetail.getCanclTime(), "HH:mm"));
				} else {
					txt_period_time.setText("--:--");
				}
			}

			// Both 완료 and 취소 share this title. The bottom buttons are relabelled to history and
			// payment cancel to match onClickTxtPickup and onClickTxtComplete.
			v_titlebar.setTitle("완료 콜 상세");
			layout_bottom.setVisibility(View.VISIBLE);
			txt_call_cancel.setVisibility(View.GONE);
			txt_pickup.setText("변경이력");
			txt_complete.setText("결제취소");
			txt_navi.setVisibility(View.GONE);
			layout_accept.setVisibility(View.GONE);
			v_driver_memo.setVisibility(View.GONE);
			txt_save.setVisibility(View.GONE);
			txt_show_map.setVisibility(View.GONE);
			txt_change_charge.setVisibility(View.GONE);
			v_food_price.setInputEnabled(false);
			txt_money_save.setVisibility(View.GONE);

			// 결제 수단 값이 설정될 때까지 500ms마다 다시 확인
			Handler handler = new Handler();
			// The payment method label is assigned at the end of setData, after this block, so the
			// check runs 500 ms later. It repeats every 500 ms while the label is still empty and
			// shows the receipt button once it reads 카드.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(v_way_charge.getValue() == null || v_way_charge.getValue().equals("")){
						handler.postDelayed(this, 500);
					} else {
						if(v_way_charge.getValue().equals("카드")) {
							setReceiptCardButton();
						}
					}

					System.out.println("ASQW Handler");
				}
			},500);

		}

		// A call from the rider's own branch enables the transfer button. The MRHST_MONEY_TRANSFER
		// check comes after it, so "N" still wins.
		if (mCallDetail.getOrgnztId().equals(UMem.Inst.getBhfId())) {
			txt_shop_charge.setEnabled(true);
		}
		if("N".equals(UPref.getString(mContext, UPref.StringKey.MRHST_MONEY_TRANSFER))) {
			txt_shop_charge.setEnabled(false);
			txt_shop_charge.setAlpha(0.3f);
		}

      // The charge is set as text first, then numeric input and the number formatter are applied
      // on top.
      v_food_price.setInputText(UString.changeNumberTerm(mCallDetail.getFoodChrge()));
    v_food_price.setInputType(InputType.TYPE_CLASS_NUMBER);
		v_food_price.setNumberFormatter();
		v_delivery_price.setValue(UString.changeNumberWon(mCallDetail.getDlvrChrge()));
		// Surcharge and extra fee are filled only when present; otherwise the fields keep their
		// layout defaults.
		if (mCallDetail.getPrimiumAmt() != null) {
			v_surcharge.setValue(UString.changeNumberWon(mCallDetail.getPrimiumAmt()));
		}
		if (mCallDetail.getAdtFee() != null) {
			v_extra_money.setValue(UString.changeNumberWon(mCallDetail.getAdtFee()));
		}
		// Completed calls show the method actually used, and all others show the planned one.
		// Completion, refund and the receipt poll all read this label.
		if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.완료.getCode()) {
			v_way_charge.setValue(SETLE_SE.valueOf(mCallDetail.getRealSetleSe()).getName());

		} else {
			v_way_charge.setValue(SETLE_SE.valueOf(mCallDetail.getSetleSe()).getName());
		}
	}

	private TextView mReceiptCardButton;
	/**
	 * The receipt button is looked up by id on demand rather than bound, and it is only ever shown
	 * after a card completion.
	 */
	private void setReceiptCardButton() {
		mReceiptCardButton = (TextView) findViewById(R.id.receiptCardButton);
		mReceiptCardButton.setVisibility(View.VISIBLE);
		mReceiptCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cardReceiptSend();
			}
		});
	}


	/**
	 * Builds the receipt message from the static ReceiptItem fields. Only the recipient phone
	 * comes from this screen. Any failure, such as a non-numeric FOOD_CHRGE or no answer from the
	 * receipt service, is told in a toast, and the dialog still closes.
	 */
	public void cardReceiptSend() {
		// Asks for confirmation first; only the positive button sends anything.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("영수증 알림톡 보내기");
		builder.setMessage("영수증을 알림톡으로 보내시겠습니까?" + "\n" + "(카드 결제가 아닐 경우 알림톡은 보내지지 않습니다.)");
		builder.setPositiveButton("보내기", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				String sent = null;
				try {
					ReceiptTalkSend sendObj = new ReceiptTalkSend("https://receipt.example/alimtalk_receipt.php");
					// The chained assignment also stores the destination number into
					// ReceiptItem.GUEST_PHONE_NUMBER before it is sent.
					String toPhoneNumber=ReceiptItem.GUEST_PHONE_NUMBER=mCallDetail.getAlocTelno(); //받는사람번호
					String MRHST_NM =ReceiptItem.MRHST_NM;
					String FOOD_CHRGE =ReceiptItem.FOOD_CHRGE;
					// Parses and reformats the amount with thousands grouping. Example: "15000"
					// becomes "15,000원". A non-numeric value throws and ends in the failure toast.
					FOOD_CHRGE = Integer.valueOf(FOOD_CHRGE).toString();
					DecimalFormat df = new DecimalFormat("###,###,###");
					FOOD_CHRGE = df.format(Integer.valueOf(FOOD_CHRGE));
					FOOD_CHRGE = FOOD_CHRGE + "원";
					String _RPRSNTV=ReceiptItem.RPRSNTV;
					String MRHST_ADDRESS=ReceiptItem.MRHST_ADDRESS; //주소
					String BIZRNO=ReceiptItem.BIZRNO; //사업자등록번호
					SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
					String _CURRENT_DATE= simpleDate.format(new java.util.Date());//현재 시간
					// Masks the card number and adds a dash after the fourth character. Example:
					// "123456" becomes "1234-56**-****-****". The appended mask keeps the string
					// long enough for the insert.
					String _CARD_NUMBER= ReceiptItem.CARD_NUMBER + "**-****-****"; //카드번호
					StringBuffer buf = new StringBuffer();
					buf.append(_CARD_NUMBER);
					buf.insert(4, "-");
					_CARD_NUMBER = buf.toString();

					String _CONFIRM_NUMBER= ReceiptItem.CONFIRM_NUMBER; //승인번호
					String COMP_NAME = ReceiptItem.COMP_NAME; //결제사
					sent = sendObj.insert("card", toPhoneNumber, MRHST_NM, _RPRSNTV, BIZRNO, MRHST_ADDRESS, _CURRENT_DATE, _CARD_NUMBER, _CONFIRM_NUMBER, COMP_NAME, FOOD_CHRGE);
				} catch (Exception e) {
					System.out.println("ASQW ERROR : " + e.toString());
				}
				// insert returning null, or any exception before it, leaves sent null and shows
				// the failure toast. The dialog closes either way.
				if (sent == null) Toast.makeText(mContext, "영수증 알림톡을 보내지 못했습니다.", Toast.LENGTH_SHORT).show();
				dialog.cancel();
			}

		});

		builder.create().show();
	}

	/**
	 * Starts the looping alarm unless it is already playing, then splits by status. In 배차 the
	 * rider has 10 seconds to confirm. When time runs out the alarm stops and the dispatch is
	 * declined on the server. In any other status a popup appears, and dismissing it stops the
	 * alarm and reports the point run.
	 */
	public void startCountdownTimer() {
		if(!SoundPlayer.getInstance().isPlayingCountinue) {
			SoundPlayer.getInstance().playAlarmContinuously(CallDetailActivity.this);
		}

		if(DLVR_STTUS.valueOf(mCallDetail.getDlvrSttus()).getCode() == DLVR_STTUS.배차.getCode()) {
			showAlertPopup("", "직권 배차 된 콜입니다.", "닫기",  new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					SoundPlayer.getInstance().stopAlarm();
				}
			}, "");
			// 10 seconds with a tick each second. Each tick lowers countdownSecond and redraws
			// "취소(n)".
			countdownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
				public void onTick(long millisUntilFinished) {
					countdownSecond--;
					txt_cancel.setText(String.format("취소(%d)", countdownSecond));
				}

				public void onFinish() {
					SoundPlayer.getInstance().stopAlarm();
					requestPutAllotcancelCall(mCallDetail.getCallSn());
				}
			};
			countdownTimer.start();

		} else {
			// The dismiss listener fires however the popup closes, so the point-run request is
			// always sent.
			showAlertPopup("", "직권 운행/픽업 된 콜입니다.", "닫기",  null, "").setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					SoundPlayer.getInstance().stopAlarm();
					requestPutPointrunCall(mCallDetail.getCallSn());
				}
			});

		}
	}

   /**
    * Counts down the grab window and shows the seconds left on the cancel label. At the end it
    * closes the map screen if that is open, then goes back, which in 접수 releases the grab.
    * onClickAccept cancels this timer before taking the call.
    */
   private void startBattleModeTimer() {
      countdownTimer = new CountDownTimer(callGrabTime * 1000, 1 * 1000) {
         public void onTick(long millisUntilFinished) {
            countdownSecond--;
            txt_cancel.setText(String.format("취소(%d)", countdownSecond));
         }

         public void onFinish() {
				if(CallMapActivity.gMapActivity != null) {
					CallMapActivity.gMapActivity.finish();
				}
            onBackPressed();
         }
      };
      countdownTimer.start();
   }


	private void showCardPayDialog() {
		// Constructing the dialog with the call is the whole action taken here.
		CardPayDialog dialog = new CardPayDialog(mContext, mCallDetail);
	}

	/**
	 * Opens PaymentActivity for a single card payment (ext_type 0). Its RESULT_OK returns through
	 * request 1016 and closes this screen.
	 */
	public void callSingleCardPay() {
		Intent intent = new Intent(mContext, PaymentActivity.class);
		intent.putExtra("ext_reg_call_detail", mCallDetail);
		intent.putExtra("ext_type", 0);
		startActivityForResult(intent, 1016);
	}
	/**
	 * Same as callSingleCardPay but with ext_type 1 for a split payment. The refund path uses
	 * ext_type 2.
	 */
	public void callDivisionCardPay() {
		Intent intent = new Intent(mContext, PaymentActivity.class);
		intent.putExtra("ext_reg_call_detail", mCallDetail);
		intent.putExtra("ext_type", 1);
		startActivityForResult(intent, 1016);
	}


	// 네트워크 ======================================================================================================================
	private void requestPutCompleteCall(final Long callSn, final Integer setleSe, final String memo) {
		// Each request below follows one pattern. A WorkInThread is tagged with the proto ordinal
		// and reports to this activity. Its doWork calls AsyncRequest with the session id and
		// stores the reply under "resp", which onSuccess casts to HCallResp. Each shows a progress
		// message while it runs.
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTCOMPLETECALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putCompleteCall(callSn, setleSe, memo, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutRevertCompleteCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putRevertCompleteCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutRunCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putRunCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutPickupCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTPICKUPCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putPickupCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutCallMemo(final Long callSn, final String memo) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTCALLMEMO.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putCallMemo(callSn, memo, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutCallSetle(final Long callSn, final Integer setleSe) {
		Bundle data = new Bundle();
		// The method code is also put into the bundle given to setData, and PUTCALLSETLE success
		// reads "setleSe" from its bundle to update the label and mCallDetail.
		data.putInt("setleSe", setleSe);
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTCALLSETLE.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putCallSetle(callSn, setleSe, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutAllotcancelCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTALLOTCANCELCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putAllotcancelCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutAllotrunCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTALLOTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putAllotrunCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutPointrunCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTPOINTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putPointrunCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestGetCallPreCardCancel(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.GETCALLPRECARDCANCEL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.getCallPreCardCancel(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

	private void requestPutCallFoodChrge(final Long callSn, final Integer foodChrge) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTCALLFOODCHRGE.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putCallFoodChrge(callSn, foodChrge, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}

   private void requestReleaseCallGrab(final Long callSn) {
      Bundle data = new Bundle();
      // The only request with setMinTime(500), set before the rest of the chain.
      new WorkInThread(mContext, API.PROTO.RELEASECALLGRAB.ordinal(), this) {
         @Override
         public void doWork(Bundle data) throws IOException {
            data.putSerializable("resp", AsyncRequest.releaseCallGrab(callSn, UMem.Inst.getSessionId()));
         }
      }.setMinTime(500).setData(data).setProgress(true).setMessage("요청중입니다...").start();
   }

	private void requestPutOpenCall(final Long callSn) {
		Bundle data = new Bundle();
		WorkInThread thread = new WorkInThread(mContext, API.PROTO.PUTOPENCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle data) throws IOException {
				data.putSerializable("resp", AsyncRequest.putOpenCall(callSn, UMem.Inst.getSessionId()));
			}
		};
		thread.setData(data).setProgress(true).setMessage("요청중입니다...").start();
	}


	@Override
	public boolean onSuccess(int proto, Bundle data) {
		// Every reply is checked against the success code first. A failed code goes to onFail with
		// the server's code and message, and true is still returned.
		HCallResp resp = (HCallResp) data.getSerializable("resp");
		if (resp.getCode() != Validation.SUCCESS.getCode()) {
			onFail(proto, resp.getCode(), resp.getMsg());
			return true;
		}

		switch (API.PROTO.valueOf(proto)) {
			case PUTCALLSETLE:
				int setleSe = data.getInt("setleSe");
				Toast.makeText(mContext, R.string.confirm_change, Toast.LENGTH_SHORT).show();
				v_way_charge.setValue(SETLE_SE.valueOf(setleSe).getName());
				mCallDetail.setSetleSe(SETLE_SE.valueOf(setleSe).getCode()) ;
				break;
			case PUTCALLMEMO:
				Toast.makeText(mContext, "메모를 등록하였습니다.", Toast.LENGTH_SHORT).show();
				v_driver_memo.showKeyboard(false);
				break;
			case GETCALL:
				GetCallResp callResp = (GetCallResp) resp;
				int option = data.getInt("option");
				break;
			case PUTREVERTCOMPLETECALL:
				delayFinish();
				break;
			case PUTCOMPLETECALL:
        // Resets CallFragment's static tab index to 0 before closing.
        CallFragment.currentTab = 0;
        delayFinish();
        break;
			case PUTRUNCALL:
				delayFinish();
				break;
			case PUTPICKUPCALL:
        delayFinish();
				break;
			case PUTALLOTCANCELCALL:
				Toast.makeText(mContext, "배차 취소 되었습니다.", Toast.LENGTH_SHORT).show();
        delayFinish();
				break;
			case PUTALLOTRUNCALL:
				Toast.makeText(mContext, "기사님에 배차 처리 되었습니다.", Toast.LENGTH_SHORT).show();
        delayFinish();
				break;
			// Point run only shows a toast; the screen stays open.
			case PUTPOINTRUNCALL:
				Toast.makeText(mContext, "기사님에게 운행 처리 되었습니다.", Toast.LENGTH_SHORT).show();
				break;
			case GETCALLPRECARDCANCEL:
				GetCallPrevCardResp prevCardResp = (GetCallPrevCardResp) resp;
				// An empty or missing settlement list shows a retry toast. Any other list opens
				// PaymentActivity in cancel mode (ext_type 2) under request 1016.
				if(prevCardResp.getSettlementList() == null || prevCardResp.getSettlementList().size() == 0){
					Toast.makeText(mContext, "정보 조회에 실패하였습니다.\n다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
				}else{
					if(prevCardResp.getSettlementList().size() == 1){
						if(prevCardResp.getSettlementList().get(0).getSetle_amount().intValue() == mCallDetail.getFoodChrge().intValue()){
							Intent intent = new Intent(mContext, PaymentActivity.class);
							intent.putExtra("ext_reg_call_detail", mCallDetail);
							intent.putExtra("ext_type", 2);
							startActivityForResult(intent, 1016);
						}else{
							Intent intent = new Intent(mContext, PaymentActivity.class);
							intent.putExtra("ext_reg_call_detail", mCallDetail);
							intent.putExtra("ext_type", 2);
							startActivityForResult(intent, 1016);
						}
					}else{
						Intent intent = new Intent(mContext, PaymentActivity.class);
						intent.putExtra("ext_reg_call_detail", mCallDetail);
						intent.putExtra("ext_type", 2);
						startActivityForResult(intent, 1016);
					}
				}
				break;
			case PUTCALLFOODCHRGE:
				Toast.makeText(mContext, "음식 가격을 변경하였습니다.", Toast.LENGTH_SHORT).show();
				// Copies the accepted input into mCallDetail, so the card-change check in
				// onClickTxtChangeCharge sees the new charge.
				mCallDetail.setFoodChrge(v_food_price.getInputNumber());
				v_food_price.showKeyboard(false);
				break;
         case RELEASECALLGRAB:
            // Only battle-mode releases count. Example: callCancelLimit 2 writes 3 to
            // MainActivity, and only while MainActivity is alive.
            if(isBattleMode && MainActivity.gMainActivity != null)
               MainActivity.gMainActivity.callCancelLimit = callCancelLimit+1;
            delayFinish();
            break;
			case PUTOPENCALL:
				Toast.makeText(mContext, "콜 취소를 요청하였습니다.", Toast.LENGTH_SHORT).show();
				// Goes through back handling, so a call still in 접수 also has its grab released.
				onBackPressed();
				break;
		}
		return true;
	}

	@Override
	public void onFail(int proto, int code, String msg) {
		ULog.w(TAG, "onFail: " + proto + " , " + code + " , " + msg);
		// 401 sends the rider to log in again. Any other code shows the server message as a toast
		// and leaves the screen as it was.
		if (code == 401){
			onForceReLogin();
		} else {
			Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
		}
	}


}
