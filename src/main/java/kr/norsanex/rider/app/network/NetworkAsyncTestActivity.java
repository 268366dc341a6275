/*
 * Builds and sends one asynchronous request per driver-app server endpoint and checks each reply
 * the same way. Every private method gets a Retrofit2Api proxy from API.Factory.create and passes
 * its own arguments in their declared order. Most methods then add the session id read from
 * UMem.Inst, and the request is queued with enqueue. The server info and login requests send no
 * session id. Each reply goes through two checks: first the HTTP status through isSuccessful, then
 * the body's own result code against Validation.SUCCESS. The methods share no state with each
 * other beyond UMem.Inst, and none of them returns a value.
 */
package kr.norsanex.rider.app.network;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lorremex.driver.gen.request.Retrofit2Api;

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
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkAsyncTestActivity extends Activity {

    /**
     * Holds the simple class name, "NetworkAsyncTestActivity". It is an instance field, neither
     * static nor final, so each activity instance gets its own copy.
     */
    private String TAG = NetworkAsyncTestActivity.class.getSimpleName();

    /**
     * Refers to this activity once onCreate has run and is null before that. No request method
     * below reads it.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run before the activity does its own setup,
        // and throws if it is skipped.
        super.onCreate(savedInstanceState);

        // The activity is its own Context, so this stores a reference to itself and not to the
        // application context.
        mContext = this;
    }

    /**
     * Sends reqMsg with the current session id and types the reply as the base HCallResp. The
     * method returns as soon as the call is queued, so a caller gets no result and no exception
     * from it.
     */
    private void requestPutToastMsgAsync(String reqMsg) {
        // API.Factory.create is called anew for every request. The session id is read here, while
        // the request is being built, so a session change after this point does not affect the
        // call already in flight.
        API.Factory.create(Retrofit2Api.class)
                .putToastMsgAsync(reqMsg, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    // Retrofit calls onResponse for any HTTP reply it could read, including error
                    // statuses. Only transport or conversion problems go to onFailure instead.
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // isSuccessful is true only for status codes 200 through 299. For example,
                        // a 200 reply passes this check, while a 401 or 500 reply leaves
                        // onResponse without reading the body.
                        if (response.isSuccessful()) {
                            // The server reports its own outcome in the body's code field,
                            // separately from the HTTP status. A reply can therefore pass the
                            // status check and still carry a non-success code.
                            int resultCode = response.body().getCode();
                            // For example, a 200 reply whose body code equals
                            // Validation.SUCCESS.getCode() enters the inner block. A 200 reply
                            // with any other code falls through both checks.
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    // Reached when no HTTP reply could be used, for example no network, a timeout,
                    // or a body that could not be converted to HCallResp. No status code or body
                    // is available here.
                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends only the session id. The reply is typed as GetDriverInfoResp, so the converter maps
     * the body to that class before the code check reads getCode from it.
     */
    private void requestGetInfoAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getInfoAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetDriverInfoResp>() {
                    @Override
                    public void onResponse(Call<GetDriverInfoResp> call, Response<GetDriverInfoResp> response) {
                        // The same two-level check as the other callbacks: first the HTTP status,
                        // then the code inside GetDriverInfoResp.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDriverInfoResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The coordinates are boxed Doubles and are forwarded as-is, X before Y. Both have the same
     * type, so swapping them would still compile and would send the values in the wrong slots.
     */
    private void requestPutCoordAsync(Double reqCoordX, Double reqCoordY) {
        // The argument order here must match putCoordAsync exactly: X, Y, then the session id
        // last.
        API.Factory.create(Retrofit2Api.class)
                .putCoordAsync(reqCoordX, reqCoordY, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * reqAttend is a boxed Integer forwarded unchanged with the session id. The reply is the base
     * HCallResp, which carries only the code checked below.
     */
    private void requestPutAttendAsync(Integer reqAttend) {
        API.Factory.create(Retrofit2Api.class)
                .putAttendAsync(reqAttend, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The status check has to pass before getCode is read from the body.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes no arguments besides the session id. The reply is typed as GetStateResp.
     */
    private void requestGetStateAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getStateAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetStateResp>() {
                    @Override
                    public void onResponse(Call<GetStateResp> call, Response<GetStateResp> response) {
                        // Non-2xx replies are skipped before the body is read, the same as in the
                        // other callbacks.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStateResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through messages with one mrhst id. reqMessageId and reqPageSize are passed through
     * unchanged, in that order, before the session id.
     */
    private void requestGetMrhstMessageListAsync(Long reqMrhstId, Long reqMessageId, Integer reqPageSize) {
        // The three request arguments keep their declared order. Two of them are Long and Integer
        // values that the server reads by position in the Retrofit2Api method.
        API.Factory.create(Retrofit2Api.class)
                .getMrhstMessageListAsync(reqMrhstId, reqMessageId, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetMrhstMessageListResp>() {
                    @Override
                    public void onResponse(Call<GetMrhstMessageListResp> call, Response<GetMrhstMessageListResp> response) {
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMrhstMessageListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Posts reqMsg to the mrhst id given. The reply is typed as PostMrhstMessageResp instead of
     * the base HCallResp.
     */
    private void requestPostMrhstMessageAsync(Long reqMrhstId, String reqMsg) {
        API.Factory.create(Retrofit2Api.class)
                .postMrhstMessageAsync(reqMrhstId, reqMsg, UMem.Inst.getSessionId())
                .enqueue(new Callback<PostMrhstMessageResp>() {
                    @Override
                    public void onResponse(Call<PostMrhstMessageResp> call, Response<PostMrhstMessageResp> response) {
                        // For example, a 200 reply with a non-success body code stops at the next
                        // check.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostMrhstMessageResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Requests one page of notices. reqPage and reqPageSize are both Integer, so their order
     * matters and a swap would still compile.
     */
    private void requestGetNoticeListAsync(Integer reqPage, Integer reqPageSize) {
        // Page first, then page size, then the session id, matching getNoticeListAsync.
        API.Factory.create(Retrofit2Api.class)
                .getNoticeListAsync(reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetNoticeListResp>() {
                    @Override
                    public void onResponse(Call<GetNoticeListResp> call, Response<GetNoticeListResp> response) {
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetNoticeListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes the orgnztuser id as a String, while the mrhst message list takes a Long id. Message
     * id and page size follow in the same order as that request.
     */
    private void requestGetOrgnztuserMessageListAsync(String reqOrgnztuserId, Long reqMessageId, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getOrgnztuserMessageListAsync(reqOrgnztuserId, reqMessageId, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetOrgnztuserMessageListResp>() {
                    @Override
                    public void onResponse(Call<GetOrgnztuserMessageListResp> call, Response<GetOrgnztuserMessageListResp> response) {
                        // The HTTP status is checked first, so only 2xx replies reach getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrgnztuserMessageListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Posts reqMsg to the orgnztuser id given and reads the reply as PostOrgnztuserMessageResp.
     * Both arguments are Strings, so their order must match postOrgzntuserMessageAsync.
     */
    private void requestPostOrgzntuserMessageAsync(String reqOrgnztuserId, String reqMsg) {
        // The id comes first and the message second; the compiler cannot catch a swap here because
        // both are Strings.
        API.Factory.create(Retrofit2Api.class)
                .postOrgzntuserMessageAsync(reqOrgnztuserId, reqMsg, UMem.Inst.getSessionId())
                .enqueue(new Callback<PostOrgnztuserMessageResp>() {
                    @Override
                    public void onResponse(Call<PostOrgnztuserMessageResp> call, Response<PostOrgnztuserMessageResp> response) {
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostOrgnztuserMessageResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through messages with one driver, identified by a String id. Message id and page size
     * follow, as in the mrhst and orgnztuser message lists.
     */
    private void requestGetDriverMessageListAsync(String reqDriverId, Long reqMessageId, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getDriverMessageListAsync(reqDriverId, reqMessageId, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetDriverMessageListResp>() {
                    @Override
                    public void onResponse(Call<GetDriverMessageListResp> call, Response<GetDriverMessageListResp> response) {
                        // The body code is read only after a 2xx status.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDriverMessageListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Posts reqMsg to the driver id given. Both arguments are Strings, so the compiler does not
     * catch a reversed order.
     */
    private void requestPostDriverMessageAsync(String reqDriverId, String reqMsg) {
        API.Factory.create(Retrofit2Api.class)
                .postDriverMessageAsync(reqDriverId, reqMsg, UMem.Inst.getSessionId())
                .enqueue(new Callback<PostDriverMessageResp>() {
                    @Override
                    public void onResponse(Call<PostDriverMessageResp> call, Response<PostDriverMessageResp> response) {
                        // A reply that passes the status check may still carry a failure code in
                        // PostDriverMessageResp.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostDriverMessageResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through messages without a peer id, taking only message id and page size with the
     * session.
     */
    private void requestGetMessageListAsync(Long reqMessageId, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getMessageListAsync(reqMessageId, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetMessageListResp>() {
                    @Override
                    public void onResponse(Call<GetMessageListResp> call, Response<GetMessageListResp> response) {
                        // Same status-then-code check as the other list requests.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMessageListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Posts reqMsg with only the session id and no recipient argument. The reply is typed as
     * PostMessageResp.
     */
    private void requestPostMessageAsync(String reqMsg) {
        API.Factory.create(Retrofit2Api.class)
                .postMessageAsync(reqMsg, UMem.Inst.getSessionId())
                .enqueue(new Callback<PostMessageResp>() {
                    @Override
                    public void onResponse(Call<PostMessageResp> call, Response<PostMessageResp> response) {
                        // Only 2xx replies are examined further.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PostMessageResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Fetches the orgnztuser list with the session id alone. The reply is typed as
     * GetOrgnztuserListResp.
     */
    private void requestGetOrgnztuserListAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getOrgnztuserListAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetOrgnztuserListResp>() {
                    @Override
                    public void onResponse(Call<GetOrgnztuserListResp> call, Response<GetOrgnztuserListResp> response) {
                        // The body's code decides success once the HTTP status is 2xx.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetOrgnztuserListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Fetches the driver list with the session id alone. The reply is typed as GetDriverListResp.
     */
    private void requestGetDriverListAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getDriverListAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetDriverListResp>() {
                    @Override
                    public void onResponse(Call<GetDriverListResp> call, Response<GetDriverListResp> response) {
                        // Same two-step check: first the status, then getCode against
                        // Validation.SUCCESS.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDriverListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The server info requests send only the user id and password and no session id, so they can be
     * called before login has produced one.
     */
    private void requestGetServerInfoAllAsync(String reqUserId, String reqUserPassword) {
        // No UMem.Inst lookup happens here, so this request does not depend on any stored session
        // state.
        API.Factory.create(Retrofit2Api.class)
                .getServerInfoAllAsync(reqUserId, reqUserPassword)
                .enqueue(new Callback<GetServerInfoResp>() {
                    @Override
                    public void onResponse(Call<GetServerInfoResp> call, Response<GetServerInfoResp> response) {
                        // For example, a 200 reply carrying the success code is the only case that
                        // enters the innermost block.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetServerInfoResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes the same arguments and the same reply type as requestGetServerInfoAllAsync. The two
     * differ only in which Retrofit2Api method they call, and neither sends a session id.
     */
    private void requestGetServerInfoAsync(String reqUserId, String reqUserPassword) {
        API.Factory.create(Retrofit2Api.class)
                .getServerInfoAsync(reqUserId, reqUserPassword)
                .enqueue(new Callback<GetServerInfoResp>() {
                    @Override
                    public void onResponse(Call<GetServerInfoResp> call, Response<GetServerInfoResp> response) {
                        // A non-2xx status skips the body entirely.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetServerInfoResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends only the session id. The reply is typed as GetCaralcLimitMrhstListResp, from the
     * shared lib response package rather than the driver one.
     */
    private void requestGetCaralcLimitMrhstListAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getCaralcLimitMrhstListAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCaralcLimitMrhstListResp>() {
                    @Override
                    public void onResponse(Call<GetCaralcLimitMrhstListResp> call, Response<GetCaralcLimitMrhstListResp> response) {
                        // The body code is read only for 2xx replies.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCaralcLimitMrhstListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends the current session id to logoutAsync. This method does not change the session stored
     * in UMem.Inst, so it is still present after the call.
     */
    private void requestLogoutAsync() {
        API.Factory.create(Retrofit2Api.class)
                .logoutAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // Success needs both a 2xx status and the success body code.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Unlike most requests in this class, login sends no session id. reqCode is final so the
     * anonymous callback below is allowed to read it.
     */
    private void requestLoginAsync(String reqDriverId, String reqDriverPw, String reqCid
            , String reqDeviceId, final int reqCode) {
        // The credentials, cid and device id are passed through unchanged. The PostSessionResp
        // reply is expected to carry the session that later requests read back through
        // UMem.Inst.getSessionId().
        API.Factory.create(Retrofit2Api.class)
                .loginAsync(reqDriverId, reqDriverPw, reqCid, reqDeviceId, reqCode)
                .enqueue(new Callback<PostSessionResp>() {
                    // The reply type is PostSessionResp. Its code is checked the same way as for
                    // the requests that send a session id.
                    @Override
                    public void onResponse(Call<PostSessionResp> call, Response<PostSessionResp> response) {
                        // For example, a 403 reply to a login attempt fails this check and never
                        // reaches getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    // Network or conversion failures during login arrive here, without a
                    // PostSessionResp body.
                    @Override
                    public void onFailure(Call<PostSessionResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends only the session id and reads the reply as GetTodayExcclcResp. There is no date
     * argument, unlike the month and day variants.
     */
    private void requestGetTodayExcclcAsync() {
        API.Factory.create(Retrofit2Api.class)
                .getTodayExcclcAsync(UMem.Inst.getSessionId())
                .enqueue(new Callback<GetTodayExcclcResp>() {
                    @Override
                    public void onResponse(Call<GetTodayExcclcResp> call, Response<GetTodayExcclcResp> response) {
                        // The status check comes first, as in every other callback.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetTodayExcclcResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a mrhst id and an amount as Long and Integer. Both are boxed, so null is forwarded
     * as-is rather than rejected here.
     */
    private void requestPostMrhstAccmlAsync(Long reqMrhstId, Integer reqAccmlAmount) {
        API.Factory.create(Retrofit2Api.class)
                .postMrhstAccmlAsync(reqMrhstId, reqAccmlAmount, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The base HCallResp carries the code that decides success.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * reqDate is a String passed through unchanged. Its format is neither checked nor converted in
     * this method.
     */
    private void requestGetMonthExcclcAsync(String reqDate) {
        API.Factory.create(Retrofit2Api.class)
                .getMonthExcclcAsync(reqDate, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetMonthExcclcResp>() {
                    @Override
                    public void onResponse(Call<GetMonthExcclcResp> call, Response<GetMonthExcclcResp> response) {
                        // Non-2xx replies are skipped before getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMonthExcclcResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Same shape as the monthly request: one date String and the session id. The reply is typed as
     * GetDayExcclcResp.
     */
    private void requestGetDayExcclcAsync(String reqDate) {
        API.Factory.create(Retrofit2Api.class)
                .getDayExcclcAsync(reqDate, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetDayExcclcResp>() {
                    @Override
                    public void onResponse(Call<GetDayExcclcResp> call, Response<GetDayExcclcResp> response) {
                        // Only a 2xx reply whose body code equals Validation.SUCCESS passes both
                        // checks.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetDayExcclcResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a start date and an end date as Strings, in that order. A reversed range would still
     * compile, because both have the same type.
     */
    private void requestGetReceiptsPayListAsync(String reqStartDate, String reqEndDate) {
        API.Factory.create(Retrofit2Api.class)
                .getReceiptsPayListAsync(reqStartDate, reqEndDate, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetReceiptsPayListResp>() {
                    @Override
                    public void onResponse(Call<GetReceiptsPayListResp> call, Response<GetReceiptsPayListResp> response) {
                        // The status is checked before the body code.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetReceiptsPayListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The amount and the remark are forwarded unchanged with the session id.
     */
    private void requestPostWithdrawAccmlAsync(Integer reqWithdrawAmount, String reqRemark) {
        // The withdraw amount comes before the remark, matching postWithdrawAccmlAsync.
        API.Factory.create(Retrofit2Api.class)
                .postWithdrawAccmlAsync(reqWithdrawAmount, reqRemark, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // For example, a 500 reply fails here, while a 200 reply still needs the
                        // success code in its body.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a withdraw amount and reads the reply as GetWithdrawAccmlFeeResp, from the lib money
     * package. Only the amount and the session go out.
     */
    private void requestGetWithdrawAccmlFeeAsync(Integer reqWithdrawAmount) {
        API.Factory.create(Retrofit2Api.class)
                .getWithdrawAccmlFeeAsync(reqWithdrawAmount, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetWithdrawAccmlFeeResp>() {
                    @Override
                    public void onResponse(Call<GetWithdrawAccmlFeeResp> call, Response<GetWithdrawAccmlFeeResp> response) {
                        // The same status-then-code check as the withdraw request above.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetWithdrawAccmlFeeResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a start date and an end date as Strings, in the same order as the receipts request.
     * The reply is typed as GetCnsgnmChrgeListResp.
     */
    private void requestGetCnsgnmChrgeListAsync(String reqStartDate, String reqEndDate) {
        API.Factory.create(Retrofit2Api.class)
                .getCnsgnmChrgeListAsync(reqStartDate, reqEndDate, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCnsgnmChrgeListResp>() {
                    @Override
                    public void onResponse(Call<GetCnsgnmChrgeListResp> call, Response<GetCnsgnmChrgeListResp> response) {
                        // Only 2xx replies have their body code checked.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCnsgnmChrgeListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Cancels a card settlement for reqCallId, using the company, card number, confirmation number
     * and date, and van id. The session id is appended after reqVanId.
     */
    private void requestCancelMergedCardSettlementAsync(Long reqCallId, String reqCardCmpny
            , String reqCardNo, String reqConfmNo, Long reqConfmDe
            , Integer reqVanId) {
        // Six request arguments, then the session. reqConfmDe is a Long, while reqCallId is the
        // only other Long, and it comes first.
        API.Factory.create(Retrofit2Api.class)
                .cancelMergedCardSettlementAsync(reqCallId, reqCardCmpny, reqCardNo
                        , reqConfmNo, reqConfmDe, reqVanId
                        , UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The base HCallResp carries the code that decides success.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes the same card fields as the cancel request plus instalment months, result code and
     * message, and settle amount. The reply is a CardSettleResp rather than the base HCallResp.
     */
    private void requestMergeCardSettlementAsync(Long reqCallId, String reqCardCmpny, String reqCardNo
            , String reqConfmNo, Long reqConfmDe, Integer reqInstlmtMonth, String reqResultCode
            , String reqResultMsg, Integer reqSetleAmount, Integer reqVanId) {
        // The ten request arguments are followed by the session id. reqSetleAmount and reqVanId
        // are both Integers, so their positions must stay aligned with mergeCardSettlementAsync.
        API.Factory.create(Retrofit2Api.class)
                .mergeCardSettlementAsync(reqCallId, reqCardCmpny, reqCardNo, reqConfmNo, reqConfmDe
                        , reqInstlmtMonth, reqResultCode, reqResultMsg, reqSetleAmount, reqVanId, UMem.Inst.getSessionId())
                .enqueue(new Callback<CardSettleResp>() {
                    @Override
                    public void onResponse(Call<CardSettleResp> call, Response<CardSettleResp> response) {
                        // CardSettleResp exposes getCode like the other reply types, so the same
                        // check applies.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CardSettleResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Coordinates, radius and reqOther are boxed types, so null can be passed and is forwarded
     * as-is.
     */
    private void requestGetCallCountsAsync(Double reqCoordX, Double reqCoordY, Double reqRadius
            , Boolean reqOther) {
        // Four filter values and then the session id, in the order declared by getCallCountsAsync.
        API.Factory.create(Retrofit2Api.class)
                .getCallCountsAsync(reqCoordX, reqCoordY, reqRadius, reqOther
                        , UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallCountsResp>() {
                    @Override
                    public void onResponse(Call<GetCallCountsResp> call, Response<GetCallCountsResp> response) {
                        // For example, a 200 reply with a non-success code in GetCallCountsResp
                        // leaves both checks unmet.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallCountsResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The sort key and value, page and page size are passed after the location filter. Keep this
     * order when editing, because several adjacent parameters share a type.
     */
    private void requestGetNewCallListAsync(Double reqCoordX, Double reqCoordY, Double reqRadius
            , Boolean reqOther, Integer reqSortKey, Integer reqSortValue, Integer reqPage
            , Integer reqPageSize) {
        // Nine arguments in total. The four Integers after reqOther can be swapped without a
        // compile error, so their order is easy to break.
        API.Factory.create(Retrofit2Api.class)
                .getNewCallListAsync(reqCoordX, reqCoordY, reqRadius, reqOther, reqSortKey, reqSortValue
                        , reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // New, complete, running, card, other-driver and driver call lists all
                        // share GetCallListResp and this same check.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through completed calls with page and page size. The reply type is shared with the
     * other call lists.
     */
    private void requestGetCompleteCallListAsync(Integer reqPage, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getCompleteCallListAsync(reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // Only 2xx replies reach the body code.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends one call id with the session. The reply is the base HCallResp.
     */
    private void requestPutOpenCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putOpenCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The code in HCallResp decides success after a 2xx status.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Same page and page-size arguments as the completed list, sent to getRunningCallListAsync.
     */
    private void requestGetRunningCallListAsync(Integer reqPage, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getRunningCallListAsync(reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // The HTTP status is checked before the body, as elsewhere.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Looks up a call by id. The reply is typed as GetCallPrevCardResp, the same type used by
     * requestGetCallPreCardCancelAsync.
     */
    private void requestGetCallPrevCardAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .getCallPrevCardAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallPrevCardResp>() {
                    @Override
                    public void onResponse(Call<GetCallPrevCardResp> call, Response<GetCallPrevCardResp> response) {
                        // Non-2xx replies are ignored before getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallPrevCardResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through card calls with page and page size, like the other paged call lists.
     */
    private void requestGetCardCallListAsync(Integer reqPage, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getCardCallListAsync(reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // For example, a 200 reply carrying the success code is the only case that
                        // passes both checks.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes a call id and shares GetCallPrevCardResp with requestGetCallPrevCardAsync, but sends
     * it to getCallPreCardCancelAsync.
     */
    private void requestGetCallPreCardCancelAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .getCallPreCardCancelAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallPrevCardResp>() {
                    @Override
                    public void onResponse(Call<GetCallPrevCardResp> call, Response<GetCallPrevCardResp> response) {
                        // The same status-then-code check applies.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallPrevCardResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends one call id to putAllotcancelCallAsync. The reply is the base HCallResp.
     */
    private void requestPutAllotcancelCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putAllotcancelCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The body code is read only after a 2xx status.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * reqSetleSe, the settlement kind, is an Integer.
     */
    private void requestPutCallSetleAsync(Long reqCallId, Integer reqSetleSe) {
        // Call id, then settlement kind, then session id.
        API.Factory.create(Retrofit2Api.class)
                .putCallSetleAsync(reqCallId, reqSetleSe, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // For example, a 200 reply with the success code passes; anything else
                        // stops at one of the two checks.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Reads settlement data for one call id. The reply is typed as GetCallSetleResp rather than
     * HCallResp.
     */
    private void requestGetCallSetleAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .getCallSetleAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallSetleResp>() {
                    @Override
                    public void onResponse(Call<GetCallSetleResp> call, Response<GetCallSetleResp> response) {
                        // Only 2xx replies are examined further.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallSetleResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a memo String for one call id. Null is forwarded as-is, because nothing here checks
     * the argument.
     */
    private void requestPutCallMemoAsync(Long reqCallId, String reqMemo) {
        API.Factory.create(Retrofit2Api.class)
                .putCallMemoAsync(reqCallId, reqMemo, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The status check comes before getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Fetches the change history list for one call id. The reply is typed as
     * GetCallChghstListResp.
     */
    private void requestGetCallChghstListAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .getCallChghstListAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallChghstListResp>() {
                    @Override
                    public void onResponse(Call<GetCallChghstListResp> call, Response<GetCallChghstListResp> response) {
                        // Non-2xx replies skip the body.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallChghstListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Fetches one call by id. The reply is typed as GetCallResp.
     */
    private void requestGetCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .getCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallResp>() {
                    @Override
                    public void onResponse(Call<GetCallResp> call, Response<GetCallResp> response) {
                        // The body's code decides success once the status is 2xx.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends one call id to releaseCallGrabAsync. The reply is the base HCallResp.
     */
    private void requestReleaseCallGrabAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .releaseCallGrabAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // For example, a 409 status fails here and the body code is never read.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The argument order must match putRevertCompleteCardCallAsync exactly. reqSucceAt sits between
     * reqSetleAmount and reqVanId, and swapping two neighbouring Integer arguments would still
     * compile.
     */
    private void requestPutRevertCompleteCardCallAsync(Long reqCallId, String reqCardCmpny
            , String reqCardNo, String reqConfmNo, Long reqConfmDe, Integer reqInstlmtMonth
            , String reqResultCode, String reqResultMsg, Integer reqSetleAmount, Boolean reqSucceAt
            , Integer reqVanId) {
        // The eleven request arguments are followed by the session id last.
        API.Factory.create(Retrofit2Api.class)
                .putRevertCompleteCardCallAsync(reqCallId, reqCardCmpny, reqCardNo
                        , reqConfmNo, reqConfmDe, reqInstlmtMonth, reqResultCode, reqResultMsg, reqSetleAmount
                        , reqSucceAt, reqVanId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The base HCallResp code decides success.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes only a call id. The card variant above needs all of the settlement fields instead.
     */
    private void requestPutRevertCompleteCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putRevertCompleteCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The same status-then-code check as the card variant.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * reqCashSettleAmount is sent with the call id as one request.
     */
    private void requestPostCompleteCallMergedAsync(Long reqCallId, Integer reqCashSettleAmount) {
        // Call id first, then amount, then session id, matching postCompleteCallMergedAsync.
        API.Factory.create(Retrofit2Api.class)
                .postCompleteCallMergedAsync(reqCallId, reqCashSettleAmount, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // Only a 2xx status leads to reading the body code.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Takes the same eleven arguments in the same order as requestPutRevertCompleteCardCallAsync,
     * but sends them to putCompleteCallCardAsync. The same care applies to the neighbouring
     * Integer and Boolean positions.
     */
    private void requestPutCompleteCallCardAsync(Long reqCallId, String reqCardCmpny
            , String reqCardNo, String reqConfmNo, Long reqConfmDe, Integer reqInstlmtMonth
            , String reqResultCode, String reqResultMsg, Integer reqSetleAmount, Boolean reqSucceAt
            , Integer reqVanId) {
        // The session id is always appended last, after reqVanId.
        API.Factory.create(Retrofit2Api.class)
                .putCompleteCallCardAsync(reqCallId, reqCardCmpny, reqCardNo, reqConfmNo
                        , reqConfmDe, reqInstlmtMonth, reqResultCode, reqResultMsg, reqSetleAmount, reqSucceAt
                        , reqVanId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // For example, a 200 reply whose body code matches Validation.SUCCESS is
                        // the only case that passes both checks.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends the settlement kind and memo together in one request. Separate requests exist for the
     * memo and for the settlement kind alone.
     */
    private void requestPutCompleteCallAsync(Long reqCallId, Integer reqSetleSe, String reqMemo) {
        // reqSetleSe sits between the call id and the memo, matching putCompleteCallAsync.
        API.Factory.create(Retrofit2Api.class)
                .putCompleteCallAsync(reqCallId, reqSetleSe, reqMemo, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The status check comes before getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends one call id to putRunCallAsync, with the same one-argument shape as the allotrun and
     * pointrun requests below.
     */
    private void requestPutRunCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putRunCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // Only 2xx replies are examined further.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Same shape as requestPutRunCallAsync, but it calls putAllotrunCallAsync.
     */
    private void requestPutAllotrunCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putAllotrunCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The body code is read only after a 2xx status.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Same shape again, but it calls putPointrunCallAsync.
     */
    private void requestPutPointrunCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putPointrunCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The base HCallResp code decides success.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends a food charge amount as a boxed Integer with the call id. Null is forwarded without a
     * check here.
     */
    private void requestPutCallFoodChrgeAsync(Long reqCallId, Integer reqFoodChrge) {
        API.Factory.create(Retrofit2Api.class)
                .putCallFoodChrgeAsync(reqCallId, reqFoodChrge, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // For example, a 200 reply with a non-success body code stops at the next
                        // check.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Sends one call id to putPickupCallAsync. The reply is the base HCallResp.
     */
    private void requestPutPickupCallAsync(Long reqCallId) {
        API.Factory.create(Retrofit2Api.class)
                .putPickupCallAsync(reqCallId, UMem.Inst.getSessionId())
                .enqueue(new Callback<HCallResp>() {
                    @Override
                    public void onResponse(Call<HCallResp> call, Response<HCallResp> response) {
                        // The status check comes first.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HCallResp> call, Throwable t) {
                    }
                });
    }
    /**
     * Pages through other drivers' calls with page and page size. No driver id is sent, unlike
     * requestGetDriverCallListAsync below.
     */
    private void requestGetOtherDriverCallListAsync(Integer reqPage, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getOtherDriverCallListAsync(reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // Only 2xx replies reach getCode.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
    /**
     * The driver id String comes before page and page size, then the session id. The reply type is
     * shared with the other call lists.
     */
    private void requestGetDriverCallListAsync(String reqDriverId, Integer reqPage, Integer reqPageSize) {
        API.Factory.create(Retrofit2Api.class)
                .getDriverCallListAsync(reqDriverId, reqPage, reqPageSize, UMem.Inst.getSessionId())
                .enqueue(new Callback<GetCallListResp>() {
                    @Override
                    public void onResponse(Call<GetCallListResp> call, Response<GetCallListResp> response) {
                        // The same status-then-code check as every other callback in this class.
                        if (response.isSuccessful()) {
                            int resultCode = response.body().getCode();
                            if (resultCode == Validation.SUCCESS.getCode()) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetCallListResp> call, Throwable t) {
                    }
                });
    }
}
