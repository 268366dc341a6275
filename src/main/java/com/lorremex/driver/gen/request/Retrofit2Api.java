package com.lorremex.driver.gen.request;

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
import kr.lantevo.lib.api.resp.money.BankingWithdrawResp;
import kr.lantevo.lib.api.resp.money.GenerateBankingAccountResp;
import kr.lantevo.lib.api.resp.money.GetWithdrawAccmlFeeResp;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Retrofit2Api {
  /**
   * 합승 카드 정산 정보를 취소합니다.
   * 
   * @param callSn
   *          콜번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 공통 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/cancelmerged")
  @FormUrlEncoded
  HCallResp cancelMergedCardSettlementSync(@Path("callSn") Long callSn, @Field("cardCmpny") String cardCmpny, @Field("cardNo") String cardNo, @Field("confmNo") String confmNo, @Field("confmDe") Long confmDe, @Field("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 합승 카드 정산 정보를 취소합니다.
   * 
   * @param callSn
   *          콜번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 공통 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/cancelmerged")
  @FormUrlEncoded
  Call<HCallResp> cancelMergedCardSettlementAsync(@Path("callSn") Long callSn, @Field("cardCmpny") String cardCmpny, @Field("cardNo") String cardNo, @Field("confmNo") String confmNo, @Field("confmDe") Long confmDe, @Field("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * KICC를 사용하는 은행 계좌를 조회합니다.
   * 
   * @param bankCd
   *          은행 코드
   * @param amount
   *          실제 입금해야 할 금액. 앱 쪽에서도 이를 받아서 UX 처리
   * @param sessionId
   *          세션ID
   * @return 은행 계좌 생성 응답
   */
  @GET("apiv2/banking/kicc/generate")
  GenerateBankingAccountResp generateKiccBankingAccountSync(@Query("bank_cd") String bankCd, @Query("amount") Integer amount, @Header("sessionId") String sessionId);

  /**
   * KICC를 사용하는 은행 계좌를 조회합니다.
   * 
   * @param bankCd
   *          은행 코드
   * @param amount
   *          실제 입금해야 할 금액. 앱 쪽에서도 이를 받아서 UX 처리
   * @param sessionId
   *          세션ID
   * @return 은행 계좌 생성 응답
   */
  @GET("apiv2/banking/kicc/generate")
  Call<GenerateBankingAccountResp> generateKiccBankingAccountAsync(@Query("bank_cd") String bankCd, @Query("amount") Integer amount, @Header("sessionId") String sessionId);

  /**
   * 콜 정보를 조회합니다.
   * 
   * @param callSn
   *          조회해 올 정보의 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 조회 응답
   */
  @GET("apiv2/calls/{callSn}")
  GetCallResp getCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜 정보를 조회합니다.
   * 
   * @param callSn
   *          조회해 올 정보의 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 조회 응답
   */
  @GET("apiv2/calls/{callSn}")
  Call<GetCallResp> getCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 변화 이력을 조회합니다.
   * 
   * @param callSn
   *          조회해 올 콜에 대한 변화 이력의 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 변화 이력 조회 응답
   */
  @GET("apiv2/calls/{callSn}/chghsts")
  GetCallChghstListResp getCallChghstListSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 변화 이력을 조회합니다.
   * 
   * @param callSn
   *          조회해 올 콜에 대한 변화 이력의 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 변화 이력 조회 응답
   */
  @GET("apiv2/calls/{callSn}/chghsts")
  Call<GetCallChghstListResp> getCallChghstListAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 운행 가능한 대기 콜 개수를 반환합니다.
   * 
   * @param driverLo
   *          운행 범위를 산출할 기사의 현재 경도
   * @param driverLa
   *          운행 범위를 산출할 기사의 현재 위도
   * @param range
   *          운행 범위
   * @param other
   *          타 기사 대기 콜을 조회해 올 것인가?(기본값 FALSE)
   * @param sessionId
   *          세션ID
   * @return 대기 콜 개수 조회 응답
   */
  @GET("apiv2/call/counts")
  GetCallCountsResp getCallCountsSync(@Query("driverLo") Double driverLo, @Query("driverLa") Double driverLa, @Query("range") Double range, @Query("other") Boolean other, @Header("sessionId") String sessionId);

  /**
   * 운행 가능한 대기 콜 개수를 반환합니다.
   * 
   * @param driverLo
   *          운행 범위를 산출할 기사의 현재 경도
   * @param driverLa
   *          운행 범위를 산출할 기사의 현재 위도
   * @param range
   *          운행 범위
   * @param other
   *          타 기사 대기 콜을 조회해 올 것인가?(기본값 FALSE)
   * @param sessionId
   *          세션ID
   * @return 대기 콜 개수 조회 응답
   */
  @GET("apiv2/call/counts")
  Call<GetCallCountsResp> getCallCountsAsync(@Query("driverLo") Double driverLo, @Query("driverLa") Double driverLa, @Query("range") Double range, @Query("other") Boolean other, @Header("sessionId") String sessionId);

  /**
   * 콜의 이전 카드 정산에 대한 매입 취소 정보를 조회합니다.
   * 
   * @param callSn
   *          카드 정산 및 정산 취소 정보를 조회할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 마지막 카드 정산 및 정산 취소 정보를 조회
   */
  @GET("apiv2/calls/{callSn}/precardcancel")
  GetCallPrevCardResp getCallPreCardCancelSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜의 이전 카드 정산에 대한 매입 취소 정보를 조회합니다.
   * 
   * @param callSn
   *          카드 정산 및 정산 취소 정보를 조회할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 마지막 카드 정산 및 정산 취소 정보를 조회
   */
  @GET("apiv2/calls/{callSn}/precardcancel")
  Call<GetCallPrevCardResp> getCallPreCardCancelAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜의 가장 최근 카드 정산 및 정산 취소 정보를 조회합니다.
   * 
   * @param callSn
   *          카드 정산 및 정산 취소 정보를 조회할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 마지막 카드 정산 및 정산 취소 정보를 조회
   */
  @GET("apiv2/calls/{callSn}/prevcard")
  GetCallPrevCardResp getCallPrevCardSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜의 가장 최근 카드 정산 및 정산 취소 정보를 조회합니다.
   * 
   * @param callSn
   *          카드 정산 및 정산 취소 정보를 조회할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 마지막 카드 정산 및 정산 취소 정보를 조회
   */
  @GET("apiv2/calls/{callSn}/prevcard")
  Call<GetCallPrevCardResp> getCallPrevCardAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 정산 정보를 조회합니다.
   * 
   * @param callSn
   *          정산 정보를 조회해 올 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 정산 정보 조회 응답
   */
  @GET("apiv2/calls/{callSn}/setle")
  GetCallSetleResp getCallSetleSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 정산 정보를 조회합니다.
   * 
   * @param callSn
   *          정산 정보를 조회해 올 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 정산 정보 조회 응답
   */
  @GET("apiv2/calls/{callSn}/setle")
  Call<GetCallSetleResp> getCallSetleAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 배차 제한 매장 목록 조회 API
   * 
   * @param sessionId
   *          세션ID
   * @return 콜 제한 매장 목록
   */
  @GET("apiv2/caralclimitmrhsts")
  GetCaralcLimitMrhstListResp getCaralcLimitMrhstListSync(@Header("sessionId") String sessionId);

  /**
   * 배차 제한 매장 목록 조회 API
   * 
   * @param sessionId
   *          세션ID
   * @return 콜 제한 매장 목록
   */
  @GET("apiv2/caralclimitmrhsts")
  Call<GetCaralcLimitMrhstListResp> getCaralcLimitMrhstListAsync(@Header("sessionId") String sessionId);

  /**
   * 배달 완료된 카드 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/setle/card")
  GetCallListResp getCardCallListSync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 배달 완료된 카드 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/setle/card")
  Call<GetCallListResp> getCardCallListAsync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 위탁금을 조회합니다.
   * 
   * @param startDate
   *          조회해 올 시작 일자
   * @param endDate
   *          조회해 올 종료 일자. 시작 일자로부터 30일이 넘었다면, 시작 일자기준 30일 이내로 종료 일자를 계산해 냄.
   * @param sessionId
   *          세션ID
   * @return 위탁금 조회 응답
   */
  @GET("apiv2/cnsgnmchrges")
  GetCnsgnmChrgeListResp getCnsgnmChrgeListSync(@Query("startDate") String startDate, @Query("endDate") String endDate, @Header("sessionId") String sessionId);

  /**
   * 위탁금을 조회합니다.
   * 
   * @param startDate
   *          조회해 올 시작 일자
   * @param endDate
   *          조회해 올 종료 일자. 시작 일자로부터 30일이 넘었다면, 시작 일자기준 30일 이내로 종료 일자를 계산해 냄.
   * @param sessionId
   *          세션ID
   * @return 위탁금 조회 응답
   */
  @GET("apiv2/cnsgnmchrges")
  Call<GetCnsgnmChrgeListResp> getCnsgnmChrgeListAsync(@Query("startDate") String startDate, @Query("endDate") String endDate, @Header("sessionId") String sessionId);

  /**
   * 배달 완료된 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/complete")
  GetCallListResp getCompleteCallListSync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 배달 완료된 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/complete")
  Call<GetCallListResp> getCompleteCallListAsync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 하루 급여에 대한 정보를 조회합니다.
   * 
   * @param date
   *          일별 급여 정보를 조회해 올 일자. 포맷 : YYYY-MM-DD
   * @param sessionId
   *          세션ID
   * @return 일별 급여 조회 응답
   */
  @GET("apiv2/dayexcclc")
  GetDayExcclcResp getDayExcclcSync(@Query("date") String date, @Header("sessionId") String sessionId);

  /**
   * 하루 급여에 대한 정보를 조회합니다.
   * 
   * @param date
   *          일별 급여 정보를 조회해 올 일자. 포맷 : YYYY-MM-DD
   * @param sessionId
   *          세션ID
   * @return 일별 급여 조회 응답
   */
  @GET("apiv2/dayexcclc")
  Call<GetDayExcclcResp> getDayExcclcAsync(@Query("date") String date, @Header("sessionId") String sessionId);

  /**
   * 기사가 수행한 배달 중인 콜 정보를 조회합니다.
   * 
   * @param drverId
   *          배달 수행한 기사 ID
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/drivers/{drverId}/calls/dlvrsttuss/running")
  GetCallListResp getDriverCallListSync(@Path("drverId") String drverId, @Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사가 수행한 배달 중인 콜 정보를 조회합니다.
   * 
   * @param drverId
   *          배달 수행한 기사 ID
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/drivers/{drverId}/calls/dlvrsttuss/running")
  Call<GetCallListResp> getDriverCallListAsync(@Path("drverId") String drverId, @Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사 목록을 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 정보 조회 응답 객체의 목록
   */
  @GET("apiv2/drivers")
  GetDriverListResp getDriverListSync(@Header("sessionId") String sessionId);

  /**
   * 기사 목록을 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 정보 조회 응답 객체의 목록
   */
  @GET("apiv2/drivers")
  Call<GetDriverListResp> getDriverListAsync(@Header("sessionId") String sessionId);

  /**
   * 기사 가이드 메시지 목록을 조회합니다.
   * 
   * @param drverId
   *          기사 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 기사 가이드 메시지 목록 조회 응답 객체
   */
  @GET("apiv2/drivers/{drverId}/messages")
  GetDriverMessageListResp getDriverMessageListSync(@Path("drverId") String drverId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사 가이드 메시지 목록을 조회합니다.
   * 
   * @param drverId
   *          기사 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 기사 가이드 메시지 목록 조회 응답 객체
   */
  @GET("apiv2/drivers/{drverId}/messages")
  Call<GetDriverMessageListResp> getDriverMessageListAsync(@Path("drverId") String drverId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사 정보를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 정보 조회 응답
   */
  @GET("apiv2/info")
  GetDriverInfoResp getInfoSync(@Header("sessionId") String sessionId);

  /**
   * 기사 정보를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 정보 조회 응답
   */
  @GET("apiv2/info")
  Call<GetDriverInfoResp> getInfoAsync(@Header("sessionId") String sessionId);

  /**
   * 메시지 목록을 조회합니다.
   * 
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 메시지 목록 조회 응답
   */
  @GET("apiv2/messages")
  GetMessageListResp getMessageListSync(@Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 메시지 목록을 조회합니다.
   * 
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 메시지 목록 조회 응답
   */
  @GET("apiv2/messages")
  Call<GetMessageListResp> getMessageListAsync(@Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 월별 급여에 대한 정보를 조회합니다.
   * 
   * @param date
   *          월별 급여 정보를 조회해 올 yyyymm
   * @param sessionId
   *          세션ID
   * @return 월별 급여 조회응답
   */
  @GET("apiv2/monthexcclc")
  GetMonthExcclcResp getMonthExcclcSync(@Query("date") String date, @Header("sessionId") String sessionId);

  /**
   * 월별 급여에 대한 정보를 조회합니다.
   * 
   * @param date
   *          월별 급여 정보를 조회해 올 yyyymm
   * @param sessionId
   *          세션ID
   * @return 월별 급여 조회응답
   */
  @GET("apiv2/monthexcclc")
  Call<GetMonthExcclcResp> getMonthExcclcAsync(@Query("date") String date, @Header("sessionId") String sessionId);

  /**
   * 매장 메시지 목록 GET
   * 
   * @param mrhstId
   *          매장 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 메시지 목록 응답
   */
  @GET("apiv2/mrhsts/{mrhstId}/messages")
  GetMrhstMessageListResp getMrhstMessageListSync(@Path("mrhstId") Long mrhstId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 매장 메시지 목록 GET
   * 
   * @param mrhstId
   *          매장 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 메시지 목록 응답
   */
  @GET("apiv2/mrhsts/{mrhstId}/messages")
  Call<GetMrhstMessageListResp> getMrhstMessageListAsync(@Path("mrhstId") Long mrhstId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사가 수행하지 않은 신규 콜 정보를 조회합니다.
   * 
   * @param driverLo
   *          운행 범위를 산출할 기사의 현재 경도
   * @param driverLa
   *          운행 범위를 산출할 기사의 현재 위도
   * @param range
   *          운행 범위
   * @param other
   *          타 기사 대기 콜을 조회해 올 것인가?(기본값 FALSE)
   * @param sortKey
   *          정렬 키. 1:정렬 처리를 하지 않음, 2:픽업 시간(pickupReqstDt), 3:등록 시간(insertDt), 4:픽업 위치(스타)(mrhstLa, mrhstLo), 5:픽업 위치(more)(pickupStartDetailAddr), 6:배달 위치(빅)(startPoint.startLa, startPoint.startLo, dlvyPoint.dlvyLa, dlvyPoint.dlvyLo), 7:메뉴(most)(18, 19), 8:금액 감소(레스토랑),(콜금액, 콜쿠폰제외):(24), 9:거리(레스토랑):(9,10, 18,19), 10, 금액 감소, 위탁금제외(레스토랑):(24,25, 18, 19), 11, 금액 감소, 위탁금포함(레스토랑):(24,26, 18, 19), 12, 금액 감소,(콜금액, 콜쿠폰제외):(24), 13, 거리: (9, 10), 14, 금액 감소, 위탁금제외: (24, 25), 15, 금액 감소, 위탁금포함: (24, 26)
   * @param sortValue
   *          1 - 오름차순, 2 - 내림차순
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/new")
  GetCallListResp getNewCallListSync(@Query("driverLo") Double driverLo, @Query("driverLa") Double driverLa, @Query("range") Double range, @Query("other") Boolean other, @Query("sortKey") Integer sortKey, @Query("sortValue") Integer sortValue, @Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 기사가 수행하지 않은 신규 콜 정보를 조회합니다.
   * 
   * @param driverLo
   *          운행 범위를 산출할 기사의 현재 경도
   * @param driverLa
   *          운행 범위를 산출할 기사의 현재 위도
   * @param range
   *          운행 범위
   * @param other
   *          타 기사 대기 콜을 조회해 올 것인가?(기본값 FALSE)
   * @param sortKey
   *          정렬 키. 1:정렬 처리를 하지 않음, 2:픽업 시간(pickupReqstDt), 3:등록 시간(insertDt), 4:픽업 위치(스타)(mrhstLa, mrhstLo), 5:픽업 위치(more)(pickupStartDetailAddr), 6:배달 위치(빅)(startPoint.startLa, startPoint.startLo, dlvyPoint.dlvyLa, dlvyPoint.dlvyLo), 7:메뉴(most)(18, 19), 8:금액 감소(레스토랑),(콜금액, 콜쿠폰제외):(24), 9:거리(레스토랑):(9,10, 18,19), 10, 금액 감소, 위탁금제외(레스토랑):(24,25, 18, 19), 11, 금액 감소, 위탁금포함(레스토랑):(24,26, 18, 19), 12, 금액 감소,(콜금액, 콜쿠폰제외):(24), 13, 거리: (9, 10), 14, 금액 감소, 위탁금제외: (24, 25), 15, 금액 감소, 위탁금포함: (24, 26)
   * @param sortValue
   *          1 - 오름차순, 2 - 내림차순
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/new")
  Call<GetCallListResp> getNewCallListAsync(@Query("driverLo") Double driverLo, @Query("driverLa") Double driverLa, @Query("range") Double range, @Query("other") Boolean other, @Query("sortKey") Integer sortKey, @Query("sortValue") Integer sortValue, @Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 공지 사항 목록을 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 공지 사항 목록 조회 응답
   */
  @GET("apiv2/notices")
  GetNoticeListResp getNoticeListSync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 공지 사항 목록을 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 공지 사항 목록 조회 응답
   */
  @GET("apiv2/notices")
  Call<GetNoticeListResp> getNoticeListAsync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 위탁 콜 기사에 속한 조직 유저 정보를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 조직 유저 정보 조회 응답 객체의 목록
   */
  @GET("apiv2/orgnztusers")
  GetOrgnztuserListResp getOrgnztuserListSync(@Header("sessionId") String sessionId);

  /**
   * 위탁 콜 기사에 속한 조직 유저 정보를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 조직 유저 정보 조회 응답 객체의 목록
   */
  @GET("apiv2/orgnztusers")
  Call<GetOrgnztuserListResp> getOrgnztuserListAsync(@Header("sessionId") String sessionId);

  /**
   * 조직 유저 가이드 메시지 목록을 조회합니다.
   * 
   * @param userId
   *          조직 유저 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 조직 유저 가이드 메시지 목록 조회 응답 객체
   */
  @GET("apiv2/orgnztusers/{userId}/messages")
  GetOrgnztuserMessageListResp getOrgnztuserMessageListSync(@Path("userId") String userId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 조직 유저 가이드 메시지 목록을 조회합니다.
   * 
   * @param userId
   *          조직 유저 ID
   * @param lastMsgId
   *          마지막으로 읽어온 메시지 ID
   * @param cntPerPage
   *          한 페이지에 보여줄 메시지 개수
   * @param sessionId
   *          세션ID
   * @return 조직 유저 가이드 메시지 목록 조회 응답 객체
   */
  @GET("apiv2/orgnztusers/{userId}/messages")
  Call<GetOrgnztuserMessageListResp> getOrgnztuserMessageListAsync(@Path("userId") String userId, @Query("lastMsgId") Long lastMsgId, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 타기사가 수행한 배달 중인 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/drivers/other")
  GetCallListResp getOtherDriverCallListSync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 타기사가 수행한 배달 중인 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/drivers/other")
  Call<GetCallListResp> getOtherDriverCallListAsync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 
   * 수수료, 외환 수수료, 할인을 조회합니다.
   * 
   * @param startDate
   *          조회해 올 시작 일자
   * @param endDate
   *          조회해 올 종료 일자. 시작 일자로부터 30일이 넘었다면, 시작 일자기준 30일 이내로 종료 일자를 계산해 냄.
   * @param sessionId
   *          세션ID
   * @return 입출금 내역 조회 응답
   */
  @GET("apiv2/receiptspays")
  GetReceiptsPayListResp getReceiptsPayListSync(@Query("startDate") String startDate, @Query("endDate") String endDate, @Header("sessionId") String sessionId);

  /**
   * 
   * 수수료, 외환 수수료, 할인을 조회합니다.
   * 
   * @param startDate
   *          조회해 올 시작 일자
   * @param endDate
   *          조회해 올 종료 일자. 시작 일자로부터 30일이 넘었다면, 시작 일자기준 30일 이내로 종료 일자를 계산해 냄.
   * @param sessionId
   *          세션ID
   * @return 입출금 내역 조회 응답
   */
  @GET("apiv2/receiptspays")
  Call<GetReceiptsPayListResp> getReceiptsPayListAsync(@Query("startDate") String startDate, @Query("endDate") String endDate, @Header("sessionId") String sessionId);

  /**
   * 나의 배달 중인 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/running")
  GetCallListResp getRunningCallListSync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 나의 배달 중인 콜 정보를 조회합니다.
   * 
   * @param page
   *          조회해 올 페이지 번호
   * @param cntPerPage
   *          한 페이지에 보여줄 콜 개수
   * @param sessionId
   *          세션ID
   * @return 콜 정보 조회 응답
   */
  @GET("apiv2/calls/dlvrsttus/running")
  Call<GetCallListResp> getRunningCallListAsync(@Query("page") Integer page, @Query("cntPerPage") Integer cntPerPage, @Header("sessionId") String sessionId);

  /**
   * 서버 정보를 조회합니다.
   * 
   * @param userId
   *          사용자 아이디
   * @param userPassword
   *          사용자 비밀번호. 사용자 비밀번호는 평문.
   * @return 서버 정보 응답
   */
  @POST("apiv2/m/setting/serverinfo/all")
  @FormUrlEncoded
  GetServerInfoResp getServerInfoAllSync(@Field("userId") String userId, @Field("userPassword") String userPassword);

  /**
   * 서버 정보를 조회합니다.
   * 
   * @param userId
   *          사용자 아이디
   * @param userPassword
   *          사용자 비밀번호. 사용자 비밀번호는 평문.
   * @return 서버 정보 응답
   */
  @POST("apiv2/m/setting/serverinfo/all")
  @FormUrlEncoded
  Call<GetServerInfoResp> getServerInfoAllAsync(@Field("userId") String userId, @Field("userPassword") String userPassword);

  /**
   * 서버 정보를 조회합니다.
   * 
   * @param userId
   *          사용자 아이디
   * @param userPassword
   *          사용자 비밀번호. 사용자 비밀번호는 평문.
   * @return 서버 정보 응답
   */
  @POST("apiv2/m/setting/serverinfo")
  @FormUrlEncoded
  GetServerInfoResp getServerInfoSync(@Field("userId") String userId, @Field("userPassword") String userPassword);

  /**
   * 서버 정보를 조회합니다.
   * 
   * @param userId
   *          사용자 아이디
   * @param userPassword
   *          사용자 비밀번호. 사용자 비밀번호는 평문.
   * @return 서버 정보 응답
   */
  @POST("apiv2/m/setting/serverinfo")
  @FormUrlEncoded
  Call<GetServerInfoResp> getServerInfoAsync(@Field("userId") String userId, @Field("userPassword") String userPassword);

  /**
   * 기사 상태를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 상태 조회 응답
   */
  @GET("apiv2/state")
  GetStateResp getStateSync(@Header("sessionId") String sessionId);

  /**
   * 기사 상태를 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 기사 상태 조회 응답
   */
  @GET("apiv2/state")
  Call<GetStateResp> getStateAsync(@Header("sessionId") String sessionId);

  /**
   * 금일 콜 건수, 정산 완료 콜 건수, 배달 료 합계, 미정산 배달 료 합계에 대한 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 금일 정산 관련 데이터 조회 응답
   */
  @GET("apiv2/todayexcclc")
  GetTodayExcclcResp getTodayExcclcSync(@Header("sessionId") String sessionId);

  /**
   * 금일 콜 건수, 정산 완료 콜 건수, 배달 료 합계, 미정산 배달 료 합계에 대한 조회합니다.
   * 
   * @param sessionId
   *          세션ID
   * @return 금일 정산 관련 데이터 조회 응답
   */
  @GET("apiv2/todayexcclc")
  Call<GetTodayExcclcResp> getTodayExcclcAsync(@Header("sessionId") String sessionId);

  /**
   * 출금 수수료를 조회합니다.
   * 
   * @param money
   *          출금 대상 금액
   * @param sessionId
   *          세션ID
   * @return 출금 수수료 조회 응답
   */
  @GET("apiv2/accml/withdrawsfee")
  GetWithdrawAccmlFeeResp getWithdrawAccmlFeeSync(@Query("money") Integer money, @Header("sessionId") String sessionId);

  /**
   * 출금 수수료를 조회합니다.
   * 
   * @param money
   *          출금 대상 금액
   * @param sessionId
   *          세션ID
   * @return 출금 수수료 조회 응답
   */
  @GET("apiv2/accml/withdrawsfee")
  Call<GetWithdrawAccmlFeeResp> getWithdrawAccmlFeeAsync(@Query("money") Integer money, @Header("sessionId") String sessionId);

  /**
   * 로그인하여 세션ID를 발급받습니다.
   * 
   * @param account
   *          계정
   * @param password
   *          비밀번호
   * @param cid
   *          단말기에 전송된 Push 시 식별 가능한 ID
   * @param deviceId
   *          단말기 고유 ID
   * @param code
   *          계좌등록 관련(발급) request 응답으로 얻은 code 번호
   * @return 로그인 응답
   */
  @POST("apiv2/sessions")
  @FormUrlEncoded
  PostSessionResp loginSync(@Field("account") String account, @Field("password") String password, @Field("cid") String cid, @Field("deviceId") String deviceId, @Field("code") Integer code);

  /**
   * 로그인하여 세션ID를 발급받습니다.
   * 
   * @param account
   *          계정
   * @param password
   *          비밀번호
   * @param cid
   *          단말기에 전송된 Push 시 식별 가능한 ID
   * @param deviceId
   *          단말기 고유 ID
   * @param code
   *          계좌등록 관련(발급) request 응답으로 얻은 code 번호
   * @return 로그인 응답
   */
  @POST("apiv2/sessions")
  @FormUrlEncoded
  Call<PostSessionResp> loginAsync(@Field("account") String account, @Field("password") String password, @Field("cid") String cid, @Field("deviceId") String deviceId, @Field("code") Integer code);

  /**
   * 로그아웃 처리 합니다
   * 
   * @param sessionId
   *          세션ID
   * @return 로그아웃 응답
   */
  @DELETE("apiv2/sessions")
  HCallResp logoutSync(@Header("sessionId") String sessionId);

  /**
   * 로그아웃 처리 합니다
   * 
   * @param sessionId
   *          세션ID
   * @return 로그아웃 응답
   */
  @DELETE("apiv2/sessions")
  Call<HCallResp> logoutAsync(@Header("sessionId") String sessionId);

  /**
   * 합승 카드 결제 정보를 확정합니다.
   * 
   * @param callSn
   *          정산 정보를 확정 처리할 콜 번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param instlmtMonth
   *          할부 개월
   * @param resultCode
   *          결제 결과 코드
   * @param resultMsg
   *          결제 결과 메시지
   * @param setleAmount
   *          정산 금액
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 카드 정산 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/mergecard")
  @FormUrlEncoded
  CardSettleResp mergeCardSettlementSync(@Path("callSn") Long callSn, @Field("cardCmpny") String cardCmpny, @Field("cardNo") String cardNo, @Field("confmNo") String confmNo, @Field("confmDe") Long confmDe, @Field("instlmtMonth") Integer instlmtMonth, @Field("resultCode") String resultCode, @Field("resultMsg") String resultMsg, @Field("setleAmount") Integer setleAmount, @Field("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 합승 카드 결제 정보를 확정합니다.
   * 
   * @param callSn
   *          정산 정보를 확정 처리할 콜 번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param instlmtMonth
   *          할부 개월
   * @param resultCode
   *          결제 결과 코드
   * @param resultMsg
   *          결제 결과 메시지
   * @param setleAmount
   *          정산 금액
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 카드 정산 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/mergecard")
  @FormUrlEncoded
  Call<CardSettleResp> mergeCardSettlementAsync(@Path("callSn") Long callSn, @Field("cardCmpny") String cardCmpny, @Field("cardNo") String cardNo, @Field("confmNo") String confmNo, @Field("confmDe") Long confmDe, @Field("instlmtMonth") Integer instlmtMonth, @Field("resultCode") String resultCode, @Field("resultMsg") String resultMsg, @Field("setleAmount") Integer setleAmount, @Field("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 합승 콜에 대해 완료(정산) 처리합니다.
   * 
   * @param callSn
   *          완료(정산) 처리할 콜 번호
   * @param cashSettleAmount
   *          현금 정산 금액
   * @param sessionId
   *          세션ID
   * @return 공통 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/completemerged")
  @FormUrlEncoded
  HCallResp postCompleteCallMergedSync(@Path("callSn") Long callSn, @Field("cashSettleAmount") Integer cashSettleAmount, @Header("sessionId") String sessionId);

  /**
   * 합승 콜에 대해 완료(정산) 처리합니다.
   * 
   * @param callSn
   *          완료(정산) 처리할 콜 번호
   * @param cashSettleAmount
   *          현금 정산 금액
   * @param sessionId
   *          세션ID
   * @return 공통 응답
   */
  @POST("apiv2/calls/{callSn}/dlvrsttus/completemerged")
  @FormUrlEncoded
  Call<HCallResp> postCompleteCallMergedAsync(@Path("callSn") Long callSn, @Field("cashSettleAmount") Integer cashSettleAmount, @Header("sessionId") String sessionId);

  /**
   * 기사에 대한 가이드 메시지를 발행합니다.
   * 
   * @param drverId
   *          메시지 발행 대상 기사 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 기사 가이드 메시지 발행 응답 객체
   */
  @POST("apiv2/drivers/{drverId}/messages")
  @FormUrlEncoded
  PostDriverMessageResp postDriverMessageSync(@Path("drverId") String drverId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 기사에 대한 가이드 메시지를 발행합니다.
   * 
   * @param drverId
   *          메시지 발행 대상 기사 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 기사 가이드 메시지 발행 응답 객체
   */
  @POST("apiv2/drivers/{drverId}/messages")
  @FormUrlEncoded
  Call<PostDriverMessageResp> postDriverMessageAsync(@Path("drverId") String drverId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * KICC로부터 입금받은 뒤, 인출을 시작합니다. 가상 계좌가 아니기 때문에, 은행/계좌번호/예금주는 고정된 것만 되어야 합니다.
   * 
   * @param amount
   *          인출 대상 금액
   * @param sessionId
   *          세션ID
   * @return 은행 계좌 인출 응답
   */
  @POST("apiv2/banking/kicc/withdraw")
  @FormUrlEncoded
  BankingWithdrawResp postKiccBankingWithdrawSync(@Field("amount") Integer amount, @Header("sessionId") String sessionId);

  /**
   * KICC로부터 입금받은 뒤, 인출을 시작합니다. 가상 계좌가 아니기 때문에, 은행/계좌번호/예금주는 고정된 것만 되어야 합니다.
   * 
   * @param amount
   *          인출 대상 금액
   * @param sessionId
   *          세션ID
   * @return 은행 계좌 인출 응답
   */
  @POST("apiv2/banking/kicc/withdraw")
  @FormUrlEncoded
  Call<BankingWithdrawResp> postKiccBankingWithdrawAsync(@Field("amount") Integer amount, @Header("sessionId") String sessionId);

  /**
   * 메시지를 발행합니다.
   * 
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 메시지 응답
   */
  @POST("apiv2/messages")
  @FormUrlEncoded
  PostMessageResp postMessageSync(@Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 메시지를 발행합니다.
   * 
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 메시지 응답
   */
  @POST("apiv2/messages")
  @FormUrlEncoded
  Call<PostMessageResp> postMessageAsync(@Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 매장에 대해 정산 누적 처리(충전/할인)합니다
   * 
   * @param mrhstId
   *          매장 ID
   * @param money
   *          즉시 콜 금액. 할인시에는 0보다 작은 값으로 넣습니다.
   * @param sessionId
   *          세션ID
   * @return 매장 정산 응답
   */
  @POST("apiv2/mrhsts/{mrhstId}/accmls")
  @FormUrlEncoded
  HCallResp postMrhstAccmlSync(@Path("mrhstId") Long mrhstId, @Field("money") Integer money, @Header("sessionId") String sessionId);

  /**
   * 매장에 대해 정산 누적 처리(충전/할인)합니다
   * 
   * @param mrhstId
   *          매장 ID
   * @param money
   *          즉시 콜 금액. 할인시에는 0보다 작은 값으로 넣습니다.
   * @param sessionId
   *          세션ID
   * @return 매장 정산 응답
   */
  @POST("apiv2/mrhsts/{mrhstId}/accmls")
  @FormUrlEncoded
  Call<HCallResp> postMrhstAccmlAsync(@Path("mrhstId") Long mrhstId, @Field("money") Integer money, @Header("sessionId") String sessionId);

  /**
   * 매장에 대한 메시지를 발행합니다.
   * 
   * @param mrhstId
   *          매장 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 메시지 발행 응답 객체
   */
  @POST("apiv2/mrhsts/{mrhstId}/messages")
  @FormUrlEncoded
  PostMrhstMessageResp postMrhstMessageSync(@Path("mrhstId") Long mrhstId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 매장에 대한 메시지를 발행합니다.
   * 
   * @param mrhstId
   *          매장 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 메시지 발행 응답 객체
   */
  @POST("apiv2/mrhsts/{mrhstId}/messages")
  @FormUrlEncoded
  Call<PostMrhstMessageResp> postMrhstMessageAsync(@Path("mrhstId") Long mrhstId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 조직 유저에 대한 가이드 메시지를 발행합니다.
   * 
   * @param userId
   *          메시지 발행 대상 조직 유저 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 조직 유저 가이드 메시지 발행 응답 객체
   */
  @POST("apiv2/orgnztusers/{userId}/messages")
  @FormUrlEncoded
  PostOrgnztuserMessageResp postOrgzntuserMessageSync(@Path("userId") String userId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 조직 유저에 대한 가이드 메시지를 발행합니다.
   * 
   * @param userId
   *          메시지 발행 대상 조직 유저 ID
   * @param message
   *          메시지 내용
   * @param sessionId
   *          세션ID
   * @return 조직 유저 가이드 메시지 발행 응답 객체
   */
  @POST("apiv2/orgnztusers/{userId}/messages")
  @FormUrlEncoded
  Call<PostOrgnztuserMessageResp> postOrgzntuserMessageAsync(@Path("userId") String userId, @Field("message") String message, @Header("sessionId") String sessionId);

  /**
   * 출금 대기 등록 합니다.
   * 
   * @param money
   *          출금 대상 금액
   * @param remark
   *          출금에 대한 기타 코멘트
   * @param sessionId
   *          세션ID
   * @return 출금 대기 등록 응답
   */
  @POST("apiv2/accml/withdraws")
  @FormUrlEncoded
  HCallResp postWithdrawAccmlSync(@Field("money") Integer money, @Field("remark") String remark, @Header("sessionId") String sessionId);

  /**
   * 출금 대기 등록 합니다.
   * 
   * @param money
   *          출금 대상 금액
   * @param remark
   *          출금에 대한 기타 코멘트
   * @param sessionId
   *          세션ID
   * @return 출금 대기 등록 응답
   */
  @POST("apiv2/accml/withdraws")
  @FormUrlEncoded
  Call<HCallResp> postWithdrawAccmlAsync(@Field("money") Integer money, @Field("remark") String remark, @Header("sessionId") String sessionId);

  /**
   * 배차 취소 요청 처리 합니다
   * 
   * @param callSn
   *          배차 취소 요청 처리할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/allotcancel")
  HCallResp putAllotcancelCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 배차 취소 요청 처리 합니다
   * 
   * @param callSn
   *          배차 취소 요청 처리할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/allotcancel")
  Call<HCallResp> putAllotcancelCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 배차 요청 처리합니다
   * 
   * @param callSn
   *          배차 요청 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/allotrunning")
  HCallResp putAllotrunCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 배차 요청 처리합니다
   * 
   * @param callSn
   *          배차 요청 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/allotrunning")
  Call<HCallResp> putAllotrunCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 기사 출퇴근 처리를 합니다.
   * 
   * @param attendSe
   *          1 - 출근, 2 - 퇴근, 3 - 신규, 4 - 콜 수행 중비번설정,
   * @param sessionId
   *          세션ID
   * @return 기사 출퇴근 처리 응답
   */
  @PUT("apiv2/attend")
  HCallResp putAttendSync(@Query("attendSe") Integer attendSe, @Header("sessionId") String sessionId);

  /**
   * 기사 출퇴근 처리를 합니다.
   * 
   * @param attendSe
   *          1 - 출근, 2 - 퇴근, 3 - 신규, 4 - 콜 수행 중비번설정,
   * @param sessionId
   *          세션ID
   * @return 기사 출퇴근 처리 응답
   */
  @PUT("apiv2/attend")
  Call<HCallResp> putAttendAsync(@Query("attendSe") Integer attendSe, @Header("sessionId") String sessionId);

  /**
   * 콜 음식 요금을 변경합니다.
   * 
   * @param callSn
   *          음식 요금을 변경할 콜 번호
   * @param foodChrge
   *          변경할 음식 요금
   * @param sessionId
   *          세션ID
   * @return 기사 음식 요금 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/foodchrge")
  HCallResp putCallFoodChrgeSync(@Path("callSn") Long callSn, @Query("foodChrge") Integer foodChrge, @Header("sessionId") String sessionId);

  /**
   * 콜 음식 요금을 변경합니다.
   * 
   * @param callSn
   *          음식 요금을 변경할 콜 번호
   * @param foodChrge
   *          변경할 음식 요금
   * @param sessionId
   *          세션ID
   * @return 기사 음식 요금 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/foodchrge")
  Call<HCallResp> putCallFoodChrgeAsync(@Path("callSn") Long callSn, @Query("foodChrge") Integer foodChrge, @Header("sessionId") String sessionId);

  /**
   * 기사에 대한 콜 메모 저장
   * 
   * @param callSn
   *          콜번호
   * @param memo
   *          콜에 대한 메모
   * @param sessionId
   *          세션ID
   * @return 콜 메모 작성 응답
   */
  @PUT("apiv2/calls/{callSn}/memo")
  HCallResp putCallMemoSync(@Path("callSn") Long callSn, @Query("memo") String memo, @Header("sessionId") String sessionId);

  /**
   * 기사에 대한 콜 메모 저장
   * 
   * @param callSn
   *          콜번호
   * @param memo
   *          콜에 대한 메모
   * @param sessionId
   *          세션ID
   * @return 콜 메모 작성 응답
   */
  @PUT("apiv2/calls/{callSn}/memo")
  Call<HCallResp> putCallMemoAsync(@Path("callSn") Long callSn, @Query("memo") String memo, @Header("sessionId") String sessionId);

  /**
   * 콜에 대해 정산방법을 설정합니다.
   * 
   * @param callSn
   *          정산방법을 설정할 콜 번호
   * @param setleSe
   *          정산 구분. 1 - 현금, 2 - 매장, 3 - 카드. <br>
   *          카드 정산일 경우, 본 REST API를 대신해 카드 정산 REST를 반드시 사용
   * @param sessionId
   *          세션ID
   * @return 콜 정산 수단 설정 응답
   */
  @PUT("apiv2/calls/{callSn}/setle")
  HCallResp putCallSetleSync(@Path("callSn") Long callSn, @Query("setleSe") Integer setleSe, @Header("sessionId") String sessionId);

  /**
   * 콜에 대해 정산방법을 설정합니다.
   * 
   * @param callSn
   *          정산방법을 설정할 콜 번호
   * @param setleSe
   *          정산 구분. 1 - 현금, 2 - 매장, 3 - 카드. <br>
   *          카드 정산일 경우, 본 REST API를 대신해 카드 정산 REST를 반드시 사용
   * @param sessionId
   *          세션ID
   * @return 콜 정산 수단 설정 응답
   */
  @PUT("apiv2/calls/{callSn}/setle")
  Call<HCallResp> putCallSetleAsync(@Path("callSn") Long callSn, @Query("setleSe") Integer setleSe, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 픽업 소요 시간(초)를 변경합니다.
   * 
   * @param callSn
   *          픽업 소요 시간(초)를 변경할 콜 번호
   * @param toPickupTime
   *          초단위 픽업에 소요된 시간
   * @param sessionId
   *          세션ID
   * @return 픽업 소요 시간 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/topickuptime")
  HCallResp putCallToPickupTimeSync(@Path("callSn") Long callSn, @Query("toPickupTime") Long toPickupTime, @Header("sessionId") String sessionId);

  /**
   * 콜에 대한 픽업 소요 시간(초)를 변경합니다.
   * 
   * @param callSn
   *          픽업 소요 시간(초)를 변경할 콜 번호
   * @param toPickupTime
   *          초단위 픽업에 소요된 시간
   * @param sessionId
   *          세션ID
   * @return 픽업 소요 시간 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/topickuptime")
  Call<HCallResp> putCallToPickupTimeAsync(@Path("callSn") Long callSn, @Query("toPickupTime") Long toPickupTime, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 완료 처리합니다.
   * 
   * @param callSn
   *          완료 처리할 콜 번호
   * @param setleSe
   *          정산 구분. 1 - 현금, 2 - 매장, 3 - 카드. <br>
   *          카드 정산일 경우, 본 REST API를 대신해 카드 정산 REST를 반드시 사용
   * @param memo
   *          메모
   * @param sessionId
   *          세션ID
   * @return 콜 완료 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/complete")
  HCallResp putCompleteCallSync(@Path("callSn") Long callSn, @Query("setleSe") Integer setleSe, @Query("memo") String memo, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 완료 처리합니다.
   * 
   * @param callSn
   *          완료 처리할 콜 번호
   * @param setleSe
   *          정산 구분. 1 - 현금, 2 - 매장, 3 - 카드. <br>
   *          카드 정산일 경우, 본 REST API를 대신해 카드 정산 REST를 반드시 사용
   * @param memo
   *          메모
   * @param sessionId
   *          세션ID
   * @return 콜 완료 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/complete")
  Call<HCallResp> putCompleteCallAsync(@Path("callSn") Long callSn, @Query("setleSe") Integer setleSe, @Query("memo") String memo, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 카드 정산으로 완료 처리합니다.
   * 
   * @param callSn
   *          완료 처리할 콜 번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param instlmtMonth
   *          할부 개월
   * @param resultCode
   *          결제 결과 코드
   * @param resultMsg
   *          결제 결과 메시지
   * @param setleAmount
   *          정산 금액
   * @param succeAt
   *          결제 성공 여부
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 카드 정산 완료 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/completecard")
  HCallResp putCompleteCallCardSync(@Path("callSn") Long callSn, @Query("cardCmpny") String cardCmpny, @Query("cardNo") String cardNo, @Query("confmNo") String confmNo, @Query("confmDe") Long confmDe, @Query("instlmtMonth") Integer instlmtMonth, @Query("resultCode") String resultCode, @Query("resultMsg") String resultMsg, @Query("setleAmount") Integer setleAmount, @Query("succeAt") Boolean succeAt, @Query("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 카드 정산으로 완료 처리합니다.
   * 
   * @param callSn
   *          완료 처리할 콜 번호
   * @param cardCmpny
   *          카드 회사 명칭
   * @param cardNo
   *          카드 번호
   * @param confmNo
   *          승인번호
   * @param confmDe
   *          승인일자
   * @param instlmtMonth
   *          할부 개월
   * @param resultCode
   *          결제 결과 코드
   * @param resultMsg
   *          결제 결과 메시지
   * @param setleAmount
   *          정산 금액
   * @param succeAt
   *          결제 성공 여부
   * @param vanId
   *          VAN ID
   * @param sessionId
   *          세션ID
   * @return 카드 정산 완료 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/completecard")
  Call<HCallResp> putCompleteCallCardAsync(@Path("callSn") Long callSn, @Query("cardCmpny") String cardCmpny, @Query("cardNo") String cardNo, @Query("confmNo") String confmNo, @Query("confmDe") Long confmDe, @Query("instlmtMonth") Integer instlmtMonth, @Query("resultCode") String resultCode, @Query("resultMsg") String resultMsg, @Query("setleAmount") Integer setleAmount, @Query("succeAt") Boolean succeAt, @Query("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 기사 좌표를 변경합니다.
   * 
   * @param lo
   *          현재 경도
   * @param la
   *          현재 위도
   * @param sessionId
   *          세션ID
   * @return 기사 좌표 변경 응답
   */
  @PUT("apiv2/coord")
  HCallResp putCoordSync(@Query("lo") Double lo, @Query("la") Double la, @Header("sessionId") String sessionId);

  /**
   * 기사 좌표를 변경합니다.
   * 
   * @param lo
   *          현재 경도
   * @param la
   *          현재 위도
   * @param sessionId
   *          세션ID
   * @return 기사 좌표 변경 응답
   */
  @PUT("apiv2/coord")
  Call<HCallResp> putCoordAsync(@Query("lo") Double lo, @Query("la") Double la, @Header("sessionId") String sessionId);

  /**
   * 미배차 상태의 콜에 대해 공개 처리합니다.
   * 
   * @param callSn
   *          공개 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 공개 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/open")
  HCallResp putOpenCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 미배차 상태의 콜에 대해 공개 처리합니다.
   * 
   * @param callSn
   *          공개 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 공개 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/open")
  Call<HCallResp> putOpenCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 픽업 처리합니다.
   * 
   * @param callSn
   *          픽업 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 콜 픽업 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/pickup")
  HCallResp putPickupCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 배달 중 콜에 대해 픽업 처리합니다.
   * 
   * @param callSn
   *          픽업 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 콜 픽업 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/pickup")
  Call<HCallResp> putPickupCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 배차 요청 처리합니다
   * 
   * @param callSn
   *          배차 요청 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/pointrunning")
  HCallResp putPointrunCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 배차 요청 처리합니다
   * 
   * @param callSn
   *          배차 요청 처리할 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 기사 상태 변경 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/pointrunning")
  Call<HCallResp> putPointrunCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜에 대해 카드 정산 처리된 상태를 되돌립니다.
   * 
   * @param callSn
   *          완료 처리를 되돌릴 콜 번호
   * @param sessionId
   *          세션ID
   * @return 카드 정산 되돌림 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/completecard/revert")
  HCallResp putRevertCompleteCardCallSync(@Path("callSn") Long callSn, @Query("cardCmpny") String cardCmpny, @Query("cardNo") String cardNo, @Query("confmNo") String confmNo, @Query("confmDe") Long confmDe, @Query("instlmtMonth") Integer instlmtMonth, @Query("resultCode") String resultCode, @Query("resultMsg") String resultMsg, @Query("setleAmount") Integer setleAmount, @Query("succeAt") Boolean succeAt, @Query("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 콜에 대해 카드 정산 처리된 상태를 되돌립니다.
   * 
   * @param callSn
   *          완료 처리를 되돌릴 콜 번호
   * @param sessionId
   *          세션ID
   * @return 카드 정산 되돌림 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/completecard/revert")
  Call<HCallResp> putRevertCompleteCardCallAsync(@Path("callSn") Long callSn, @Query("cardCmpny") String cardCmpny, @Query("cardNo") String cardNo,
      @Query("confmNo") String confmNo, @Query("confmDe") Long confmDe, @Query("instlmtMonth") Integer instlmtMonth, @Query("resultCode") String resultCode,
      @Query("resultMsg") String resultMsg, @Query("setleAmount") Integer setleAmount, @Query("succeAt") Boolean succeAt,
      @Query("vanId") Integer vanId, @Header("sessionId") String sessionId);

  /**
   * 콜 완료 처리된 상태를 되돌립니다.
   * 
   * @param callSn
   *          정산 처리된 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 콜 정산 되돌림 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/complete/revert")
  HCallResp putRevertCompleteCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜 완료 처리된 상태를 되돌립니다.
   * 
   * @param callSn
   *          정산 처리된 콜의 번호
   * @param sessionId
   *          세션ID
   * @return 콜 정산 되돌림 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/complete/revert")
  Call<HCallResp> putRevertCompleteCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 운행으로 변경합니다.
   * 
   * @param callSn
   *          운행으로 변경할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 운행 중 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/running")
  HCallResp putRunCallSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 대기 콜에 대해 운행으로 변경합니다.
   * 
   * @param callSn
   *          운행으로 변경할 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 운행 중 처리 응답
   */
  @PUT("apiv2/calls/{callSn}/dlvrsttus/running")
  Call<HCallResp> putRunCallAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 즉시 토스트 메시지를 요청합니다.
   * 
   * @param toastMsg
   *          즉시 토스트 요청 메시지
   * @param sessionId
   *          세션ID
   * @return 즉시 토스트 메시지 요청 처리 응답
   */
  @PUT("apiv2/toastmsg")
  HCallResp putToastMsgSync(@Query("toastMsg") String toastMsg, @Header("sessionId") String sessionId);

  /**
   * 즉시 토스트 메시지를 요청합니다.
   * 
   * @param toastMsg
   *          즉시 토스트 요청 메시지
   * @param sessionId
   *          세션ID
   * @return 즉시 토스트 메시지 요청 처리 응답
   */
  @PUT("apiv2/toastmsg")
  Call<HCallResp> putToastMsgAsync(@Query("toastMsg") String toastMsg, @Header("sessionId") String sessionId);

  /**
   * 콜 선점을 해제합니다.
   * 
   * @param callSn
   *          배정받은 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 선점 해제 응답
   */
  @GET("apiv2/calls/{callSn}/release")
  HCallResp releaseCallGrabSync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);

  /**
   * 콜 선점을 해제합니다.
   * 
   * @param callSn
   *          배정받은 콜 번호
   * @param sessionId
   *          세션ID
   * @return 콜 선점 해제 응답
   */
  @GET("apiv2/calls/{callSn}/release")
  Call<HCallResp> releaseCallGrabAsync(@Path("callSn") Long callSn, @Header("sessionId") String sessionId);
}
