/*
 * Wraps server endpoints as blocking static calls that hand back typed response objects. Each
 * method gets a Retrofit2Api from API.Factory.create, invokes the matching ...Async call, and runs
 * it with execute(), which blocks the calling thread despite the Async names. On a 2xx status the
 * parsed body is returned. On any other status the reason is logged and a new object of the same
 * type is returned, with cd set to the HTTP code and a fixed message that ends in that code.
 * Network and I/O failures are not caught and reach the caller as IOException. The methods never
 * call each other, and only login writes shared state (the session id in UMem.Inst).
 */
package kr.norsanex.rider.app.network;

import com.lorremex.driver.gen.request.Retrofit2Api;

import java.io.IOException;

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

import retrofit2.Response;

/**
 * A stateless holder of static methods, so any method can be called on its own in any order. Apart
 * from login, which stores a session id, the class leaves nothing behind between calls.
 */
public class AsyncRequest {

    /**
     * The single log tag used by every error branch below, so all HTTP failures from this class
     * can be filtered together in the log.
     */
    private final static String TAG = AsyncRequest.class.getSimpleName();

    /**
     * Serves as the template for every method in the class. Only the endpoint, the argument list
     * and the response type change from one method to the next. Here the server reply is a plain
     * HCallResp.
     */
    public static HCallResp putToastMsg(String userMsg, String sessionId) throws IOException {
        // Assigned on exactly one of the two branches, so the method always returns a
        // non-constructed body or a constructed error object, never both.
        HCallResp resp;
        // execute() runs the request on the current thread and waits for the reply. An IOException
        // from the transport is deliberately left to propagate, so callers must handle it
        // separately from HTTP error codes.
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putToastMsgAsync(userMsg, sessionId).execute();
        // isSuccessful() is true only for status codes from 200 to 299. For example, a 401 or a
        // 500 both take the else branch.
        if (response.isSuccessful()) {
            // The body is passed through untouched, so any application-level result the server
            // reports stays in the fields it filled in.
            resp = response.body();
        } else {
            // message() is the HTTP reason phrase. It is written only to the debug log and is not
            // copied into the returned object.
            ULog.d(TAG, response.message());
            // A fresh object is built so the caller can read cd and msg the same way whether the
            // server answered or not.
            resp = new HCallResp();
            // cd carries the raw HTTP status. For example, a 404 reply yields cd = 404.
            resp.setCd(response.code());
            // The user-facing text is fixed, with the status in brackets. A 503 reply produces the
            // fixed message followed by " [503]".
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Same pattern as above, typed as GetDriverInfoResp. The only request argument is the session
     * id.
     */
    public static GetDriverInfoResp getInfo(String sessionId) throws IOException {
        GetDriverInfoResp resp;
        // If the server fails, the caller still receives a GetDriverInfoResp, but only cd and msg
        // are set, and every other field keeps its constructor default.
        Response<GetDriverInfoResp> response = API.Factory.create(Retrofit2Api.class).getInfoAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetDriverInfoResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends the two coordinates in the order lo, then la. Both are boxed Doubles, so a caller can
     * pass null through to the API layer.
     */
    public static HCallResp putCoord(Double lo, Double la, String sessionId) throws IOException {
        HCallResp resp;
        // The coordinate order here must match the parameter order of putCoordAsync. Swapping them
        // would still compile, because both are Double.
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCoordAsync(lo, la, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * attendType is passed straight through as an Integer. No range check is made here, so any
     * value reaches the server as given.
     */
    public static HCallResp putAttend(Integer attendType, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putAttendAsync(attendType, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Returns a GetStateResp. On a non-2xx reply, the constructed object holds only the HTTP
     * status and the fixed message.
     */
    public static GetStateResp getState(String sessionId) throws IOException {
        GetStateResp resp;
        Response<GetStateResp> response = API.Factory.create(Retrofit2Api.class).getStateAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetStateResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Paged by lastId and pageSize rather than by page number, and filtered by mrhstId.
     */
    public static GetMrhstMessageListResp getMrhstMessageList(Long mrhstId, Long lastId, Integer pageSize, String sessionId) throws IOException {
        GetMrhstMessageListResp resp;
        // All four arguments are forwarded in declaration order. Retrofit2Api must accept them in
        // the same order: mrhstId, lastId, pageSize, sessionId.
        Response<GetMrhstMessageListResp> response = API.Factory.create(Retrofit2Api.class).getMrhstMessageListAsync(mrhstId, lastId, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetMrhstMessageListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Posts message text to the given mrhstId. The text is forwarded unchanged, with no length or
     * empty check in this layer.
     */
    public static PostMrhstMessageResp postMrhstMessage(Long mrhstId, String message, String sessionId) throws IOException {
        PostMrhstMessageResp resp;
        Response<PostMrhstMessageResp> response = API.Factory.create(Retrofit2Api.class).postMrhstMessageAsync(mrhstId, message, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new PostMrhstMessageResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Notice paging uses pageNo and pageSize, unlike the message lists, which page by a last id.
     */
    public static GetNoticeListResp getNoticeList(Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetNoticeListResp resp;
        Response<GetNoticeListResp> response = API.Factory.create(Retrofit2Api.class).getNoticeListAsync(pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetNoticeListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes a String userId, whereas the mrhst variant takes a Long id. Paging is by lastId, like
     * the other message lists.
     */
    public static GetOrgnztuserMessageListResp getOrgnztuserMessageList(String userId, Long lastId, Integer pageSize, String sessionId) throws IOException {
        GetOrgnztuserMessageListResp resp;
        // The argument order must match getOrgnztuserMessageListAsync: userId, lastId, pageSize,
        // sessionId.
        Response<GetOrgnztuserMessageListResp> response = API.Factory.create(Retrofit2Api.class).getOrgnztuserMessageListAsync(userId, lastId, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetOrgnztuserMessageListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The recipient is given as memberId. The reply type is PostOrgnztuserMessageResp, which is
     * also used for the constructed error object.
     */
    public static PostOrgnztuserMessageResp postOrgzntuserMessage(String memberId, String message, String sessionId) throws IOException {
        PostOrgnztuserMessageResp resp;
        Response<PostOrgnztuserMessageResp> response = API.Factory.create(Retrofit2Api.class).postOrgzntuserMessageAsync(memberId, message, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new PostOrgnztuserMessageResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Lists messages for a String driverId, paged by lastId and pageSize.
     */
    public static GetDriverMessageListResp getDriverMessageList(String driverId, Long lastId, Integer pageSize, String sessionId) throws IOException {
        GetDriverMessageListResp resp;
        Response<GetDriverMessageListResp> response = API.Factory.create(Retrofit2Api.class).getDriverMessageListAsync(driverId, lastId, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetDriverMessageListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends message text to memberId. It follows the same shape as postOrgzntuserMessage but uses
     * a driver-specific endpoint and reply type.
     */
    public static PostDriverMessageResp postDriverMessage(String memberId, String message, String sessionId) throws IOException {
        PostDriverMessageResp resp;
        Response<PostDriverMessageResp> response = API.Factory.create(Retrofit2Api.class).postDriverMessageAsync(memberId, message, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new PostDriverMessageResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The only message list paged by a parameter named lastIdx. It has no recipient filter
     * argument.
     */
    public static GetMessageListResp getMessageList(Long lastIdx, Integer pageSize, String sessionId) throws IOException {
        GetMessageListResp resp;
        Response<GetMessageListResp> response = API.Factory.create(Retrofit2Api.class).getMessageListAsync(lastIdx, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetMessageListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes just the text and the session id, so the recipient is not chosen by the caller here.
     */
    public static PostMessageResp postMessage(String message, String sessionId) throws IOException {
        PostMessageResp resp;
        Response<PostMessageResp> response = API.Factory.create(Retrofit2Api.class).postMessageAsync(message, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new PostMessageResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * No paging arguments are sent, so whatever list the server returns is passed back whole.
     */
    public static GetOrgnztuserListResp getOrgnztuserList(String sessionId) throws IOException {
        GetOrgnztuserListResp resp;
        Response<GetOrgnztuserListResp> response = API.Factory.create(Retrofit2Api.class).getOrgnztuserListAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetOrgnztuserListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Like getOrgnztuserList, this takes only the session id and returns the full
     * GetDriverListResp from the server.
     */
    public static GetDriverListResp getDriverList(String sessionId) throws IOException {
        GetDriverListResp resp;
        Response<GetDriverListResp> response = API.Factory.create(Retrofit2Api.class).getDriverListAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetDriverListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Unlike most methods here, this one takes a user id and password in place of a session id. It
     * does not touch UMem.
     */
    public static GetServerInfoResp getServerInfoAll(String userId, String userPassword) throws IOException {
        GetServerInfoResp resp;
        // The password is forwarded as given. On failure only the status is logged, so the
        // credentials never appear in the log output.
        Response<GetServerInfoResp> response = API.Factory.create(Retrofit2Api.class).getServerInfoAllAsync(userId, userPassword).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetServerInfoResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes the same credentials as getServerInfoAll and returns the same GetServerInfoResp type,
     * but calls a different endpoint.
     */
    public static GetServerInfoResp getServerInfo(String userId, String userPassword) throws IOException {
        GetServerInfoResp resp;
        Response<GetServerInfoResp> response = API.Factory.create(Retrofit2Api.class).getServerInfoAsync(userId, userPassword).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetServerInfoResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes only the session id and returns the server list as a GetCaralcLimitMrhstListResp.
     */
    public static GetCaralcLimitMrhstListResp getCaralcLimitMrhstList(String sessionId) throws IOException {
        GetCaralcLimitMrhstListResp resp;
        Response<GetCaralcLimitMrhstListResp> response = API.Factory.create(Retrofit2Api.class).getCaralcLimitMrhstListAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCaralcLimitMrhstListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends the session id to the logout endpoint. It does not clear UMem.Inst; the only UMem
     * write in this class is in login.
     */
    public static HCallResp logout(String sessionId) throws IOException {
        HCallResp resp;
        // Even if this call fails with a non-2xx status, the method still returns normally, with
        // cd set to that status.
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).logoutAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * code is a primitive int, so unlike the boxed arguments elsewhere it can never be null. This
     * is the one method that writes shared state.
     */
    public static PostSessionResp login(String account, String password, String cid, String deviceId, int code) throws IOException {
        PostSessionResp resp;
        // The account, password, cid, deviceId and code are forwarded in exactly this order.
        Response<PostSessionResp> response = API.Factory.create(Retrofit2Api.class).loginAsync(account, password, cid, deviceId, code).execute();
        if (response.isSuccessful()) {
            // the session id comes back in a response header
            UMem.Inst.setSessionId(response.headers().get("sessionId"));
            // The body is returned after the header has been saved, so a caller that reads
            // UMem.Inst right after this returns will see the new value.
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            // On failure no session id is stored. The caller gets a PostSessionResp whose cd is
            // the HTTP status.
            resp = new PostSessionResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Fetches a GetTodayExcclcResp using only the session id. No date argument is sent.
     */
    public static GetTodayExcclcResp getTodayExcclc(String sessionId) throws IOException {
        GetTodayExcclcResp resp;
        Response<GetTodayExcclcResp> response = API.Factory.create(Retrofit2Api.class).getTodayExcclcAsync(sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetTodayExcclcResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * money is a boxed Integer forwarded as is. No sign or zero check is made here, so 0 or a
     * negative amount reaches the server unchanged.
     */
    public static HCallResp postMrhstAccml(Long mrhstId, Integer money, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).postMrhstAccmlAsync(mrhstId, money, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * accmlDate is a String and is not parsed or validated in this layer. Its format is whatever
     * the server expects.
     */
    public static GetMonthExcclcResp getMonthExcclc(String accmlDate, String sessionId) throws IOException {
        GetMonthExcclcResp resp;
        Response<GetMonthExcclcResp> response = API.Factory.create(Retrofit2Api.class).getMonthExcclcAsync(accmlDate, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetMonthExcclcResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Shares its signature with getMonthExcclc but targets the day endpoint and returns
     * GetDayExcclcResp.
     */
    public static GetDayExcclcResp getDayExcclc(String accmlDate, String sessionId) throws IOException {
        GetDayExcclcResp resp;
        Response<GetDayExcclcResp> response = API.Factory.create(Retrofit2Api.class).getDayExcclcAsync(accmlDate, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetDayExcclcResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The date range is given as two strings. There is no check here that startDate comes before
     * endDate.
     */
    public static GetReceiptsPayListResp getReceiptsPayList(String startDate, String endDate, String sessionId) throws IOException {
        GetReceiptsPayListResp resp;
        Response<GetReceiptsPayListResp> response = API.Factory.create(Retrofit2Api.class).getReceiptsPayListAsync(startDate, endDate, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetReceiptsPayListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Pairs withdrawAmount with a free-text remark. Both are forwarded untouched.
     */
    public static HCallResp postWithdrawAccml(Integer withdrawAmount, String remark, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).postWithdrawAccmlAsync(withdrawAmount, remark, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends the same withdrawAmount parameter as postWithdrawAccml but returns a
     * GetWithdrawAccmlFeeResp. Only the amount and session id are sent.
     */
    public static GetWithdrawAccmlFeeResp getWithdrawAccmlFee(Integer withdrawAmount, String sessionId) throws IOException {
        GetWithdrawAccmlFeeResp resp;
        Response<GetWithdrawAccmlFeeResp> response = API.Factory.create(Retrofit2Api.class).getWithdrawAccmlFeeAsync(withdrawAmount, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetWithdrawAccmlFeeResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Uses the same start and end date string pair as getReceiptsPayList, against a different
     * endpoint.
     */
    public static GetCnsgnmChrgeListResp getCnsgnmChrgeList(String startDate, String endDate, String sessionId) throws IOException {
        GetCnsgnmChrgeListResp resp;
        Response<GetCnsgnmChrgeListResp> response = API.Factory.create(Retrofit2Api.class).getCnsgnmChrgeListAsync(startDate, endDate, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCnsgnmChrgeListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Card fields are forwarded unchanged. confmDe, the approval date, is a Long while the other
     * numbers are Integer.
     */
    public static HCallResp cancelMergedCardSettlement(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer vanId, String sessionId) throws IOException {
        // Even for a cancellation, a non-2xx reply is turned into an HCallResp with cd set to the
        // status instead of throwing, so callers must check cd.
        HCallResp resp;
        // Seven arguments are passed positionally. callId, confmDe and vanId have different boxed
        // types, but the three card strings do not, so swapping them would still compile.
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).cancelMergedCardSettlementAsync(callId, cardCmpny, cardNo, confmNo, confmDe, vanId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes the card approval fields plus resultCode and resultMsg, and returns CardSettleResp rather
     * than the plain HCallResp.
     */
    public static CardSettleResp mergeCardSettlement(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Integer vanId, String sessionId) throws IOException {
        // On failure the constructed CardSettleResp carries only cd and msg.
        CardSettleResp resp;
        // Eleven positional arguments. Several adjacent pairs share a type, such as resultCode and
        // resultMsg, or cardNo and confmNo, so the compiler cannot catch a swap between them.
        Response<CardSettleResp> response = API.Factory.create(Retrofit2Api.class).mergeCardSettlementAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, vanId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new CardSettleResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The position and range are sent as given. other is passed through for the server to
     * interpret.
     */
    public static GetCallCountsResp getCallCounts(Double driverLo, Double driverLa, Double range, Boolean other, String sessionId) throws IOException {
        // On success the server's counts come back in the body. A non-2xx reply gives a
        // GetCallCountsResp holding just the status and message.
        GetCallCountsResp resp;
        Response<GetCallCountsResp> response = API.Factory.create(Retrofit2Api.class).getCallCountsAsync(driverLo, driverLa, range, other, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallCountsResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The same position filters as getCallCounts, plus a sort key and order, and paging by
     * number.
     */
    public static GetCallListResp getNewCallList(Double driverLo, Double driverLa, Double range, Boolean other, Integer sortKey, Integer sortValue, Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        // Nine arguments are forwarded. sortKey, sortValue, pageNo and pageSize are all Integer,
        // so their relative order depends entirely on matching getNewCallListAsync.
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getNewCallListAsync(driverLo, driverLa, range, other, sortKey, sortValue, pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Returns the same GetCallListResp type as the other call lists, paged by pageNo and pageSize.
     */
    public static GetCallListResp getCompleteCallList(Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getCompleteCallListAsync(pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Acts on one call identified by callId. The reply is a plain HCallResp.
     */
    public static HCallResp putOpenCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putOpenCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Same paging arguments and reply type as getCompleteCallList, against the running-call
     * endpoint.
     */
    public static GetCallListResp getRunningCallList(Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getRunningCallListAsync(pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Returns a GetCallPrevCardResp for a single callId.
     */
    public static GetCallPrevCardResp getCallPrevCard(Long callId, String sessionId) throws IOException {
        GetCallPrevCardResp resp;
        Response<GetCallPrevCardResp> response = API.Factory.create(Retrofit2Api.class).getCallPrevCardAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallPrevCardResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Pages card calls with pageNo and pageSize and reuses GetCallListResp.
     */
    public static GetCallListResp getCardCallList(Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getCardCallListAsync(pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Returns the same GetCallPrevCardResp type as getCallPrevCard for the same callId argument,
     * but calls a separate endpoint.
     */
    public static GetCallPrevCardResp getCallPreCardCancel(Long callId, String sessionId) throws IOException {
        GetCallPrevCardResp resp;
        Response<GetCallPrevCardResp> response = API.Factory.create(Retrofit2Api.class).getCallPreCardCancelAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallPrevCardResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes only the callId and session id. A non-2xx status is returned as cd rather than thrown.
     */
    public static HCallResp putAllotcancelCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putAllotcancelCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * setleMeans is an Integer forwarded without validation, so its allowed values are decided by
     * the server.
     */
    public static HCallResp putCallSetle(Long callId, Integer setleMeans, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCallSetleAsync(callId, setleMeans, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Reads settlement data for one callId into a GetCallSetleResp.
     */
    public static GetCallSetleResp getCallSetle(Long callId, String sessionId) throws IOException {
        GetCallSetleResp resp;
        Response<GetCallSetleResp> response = API.Factory.create(Retrofit2Api.class).getCallSetleAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallSetleResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * callMemo is forwarded as given, so an empty or null memo is passed through to the API layer.
     */
    public static HCallResp putCallMemo(Long callId, String callMemo, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCallMemoAsync(callId, callMemo, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Returns a GetCallChghstListResp for one callId. There are no paging arguments.
     */
    public static GetCallChghstListResp getCallChghstList(Long callId, String sessionId) throws IOException {
        GetCallChghstListResp resp;
        Response<GetCallChghstListResp> response = API.Factory.create(Retrofit2Api.class).getCallChghstListAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallChghstListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Fetches a single call by callId. On failure the GetCallResp holds only cd and msg.
     */
    public static GetCallResp getCall(Long callId, String sessionId) throws IOException {
        GetCallResp resp;
        Response<GetCallResp> response = API.Factory.create(Retrofit2Api.class).getCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends the callId and session id to the release endpoint and returns a plain HCallResp.
     */
    public static HCallResp releaseCallGrab(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).releaseCallGrabAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Takes the same twelve parameters, in the same order, as putCompleteCallCard, but calls the
     * revert endpoint.
     */
    public static HCallResp putRevertCompleteCardCall(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Boolean succeAt, Integer vanId, String sessionId) throws IOException {
        HCallResp resp;
        // succeAt is a Boolean positioned between setleAmount and vanId. A null here is forwarded
        // rather than defaulted.
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putRevertCompleteCardCallAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The card-free counterpart of putRevertCompleteCardCall. It takes only the callId.
     */
    public static HCallResp putRevertCompleteCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putRevertCompleteCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * cashSettleAmount is the only amount argument and is forwarded as a boxed Integer.
     */
    public static HCallResp postCompleteCallMerged(Long callId, Integer cashSettleAmount, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).postCompleteCallMergedAsync(callId, cashSettleAmount, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * succeAt sits between setleAmount and vanId in the argument order. A positional mix-up here
     * would still compile, because the neighbouring types differ only by boxing.
     */
    public static HCallResp putCompleteCallCard(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Boolean succeAt, Integer vanId, String sessionId) throws IOException {
        // A non-2xx reply here is reported through cd like everywhere else, so a card completion
        // that failed at the HTTP level does not throw.
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCompleteCallCardAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * memo travels with setleMeans. The other completion variants take card fields instead.
     */
    public static HCallResp putCompleteCall(Long callId, Integer setleMeans, String memo, String sessionId) throws IOException {
        // setleMeans and memo are both forwarded unvalidated.
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCompleteCallAsync(callId, setleMeans, memo, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * A state change for one callId that returns the plain HCallResp.
     */
    public static HCallResp putRunCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putRunCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Same shape as putRunCall but sent to a different endpoint.
     */
    public static HCallResp putAllotrunCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putAllotrunCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Same shape as putRunCall and putAllotrunCall, sent to its own endpoint.
     */
    public static HCallResp putPointrunCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putPointrunCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * foodAmt is forwarded as a boxed Integer without a range or null check.
     */
    public static HCallResp putCallFoodChrge(Long callId, Integer foodAmt, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putCallFoodChrgeAsync(callId, foodAmt, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Sends only the callId and session id. The outcome is read from the returned HCallResp.
     */
    public static HCallResp putPickupCall(Long callId, String sessionId) throws IOException {
        HCallResp resp;
        Response<HCallResp> response = API.Factory.create(Retrofit2Api.class).putPickupCallAsync(callId, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new HCallResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * Pages with pageNo and pageSize, with no driver filter argument, unlike getDriverCallList.
     */
    public static GetCallListResp getOtherDriverCallList(Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getOtherDriverCallListAsync(pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }

    /**
     * The only call list filtered by a driverId string. The remaining arguments page the result
     * like the other call lists.
     */
    public static GetCallListResp getDriverCallList(String driverId, Integer pageNo, Integer pageSize, String sessionId) throws IOException {
        GetCallListResp resp;
        // The argument order must match getDriverCallListAsync: driverId, pageNo, pageSize,
        // sessionId.
        Response<GetCallListResp> response = API.Factory.create(Retrofit2Api.class).getDriverCallListAsync(driverId, pageNo, pageSize, sessionId).execute();
        if (response.isSuccessful()) {
            resp = response.body();
        } else {
            // As in every method here, only the HTTP reason phrase is logged. The caller sees the
            // status through cd and the fixed message through msg.
            ULog.d(TAG, response.message());
            resp = new GetCallListResp();
            resp.setCd(response.code());
            resp.setMsg("요청 중 오류가 발생하였습니다. [" + response.code() + "]");
        }
        return resp;
    }
}
