/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: the call lists
 * and counts, a call's detail, grab and history, and every state change of a call, card payments
 * included. Each change is published over MQTT.
 */
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import kr.lantevo.driver.api.resp.call.GetCallChghstListResp;
import kr.lantevo.driver.api.resp.call.GetCallCountsResp;
import kr.lantevo.driver.api.resp.call.GetCallListResp;
import kr.lantevo.driver.api.resp.call.GetCallResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.call.CallSettlement;
import kr.lantevo.lib.api.resp.call.CardSettleResp;
import kr.lantevo.lib.api.resp.call.GetCallPrevCardResp;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.SETLE_SE;
import stub.server.StubData.Account;
import stub.server.StubData.CallRec;
import stub.server.StubServer.Refusal;
import stub.server.StubServer.Req;

class CallApi {
	private final StubServer server;
	private final StubData data;
	private final StubMqtt mqtt;

	/** states before a driver is assigned, from which a call can be taken */
	static final DLVR_STTUS[] POOL = {DLVR_STTUS.대기, DLVR_STTUS.대기완료, DLVR_STTUS.대기취소, DLVR_STTUS.보류, DLVR_STTUS.예약, DLVR_STTUS.접수대기, DLVR_STTUS.접수};
	static final DLVR_STTUS[] DRIVING = {DLVR_STTUS.운행, DLVR_STTUS.픽업};
	static final DLVR_STTUS[] ASSIGNED = {DLVR_STTUS.배차, DLVR_STTUS.운행, DLVR_STTUS.픽업};

	CallApi(StubServer server, StubData data, StubMqtt mqtt) {
		this.server = server;
		this.data = data;
		this.mqtt = mqtt;
	}

	void routes() {
		server.route("GET", "apiv2/call/counts", GetCallCountsResp.class, this::counts);
		server.route("GET", "apiv2/calls/dlvrsttus/new", GetCallListResp.class, this::newList);
		server.route("GET", "apiv2/calls/dlvrsttus/running", GetCallListResp.class,
				r -> page(r, c -> mine(r, c) && is(c, ASSIGNED), Comparator.comparing(Call::getReqTime)));
		server.route("GET", "apiv2/calls/dlvrsttus/complete", GetCallListResp.class,
				r -> page(r, c -> mine(r, c) && is(c, DLVR_STTUS.완료), byCompTimeDesc()));
		server.route("GET", "apiv2/calls/setle/card", GetCallListResp.class,
				r -> page(r, c -> mine(r, c) && isCard(c), byCompTimeDesc()));
		server.route("GET", "apiv2/calls/drivers/other", GetCallListResp.class,
				r -> page(r, c -> otherDriver(r.driver, c), Comparator.comparing(Call::getReqTime)));

		server.route("GET", "apiv2/calls/{n}", GetCallResp.class, this::detail);
		server.route("GET", "apiv2/calls/{n}/release", HCallResp.class, this::release);
		server.route("GET", "apiv2/calls/{n}/chghsts", GetCallChghstListResp.class, this::history);
		server.route("PUT", "apiv2/calls/{n}/memo", HCallResp.class, this::memo);
		server.route("PUT", "apiv2/calls/{n}/foodchrge", HCallResp.class, this::foodCharge);

		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/running", HCallResp.class, this::running);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/pickup", HCallResp.class, this::pickup);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/allotrunning", HCallResp.class, this::allotRunning);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/allotcancel", HCallResp.class, this::allotCancel);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/pointrunning", HCallResp.class, this::pointRunning);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/open", HCallResp.class, this::open);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/complete", HCallResp.class, this::complete);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/complete/revert", HCallResp.class, this::revertComplete);

		server.route("GET", "apiv2/calls/{n}/prevcard", GetCallPrevCardResp.class, r -> cardInfo(r, false));
		server.route("GET", "apiv2/calls/{n}/precardcancel", GetCallPrevCardResp.class, r -> cardInfo(r, true));
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/completecard", HCallResp.class, this::completeCard);
		server.route("PUT", "apiv2/calls/{n}/dlvrsttus/completecard/revert", HCallResp.class, this::revertCompleteCard);
		server.route("POST", "apiv2/calls/{n}/dlvrsttus/mergecard", CardSettleResp.class, this::mergeCard);
		server.route("POST", "apiv2/calls/{n}/dlvrsttus/cancelmerged", HCallResp.class, this::cancelMerged);
		server.route("POST", "apiv2/calls/{n}/dlvrsttus/completemerged", HCallResp.class, this::completeMerged);
	}

	// --- filters --------------------------------------------------------------------------------

	static boolean is(Call c, DLVR_STTUS... states) {
		for (DLVR_STTUS s : states) if (c.getDlvrSttus() == s.getCode()) return true;
		return false;
	}

	private static boolean mine(Req r, Call c) {
		return r.driver.drverId.equals(c.getDriverId());
	}

	private static boolean isCard(Call c) {
		return is(c, DLVR_STTUS.완료) && c.getRealSetleSe() == SETLE_SE.카드.getCode();
	}

	private boolean otherDriver(Account me, Call c) {
		if (c.getDriverId() == null || c.getDriverId().equals(me.drverId) || !is(c, DRIVING)) return false;
		Account other = data.driver(c.getDriverId());
		Long bhfId = other != null ? other.bhfId : c.getOrgnztId();
		return me.bhfId != null && me.bhfId.equals(bhfId);
	}

	/**
	 * A new call this driver may see: 접수, not grabbed by another driver, not from a shop he is
	 * barred from, of the branches asked (other: null all, false own, true others) and within the
	 * range (metres from driverLo/driverLa to the shop).
	 */
	private boolean isNew(Req r, CallRec rec) {
		Call c = rec.call;
		Account a = r.driver;
		if (!is(c, DLVR_STTUS.접수)) return false;
		if (rec.grabbedBy != null && !rec.grabbedBy.equals(a.drverId)) return false;
		if (a.caralcLmttMrhstIds != null && a.caralcLmttMrhstIds.contains(c.getMrhstId())) return false;
		Boolean other = r.bool("other");
		if (other != null && other == Objects.equals(a.bhfId, c.getOrgnztId())) return false;
		Double range = r.dbl("range"), lo = r.dbl("driverLo"), la = r.dbl("driverLa");
		if (range != null && range > 0 && lo != null && la != null && c.getStrtpntLa() != null && c.getStrtpntLo() != null) {
			return StubData.meters(la, lo, c.getStrtpntLa(), c.getStrtpntLo()) <= range;
		}
		return true;
	}

	private static Comparator<Call> byCompTimeDesc() {
		return Comparator.comparing((Call c) -> c.getCompTime() == null ? 0L : c.getCompTime()).reversed();
	}

	// --- lists ----------------------------------------------------------------------------------

	private int count(Predicate<Call> filter) {
		int n = 0;
		for (CallRec rec : data.allCalls()) if (filter.test(rec.call)) n++;
		return n;
	}

	/** Q:driverLo, driverLa, range, other */
	private HCallResp counts(Req r) {
		GetCallCountsResp resp = new GetCallCountsResp();
		int n = 0;
		for (CallRec rec : data.allCalls()) if (isNew(r, rec)) n++;
		resp.setNewCount(n);
		resp.setRunningCount(count(c -> mine(r, c) && is(c, ASSIGNED)));
		resp.setCompleteCount(count(c -> mine(r, c) && is(c, DLVR_STTUS.완료)));
		resp.setCardCompleteCount(count(c -> mine(r, c) && isCard(c)));
		resp.setOtherRunningCount(count(c -> otherDriver(r.driver, c)));
		return resp;
	}

	/**
	 * Q:driverLo, driverLa, range, other, sortKey, sortValue (1 ascending, 2 descending), page,
	 * cntPerPage. sortKey 3/5 remaining time, 4/6 shop-to-customer distance, 7 driver-to-shop
	 * distance, otherwise request time; 5 and 6 put the driver's own branch first.
	 */
	private HCallResp newList(Req r) {
		Integer sortKey = r.integer("sortKey");
		int key = sortKey == null ? 0 : sortKey;
		long now = System.currentTimeMillis();
		Double lo = r.dbl("driverLo"), la = r.dbl("driverLa");
		Comparator<Call> order;
		if (key == 3 || key == 5) {
			order = Comparator.comparing((Call c) -> (c.getCookTime() + c.getDelayTime()) * 60L - (now - c.getReqTime()) / 1000);
		} else if (key == 4 || key == 6) {
			order = Comparator.comparing((Call c) -> c.getDistance() == null ? Double.MAX_VALUE : c.getDistance());
		} else if (key == 7 && lo != null && la != null) {
			order = Comparator.comparing((Call c) -> c.getStrtpntLa() == null || c.getStrtpntLo() == null ? Double.MAX_VALUE
					: StubData.meters(la, lo, c.getStrtpntLa(), c.getStrtpntLo()));
		} else {
			order = Comparator.comparing(Call::getReqTime);
		}
		if (Integer.valueOf(2).equals(r.integer("sortValue"))) order = order.reversed();
		if (key == 5 || key == 6) {
			Long bhfId = r.driver.bhfId;
			order = Comparator.comparing((Call c) -> Objects.equals(bhfId, c.getOrgnztId()) ? 0 : 1).thenComparing(order);
		}
		List<Call> list = new ArrayList<>();
		for (CallRec rec : data.allCalls()) if (isNew(r, rec)) list.add(rec.call);
		return page(r, list, order);
	}

	private HCallResp page(Req r, Predicate<Call> filter, Comparator<Call> order) {
		List<Call> list = new ArrayList<>();
		for (CallRec rec : data.allCalls()) if (filter.test(rec.call)) list.add(rec.call);
		return page(r, list, order);
	}

	/** Q:page (from 1), Q:cntPerPage (20 when absent) */
	private HCallResp page(Req r, List<Call> list, Comparator<Call> order) {
		list.sort(order);
		int page = r.integer("page") == null ? 1 : Math.max(1, r.integer("page"));
		int size = r.integer("cntPerPage") == null ? 20 : Math.max(1, r.integer("cntPerPage"));
		int from = Math.min(list.size(), (page - 1) * size);
		List<Call> calls = new ArrayList<>();
		for (Call c : list.subList(from, Math.min(list.size(), from + size))) calls.add(decorate(c));
		GetCallListResp resp = new GetCallListResp();
		resp.setCalls(calls);
		resp.setTotalCount(list.size());
		resp.setServerTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()));
		return resp;
	}

	/** Fills the figures that change with the other calls, just before the call goes out. */
	Call decorate(Call c) {
		c.setServerTime(System.currentTimeMillis());
		if (c.getDriverId() != null) {
			c.setDriverCallCount(count(x -> c.getDriverId().equals(x.getDriverId()) && is(x, ASSIGNED)));
		}
		c.setMrhstCallCount(count(x -> c.getMrhstId() != null && c.getMrhstId().equals(x.getMrhstId()) && (is(x, POOL) || is(x, ASSIGNED))));
		return c;
	}

	// --- one call -------------------------------------------------------------------------------

	private CallRec rec(Req r) {
		CallRec rec = data.rec(r.paramLong(0));
		if (rec == null) throw new Refusal("존재하지 않는 콜입니다.");
		return rec;
	}

	/** the call, which must be this driver's */
	private CallRec own(Req r) {
		CallRec rec = rec(r);
		if (!mine(r, rec.call)) throw new Refusal("기사님에게 배차된 콜이 아닙니다.");
		return rec;
	}

	private static void need(CallRec rec, String what, DLVR_STTUS... states) {
		if (!is(rec.call, states)) {
			throw new Refusal(DLVR_STTUS.valueOf(rec.call.getDlvrSttus()).getName() + " 상태의 콜은 " + what + "할 수 없습니다.");
		}
	}

	/** Records the change in the call's history and publishes the call. */
	void changed(CallRec rec, String text, long updusrSe) {
		data.history(rec, text, null);
		mqtt.publishCall(decorate(rec.call), updusrSe);
	}

	private long driverType() {
		return data.settings.orgnztTy;
	}

	/**
	 * The call with grabTime and cancelLimit. A 접수 call is grabbed (가배차) for this driver, and
	 * the others drop it from their lists, until he takes or releases it.
	 */
	private HCallResp detail(Req r) {
		CallRec rec = rec(r);
		GetCallResp resp = new GetCallResp();
		resp.setGrabTime(0);
		resp.setCancelLimit(0);
		if (is(rec.call, DLVR_STTUS.접수)) {
			if (rec.grabbedBy != null && !rec.grabbedBy.equals(r.driver.drverId)) {
				throw new Refusal("다른 기사님이 확인 중인 콜입니다.");
			}
			if (rec.grabbedBy == null) {
				rec.grabbedBy = r.driver.drverId;
				rec.call.setCallGrabYn("Y");
				changed(rec, "가배차 - " + r.driver.drverNm, driverType());
			}
			resp.setGrabTime(data.settings.grabTime);
			resp.setCancelLimit(data.settings.cancelLimit);
		}
		resp.setCall(decorate(rec.call));
		return resp;
	}

	/** Gives up this driver's grab; a call he does not hold is left as it is. */
	private HCallResp release(Req r) {
		CallRec rec = rec(r);
		if (rec.grabbedBy != null && is(rec.call, DLVR_STTUS.접수)) {
			if (!rec.grabbedBy.equals(r.driver.drverId)) throw new Refusal("다른 기사님이 확인 중인 콜입니다.");
			releaseGrab(rec);
			changed(rec, "가배차 해제 - " + r.driver.drverNm, driverType());
		}
		return new HCallResp();
	}

	private static void releaseGrab(CallRec rec) {
		rec.grabbedBy = null;
		rec.call.setCallGrabYn("N");
	}

	private HCallResp history(Req r) {
		GetCallChghstListResp resp = new GetCallChghstListResp();
		resp.setChghsts(new ArrayList<>(rec(r).history));
		return resp;
	}

	/** Q:memo */
	private HCallResp memo(Req r) {
		CallRec rec = own(r);
		rec.call.setDriverMemo(r.str("memo"));
		changed(rec, "기사 메모 변경", driverType());
		return new HCallResp();
	}

	/** Q:foodChrge */
	private HCallResp foodCharge(Req r) {
		CallRec rec = own(r);
		need(rec, "음식 가격을 변경", ASSIGNED);
		Integer charge = r.integer("foodChrge");
		if (charge == null || charge < 0) throw new Refusal("음식 가격을 확인해 주세요.");
		if (!rec.cards.isEmpty()) throw new Refusal("카드 결제가 진행된 콜은 음식 가격을 변경할 수 없습니다.");
		rec.call.setFoodChrge(charge);
		changed(rec, "음식 가격 변경 " + charge, driverType());
		return new HCallResp();
	}

	// --- state changes --------------------------------------------------------------------------

	private int running(Account a) {
		return count(c -> a.drverId.equals(c.getDriverId()) && is(c, ASSIGNED));
	}

	/** Takes a waiting call: 접수 → 운행, within the driver's opratCo. */
	private HCallResp running(Req r) {
		CallRec rec = rec(r);
		need(rec, "배차", POOL);
		if (rec.grabbedBy != null && !rec.grabbedBy.equals(r.driver.drverId)) throw new Refusal("다른 기사님이 확인 중인 콜입니다.");
		Integer limit = r.driver.opratCo;
		if (limit != null && limit > 0 && running(r.driver) >= limit) throw new Refusal("제한 콜 수를 초과했습니다.");
		assign(rec, r.driver, DLVR_STTUS.운행);
		changed(rec, "운행 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	/** Gives the call to the driver in the given state. */
	static void assign(CallRec rec, Account a, DLVR_STTUS state) {
		releaseGrab(rec);
		rec.call.setDriverId(a.drverId);
		rec.call.setDriverNm(a.drverNm);
		rec.call.setDlvrSttus(state.getCode());
	}

	private HCallResp pickup(Req r) {
		CallRec rec = own(r);
		need(rec, "픽업", DLVR_STTUS.운행);
		rec.call.setDlvrSttus(DLVR_STTUS.픽업.getCode());
		rec.call.setPickupTime(System.currentTimeMillis());
		changed(rec, "픽업 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	/** Accepts a forced dispatch: 배차 → 운행. */
	private HCallResp allotRunning(Req r) {
		CallRec rec = own(r);
		need(rec, "배차 수락", DLVR_STTUS.배차);
		rec.call.setDlvrSttus(DLVR_STTUS.운행.getCode());
		changed(rec, "직권배차 수락 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	/** Refuses a forced dispatch: 배차 → 접수, back to the pool. */
	private HCallResp allotCancel(Req r) {
		CallRec rec = own(r);
		need(rec, "배차 거절", DLVR_STTUS.배차);
		toPool(rec);
		changed(rec, "직권배차 거절 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	/** Acknowledges a forced 운행/픽업; the call stays as it is. */
	private HCallResp pointRunning(Req r) {
		CallRec rec = own(r);
		need(rec, "운행 확인", DRIVING);
		data.history(rec, "직권운행 확인 - " + r.driver.drverNm, null);
		return new HCallResp();
	}

	/** The driver gives his call back: 배차/운행/픽업 → 접수. */
	private HCallResp open(Req r) {
		CallRec rec = own(r);
		need(rec, "취소", ASSIGNED);
		toPool(rec);
		changed(rec, "기사 취소 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	private static void toPool(CallRec rec) {
		rec.call.setDlvrSttus(DLVR_STTUS.접수.getCode());
		rec.call.setDriverId(null);
		rec.call.setDriverNm(null);
		rec.call.setPickupTime(null);
		rec.call.setDriverCallCount(null);
	}

	/** Q:setleSe, Q:memo: 운행/픽업 → 완료 paid with setleSe (cards go through completecard). */
	private HCallResp complete(Req r) {
		CallRec rec = own(r);
		need(rec, "완료", DRIVING);
		SETLE_SE se = r.integer("setleSe") == null ? null : SETLE_SE.valueOf(r.integer("setleSe"));
		if (se == null) throw new Refusal("결제 수단을 확인해 주세요.");
		if (se == SETLE_SE.카드) throw new Refusal("카드 결제는 카드 결제로 완료해 주세요.");
		if (!rec.cards.isEmpty()) throw new Refusal("분할 결제 중인 콜입니다.");
		if (r.str("memo") != null && !r.str("memo").isEmpty()) rec.call.setDriverMemo(r.str("memo"));
		finish(rec, se);
		changed(rec, "완료(" + se.getName() + ") - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	private static void finish(CallRec rec, SETLE_SE paidWith) {
		rec.call.setDlvrSttus(DLVR_STTUS.완료.getCode());
		rec.call.setRealSetleSe(paidWith.getCode());
		rec.call.setCompTime(System.currentTimeMillis());
	}

	/** 완료 → back to 운행 or 픽업, the payment undone. */
	private static void unfinish(CallRec rec) {
		rec.call.setDlvrSttus((rec.call.getPickupTime() != null ? DLVR_STTUS.픽업 : DLVR_STTUS.운행).getCode());
		rec.call.setRealSetleSe(rec.call.getSetleSe());
		rec.call.setCompTime(null);
	}

	/** Payment cancel of a non-card completion (or of a split payment whose cards are all cancelled). */
	private HCallResp revertComplete(Req r) {
		CallRec rec = own(r);
		need(rec, "결제 취소", DLVR_STTUS.완료);
		if (!rec.cards.isEmpty()) throw new Refusal("카드 결제를 먼저 취소해 주세요.");
		unfinish(rec);
		changed(rec, "결제 취소 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	// --- card payments --------------------------------------------------------------------------

	/**
	 * The shop's card terminal data and the call's card payments: for prevcard the split payments
	 * made so far, for precardcancel the payments of a completed call (empty otherwise).
	 */
	private HCallResp cardInfo(Req r, boolean forCancel) {
		CallRec rec = rec(r);
		StubData.Merchant m = data.merchant(rec.call.getMrhstId());
		GetCallPrevCardResp resp = new GetCallPrevCardResp();
		if (m != null) {
			resp.setBizrno(m.bizrno);
			resp.setTid(m.tid);
			resp.setVanId(m.vanId);
			resp.setRprsntv(m.rprsntv);
		}
		List<CallSettlement> list = new ArrayList<>();
		if (!forCancel || is(rec.call, DLVR_STTUS.완료)) list.addAll(rec.cards);
		resp.setSettlementList(list);
		return resp;
	}

	private CallSettlement settlement(Req r) {
		Integer amount = r.integer("setleAmount");
		if (amount == null || amount <= 0) throw new Refusal("결제 금액을 확인해 주세요.");
		if (r.str("confmNo") == null || r.str("confmNo").isEmpty()) throw new Refusal("승인번호가 없습니다.");
		CallSettlement s = new CallSettlement();
		s.setSn(data.nextSettleSn());
		s.setSetle_amount(amount);
		s.setInstlmt_month(String.valueOf(r.integer("instlmtMonth") == null ? 0 : r.integer("instlmtMonth")));
		s.setConfm_no(r.str("confmNo"));
		Long de = r.lng("confmDe");
		s.setConfm_de(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(de == null ? System.currentTimeMillis() : de)));
		return s;
	}

	private static int paid(CallRec rec) {
		int sum = 0;
		for (CallSettlement s : rec.cards) sum += s.getSetle_amount();
		return sum;
	}

	/** Q: the card approval; 운행/픽업 → 완료 paid by card. */
	private HCallResp completeCard(Req r) {
		CallRec rec = own(r);
		need(rec, "카드 결제", DRIVING);
		if (!Boolean.TRUE.equals(r.bool("succeAt"))) throw new Refusal("카드 결제가 승인되지 않았습니다.");
		if (!rec.cards.isEmpty()) throw new Refusal("분할 결제 중인 콜입니다.");
		rec.cards.add(settlement(r));
		finish(rec, SETLE_SE.카드);
		changed(rec, "완료(카드) - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	/** Q: the cancelled approval; the card payment is removed and the call goes back to 운행/픽업. */
	private HCallResp revertCompleteCard(Req r) {
		CallRec rec = own(r);
		need(rec, "카드 결제 취소", DLVR_STTUS.완료);
		if (!removeCard(rec, r.str("confmNo"))) throw new Refusal("취소할 카드 결제 내역이 없습니다.");
		if (rec.cards.isEmpty()) unfinish(rec);
		changed(rec, "카드 결제 취소 - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}

	private static boolean removeCard(CallRec rec, String confmNo) {
		if (confmNo == null || confmNo.isEmpty()) {
			if (rec.cards.size() != 1) return false;
			rec.cards.clear();
			return true;
		}
		return rec.cards.removeIf(s -> confmNo.equals(s.getConfm_no()));
	}

	/** F: one card of a split payment, at most what is left of the food price. */
	private HCallResp mergeCard(Req r) {
		CallRec rec = own(r);
		need(rec, "분할 결제", DRIVING);
		CallSettlement s = settlement(r);
		if (paid(rec) + s.getSetle_amount() > rec.call.getFoodChrge()) throw new Refusal("결제 금액이 남은 금액보다 많습니다.");
		rec.cards.add(s);
		data.history(rec, "분할 카드 결제 " + s.getSetle_amount() + " - " + r.driver.drverNm, null);
		CardSettleResp resp = new CardSettleResp();
		resp.setSettle(s);
		return resp;
	}

	/** F: cancels one card of a split payment (confmNo). */
	private HCallResp cancelMerged(Req r) {
		CallRec rec = own(r);
		need(rec, "분할 결제 취소", DLVR_STTUS.운행, DLVR_STTUS.픽업, DLVR_STTUS.완료);
		String confmNo = r.str("confmNo");
		if (confmNo == null || !removeCard(rec, confmNo)) throw new Refusal("취소할 카드 결제 내역이 없습니다.");
		data.history(rec, "분할 카드 결제 취소 - " + r.driver.drverNm, null);
		return new HCallResp();
	}

	/** F:cashSettleAmount, the rest in cash: 운행/픽업 → 완료 when cards and cash make the food price. */
	private HCallResp completeMerged(Req r) {
		CallRec rec = own(r);
		need(rec, "완료", DRIVING);
		Integer cash = r.integer("cashSettleAmount");
		if (cash == null || cash < 0 || paid(rec) + cash != rec.call.getFoodChrge()) throw new Refusal("결제 금액이 음식 가격과 맞지 않습니다.");
		finish(rec, rec.cards.isEmpty() ? SETLE_SE.현금 : SETLE_SE.카드);
		changed(rec, "완료(분할 결제, 현금 " + cash + ") - " + r.driver.drverNm, driverType());
		return new HCallResp();
	}
}
