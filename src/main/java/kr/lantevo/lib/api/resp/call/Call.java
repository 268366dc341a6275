/*
 * Models one delivery call as a flat serializable bean of 51 fields, each boxed or a String with
 * one getter and one setter; no method computes anything, so every value is exactly what was last
 * assigned. Times are Longs, money and counts are Integers, and coordinates and distance are
 * Doubles. Yes/no flags come in two forms, Y/N Strings and one Boolean, and several codes are
 * plain Integers whose meanings live outside the class. GetCallResp carries one Call and
 * GetCallListResp a list of them.
 */
package kr.lantevo.lib.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One delivery call as the server sends it in call lists and call details. JSON keys are the field
 * names. orderDelayTime is set by the app itself (release time of a held-back call) and is never sent
 * by the server; foodReady, setleSe and foodChrge are also updated locally after an MQTT message or a
 * successful request.
 */
public class Call implements Serializable {
	/**
	 * Keep this value when adding fields so previously serialized Call objects still deserialize;
	 * changing a field's type breaks that compatibility.
	 */
	private static final long serialVersionUID = -1726474112513802867L;

	/**
	 * Long id; compare two calls with equals, not ==, because Long caching covers only -128 to 127
	 * and larger ids may be distinct objects.
	 */
	@Description("콜 번호")
	private Long callSn;

	/**
	 * Numeric status code whose meanings are defined outside this class; the setter accepts any
	 * Integer, including null.
	 */
	@Description("배달 상태 (DLVR_STTUS 코드)")
	private Integer dlvrSttus;

	/**
	 * In minutes, while cnrsDelayTime is in seconds: a cookTime of 15 is 15 × 60000 = 900000 ms,
	 * but a cnrsDelayTime of 15 is only 15000 ms.
	 */
	@Description("조리 시간(분)")
	private Integer cookTime;

	/**
	 * Also in minutes; add it to cookTime only after both are checked for null, since Integer +
	 * Integer unboxes and throws on null.
	 */
	@Description("지연 시간(분)")
	private Integer delayTime;

	/**
	 * Text flag holding Y or N, so test it with "Y".equals(afterAsign), which also treats null as
	 * not set.
	 */
	@Description("후배차 여부(Y/N)")
	private String afterAsign;

	/**
	 * reqTime, pickupTime, compTime and canclTime are Longs with no unit fixed here; a null means
	 * no value was set.
	 */
	@Description("접수 일시")
	private Long reqTime;

	@Description("픽업 일시")
	private Long pickupTime;

	@Description("완료 일시")
	private Long compTime;

	@Description("취소 일시")
	private Long canclTime;

	/**
	 * A Long here, while GetCallListResp sends its serverTime as formatted text; convert one side
	 * before comparing them.
	 */
	@Description("서버 시각")
	private Long serverTime;

	/**
	 * Unlike cnrsDelayTime, which is a duration in seconds, this holds a point in time as a Long.
	 */
	@Description("신규 콜 노출 시각 (단말에서만 사용)")
	private Long orderDelayTime;

	/**
	 * An Integer code rather than a Boolean flag, so more than two states fit; compare against the
	 * defined codes.
	 */
	@Description("가맹점 적립금 사용 여부 (ACCML_BLCE_AT 코드)")
	private Integer mrhstAccmlBlceAt;

	@Description("정산 구분 (SETLE_SE 코드)")
	private Integer setleSe;

	/**
	 * Shares the code set of setleSe but is a separate field, so the two may hold different
	 * values.
	 */
	@Description("실제 정산 구분 (SETLE_SE 코드)")
	private Integer realSetleSe;

	/**
	 * The only Boolean flag in the class; if (call.getWdrAt()) throws NullPointerException when it
	 * is null, so use Boolean.TRUE.equals(...).
	 */
	@Description("광역 여부")
	private Boolean wdrAt;

	@Description("가맹점명")
	private String mrhstNm;

	/**
	 * A Long, like orgnztId, while driverId is a String; keep those types when matching ids across
	 * objects.
	 */
	@Description("가맹점 ID")
	private Long mrhstId;

	@Description("출발지 정보")
	private String startInfo;

	@Description("출발지 시군구")
	private String startSigngu;

	@Description("출발지 동")
	private String strtpntDong;

	@Description("출발지 상세 주소")
	private String strtpntAdresDtl;

	@Description("출발지 약도")
	private String strtpntOtlnmap;

	@Description("출발지 도로명 주소")
	private String strtpntRdnmadr;

	@Description("출발지 전화번호")
	private String strtpntTelno;

	/**
	 * Latitude and longitude are separate boxed Doubles; check both for null before building a
	 * coordinate from them.
	 */
	@Description("출발지 위도")
	private Double strtpntLa;

	@Description("출발지 경도")
	private Double strtpntLo;

	@Description("도착지 동")
	private String alocDong;

	@Description("도착지 상세 주소")
	private String alocAdresDtl;

	@Description("도착지 약도")
	private String alocOtlnmap;

	@Description("도착지 도로명 주소")
	private String alocRdnmadr;

	@Description("도착지 건물명")
	private String alocBuld;

	@Description("고객 별칭")
	private String nickNm;

	@Description("도착지 전화번호")
	private String alocTelno;

	/**
	 * Destination coordinates follow the same rule as the start ones; a call may carry address
	 * text while these stay null.
	 */
	@Description("도착지 위도")
	private Double alocLa;

	@Description("도착지 경도")
	private Double alocLo;

	/**
	 * A Double with no unit fixed by this class; it is stored as given and never derived from the
	 * coordinates.
	 */
	@Description("거리")
	private Double distance;

	@Description("지사 직원 휴대전화 번호")
	private String bsnEmplMoblphon;

	@Description("음식값")
	private Integer foodChrge;

	/**
	 * Y/N text like afterAsign and callGrabYn, not a Boolean like wdrAt.
	 */
	@Description("음식 준비 완료 여부(Y/N)")
	private String foodReady;

	/**
	 * foodChrge, dlvrChrge, primiumAmt and adtFee are Integers; summing them, e.g. 3000 + 500 +
	 * 1000 = 4500, needs each checked for null first.
	 */
	@Description("배달료")
	private Integer dlvrChrge;

	@Description("할증 금액")
	private Integer primiumAmt;

	@Description("추가 요금")
	private Integer adtFee;

	/**
	 * Another numeric code whose values are defined outside this class.
	 */
	@Description("배달 구분 (DLVR_SE 코드)")
	private Integer dlvrSe;

	@Description("지사 ID")
	private Long orgnztId;

	@Description("기사 ID")
	private String driverId;

	@Description("기사명")
	private String driverNm;

	@Description("기사 메모")
	private String driverMemo;

	/**
	 * Compare with "Y".equals(...) so a null value reads as not grabbed.
	 */
	@Description("콜 잡기 여부(Y/N)")
	private String callGrabYn;

	/**
	 * In seconds, unlike cookTime and delayTime in minutes; 30 here is 30000 ms.
	 */
	@Description("타지사 콜 노출 지연 시간(초)")
	private Integer cnrsDelayTime;

	/**
	 * Both counts are boxed Integers stored as received; the class never increments them.
	 */
	@Description("가맹점 콜 수")
	private Integer mrhstCallCount;

	@Description("기사 콜 수")
	private Integer driverCallCount;

	public Long getCallSn() {
		return callSn;
	}

	public void setCallSn(Long callSn) {
		this.callSn = callSn;
	}

	public Integer getDlvrSttus() {
		return dlvrSttus;
	}

	public void setDlvrSttus(Integer dlvrSttus) {
		this.dlvrSttus = dlvrSttus;
	}

	public Integer getCookTime() {
		return cookTime;
	}

	public void setCookTime(Integer cookTime) {
		this.cookTime = cookTime;
	}

	public Integer getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(Integer delayTime) {
		this.delayTime = delayTime;
	}

	public String getAfterAsign() {
		return afterAsign;
	}

	public void setAfterAsign(String afterAsign) {
		this.afterAsign = afterAsign;
	}

	public Long getReqTime() {
		return reqTime;
	}

	public void setReqTime(Long reqTime) {
		this.reqTime = reqTime;
	}

	public Long getPickupTime() {
		return pickupTime;
	}

	public void setPickupTime(Long pickupTime) {
		this.pickupTime = pickupTime;
	}

	public Long getCompTime() {
		return compTime;
	}

	public void setCompTime(Long compTime) {
		this.compTime = compTime;
	}

	public Long getCanclTime() {
		return canclTime;
	}

	public void setCanclTime(Long canclTime) {
		this.canclTime = canclTime;
	}

	public Long getServerTime() {
		return serverTime;
	}

	public void setServerTime(Long serverTime) {
		this.serverTime = serverTime;
	}

	public Long getOrderDelayTime() {
		return orderDelayTime;
	}

	public void setOrderDelayTime(Long orderDelayTime) {
		this.orderDelayTime = orderDelayTime;
	}

	public Integer getMrhstAccmlBlceAt() {
		return mrhstAccmlBlceAt;
	}

	public void setMrhstAccmlBlceAt(Integer mrhstAccmlBlceAt) {
		this.mrhstAccmlBlceAt = mrhstAccmlBlceAt;
	}

	public Integer getSetleSe() {
		return setleSe;
	}

	public void setSetleSe(Integer setleSe) {
		this.setleSe = setleSe;
	}

	public Integer getRealSetleSe() {
		return realSetleSe;
	}

	public void setRealSetleSe(Integer realSetleSe) {
		this.realSetleSe = realSetleSe;
	}

	public Boolean getWdrAt() {
		return wdrAt;
	}

	public void setWdrAt(Boolean wdrAt) {
		this.wdrAt = wdrAt;
	}

	public String getMrhstNm() {
		return mrhstNm;
	}

	public void setMrhstNm(String mrhstNm) {
		this.mrhstNm = mrhstNm;
	}

	public Long getMrhstId() {
		return mrhstId;
	}

	public void setMrhstId(Long mrhstId) {
		this.mrhstId = mrhstId;
	}

	public String getStartInfo() {
		return startInfo;
	}

	public void setStartInfo(String startInfo) {
		this.startInfo = startInfo;
	}

	public String getStartSigngu() {
		return startSigngu;
	}

	public void setStartSigngu(String startSigngu) {
		this.startSigngu = startSigngu;
	}

	public String getStrtpntDong() {
		return strtpntDong;
	}

	public void setStrtpntDong(String strtpntDong) {
		this.strtpntDong = strtpntDong;
	}

	public String getStrtpntAdresDtl() {
		return strtpntAdresDtl;
	}

	public void setStrtpntAdresDtl(String strtpntAdresDtl) {
		this.strtpntAdresDtl = strtpntAdresDtl;
	}

	public String getStrtpntOtlnmap() {
		return strtpntOtlnmap;
	}

	public void setStrtpntOtlnmap(String strtpntOtlnmap) {
		this.strtpntOtlnmap = strtpntOtlnmap;
	}

	public String getStrtpntRdnmadr() {
		return strtpntRdnmadr;
	}

	public void setStrtpntRdnmadr(String strtpntRdnmadr) {
		this.strtpntRdnmadr = strtpntRdnmadr;
	}

	public String getStrtpntTelno() {
		return strtpntTelno;
	}

	public void setStrtpntTelno(String strtpntTelno) {
		this.strtpntTelno = strtpntTelno;
	}

	public Double getStrtpntLa() {
		return strtpntLa;
	}

	public void setStrtpntLa(Double strtpntLa) {
		this.strtpntLa = strtpntLa;
	}

	public Double getStrtpntLo() {
		return strtpntLo;
	}

	public void setStrtpntLo(Double strtpntLo) {
		this.strtpntLo = strtpntLo;
	}

	public String getAlocDong() {
		return alocDong;
	}

	public void setAlocDong(String alocDong) {
		this.alocDong = alocDong;
	}

	public String getAlocAdresDtl() {
		return alocAdresDtl;
	}

	public void setAlocAdresDtl(String alocAdresDtl) {
		this.alocAdresDtl = alocAdresDtl;
	}

	public String getAlocOtlnmap() {
		return alocOtlnmap;
	}

	public void setAlocOtlnmap(String alocOtlnmap) {
		this.alocOtlnmap = alocOtlnmap;
	}

	public String getAlocRdnmadr() {
		return alocRdnmadr;
	}

	public void setAlocRdnmadr(String alocRdnmadr) {
		this.alocRdnmadr = alocRdnmadr;
	}

	public String getAlocBuld() {
		return alocBuld;
	}

	public void setAlocBuld(String alocBuld) {
		this.alocBuld = alocBuld;
	}

	public String getNickNm() {
		return nickNm;
	}

	public void setNickNm(String nickNm) {
		this.nickNm = nickNm;
	}

	public String getAlocTelno() {
		return alocTelno;
	}

	public void setAlocTelno(String alocTelno) {
		this.alocTelno = alocTelno;
	}

	public Double getAlocLa() {
		return alocLa;
	}

	public void setAlocLa(Double alocLa) {
		this.alocLa = alocLa;
	}

	public Double getAlocLo() {
		return alocLo;
	}

	public void setAlocLo(Double alocLo) {
		this.alocLo = alocLo;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public String getBsnEmplMoblphon() {
		return bsnEmplMoblphon;
	}

	public void setBsnEmplMoblphon(String bsnEmplMoblphon) {
		this.bsnEmplMoblphon = bsnEmplMoblphon;
	}

	public Integer getFoodChrge() {
		return foodChrge;
	}

	public void setFoodChrge(Integer foodChrge) {
		this.foodChrge = foodChrge;
	}

	public String getFoodReady() {
		return foodReady;
	}

	public void setFoodReady(String foodReady) {
		this.foodReady = foodReady;
	}

	public Integer getDlvrChrge() {
		return dlvrChrge;
	}

	public void setDlvrChrge(Integer dlvrChrge) {
		this.dlvrChrge = dlvrChrge;
	}

	public Integer getPrimiumAmt() {
		return primiumAmt;
	}

	public void setPrimiumAmt(Integer primiumAmt) {
		this.primiumAmt = primiumAmt;
	}

	public Integer getAdtFee() {
		return adtFee;
	}

	public void setAdtFee(Integer adtFee) {
		this.adtFee = adtFee;
	}

	public Integer getDlvrSe() {
		return dlvrSe;
	}

	public void setDlvrSe(Integer dlvrSe) {
		this.dlvrSe = dlvrSe;
	}

	public Long getOrgnztId() {
		return orgnztId;
	}

	public void setOrgnztId(Long orgnztId) {
		this.orgnztId = orgnztId;
	}

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String getDriverNm() {
		return driverNm;
	}

	public void setDriverNm(String driverNm) {
		this.driverNm = driverNm;
	}

	public String getDriverMemo() {
		return driverMemo;
	}

	public void setDriverMemo(String driverMemo) {
		this.driverMemo = driverMemo;
	}

	public String getCallGrabYn() {
		return callGrabYn;
	}

	public void setCallGrabYn(String callGrabYn) {
		this.callGrabYn = callGrabYn;
	}

	public Integer getCnrsDelayTime() {
		return cnrsDelayTime;
	}

	public void setCnrsDelayTime(Integer cnrsDelayTime) {
		this.cnrsDelayTime = cnrsDelayTime;
	}

	public Integer getMrhstCallCount() {
		return mrhstCallCount;
	}

	public void setMrhstCallCount(Integer mrhstCallCount) {
		this.mrhstCallCount = mrhstCallCount;
	}

	public Integer getDriverCallCount() {
		return driverCallCount;
	}

	public void setDriverCallCount(Integer driverCallCount) {
		this.driverCallCount = driverCallCount;
	}
}
