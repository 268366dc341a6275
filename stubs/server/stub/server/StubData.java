/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: the backend's
 * data, kept in memory and loaded from the plain seed file stubs/server/seed.json.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.driver.api.resp.money.CnsgnmChrge;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.call.CallChghst;
import kr.lantevo.lib.api.resp.call.CallSettlement;
import kr.lantevo.lib.api.resp.etc.Adv;
import kr.lantevo.lib.api.resp.etc.Version;
import kr.lantevo.lib.type.ACCML_BLCE_AT;
import kr.lantevo.lib.type.ATTEND_SE;
import kr.lantevo.lib.type.DLVR_SE;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.IPP_SE;
import kr.lantevo.lib.type.SETLE_SE;

/**
 * Everything the stand-in knows. Handlers and tests lock this object while they read or change it.
 * <p>
 * In the seed file, enum fields may be given by constant name ("dlvrSttus": "접수") and times by an
 * offset from the moment of loading ("reqTime": "-5m"; s, m, h, d; "now"), so the data stays
 * current on any day. Day settlements are keyed by date: "today", "-1d" or "yyyy-MM-dd".
 */
public class StubData {

	/** A driver's account, with what the login reply and the money screens show. */
	public static class Account {
		public String drverId;
		/** Utils.encryptPassword of the password */
		public String password;
		public String drverNm;
		public String cid;
		public String telno;
		public Long hedofcId;
		public Long ecllId;
		public Long brffcId;
		public Long bhfId;
		public String bhfNm;
		public Integer opratCo;
		public Integer orderDlyTm;
		public String toastMsg;
		public Boolean useDriverToMrhstRange;
		public String setleMthChangSe;
		public String otherOpratSeeAt;
		public String mrhstReserveMoneyTransfer;
		public Integer mad_clk_lmtt;
		public Integer newCallLimitCount;
		public Integer newCallLimitTime;
		public Integer newCallListSortKey;
		public List<Long> caralcLmttMrhstIds;
		public String btwn_mssage_at;
		public List<Adv> advs;
		public Version version;
		public String virtualBankNm;
		public String virtualBankAccount;
		public String bankNm;
		public String bankAccount;
		public String bankOwner;
		/** saved money (적립금) */
		public Integer accmlBlce;
		public Integer creditMoney;
		/** what must stay in the account after a withdrawal or transfer */
		public Integer transLimit;
		/** ATTEND_SE code */
		public Integer attendSe;
		/** last position sent by PUT apiv2/coord */
		public Double la;
		public Double lo;
	}

	/** A shop (가맹점). */
	public static class Merchant {
		public Long mrhstId;
		public String mrhstNm;
		public Long bhfId;
		public String telno;
		public String signgu;
		public String dong;
		public String adresDtl;
		public String otlnmap;
		public String rdnmadr;
		public Double la;
		public Double lo;
		/** ACCML_BLCE_AT code */
		public Integer accmlBlceAt;
		/** saved money received from drivers */
		public Integer accmlBlce;
		/** card terminal data for PaymentActivity */
		public String bizrno;
		public String tid;
		public Integer vanId;
		public String rprsntv;
		/** phone of the branch staff in charge */
		public String bsnEmplMoblphon;
	}

	/** A call with what the stand-in keeps beside it. */
	public static class CallRec {
		public Call call;
		/** driver holding the call in battle mode (가배차), or null */
		public String grabbedBy;
		/** card payments of the call (single or split) */
		public List<CallSettlement> cards = new ArrayList<>();
		public List<CallChghst> history = new ArrayList<>();
	}

	/** An organisation user (관제, 지사 staff). */
	public static class OrgUser {
		public String userid;
		public String usernm;
		public String phoneno;
		public Boolean login;
		public Long bhfId;
	}

	/** A chat message. Sender and receiver types are OWNER_SE names; toSe "ALL" is the branch group chat, toId its bhfId. */
	public static class Msg {
		public Long messageid;
		public String fromSe;
		public String fromId;
		public String fromNm;
		public String toSe;
		public String toId;
		public String message;
		public Long regdt;
	}

	/** One day's settlement figures of a driver. */
	public static class Excclc {
		public Integer prevBlce, deduction, start, cash, rsrv, credit, sum, fee, cnsgnm, ern, rcp, blce;
	}

	public static class Settings {
		/** organisation type of the rider app: the first level of its MQTT topics (UPref ORGNZT_TY default) */
		public Long orgnztTy;
		/** seconds of battle mode given with a grabbed new call; 0 = none */
		public Integer grabTime;
		/** seconds of lockout after a battle-mode release */
		public Integer cancelLimit;
		/** fee of a withdrawal */
		public Integer withdrawFee;
		public String onelineNotice;
		/** host given in the server-info reply, before ":port" */
		public String serverUrl;
	}

	private static class Seed {
		Settings settings;
		List<Account> drivers;
		List<Merchant> merchants;
		JsonArray calls;
		List<OrgUser> orgnztUsers;
		List<Notice> notices;
		List<Msg> messages;
		Map<String, Map<String, Excclc>> dayExcclcs;
		Map<String, List<ReceiptsPay>> receiptsPays;
		Map<String, List<CnsgnmChrge>> cnsgnmChrges;
	}

	static final Gson GSON = new Gson();

	public final Settings settings;
	public final Map<String, Account> accounts = new LinkedHashMap<>();
	public final Map<Long, Merchant> merchants = new LinkedHashMap<>();
	public final Map<Long, CallRec> calls = new LinkedHashMap<>();
	public final List<OrgUser> orgnztUsers;
	/** newest first */
	public final List<Notice> notices;
	public final List<Msg> messages;
	/** driver id → date (yyyy-MM-dd) → figures */
	public final Map<String, Map<String, Excclc>> dayExcclcs;
	/** driver id → saved-money ledger, oldest first */
	public final Map<String, List<ReceiptsPay>> receiptsPays;
	public final Map<String, List<CnsgnmChrge>> cnsgnmChrges;
	/** session id → driver id */
	public final Map<String, String> sessions = new HashMap<>();

	private long lastCallSn, lastMessageId, lastNoticeId, lastSettleSn;

	public StubData(Path seedFile) throws IOException {
		JsonObject root;
		try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
			root = GSON.fromJson(r, JsonObject.class);
		}
		prepare(root, null, System.currentTimeMillis());
		Seed seed = GSON.fromJson(root, Seed.class);
		settings = seed.settings;
		for (Account a : seed.drivers) accounts.put(a.drverId, a);
		for (Merchant m : seed.merchants) merchants.put(m.mrhstId, m);
		orgnztUsers = seed.orgnztUsers != null ? seed.orgnztUsers : new ArrayList<>();
		notices = seed.notices != null ? seed.notices : new ArrayList<>();
		notices.sort((x, y) -> Long.compare(y.getRegDt(), x.getRegDt()));
		messages = seed.messages != null ? seed.messages : new ArrayList<>();
		dayExcclcs = seed.dayExcclcs != null ? seed.dayExcclcs : new HashMap<>();
		receiptsPays = seed.receiptsPays != null ? seed.receiptsPays : new HashMap<>();
		cnsgnmChrges = seed.cnsgnmChrges != null ? seed.cnsgnmChrges : new HashMap<>();
		for (JsonElement e : seed.calls != null ? seed.calls : new JsonArray()) {
			JsonObject o = e.getAsJsonObject();
			JsonElement cards = o.remove("cards");
			CallRec rec = addCall(GSON.fromJson(o, Call.class));
			if (cards != null) {
				rec.cards.addAll(GSON.fromJson(cards, new TypeToken<List<CallSettlement>>() {}.getType()));
			}
		}
		for (CallRec rec : calls.values()) {
			for (CallSettlement s : rec.cards) lastSettleSn = Math.max(lastSettleSn, s.getSn());
		}
		for (Msg m : messages) lastMessageId = Math.max(lastMessageId, m.messageid);
		for (Notice n : notices) lastNoticeId = Math.max(lastNoticeId, n.getNoticeId());
	}

	/**
	 * Adds a call: the shop's fields fill what the call leaves empty, the numbers the app unboxes
	 * get 0, and the history gets the call's past steps.
	 */
	public CallRec addCall(Call c) {
		if (c.getCallSn() == null) c.setCallSn(lastCallSn + 1);
		lastCallSn = Math.max(lastCallSn, c.getCallSn());
		Merchant m = merchants.get(c.getMrhstId());
		if (m != null) {
			if (c.getMrhstNm() == null) c.setMrhstNm(m.mrhstNm);
			if (c.getStartInfo() == null) c.setStartInfo(m.mrhstNm);
			if (c.getStartSigngu() == null) c.setStartSigngu(m.signgu);
			if (c.getStrtpntDong() == null) c.setStrtpntDong(m.dong);
			if (c.getStrtpntAdresDtl() == null) c.setStrtpntAdresDtl(m.adresDtl);
			if (c.getStrtpntOtlnmap() == null) c.setStrtpntOtlnmap(m.otlnmap);
			if (c.getStrtpntRdnmadr() == null) c.setStrtpntRdnmadr(m.rdnmadr);
			if (c.getStrtpntTelno() == null) c.setStrtpntTelno(m.telno);
			if (c.getStrtpntLa() == null) c.setStrtpntLa(m.la);
			if (c.getStrtpntLo() == null) c.setStrtpntLo(m.lo);
			if (c.getOrgnztId() == null) c.setOrgnztId(m.bhfId);
			if (c.getMrhstAccmlBlceAt() == null) c.setMrhstAccmlBlceAt(m.accmlBlceAt);
			if (c.getBsnEmplMoblphon() == null) c.setBsnEmplMoblphon(m.bsnEmplMoblphon);
		}
		if (c.getDlvrSttus() == null) c.setDlvrSttus(DLVR_STTUS.접수.getCode());
		if (c.getDlvrSe() == null) c.setDlvrSe(DLVR_SE.FOOD.getCode());
		if (c.getReqTime() == null) c.setReqTime(System.currentTimeMillis());
		if (c.getCookTime() == null) c.setCookTime(0);
		if (c.getDelayTime() == null) c.setDelayTime(0);
		if (c.getCnrsDelayTime() == null) c.setCnrsDelayTime(0);
		if (c.getFoodChrge() == null) c.setFoodChrge(0);
		if (c.getDlvrChrge() == null) c.setDlvrChrge(0);
		if (c.getWdrAt() == null) c.setWdrAt(false);
		if (c.getSetleSe() == null) c.setSetleSe(SETLE_SE.현금.getCode());
		if (c.getRealSetleSe() == null) c.setRealSetleSe(c.getSetleSe());
		if (c.getCallGrabYn() == null) c.setCallGrabYn("N");
		if (c.getFoodReady() == null) c.setFoodReady("N");
		if (c.getDriverId() != null && c.getDriverNm() == null && accounts.containsKey(c.getDriverId())) {
			c.setDriverNm(accounts.get(c.getDriverId()).drverNm);
		}
		if (c.getDistance() == null && c.getStrtpntLa() != null && c.getStrtpntLo() != null && c.getAlocLa() != null && c.getAlocLo() != null) {
			c.setDistance((double) Math.round(meters(c.getStrtpntLa(), c.getStrtpntLo(), c.getAlocLa(), c.getAlocLo())));
		}

		CallRec rec = new CallRec();
		rec.call = c;
		history(rec, "콜 접수", c.getReqTime());
		if (c.getDriverId() != null) {
			history(rec, "배차 - " + c.getDriverNm(), c.getReqTime());
		}
		if (c.getPickupTime() != null) history(rec, "픽업 - " + c.getDriverNm(), c.getPickupTime());
		if (c.getCompTime() != null) history(rec, "완료 - " + c.getDriverNm(), c.getCompTime());
		if (c.getCanclTime() != null) history(rec, "취소", c.getCanclTime());
		calls.put(c.getCallSn(), rec);
		return rec;
	}

	public void history(CallRec rec, String text, Long time) {
		CallChghst h = new CallChghst();
		h.setChghst(text);
		h.setRegDt(time == null ? System.currentTimeMillis() : time);
		rec.history.add(h);
	}

	public Account driver(String drverId) {
		return accounts.get(drverId);
	}

	public Merchant merchant(Long mrhstId) {
		return merchants.get(mrhstId);
	}

	public CallRec rec(Long callSn) {
		return calls.get(callSn);
	}

	public Call call(Long callSn) {
		CallRec rec = calls.get(callSn);
		return rec == null ? null : rec.call;
	}

	public Collection<CallRec> allCalls() {
		return calls.values();
	}

	public List<ReceiptsPay> receipts(String drverId) {
		return receiptsPays.computeIfAbsent(drverId, k -> new ArrayList<>());
	}

	public long nextMessageId() {
		return ++lastMessageId;
	}

	public long nextNoticeId() {
		return ++lastNoticeId;
	}

	public long nextSettleSn() {
		return ++lastSettleSn;
	}

	/** The balance a transfer or withdrawal may take: what is above the driver's transLimit. */
	public int transAvailable(Account a) {
		return Math.max(0, a.accmlBlce - (a.transLimit == null ? 0 : a.transLimit));
	}

	/** Books a saved-money movement and changes the balance: money > 0 comes in, < 0 goes out. */
	public ReceiptsPay book(Account a, String reason, int money, String remark, String memo) {
		ReceiptsPay p = new ReceiptsPay();
		p.setRcppayDt(System.currentTimeMillis());
		p.setRcppayResnNm(reason);
		p.setIppSe(money >= 0 ? IPP_SE.IN.getCode() : IPP_SE.OUT.getCode());
		p.setRcpmny(money >= 0 ? money : 0);
		p.setDefray(money < 0 ? -money : 0);
		p.setCyfd(a.accmlBlce);
		a.accmlBlce += money;
		p.setBlce(a.accmlBlce);
		p.setRemark(remark == null ? "" : remark);
		p.setMemo(memo == null ? "" : memo);
		receipts(a.drverId).add(p);
		return p;
	}

	/** Straight-line distance in metres. */
	public static double meters(double la1, double lo1, double la2, double lo2) {
		double r = 6371000;
		double dLa = Math.toRadians(la2 - la1);
		double dLo = Math.toRadians(lo2 - lo1);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
				+ Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 2 * r * Math.asin(Math.sqrt(h));
	}

	public static String day(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}

	public static long startOfDay(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	// --- seed preparation -----------------------------------------------------------------------

	private static final String[] TIME_KEYS = {"reqTime", "pickupTime", "compTime", "canclTime", "regDt", "regdt", "rcppayDt"};

	private static final Map<String, Class<? extends Enum<?>>> ENUM_KEYS = new HashMap<>();
	static {
		ENUM_KEYS.put("dlvrSttus", DLVR_STTUS.class);
		ENUM_KEYS.put("dlvrSe", DLVR_SE.class);
		ENUM_KEYS.put("setleSe", SETLE_SE.class);
		ENUM_KEYS.put("realSetleSe", SETLE_SE.class);
		ENUM_KEYS.put("ippSe", IPP_SE.class);
		ENUM_KEYS.put("accmlBlceAt", ACCML_BLCE_AT.class);
		ENUM_KEYS.put("mrhstAccmlBlceAt", ACCML_BLCE_AT.class);
		ENUM_KEYS.put("attendSe", ATTEND_SE.class);
	}

	/** Turns relative times into epoch ms, enum names into codes and relative dates into yyyy-MM-dd. */
	private static void prepare(JsonElement e, String key, long now) {
		if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) prepare(x, key, now);
		} else if (e.isJsonObject()) {
			JsonObject o = e.getAsJsonObject();
			if ("dayExcclcs".equals(key)) {
				for (Map.Entry<String, JsonElement> d : o.entrySet()) {
					JsonObject byDate = new JsonObject();
					for (Map.Entry<String, JsonElement> x : d.getValue().getAsJsonObject().entrySet()) {
						byDate.add(x.getKey().matches("\\d{4}-\\d\\d-\\d\\d") ? x.getKey() : day(relative(x.getKey(), now)), x.getValue());
					}
					d.setValue(byDate);
				}
				return;
			}
			for (Map.Entry<String, JsonElement> x : o.entrySet()) {
				JsonElement v = x.getValue();
				if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
					String s = v.getAsString();
					if (isTimeKey(x.getKey())) {
						x.setValue(new JsonPrimitive(relative(s, now)));
					} else if (ENUM_KEYS.containsKey(x.getKey())) {
						x.setValue(new JsonPrimitive(code(ENUM_KEYS.get(x.getKey()), s)));
					}
				} else {
					prepare(v, x.getKey(), now);
				}
			}
		}
	}

	private static boolean isTimeKey(String key) {
		for (String k : TIME_KEYS) if (k.equals(key)) return true;
		return false;
	}

	/** "now", "today" or a signed offset such as "-5m", "+2h", "-1d". */
	static long relative(String s, long now) {
		if (s.equals("now") || s.equals("today")) return now;
		long n = Long.parseLong(s.substring(0, s.length() - 1).replace("+", ""));
		switch (s.charAt(s.length() - 1)) {
			case 's': return now + n * 1000L;
			case 'm': return now + n * 60_000L;
			case 'h': return now + n * 3_600_000L;
			case 'd': return now + n * 86_400_000L;
			default: throw new IllegalArgumentException("seed time: " + s);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static int code(Class<? extends Enum<?>> type, String name) {
		if (name.matches("-?\\d+")) return Integer.parseInt(name);
		try {
			Enum<?> constant = Enum.valueOf((Class) type, name);
			return (Integer) type.getMethod("getCode").invoke(constant);
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
