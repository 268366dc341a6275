/*
 * Wraps a set of server API calls (session, messaging, settlement and call handling) in one
 * Activity and routes every reply through a single pair of callbacks. Each request method wraps
 * one static AsyncRequest call in an anonymous WorkInThread whose request code is the ordinal of
 * an API.PROTO constant. Its doWork stores the reply under the Bundle key "resp", and the thread
 * starts with a progress message. onSuccess reads that key back and sends any non-success server
 * code to onFail. Otherwise it switches on API.PROTO to cast the reply to its concrete response
 * type. The mContext field, set in onCreate, is shared by every request and by the failure toast.
 */
package kr.norsanex.rider.app.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;

import kr.norsanex.lib.app.network.WorkInThread;
import kr.norsanex.lib.app.utils.ULog;
import kr.norsanex.rider.app.config.UMem;
import kr.lantevo.driver.api.resp.call.GetCallChghstListResp;
import kr.lantevo.driver.api.resp.call.GetCallCountsResp;
import kr.lantevo.driver.api.resp.call.GetCallListResp;
import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.driver.api.resp.call.GetCallSetleResp;
import kr.lantevo.driver.api.resp.driver.GetDriverInfoResp;
import kr.lantevo.driver.api.resp.driver.GetStateResp;
import kr.lantevo.driver.api.resp.message.GetDriverMessageListResp;
import kr.lantevo.driver.api.resp.message.GetMessageListResp;
import kr.lantevo.driver.api.resp.message.GetMrhstMessageListResp;
import kr.lantevo.driver.api.resp.message.GetNoticeListResp;
import kr.lantevo.driver.api.resp.message.GetOrgnztuserMessageListResp;
import kr.lantevo.driver.api.resp.message.PostDriverMessageResp;
import kr.lantevo.driver.api.resp.message.PostMessageResp;
import kr.lantevo.driver.api.resp.message.PostMrhstMessageResp;
import kr.lantevo.driver.api.resp.message.PostOrgnztuserMessageResp;
import kr.lantevo.driver.api.resp.money.GetCnsgnmChrgeListResp;
import kr.lantevo.driver.api.resp.money.GetDayExcclcResp;
import kr.lantevo.driver.api.resp.money.GetMonthExcclcResp;
import kr.lantevo.driver.api.resp.money.GetReceiptsPayListResp;
import kr.lantevo.driver.api.resp.money.GetTodayExcclcResp;
import kr.lantevo.driver.api.resp.session.PostSessionResp;
import kr.lantevo.driver.api.resp.user.GetDriverListResp;
import kr.lantevo.driver.api.resp.user.GetOrgnztuserListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.CardSettleResp;
import kr.lantevo.lib.api.resp.call.GetCallPrevCardResp;
import kr.lantevo.lib.api.resp.etc.GetCaralcLimitMrhstListResp;
import kr.lantevo.lib.api.resp.etc.GetServerInfoResp;
import kr.lantevo.lib.api.resp.money.GetWithdrawAccmlFeeResp;
import kr.lantevo.lib.api.validation.Validation;

/**
 * Serves as both issuer and listener: every WorkInThread gets this Activity as its
 * OnResultListener, so onSuccess and onFail receive the outcome of each request started here.
 */
public class NetworkTestActivity extends Activity implements WorkInThread.OnResultListener {

	/**
	 * Log tag holding the simple class name, used only by onFail when it writes the warning line.
	 */
	private String TAG = NetworkTestActivity.class.getSimpleName();

	/**
	 * Passed to every WorkInThread constructor and to the Toast in onFail; it stays null until
	 * onCreate runs, so a request method must not be called before that point.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From here on the request methods and failure toasts have a non-null Context, the
		// Activity itself.
		mContext = this;
	}

	/**
	 * Sends toastMsg with the session id; PUTTOASTMSG has no case in onSuccess, so a success reply
	 * reaches the default branch and only a failure code produces visible output via onFail.
	 */
	private void requestPutToastMsg(final String toastMsg) {
		// Empty Bundle handed over by setData; inside doWork a parameter with the same name
		// shadows this local, and the reply is written into that parameter.
		Bundle bundle = new Bundle();
		// The request code is the enum ordinal, and onSuccess turns it back into a constant with
		// API.PROTO.valueOf, so both sides depend on the same API.PROTO ordering; the third
		// argument registers this Activity as the listener.
		new WorkInThread(mContext, API.PROTO.PUTTOASTMSG.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// The key "resp" must match the one onSuccess reads; the session id is fetched
				// when doWork executes, not when the request method was called, and an IOException
				// from AsyncRequest leaves doWork for WorkInThread to handle.
				bundle.putSerializable("resp",AsyncRequest.putToastMsg(toastMsg,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Fetches driver info; onSuccess casts the reply to GetDriverInfoResp under GETINFO, so
	 * getInfo must return that type or the cast throws ClassCastException.
	 */
	private void requestGetInfo() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETINFO.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// Only the session id is sent; no caller-supplied parameters are involved.
				bundle.putSerializable("resp",AsyncRequest.getInfo(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Forwards lo and la in that order, then the session id; the boxed Double values are passed on
	 * unchanged, null included, because nothing here checks them.
	 */
	private void requestPutCoord(final Double lo, final Double la) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCOORD.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// Swapping lo and la here would send the two values in reversed positions with no
				// error raised by this code.
				bundle.putSerializable("resp",AsyncRequest.putCoord(lo,la,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Forwards attendSe as a boxed Integer; PUTATTEND has no case in onSuccess, so only the shared
	 * success-code check applies to its reply.
	 */
	private void requestPutAttend(final Integer attendSe) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTATTEND.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putAttend(attendSe,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Reads the driver state; under GETSTATE the reply is cast to GetStateResp.
	 */
	private void requestGetState() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETSTATE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getState(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Cursor-style paging: lastMsgId and cntPerPage travel with mrhstId to getMrhstMessageList,
	 * and the reply is cast to GetMrhstMessageListResp.
	 */
	private void requestGetMrhstMessageList(final Long mrhstId, final Long lastMsgId, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETMRHSTMESSAGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// The arguments keep the order mrhstId, lastMsgId, cntPerPage, session id;
				// reordering the two Long values would compile silently.
				bundle.putSerializable(
						"resp",AsyncRequest.getMrhstMessageList(mrhstId,lastMsgId,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Posts message for mrhstId; under POSTMRHSTMESSAGE the reply is cast to PostMrhstMessageResp.
	 */
	private void requestPostMrhstMessage(final Long mrhstId, final String message) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTMRHSTMESSAGE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postMrhstMessage(mrhstId,message,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-number paging (page, cntPerPage), unlike the lastMsgId cursor the message-list requests
	 * use; the reply is cast to GetNoticeListResp.
	 */
	private void requestGetNoticeList(final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETNOTICELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getNoticeList(page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Same cursor paging as the mrhst list, keyed by the String userId; the reply is cast to
	 * GetOrgnztuserMessageListResp.
	 */
	private void requestGetOrgnztuserMessageList(final String userId, final Long lastMsgId, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETORGNZTUSERMESSAGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.getOrgnztuserMessageList(userId,lastMsgId,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Uses the constant POSTORGZNTUSERMESSAGE and postOrgzntuserMessage, while onSuccess casts the
	 * reply to PostOrgnztuserMessageResp; the spellings differ, so a search by one spelling misses
	 * the other.
	 */
	private void requestPostOrgzntuserMessage(final String userId, final String message) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTORGZNTUSERMESSAGE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.postOrgzntuserMessage(userId,message,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Cursor-paged list for drverId; under GETDRIVERMESSAGELIST the reply is cast to
	 * GetDriverMessageListResp.
	 */
	private void requestGetDriverMessageList(final String drverId, final Long lastMsgId, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETDRIVERMESSAGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getDriverMessageList(drverId,lastMsgId,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Posts message to drverId; the reply is cast to PostDriverMessageResp.
	 */
	private void requestPostDriverMessage(final String drverId, final String message) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTDRIVERMESSAGE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postDriverMessage(drverId,message,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Cursor-paged list with no target id, only lastMsgId and cntPerPage; the reply is cast to
	 * GetMessageListResp.
	 */
	private void requestGetMessageList(final Long lastMsgId, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETMESSAGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getMessageList(lastMsgId,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends message alone with the session id; the reply is cast to PostMessageResp.
	 */
	private void requestPostMessage(final String message) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTMESSAGE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postMessage(message,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Parameterless list fetch; under GETORGNZTUSERLIST the reply is cast to
	 * GetOrgnztuserListResp.
	 */
	private void requestGetOrgnztuserList() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETORGNZTUSERLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getOrgnztuserList(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Parameterless list fetch; under GETDRIVERLIST the reply is cast to GetDriverListResp.
	 */
	private void requestGetDriverList() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETDRIVERLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getDriverList(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends userId and userPassword and does not read UMem, so it does not depend on a stored
	 * session id; the reply is cast to GetServerInfoResp.
	 */
	private void requestGetServerInfoAll(final String userId, final String userPassword) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETSERVERINFOALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getServerInfoAll(userId,userPassword));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Same credentials and the same response type as requestGetServerInfoAll; only the request
	 * code and the AsyncRequest method differ, and the two cases in onSuccess cast identically.
	 */
	private void requestGetServerInfo(final String userId, final String userPassword) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETSERVERINFO.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getServerInfo(userId,userPassword));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Session-only fetch; under GETCARALCLIMITMRHSTLIST the reply is cast to
	 * GetCaralcLimitMrhstListResp.
	 */
	private void requestGetCaralcLimitMrhstList() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCARALCLIMITMRHSTLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCaralcLimitMrhstList(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends the current session id to logout; LOGOUT has no case, so success is silent and failure
	 * is shown through onFail.
	 */
	private void requestLogout() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.LOGOUT.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// Nothing here clears the session id held by UMem.Inst; whatever UMem holds stays
				// in place after this call.
				bundle.putSerializable("resp",AsyncRequest.logout(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends credentials, cid, deviceId and brandCode without any session id; brandCode is a
	 * primitive int, so unlike the boxed parameters elsewhere it can never be null. The reply is
	 * cast to PostSessionResp.
	 */
	private void requestLogin(final String account, final String password, final String cid, final String deviceId, final int brandCode) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.LOGIN.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// The reply is only stored under "resp"; the LOGIN case in onSuccess casts it but
				// does not write a session id into UMem.
				bundle.putSerializable("resp",AsyncRequest.login(account,password,cid,deviceId,brandCode));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Session-only fetch; under GETTODAYEXCCLC the reply is cast to GetTodayExcclcResp.
	 */
	private void requestGetTodayExcclc() {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETTODAYEXCCLC.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getTodayExcclc(UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Forwards mrhstId and money as boxed values; POSTMRHSTACCML has no case in onSuccess, so only
	 * the code check applies.
	 */
	private void requestPostMrhstAccml(final Long mrhstId, final Integer money) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTMRHSTACCML.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postMrhstAccml(mrhstId,money,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}
	
	/**
	 * date is forwarded as an unparsed String, so its format is whatever getMonthExcclc accepts;
	 * the reply is cast to GetMonthExcclcResp.
	 */
	private void requestGetMonthExcclc(final String date) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETMONTHEXCCLC.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getMonthExcclc(date, UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Same String date handling as the month variant; the reply is cast to GetDayExcclcResp.
	 */
	private void requestGetDayExcclc(final String date) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETDAYEXCCLC.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getDayExcclc(date,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * startDate and endDate are passed in that order without checking that the range is ordered;
	 * the reply is cast to GetReceiptsPayListResp.
	 */
	private void requestGetReceiptsPayList(final String startDate, final String endDate) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETRECEIPTSPAYLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.getReceiptsPayList(startDate,endDate,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Forwards money and remark; POSTWITHDRAWACCML has no case, so a success reply is not
	 * inspected beyond its code.
	 */
	private void requestPostWithdrawAccml(final Integer money, final String remark) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTWITHDRAWACCML.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postWithdrawAccml(money,remark,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Asks for the fee for money; under GETWITHDRAWACCMLFEE the reply is cast to
	 * GetWithdrawAccmlFeeResp.
	 */
	private void requestGetWithdrawAccmlFee(final Integer money) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETWITHDRAWACCMLFEE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getWithdrawAccmlFee(money,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Date-range fetch like the receipts list; the reply is cast to GetCnsgnmChrgeListResp.
	 */
	private void requestGetCnsgnmChrgeList(final String startDate, final String endDate) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCNSGNMCHRGELIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCnsgnmChrgeList(startDate,endDate,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Six call-specific values plus the session id go to cancelMergedCardSettlement in declaration
	 * order; CANCELMERGEDCARDSETTLEMENT has no case in onSuccess.
	 */
	private void requestCancelMergedCardSettlement(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer vanId) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.CANCELMERGEDCARDSETTLEMENT.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.cancelMergedCardSettlement(callSn,cardCmpny,
								cardNo,confmNo,confmDe,vanId,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Ten values plus the session id are forwarded positionally; several are Strings next to each
	 * other, so reordering cardNo, confmNo, resultCode or resultMsg would still compile. The reply
	 * is cast to CardSettleResp.
	 */
	private void requestMergeCardSettlement(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer instlmtMonth, final String resultCode, final String resultMsg, final Integer setleAmount,
			final Integer vanId) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.MERGECARDSETTLEMENT.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.mergeCardSettlement(callSn,cardCmpny,
								cardNo,confmNo,confmDe,instlmtMonth,resultCode,resultMsg,setleAmount,vanId,
								UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends driverLo, driverLa, range and the Boolean other; the reply is cast to
	 * GetCallCountsResp.
	 */
	private void requestGetCallCounts(final Double driverLo, final Double driverLa, final Double range, final Boolean other) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLCOUNTS.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCallCounts(driverLo,driverLa,range,other,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Same position filter as requestGetCallCounts plus sortKey, sortValue and page paging; the
	 * reply is cast to GetCallListResp.
	 */
	private void requestGetNewCallList(final Double driverLo, final Double driverLa, final Double range, final Boolean other, final Integer sortKey, final Integer sortValue, final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETNEWCALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				// The eight caller values keep their declared order followed by the session id;
				// four adjacent Integer parameters make a positional swap easy to miss.
				bundle.putSerializable(
						"resp",AsyncRequest.getNewCallList(driverLo,driverLa,range,other,sortKey,
								sortValue,page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-numbered list; GETCOMPLETECALLLIST shares the GetCallListResp type with the other call
	 * lists.
	 */
	private void requestGetCompleteCallList(final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCOMPLETECALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCompleteCallList(page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Acts on one call by callSn; PUTOPENCALL has no case, so only the code check runs.
	 */
	private void requestPutOpenCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTOPENCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putOpenCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-numbered list cast to GetCallListResp under GETRUNNINGCALLLIST.
	 */
	private void requestGetRunningCallList(final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETRUNNINGCALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getRunningCallList(page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Looks up one call by callSn; the reply is cast to GetCallPrevCardResp.
	 */
	private void requestGetCallPrevCard(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLPREVCARD.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCallPrevCard(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-numbered list cast to GetCallListResp under GETCARDCALLLIST.
	 */
	private void requestGetCardCallList(final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCARDCALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCardCallList(page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Uses a different AsyncRequest method from requestGetCallPrevCard, but onSuccess casts both
	 * replies to GetCallPrevCardResp.
	 */
	private void requestGetCallPreCardCancel(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLPRECARDCANCEL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCallPreCardCancel(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTALLOTCANCELCALL has no case in onSuccess.
	 */
	private void requestPutAllotcancelCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTALLOTCANCELCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putAllotcancelCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends callSn with setleSe; PUTCALLSETLE has no case, so its reply is only code-checked.
	 */
	private void requestPutCallSetle(final Long callSn, final Integer setleSe) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCALLSETLE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putCallSetle(callSn,setleSe,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Reads settlement for callSn; the reply is cast to GetCallSetleResp.
	 */
	private void requestGetCallSetle(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLSETLE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCallSetle(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends memo for callSn; PUTCALLMEMO has no case.
	 */
	private void requestPutCallMemo(final Long callSn, final String memo) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCALLMEMO.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putCallMemo(callSn,memo,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * History list for callSn; the reply is cast to GetCallChghstListResp.
	 */
	private void requestGetCallChghstList(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALLCHGHSTLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCallChghstList(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Single-call fetch; under GETCALL the reply is cast to GetCallResp.
	 */
	private void requestGetCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; RELEASECALLGRAB has no case in onSuccess.
	 */
	private void requestReleaseCallGrab(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.RELEASECALLGRAB.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.releaseCallGrab(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Same positional card values as requestMergeCardSettlement plus the Boolean succeAt before
	 * vanId; PUTREVERTCOMPLETECARDCALL has no case.
	 */
	private void requestPutRevertCompleteCardCall(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer instlmtMonth, final String resultCode, final String resultMsg, final Integer setleAmount,
			final Boolean succeAt, final Integer vanId) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECARDCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.putRevertCompleteCardCall(callSn,cardCmpny,
								cardNo,confmNo,confmDe,instlmtMonth,resultCode,resultMsg,setleAmount,succeAt,
								vanId,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTREVERTCOMPLETECALL has no case in onSuccess.
	 */
	private void requestPutRevertCompleteCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTREVERTCOMPLETECALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putRevertCompleteCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends callSn and cashSettleAmount; POSTCOMPLETECALLMERGED has no case.
	 */
	private void requestPostCompleteCallMerged(final Long callSn, final Integer cashSettleAmount) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.POSTCOMPLETECALLMERGED.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.postCompleteCallMerged(callSn,cashSettleAmount,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Parameter list identical in order to requestPutRevertCompleteCardCall, forwarded to
	 * putCompleteCallCard; PUTCOMPLETECALLCARD has no case in onSuccess.
	 */
	private void requestPutCompleteCallCard(final Long callSn, final String cardCmpny, final String cardNo, final String confmNo, final Long confmDe, final Integer instlmtMonth, final String resultCode, final String resultMsg, final Integer setleAmount,
			final Boolean succeAt, final Integer vanId) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCOMPLETECALLCARD.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable(
						"resp",AsyncRequest.putCompleteCallCard(callSn,cardCmpny,
								cardNo,confmNo,confmDe,instlmtMonth,resultCode,resultMsg,setleAmount,succeAt,
								vanId,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends callSn, setleSe and memo in that order; PUTCOMPLETECALL has no case.
	 */
	private void requestPutCompleteCall(final Long callSn, final Integer setleSe, final String memo) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCOMPLETECALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putCompleteCall(callSn,setleSe,memo,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTRUNCALL has no case, so success is silent.
	 */
	private void requestPutRunCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putRunCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTALLOTRUNCALL has no case.
	 */
	private void requestPutAllotrunCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTALLOTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putAllotrunCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTPOINTRUNCALL has no case.
	 */
	private void requestPutPointrunCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTPOINTRUNCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putPointrunCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Sends callSn with foodChrge; PUTCALLFOODCHRGE has no case in onSuccess.
	 */
	private void requestPutCallFoodChrge(final Long callSn, final Integer foodChrge) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTCALLFOODCHRGE.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putCallFoodChrge(callSn,foodChrge,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * callSn only; PUTPICKUPCALL has no case.
	 */
	private void requestPutPickupCall(final Long callSn) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.PUTPICKUPCALL.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.putPickupCall(callSn,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-numbered list cast to GetCallListResp under GETOTHERDRIVERCALLLIST.
	 */
	private void requestGetOtherDriverCallList(final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETOTHERDRIVERCALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getOtherDriverCallList(page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Page-numbered list for drverId, also cast to GetCallListResp.
	 */
	private void requestGetDriverCallList(final String drverId, final Integer page, final Integer cntPerPage) {
		Bundle bundle = new Bundle();
		new WorkInThread(mContext, API.PROTO.GETDRIVERCALLLIST.ordinal(), this) {
			@Override
			public void doWork(Bundle bundle) throws IOException {
				bundle.putSerializable("resp",AsyncRequest.getDriverCallList(drverId,page,cntPerPage,UMem.Inst.getSessionId()));
			}
		}.setData(bundle).setProgress(true).setMessage("요청중입니다...").start();
	}

	/**
	 * Handles every completed request: it first checks the server result code, then casts by
	 * request type, and returns true on both paths.
	 */
	@Override
	public boolean onSuccess(int requestCode, Bundle bundle) {
		// Reads the object each doWork stored under "resp"; a missing entry makes response null
		// and the next line throws NullPointerException, and a value that is not an HCallResp
		// throws ClassCastException.
		HCallResp response = (HCallResp) bundle.getSerializable("resp");
		// A transport-level success can still carry a failing server code; any code other than
		// Validation.SUCCESS is treated as a failure.
		if (response.getCode() != Validation.SUCCESS.getCode()) {
			// Passes the original request code with the server's code and message, so the failure
			// path looks the same whether it starts here or in WorkInThread.
			onFail(requestCode,response.getCode(),response.getMsg());
			// Returning here keeps failed replies out of the switch, where the casts could
			// otherwise run on a response that holds only an error code and message.
			return true;
		}
		// Maps the numeric code back to the constant the request method used; if API.PROTO were
		// reordered between issuing and receiving, the wrong case would be chosen.
		switch (API.PROTO.valueOf(requestCode)) {
		case GETINFO:
			// Each case casts the reply to the type AsyncRequest returns for that request; a
			// mismatched type throws ClassCastException, so adding a request means adding a
			// matching case here.
			@SuppressWarnings("unused")
			GetDriverInfoResp resp1 = (GetDriverInfoResp) response;
			break;
		case GETSTATE:
			@SuppressWarnings("unused")
			GetStateResp resp2 = (GetStateResp) response;
			break;
		case GETMRHSTMESSAGELIST:
			@SuppressWarnings("unused")
			GetMrhstMessageListResp resp3 = (GetMrhstMessageListResp) response;
			break;
		case POSTMRHSTMESSAGE:
			@SuppressWarnings("unused")
			PostMrhstMessageResp resp4 = (PostMrhstMessageResp) response;
			break;
		case GETNOTICELIST:
			@SuppressWarnings("unused")
			GetNoticeListResp resp5 = (GetNoticeListResp) response;
			break;
		case GETORGNZTUSERMESSAGELIST:
			@SuppressWarnings("unused")
			GetOrgnztuserMessageListResp resp6 = (GetOrgnztuserMessageListResp) response;
			break;
		case POSTORGZNTUSERMESSAGE:
			@SuppressWarnings("unused")
			PostOrgnztuserMessageResp resp7 = (PostOrgnztuserMessageResp) response;
			break;
		case GETDRIVERMESSAGELIST:
			@SuppressWarnings("unused")
			GetDriverMessageListResp resp8 = (GetDriverMessageListResp) response;
			break;
		case POSTDRIVERMESSAGE:
			@SuppressWarnings("unused")
			PostDriverMessageResp resp9 = (PostDriverMessageResp) response;
			break;
		case GETMESSAGELIST:
			@SuppressWarnings("unused")
			GetMessageListResp resp10 = (GetMessageListResp) response;
			break;
		case POSTMESSAGE:
			@SuppressWarnings("unused")
			PostMessageResp resp11 = (PostMessageResp) response;
			break;
		case GETORGNZTUSERLIST:
			@SuppressWarnings("unused")
			GetOrgnztuserListResp resp12 = (GetOrgnztuserListResp) response;
			break;
		case GETDRIVERLIST:
			@SuppressWarnings("unused")
			GetDriverListResp resp13 = (GetDriverListResp) response;
			break;
		case GETSERVERINFOALL:
			// GETSERVERINFOALL and GETSERVERINFO both cast to GetServerInfoResp.
			@SuppressWarnings("unused")
			GetServerInfoResp resp14 = (GetServerInfoResp) response;
			break;
		case GETSERVERINFO:
			@SuppressWarnings("unused")
			GetServerInfoResp resp15 = (GetServerInfoResp) response;
			break;
		case GETCARALCLIMITMRHSTLIST:
			@SuppressWarnings("unused")
			GetCaralcLimitMrhstListResp resp16 = (GetCaralcLimitMrhstListResp) response;
			break;
		case LOGIN:
			// The LOGIN reply is cast to PostSessionResp, the type requestLogin expects back from
			// AsyncRequest.login.
			@SuppressWarnings("unused")
			PostSessionResp resp17 = (PostSessionResp) response;
			break;
		case GETTODAYEXCCLC:
			@SuppressWarnings("unused")
			GetTodayExcclcResp resp18 = (GetTodayExcclcResp) response;
			break;
		case GETMONTHEXCCLC:
			@SuppressWarnings("unused")
			GetMonthExcclcResp resp19 = (GetMonthExcclcResp) response;
			break;
		case GETDAYEXCCLC:
			@SuppressWarnings("unused")
			GetDayExcclcResp resp20 = (GetDayExcclcResp) response;
			break;
		case GETRECEIPTSPAYLIST:
			@SuppressWarnings("unused")
			GetReceiptsPayListResp resp21 = (GetReceiptsPayListResp) response;
			break;
		case GETWITHDRAWACCMLFEE:
			@SuppressWarnings("unused")
			GetWithdrawAccmlFeeResp resp22 = (GetWithdrawAccmlFeeResp) response;
			break;
		case GETCNSGNMCHRGELIST:
			@SuppressWarnings("unused")
			GetCnsgnmChrgeListResp resp23 = (GetCnsgnmChrgeListResp) response;
			break;
		case MERGECARDSETTLEMENT:
			// MERGECARDSETTLEMENT uses CardSettleResp, which comes from the library's call package
			// rather than the driver package.
			@SuppressWarnings("unused")
			CardSettleResp resp24 = (CardSettleResp) response;
			break;
		case GETCALLCOUNTS:
			@SuppressWarnings("unused")
			GetCallCountsResp resp25 = (GetCallCountsResp) response;
			break;
		case GETNEWCALLLIST:
			// GETNEWCALLLIST and the other call-list requests below share GetCallListResp; only
			// the request code tells them apart.
			@SuppressWarnings("unused")
			GetCallListResp resp26 = (GetCallListResp) response;
			break;
		case GETCOMPLETECALLLIST:
			@SuppressWarnings("unused")
			GetCallListResp resp27 = (GetCallListResp) response;
			break;
		case GETRUNNINGCALLLIST:
			@SuppressWarnings("unused")
			GetCallListResp resp28 = (GetCallListResp) response;
			break;
		case GETCALLPREVCARD:
			@SuppressWarnings("unused")
			GetCallPrevCardResp resp29 = (GetCallPrevCardResp) response;
			break;
		case GETCARDCALLLIST:
			@SuppressWarnings("unused")
			GetCallListResp resp30 = (GetCallListResp) response;
			break;
		case GETCALLPRECARDCANCEL:
			// Cast to the same type as GETCALLPREVCARD, although a different AsyncRequest method
			// produced it.
			@SuppressWarnings("unused")
			GetCallPrevCardResp resp31 = (GetCallPrevCardResp) response;
			break;
		case GETCALLSETLE:
			@SuppressWarnings("unused")
			GetCallSetleResp resp32 = (GetCallSetleResp) response;
			break;
		case GETCALLCHGHSTLIST:
			@SuppressWarnings("unused")
			GetCallChghstListResp resp33 = (GetCallChghstListResp) response;
			break;
		case GETCALL:
			@SuppressWarnings("unused")
			GetCallResp resp34 = (GetCallResp) response;
			break;
		case GETOTHERDRIVERCALLLIST:
			@SuppressWarnings("unused")
			GetCallListResp resp35 = (GetCallListResp) response;
			break;
		case GETDRIVERCALLLIST:
			@SuppressWarnings("unused")
			GetCallListResp resp36 = (GetCallListResp) response;
			break;
		// Request types with no case, such as the PUT and POST actions, land here and need nothing
		// beyond the success-code check above.
		default:
			break;
		}
		// Returned on both the success and failure paths; how WorkInThread uses the value is
		// decided by that class.
		return true;
	}

	/**
	 * Used by onSuccess for non-success server codes and, as the listener's failure callback, by
	 * WorkInThread itself.
	 */
	@Override
	public void onFail(int requestCode, int code, String msg) {
		// Writes a warning such as "onFail: 3 , 500 , x" for requestCode 3, code 500 and msg "x";
		// the request code is the ordinal of its API.PROTO constant.
		ULog.w(TAG,"onFail: " + requestCode + " , " + code + " , " + msg);
		// Shows the server or thread message briefly using mContext; a null msg is handed to
		// Toast.makeText unchanged.
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

}
