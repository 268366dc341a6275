/*
 * Wraps each endpoint of Retrofit2Api in a static method that runs the request synchronously and
 * hands back either the parsed response or null. Every method follows one path: build a Call
 * through API.Factory.create, add the session id read from UMem.Inst at that moment, execute it,
 * and keep the body only when its code equals the code of Validation.SUCCESS. Login and the two
 * server-info lookups send no session id, so they do not depend on what UMem.Inst holds. An HTTP
 * error, a body with any other code, and an IOException all collapse into null, so callers cannot
 * tell these cases apart. Call.execute blocks until the response arrives, so these methods belong
 * on a thread that may wait.
 */
package kr.norsanex.rider.app.network;

import com.lorremex.driver.gen.request.Retrofit2Api;

import java.io.IOException;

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

import retrofit2.Call;

public class SyncRequest {

    private String TAG = SyncRequest.class.getSimpleName();

    /**
     * Sends msg to putToastMsgAsync under the current session and returns the HCallResp only when
     * its code is the success code.
     */
    public static HCallResp requestPutToastMsgSync(String msg) {

        // A new Call is built on each invocation because a Retrofit Call can be executed only
        // once. The session id is read here rather than cached, so a session change between two
        // calls changes what the next request carries.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putToastMsgAsync(msg, UMem.Inst.getSessionId());

        // Stays null if execute throws. That is why the return after the catch yields null on a
        // network failure.
        HCallResp resp = null;
        try {
            // execute blocks the current thread until the response is read. Retrofit's body() is
            // null when the HTTP status is not successful, so such responses reach the null return
            // below.
            resp = call.execute().body();

            // The null check runs first so getCode is not called on a missing body. For example, a
            // 200 response whose body carries any code other than the success code returns null,
            // just as a 500 response with no body does.
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            // Only IOException is caught, and it is printed rather than rethrown. Unchecked
            // exceptions raised during execute are not caught here and reach the caller.
            e.printStackTrace();
        }

        // Reached only after the catch, where resp was never assigned, so this returns null.
        return resp;
    }

    /**
     * The only value sent is the session id, so the GetDriverInfoResp returned depends entirely on
     * which session UMem.Inst holds when this runs.
     */
    public static GetDriverInfoResp requestGetInfoSync() {

        Call<GetDriverInfoResp> call = API.Factory.create(Retrofit2Api.class).getInfoAsync(UMem.Inst.getSessionId());

        GetDriverInfoResp resp = null;
        try {
            resp = call.execute().body();

            // Same success filter as every method here: the body is returned unchanged, and
            // everything else becomes null.
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Arguments go out longitude first, then latitude. Both are Double, so swapping them at a call
     * site would still compile.
     */
    public static HCallResp requestPutCoordSync(Double longitude, Double latitude) {

        // Both coordinates are boxed and forwarded with no null or range check. Any validation is
        // left to the caller or the server.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCoordAsync(longitude, latitude, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends an attendance update with the given kind for the current session.
     */
    public static HCallResp requestPutAttendSync(Integer attendSe) {

        // attendSe is forwarded as given, boxed, with no check that it is a known value and no
        // default for null.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putAttendAsync(attendSe, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Polls the state endpoint in one blocking round trip. Any non-success code, whatever its
     * cause, becomes null, so the caller cannot read which code came back.
     */
    public static GetStateResp requestGetStateSync() {

        Call<GetStateResp> call = API.Factory.create(Retrofit2Api.class).getStateAsync(UMem.Inst.getSessionId());

        GetStateResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Pages by message id rather than by page number. mrhstId, lastMsgId and pageSize are
     * forwarded untouched in that order, so how the position advances is up to the caller and the
     * server.
     */
    public static GetMrhstMessageListResp requestGetMrhstMessageListSync(Long mrhstId, Long lastMsgId, Integer pageSize) {

        Call<GetMrhstMessageListResp> call = API.Factory.create(Retrofit2Api.class).getMrhstMessageListAsync(mrhstId, lastMsgId, pageSize, UMem.Inst.getSessionId());

        GetMrhstMessageListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Posts msg to the conversation for mrhstId. A null result does not show whether the message
     * was stored, because an IOException can occur after the request has been sent.
     */
    public static PostMrhstMessageResp requestPostMrhstMessageSync(Long mrhstId, String msg) {

        Call<PostMrhstMessageResp> call = API.Factory.create(Retrofit2Api.class).postMrhstMessageAsync(mrhstId, msg, UMem.Inst.getSessionId());

        PostMrhstMessageResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Uses page and cntPerPage paging, unlike the message lists, which take lastMsgId and
     * pageSize. Both Integers are forwarded unchecked.
     */
    public static GetNoticeListResp requestGetNoticeListSync(Integer page, Integer cntPerPage) {

        Call<GetNoticeListResp> call = API.Factory.create(Retrofit2Api.class).getNoticeListAsync(page, cntPerPage, UMem.Inst.getSessionId());

        GetNoticeListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Same cursor shape as the Mrhst message list, but it is keyed by a String orgnztuserId
     * instead of a Long id.
     */
    public static GetOrgnztuserMessageListResp requestGetOrgnztuserMessageListSync(String orgnztuserId, Long lastMsgId, Integer pageSize) {

        Call<GetOrgnztuserMessageListResp> call = API.Factory.create(Retrofit2Api.class).getOrgnztuserMessageListAsync(orgnztuserId, lastMsgId, pageSize, UMem.Inst.getSessionId());

        GetOrgnztuserMessageListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Posts msg for orgnztuserId and returns PostOrgnztuserMessageResp only when the code matches
     * success. Otherwise the result is null, including after a send whose reply was lost.
     */
    public static PostOrgnztuserMessageResp requestPostOrgzntuserMessageSync(String orgnztuserId, String msg) {

        Call<PostOrgnztuserMessageResp> call = API.Factory.create(Retrofit2Api.class).postOrgzntuserMessageAsync(orgnztuserId, msg, UMem.Inst.getSessionId());

        PostOrgnztuserMessageResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * driverId, lastMsgId and pageSize are forwarded in that order. The session id goes last, as
     * in every method here except login and the server-info lookups.
     */
    public static GetDriverMessageListResp requestGetDriverMessageListSync(String driverId, Long lastMsgId, Integer pageSize) {

        Call<GetDriverMessageListResp> call = API.Factory.create(Retrofit2Api.class).getDriverMessageListAsync(driverId, lastMsgId, pageSize, UMem.Inst.getSessionId());

        GetDriverMessageListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends msg for driverId. Like the other post methods, the reply body is the only
     * confirmation, and null covers both rejection and transport failure.
     */
    public static PostDriverMessageResp requestPostDriverMessageSync(String driverId, String msg) {

        Call<PostDriverMessageResp> call = API.Factory.create(Retrofit2Api.class).postDriverMessageAsync(driverId, msg, UMem.Inst.getSessionId());

        PostDriverMessageResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Takes no peer id, only the cursor and the page size. The only other value sent is the
     * session id.
     */
    public static GetMessageListResp requestGetMessageListSync(Long lastMsgId, Integer pageSize) {

        Call<GetMessageListResp> call = API.Factory.create(Retrofit2Api.class).getMessageListAsync(lastMsgId, pageSize, UMem.Inst.getSessionId());

        GetMessageListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * No recipient argument is sent: only msg and the session id go out.
     */
    public static PostMessageResp requestPostMessageSync(String msg) {

        Call<PostMessageResp> call = API.Factory.create(Retrofit2Api.class).postMessageAsync(msg, UMem.Inst.getSessionId());

        PostMessageResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Takes no paging arguments, so the list comes back in one response and is not merged or
     * cached here.
     */
    public static GetOrgnztuserListResp requestGetOrgnztuserListSync() {

        Call<GetOrgnztuserListResp> call = API.Factory.create(Retrofit2Api.class).getOrgnztuserListAsync(UMem.Inst.getSessionId());

        GetOrgnztuserListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Same shape as the orgnztuser list: no paging, only the session id, and one blocking request.
     */
    public static GetDriverListResp requestGetDriverListSync() {

        Call<GetDriverListResp> call = API.Factory.create(Retrofit2Api.class).getDriverListAsync(UMem.Inst.getSessionId());

        GetDriverListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends userId and userPassword and no session id, so it does not depend on any session held
     * in UMem.Inst.
     */
    public static GetServerInfoResp requestGetServerInfoAllSync(String userId, String userPassword) {

        Call<GetServerInfoResp> call = API.Factory.create(Retrofit2Api.class).getServerInfoAllAsync(userId, userPassword);

        GetServerInfoResp resp = null;
        try {
            resp = call.execute().body();

            // A non-success code, such as one for rejected credentials, is discarded here, so a
            // caller that needs the reason gets only null.
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Same inputs and response type as requestGetServerInfoAllSync, but it calls
     * getServerInfoAsync instead of getServerInfoAllAsync.
     */
    public static GetServerInfoResp requestGetServerInfoSync(String userId, String userPassword) {

        Call<GetServerInfoResp> call = API.Factory.create(Retrofit2Api.class).getServerInfoAsync(userId, userPassword);

        GetServerInfoResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends only the session id and returns GetCaralcLimitMrhstListResp on success. There is no
     * paging or filter argument.
     */
    public static GetCaralcLimitMrhstListResp requestGetCaralcLimitMrhstListSync() {

        Call<GetCaralcLimitMrhstListResp> call = API.Factory.create(Retrofit2Api.class).getCaralcLimitMrhstListAsync(UMem.Inst.getSessionId());

        GetCaralcLimitMrhstListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends the current session id to logoutAsync. UMem.Inst is only read, not cleared, so any
     * local session cleanup is up to the caller.
     */
    public static HCallResp requestLogoutSync() {

        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).logoutAsync(UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends no session id, since the session comes from this call's response. The credentials, cid
     * and device id are forwarded as given; a wrong password and a network failure both come back as
     * null.
     */
    public static PostSessionResp requestLoginSync(String userId, String userPwd, String cid, String deviceId, int code) {

        // code is a primitive int, so unlike the boxed arguments elsewhere it cannot be sent as
        // null.
        Call<PostSessionResp> call = API.Factory.create(Retrofit2Api.class).loginAsync(userId, userPwd, cid, deviceId, code);

        PostSessionResp resp = null;
        try {
            // This method stores nothing in UMem.Inst. Saving whatever the returned
            // PostSessionResp carries is left to the caller.
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Takes no date, unlike the month and day lookups below. Only the session id is sent.
     */
    public static GetTodayExcclcResp requestGetTodayExcclcSync() {

        Call<GetTodayExcclcResp> call = API.Factory.create(Retrofit2Api.class).getTodayExcclcAsync(UMem.Inst.getSessionId());

        GetTodayExcclcResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * mrhstId and amount are forwarded unchecked. amount is an Integer, so a zero, negative or
     * null value reaches the API as given.
     */
    public static HCallResp requestPostMrhstAccmlSync(Long mrhstId, Integer amount) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).postMrhstAccmlAsync(mrhstId, amount, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * date is a String passed through unparsed. A value the server rejects shows up here only as
     * null.
     */
    public static GetMonthExcclcResp requestGetMonthExcclcSync(String date) {
        Call<GetMonthExcclcResp> call = API.Factory.create(Retrofit2Api.class).getMonthExcclcAsync(date,UMem.Inst.getSessionId());

        GetMonthExcclcResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Same shape as the month lookup: date is again a raw String, and the session id follows it.
     */
    public static GetDayExcclcResp requestGetDayExcclcSync(String date) {
        Call<GetDayExcclcResp> call = API.Factory.create(Retrofit2Api.class).getDayExcclcAsync(date,UMem.Inst.getSessionId());

        GetDayExcclcResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * strtDate comes before endDate in both this signature and the API call. The method does not
     * check that the range is ordered or that either bound is present.
     */
    public static GetReceiptsPayListResp requestGetReceiptsPayListSync(String strtDate, String endDate) {
        Call<GetReceiptsPayListResp> call = API.Factory.create(Retrofit2Api.class).getReceiptsPayListAsync(strtDate, endDate, UMem.Inst.getSessionId());

        GetReceiptsPayListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * The amount and the remark are forwarded unchanged to postWithdrawAccmlAsync.
     */
    public static HCallResp requestPostWithdrawAccmlSync(Integer money, String remark) {
        // A null result does not show whether the withdrawal was processed, because an IOException
        // can occur after the request has been sent.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).postWithdrawAccmlAsync(money, remark, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Fetches the fee for the amount passed as money, forwarded unchanged.
     */
    public static GetWithdrawAccmlFeeResp requestGetWithdrawAccmlFeeSync(Integer money) {
        // The fee lookup and requestPostWithdrawAccmlSync are independent here. Nothing carries
        // the fee from this response into the withdrawal request.
        Call<GetWithdrawAccmlFeeResp> call = API.Factory.create(Retrofit2Api.class).getWithdrawAccmlFeeAsync(money, UMem.Inst.getSessionId());

        GetWithdrawAccmlFeeResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Same date-range shape as the receipts list: strtDate, then endDate, both forwarded
     * unchecked.
     */
    public static GetCnsgnmChrgeListResp requestGetCnsgnmChrgeListSync(String strtDate, String endDate) {
        Call<GetCnsgnmChrgeListResp> call = API.Factory.create(Retrofit2Api.class).getCnsgnmChrgeListAsync(strtDate,endDate, UMem.Inst.getSessionId());

        GetCnsgnmChrgeListResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Six values are forwarded positionally in the order received, callId through vanId.
     * cardCmpny, cardNo and confmNo are all Strings, so a reordering at a call site would compile
     * without error.
     */
    public static HCallResp requestCancelMergedCardSettlementSync(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer vanId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).cancelMergedCardSettlementAsync(callId, cardCmpny, cardNo, confmNo, confmDe, vanId, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Ten values are forwarded positionally. Compared with the cancel call, this adds
     * instlmtMonth, resultCode, resultMsg and setleAmount between confmDe and vanId. It returns
     * CardSettleResp instead of HCallResp.
     */
    public static CardSettleResp requestMergeCardSettlementSync(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Integer vanId) {
        Call<CardSettleResp> call = API.Factory.create(Retrofit2Api.class).mergeCardSettlementAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, vanId, UMem.Inst.getSessionId());

        CardSettleResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Counts calls around a point within range. The longitude is forwarded first.
     */
    public static GetCallCountsResp requestGetCallCountsSync(Double longitude, Double latitude, Double range, Boolean other) {
        // range and other follow the coordinates. other is a boxed Boolean forwarded as given,
        // null included, with no default applied here.
        Call<GetCallCountsResp> call = API.Factory.create(Retrofit2Api.class).getCallCountsAsync(longitude,latitude,range,other, UMem.Inst.getSessionId());

        GetCallCountsResp resp = null;
        try {
            resp = call.execute().body();

            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Fetches a page of new calls near a point. The sort key and value are passed through
     * uninterpreted.
     */
    public static GetCallListResp requestGetNewCallListSync(Double longitude, Double latitude, Double range, Boolean other, Integer sortKey, Integer sortValue, Integer page, Integer cntPerPage) {
        // Nine values go out in this order: the point and range, the other flag, the sort pair,
        // page and cntPerPage, and the session id last.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getNewCallListAsync(longitude, latitude, range, other, sortKey, sortValue, page, cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Fetches a page of completed calls.
     */
    public static GetCallListResp requestGetCompleteCallListSync(Integer page, Integer cntPerPage) {
        // Only page and cntPerPage select the slice. There is no location filter here, unlike the
        // new-call list.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getCompleteCallListAsync(page, cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Sends callId to putOpenCallAsync. Like the other state updates below, it returns HCallResp
     * on success and null otherwise.
     */
    public static HCallResp requestPutOpenCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putOpenCallAsync(callId, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Fetches a page of running calls.
     */
    public static GetCallListResp requestGetRunningCallListSync(Integer page, Integer cntPerPage) {
        // Same page arguments as the completed list; only the API method called differs.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getRunningCallListAsync(page, cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return resp;
    }

    /**
     * Returns GetCallPrevCardResp for callId. requestGetCallPreCardCancelSync returns the same
     * type from a different endpoint.
     */
    public static GetCallPrevCardResp requestGetCallPrevCardSync(Long callId) {
        Call<GetCallPrevCardResp> call = API.Factory.create(Retrofit2Api.class).getCallPrevCardAsync(callId, UMem.Inst.getSessionId());

        GetCallPrevCardResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, with resp still null.
        return resp;
    }

    /**
     * Fetches a page of card-paid calls.
     */
    public static GetCallListResp requestGetCardCallListSync(Integer page, Integer cntPerPage) {
        // Same paging arguments as the other call lists, sent to getCardCallListAsync.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getCardCallListAsync(page,cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Shares GetCallPrevCardResp with requestGetCallPrevCardSync, so the type alone does not show
     * which lookup produced a result.
     */
    public static GetCallPrevCardResp requestGetCallPreCardCancelSync(Long callId) {
        Call<GetCallPrevCardResp> call = API.Factory.create(Retrofit2Api.class).getCallPreCardCancelAsync(callId,UMem.Inst.getSessionId());

        GetCallPrevCardResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Sends only callId and the session id to putAllotcancelCallAsync.
     */
    public static HCallResp requestPutAllotcancelCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putAllotcancelCallAsync(callId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Settles the call; setleSe, the settlement kind, is forwarded as an Integer.
     */
    public static HCallResp requestPutCallSetleSync(Long callId, Integer setleSe) {
        // callId precedes setleSe. Both are boxed and sent unchecked, with the session id last.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCallSetleAsync(callId, setleSe, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Reads settlement data for callId. It shares only callId with requestPutCallSetleSync, and no
     * state is kept between the two here.
     */
    public static GetCallSetleResp requestGetCallSetleSync(Long callId) {
        Call<GetCallSetleResp> call = API.Factory.create(Retrofit2Api.class).getCallSetleAsync(callId,UMem.Inst.getSessionId());

        GetCallSetleResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * memo is forwarded as given. An empty or null memo is not filtered out or replaced.
     */
    public static HCallResp requestPutCallMemoSync(Long callId, String memo) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCallMemoAsync(callId, memo,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Takes no paging arguments, so the whole list for callId arrives in one
     * GetCallChghstListResp.
     */
    public static GetCallChghstListResp requestGetCallChghstListSync(Long callId) {
        Call<GetCallChghstListResp> call = API.Factory.create(Retrofit2Api.class).getCallChghstListAsync(callId,UMem.Inst.getSessionId());

        GetCallChghstListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Fetches a single call by callId. Nothing is cached here, so each use is a separate blocking
     * round trip.
     */
    public static GetCallResp requestGetCallSync(Long callId) {
        Call<GetCallResp> call = API.Factory.create(Retrofit2Api.class).getCallAsync(callId,UMem.Inst.getSessionId());

        GetCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Sends callId to releaseCallGrabAsync and returns HCallResp on success. A null does not show
     * whether the release took effect.
     */
    public static HCallResp requestReleaseCallGrabSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).releaseCallGrabAsync(callId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Reverts a completed card call. Eleven positional arguments are forwarded in order; succeAt
     * and vanId are passed as given.
     */
    public static HCallResp requestPutRevertCompleteCardCallSync(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Boolean succeAt, Integer vanId) {
        // succeAt sits between setleAmount and vanId. The HCallResp returned carries no card data
        // back, unlike the CardSettleResp from the merge call.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putRevertCompleteCardCallAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Only callId is sent, in contrast to the eleven-argument card revert above.
     */
    public static HCallResp requestPutRevertCompleteCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putRevertCompleteCallAsync(callId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Completes a merged call; cashSettleAmount is forwarded unchanged.
     */
    public static HCallResp requestPostCompleteCallMergedSync(Long callId, Integer cashSettleAmount) {
        // Unlike requestPutCompleteCallSync, this calls postCompleteCallMergedAsync and sends a
        // cash amount instead of a settlement kind and memo.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).postCompleteCallMergedAsync(callId, cashSettleAmount,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Completes a call paid by card. It takes the same card arguments, in the same order, as the
     * revert variant; check positions against the API method when editing either one.
     */
    public static HCallResp requestPutCompleteCallCardSync(Long callId, String cardCmpny, String cardNo, String confmNo, Long confmDe, Integer instlmtMonth, String resultCode, String resultMsg, Integer setleAmount, Boolean succeAt, Integer vanId) {
        // Calls putCompleteCallCardAsync. It differs from the card revert above only in the API
        // method invoked.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCompleteCallCardAsync(callId, cardCmpny, cardNo, confmNo, confmDe, instlmtMonth, resultCode, resultMsg, setleAmount, succeAt, vanId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Completes a call with its settlement kind and a memo.
     */
    public static HCallResp requestPutCompleteCallSync(Long callId, Integer setleSe, String memo) {
        // The order is callId, setleSe, memo, then the session id. A null memo is forwarded as is.
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCompleteCallAsync(callId, setleSe, memo,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Sends callId and the session id to putRunCallAsync.
     */
    public static HCallResp requestPutRunCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putRunCallAsync(callId, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Differs from requestPutRunCallSync and requestPutPointrunCallSync only in the API method
     * called. All three send callId and the session id alone.
     */
    public static HCallResp requestPutAllotrunCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putAllotrunCallAsync(callId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Sends callId to putPointrunCallAsync and returns null on any non-success outcome.
     */
    public static HCallResp requestPutPointrunCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putPointrunCallAsync(callId,UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * foodAmount is an Integer forwarded without range or null checks, after callId.
     */
    public static HCallResp requestPutCallFoodChrgeSync(Long callId, Integer foodAmount) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putCallFoodChrgeAsync(callId, foodAmount, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Sends callId to putPickupCallAsync. Like every state update here, it returns HCallResp on
     * success and null otherwise.
     */
    public static HCallResp requestPutPickupCallSync(Long callId) {
        Call<HCallResp> call = API.Factory.create(Retrofit2Api.class).putPickupCallAsync(callId, UMem.Inst.getSessionId());

        HCallResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Fetches a page of other drivers' calls.
     */
    public static GetCallListResp requestGetOtherDriverCallListSync(Integer page, Integer cntPerPage) {
        // Only page, cntPerPage and the session id are sent. No driver id is given, unlike
        // requestGetDriverCallListSync below.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getOtherDriverCallListAsync(page, cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Fetches a page of calls for one given driver.
     */
    public static GetCallListResp requestGetDriverCallListSync(String driverId, Integer page, Integer cntPerPage) {
        // driverId comes first, then page and cntPerPage, then the session id. None of them is
        // checked before sending.
        Call<GetCallListResp> call = API.Factory.create(Retrofit2Api.class).getDriverCallListAsync(driverId, page, cntPerPage, UMem.Inst.getSessionId());

        GetCallListResp resp = null;
        try {
            resp = call.execute().body();
            if (resp != null && resp.getCode() == Validation.SUCCESS.getCode()) {
                return resp;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so the last method in the class also returns null on
        // a network failure.
        return resp;
    }

}
