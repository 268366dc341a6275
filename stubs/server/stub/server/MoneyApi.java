/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: settlements,
 * the saved-money ledger, consignment charges, withdrawals and transfers to shops. Money moves
 * are booked in the ledger and announced by an MQTT 적립금 message.
 */
package stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kr.lantevo.driver.api.resp.money.CnsgnmChrge;
import kr.lantevo.driver.api.resp.money.GetCnsgnmChrgeListResp;
import kr.lantevo.driver.api.resp.money.GetDayExcclcResp;
import kr.lantevo.driver.api.resp.money.GetMonthExcclcResp;
import kr.lantevo.driver.api.resp.money.GetReceiptsPayListResp;
import kr.lantevo.driver.api.resp.money.GetTodayExcclcResp;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.money.GetWithdrawAccmlFeeResp;
import kr.lantevo.lib.type.IPP_SE;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import stub.server.StubData.Account;
import stub.server.StubData.Excclc;
import stub.server.StubServer.Refusal;
import stub.server.StubServer.Req;

class MoneyApi {
	private final StubServer server;
	private final StubData data;
	private final StubMqtt mqtt;

	MoneyApi(StubServer server, StubData data, StubMqtt mqtt) {
		this.server = server;
		this.data = data;
		this.mqtt = mqtt;
	}

	void routes() {
		server.route("GET", "apiv2/todayexcclc", GetTodayExcclcResp.class, this::today);
		server.route("GET", "apiv2/dayexcclc", GetDayExcclcResp.class, this::day);
		server.route("GET", "apiv2/monthexcclc", GetMonthExcclcResp.class, this::month);
		server.route("GET", "apiv2/receiptspays", GetReceiptsPayListResp.class, this::receipts);
		server.route("GET", "apiv2/cnsgnmchrges", GetCnsgnmChrgeListResp.class, this::consignments);
		server.route("GET", "apiv2/accml/withdrawsfee", GetWithdrawAccmlFeeResp.class, this::withdrawFee);
		server.route("POST", "apiv2/accml/withdraws", HCallResp.class, this::withdraw);
		server.route("POST", "apiv2/mrhsts/{n}/accmls", HCallResp.class, this::transfer);
	}

	private static long parse(String value, String pattern) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(pattern);
			f.setLenient(false);
			return f.parse(value).getTime();
		} catch (ParseException | NullPointerException e) {
			throw new Refusal("날짜를 확인해 주세요.");
		}
	}

	/** Today's money in (today), money out (elctc) and the balance. */
	private HCallResp today(Req r) {
		long start = StubData.startOfDay(System.currentTimeMillis());
		int in = 0, out = 0;
		for (ReceiptsPay p : data.receipts(r.driver.drverId)) {
			if (p.getRcppayDt() < start) continue;
			if (p.getIppSe() == IPP_SE.IN.getCode()) in += p.getRcpmny();
			else out += p.getDefray();
		}
		GetTodayExcclcResp resp = new GetTodayExcclcResp();
		resp.setToday(in);
		resp.setElctc(out);
		resp.setBlce(r.driver.accmlBlce);
		return resp;
	}

	private static <T extends GetDayExcclcResp> T figures(Excclc e, Class<T> type) {
		return StubData.GSON.fromJson(StubData.GSON.toJsonTree(e), type);
	}

	private Map<String, Excclc> days(Account a) {
		Map<String, Excclc> days = data.dayExcclcs.get(a.drverId);
		return days == null ? Collections.emptyMap() : days;
	}

	/** Q:date yyyy-MM-dd; zeros for a day without figures */
	private HCallResp day(Req r) {
		String date = r.str("date");
		parse(date, "yyyy-MM-dd");
		Excclc e = days(r.driver).get(date);
		return figures(e == null ? zero() : e, GetDayExcclcResp.class);
	}

	/** Q:date yyyy-MM: the month's days added up, from the first day's previous balance to the last day's balance */
	private HCallResp month(Req r) {
		String month = r.str("date");
		parse(month, "yyyy-MM");
		List<String> dates = new ArrayList<>();
		for (String d : days(r.driver).keySet()) if (d.startsWith(month + "-")) dates.add(d);
		Collections.sort(dates);
		Excclc sum = zero();
		for (String d : dates) {
			Excclc e = days(r.driver).get(d);
			if (d.equals(dates.get(0))) sum.prevBlce = e.prevBlce;
			sum.deduction += e.deduction;
			sum.start += e.start;
			sum.cash += e.cash;
			sum.rsrv += e.rsrv;
			sum.credit += e.credit;
			sum.sum += e.sum;
			sum.fee += e.fee;
			sum.cnsgnm += e.cnsgnm;
			sum.ern += e.ern;
			sum.rcp += e.rcp;
			sum.blce = e.blce;
		}
		return figures(sum, GetMonthExcclcResp.class);
	}

	private static Excclc zero() {
		Excclc e = new Excclc();
		e.prevBlce = e.deduction = e.start = e.cash = e.rsrv = e.credit = e.sum = e.fee = e.cnsgnm = e.ern = e.rcp = e.blce = 0;
		return e;
	}

	/** [startDate 00:00, endDate+1 00:00) in ms */
	private static long[] range(Req r) {
		long from = parse(r.str("startDate"), "yyyy-MM-dd");
		long to = parse(r.str("endDate"), "yyyy-MM-dd") + 86_400_000L;
		if (to <= from) throw new Refusal("종료일자는 시작일자 이후로 선택해 주세요.");
		return new long[] {from, to};
	}

	/** Q:startDate, Q:endDate; newest first */
	private HCallResp receipts(Req r) {
		long[] range = range(r);
		List<ReceiptsPay> list = new ArrayList<>();
		for (ReceiptsPay p : data.receipts(r.driver.drverId)) {
			if (p.getRcppayDt() >= range[0] && p.getRcppayDt() < range[1]) list.add(0, p);
		}
		GetReceiptsPayListResp resp = new GetReceiptsPayListResp();
		resp.setReceiptsPays(list);
		return resp;
	}

	/** Q:startDate, Q:endDate, at most 30 days from the start date */
	private HCallResp consignments(Req r) {
		long[] range = range(r);
		long to = Math.min(range[1], range[0] + 31 * 86_400_000L);
		List<CnsgnmChrge> list = new ArrayList<>();
		List<CnsgnmChrge> all = data.cnsgnmChrges.get(r.driver.drverId);
		if (all != null) {
			for (CnsgnmChrge c : all) if (c.getReqTime() >= range[0] && c.getReqTime() < to) list.add(c);
		}
		GetCnsgnmChrgeListResp resp = new GetCnsgnmChrgeListResp();
		resp.setCnsgnmChrges(list);
		return resp;
	}

	/** Q:money */
	private HCallResp withdrawFee(Req r) {
		GetWithdrawAccmlFeeResp resp = new GetWithdrawAccmlFeeResp();
		resp.setFee(data.settings.withdrawFee);
		return resp;
	}

	private void announce(Account a) {
		mqtt.publishEtcTo(a, StubMqtt.etc(MQTT_MESSAGE_TYPE.적립금));
	}

	/** F:money, F:remark: to the driver's bank account, with the fee, within what he may take. */
	private HCallResp withdraw(Req r) {
		Account a = r.driver;
		Integer money = r.integer("money");
		if (money == null || money <= 0) throw new Refusal("출금 금액을 입력해 주세요.");
		int fee = data.settings.withdrawFee;
		if (money + fee > data.transAvailable(a)) throw new Refusal("출금 가능 금액을 초과하였습니다.");
		data.book(a, "출금", -money, a.bankNm + " " + a.bankAccount, r.str("remark"));
		if (fee > 0) data.book(a, "출금수수료", -fee, null, null);
		announce(a);
		HCallResp resp = new HCallResp();
		resp.setMsg("출금이 완료되었습니다.");
		return resp;
	}

	/** F:money: from the driver's saved money to the shop's. */
	private HCallResp transfer(Req r) {
		Account a = r.driver;
		StubData.Merchant m = data.merchant(r.paramLong(0));
		if (m == null) throw new Refusal("존재하지 않는 가맹점입니다.");
		if ("N".equals(a.mrhstReserveMoneyTransfer)) throw new Refusal("가맹점 적립금 이체를 사용할 수 없습니다.");
		Integer money = r.integer("money");
		if (money == null || money <= 0) throw new Refusal("이체 금액을 입력해 주세요.");
		if (money > data.transAvailable(a)) throw new Refusal("이체 가능 금액을 초과하였습니다.");
		data.book(a, "가맹점이체", -money, m.mrhstNm, null);
		m.accmlBlce = (m.accmlBlce == null ? 0 : m.accmlBlce) + money;
		announce(a);
		HCallResp resp = new HCallResp();
		resp.setMsg("이체가 완료되었습니다.");
		return resp;
	}
}
