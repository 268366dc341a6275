/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: server info,
 * log in and out, and the driver's own state (info, state, position, attendance, notice toasts).
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import kr.lantevo.driver.api.resp.driver.GetDriverInfoResp;
import kr.lantevo.driver.api.resp.driver.GetStateResp;
import kr.lantevo.driver.api.resp.session.PostSessionResp;
import kr.lantevo.driver.api.resp.money.ReceiptsPay;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.etc.GetServerInfoResp;
import kr.lantevo.lib.api.resp.etc.PairInteger;
import kr.lantevo.lib.api.resp.etc.ServerInfo;
import kr.lantevo.lib.type.ATTEND_SE;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.norsanex.lib.app.utils.Utils;
import stub.server.StubServer.Refusal;
import stub.server.StubServer.Req;

class SessionApi {
	private final StubServer server;
	private final StubData data;
	private final StubMqtt mqtt;

	SessionApi(StubServer server, StubData data, StubMqtt mqtt) {
		this.server = server;
		this.data = data;
		this.mqtt = mqtt;
	}

	void routes() {
		server.openRoute("POST", "apiv2/m/setting/serverinfo", GetServerInfoResp.class, this::serverInfo);
		server.openRoute("POST", "apiv2/sessions", PostSessionResp.class, this::login);
		server.route("DELETE", "apiv2/sessions", HCallResp.class, this::logout);
		server.route("GET", "apiv2/info", GetDriverInfoResp.class, this::info);
		server.route("GET", "apiv2/state", GetStateResp.class, this::state);
		server.route("PUT", "apiv2/coord", HCallResp.class, this::coord);
		server.route("PUT", "apiv2/attend", HCallResp.class, this::attend);
		server.route("PUT", "apiv2/toastmsg", HCallResp.class, this::toastMsg);
	}

	/** The account whose (hashed) password matches, or a refusal. */
	private StubData.Account account(String id, String passwordHash) {
		StubData.Account a = id == null ? null : data.driver(id);
		if (a == null || passwordHash == null || !passwordHash.equals(a.password)) {
			throw new Refusal("아이디 또는 비밀번호가 일치하지 않습니다.");
		}
		return a;
	}

	/** F:userId, F:userPassword (plain) → the REST (app_flag 2) and MQTT (app_flag 3) addresses. */
	private HCallResp serverInfo(Req r) {
		String pw = r.str("userPassword");
		account(r.str("userId"), pw == null ? null : Utils.encryptPassword(pw));
		GetServerInfoResp resp = new GetServerInfoResp();
		resp.setServerInfoList(new ArrayList<>(Arrays.asList(
				serverInfo(2, server.httpPort()),
				serverInfo(3, server.mqttPort()))));
		return resp;
	}

	private ServerInfo serverInfo(int appFlag, int port) {
		ServerInfo info = new ServerInfo();
		info.setApp_flag(appFlag);
		info.setUrl(data.settings.serverUrl);
		info.setPort(String.valueOf(port));
		return info;
	}

	/**
	 * F:account, F:password (Utils.encryptPassword), F:cid, F:deviceId, F:code. The new session goes
	 * out in the sessionId header; the driver's older sessions end, and a 로그인 message tells
	 * the devices holding them to close.
	 */
	private HCallResp login(Req r) {
		StubData.Account a = account(r.str("account"), r.str("password"));
		data.sessions.values().removeIf(a.drverId::equals);
		String sessionId = UUID.randomUUID().toString().replace("-", "");
		data.sessions.put(sessionId, a.drverId);
		r.replyHeader("sessionId", sessionId);

		PostSessionResp resp = StubData.GSON.fromJson(StubData.GSON.toJsonTree(a), PostSessionResp.class);
		resp.setOnelineNotice(data.settings.onelineNotice);
		resp.setMsg("로그인 되었습니다.");

		if (a.hedofcId != null) {
			JsonObject login = StubMqtt.etc(MQTT_MESSAGE_TYPE.로그인);
			login.addProperty("ATHRKY", sessionId);
			mqtt.publishEtcTo(a, login);
		}
		return resp;
	}

	private HCallResp logout(Req r) {
		data.sessions.remove(r.sessionId);
		return new HCallResp();
	}

	private HCallResp info(Req r) {
		StubData.Account a = r.driver;
		GetDriverInfoResp resp = StubData.GSON.fromJson(StubData.GSON.toJsonTree(a), GetDriverInfoResp.class);
		resp.setDrverNM(a.drverNm);
		resp.setTransAvailable(data.transAvailable(a));
		return resp;
	}

	/** Balance at the start of the day and now, the latest message time, and today's deliveries. */
	private HCallResp state(Req r) {
		StubData.Account a = r.driver;
		long today = StubData.startOfDay(System.currentTimeMillis());
		Integer start = a.accmlBlce;
		for (ReceiptsPay p : data.receipts(a.drverId)) {
			if (p.getRcppayDt() >= today) {
				start = p.getCyfd();
				break;
			}
		}
		long count = 0, charge = 0;
		for (StubData.CallRec rec : data.allCalls()) {
			Call c = rec.call;
			if (a.drverId.equals(c.getDriverId()) && c.getDlvrSttus() == DLVR_STTUS.완료.getCode()
					&& c.getCompTime() != null && c.getCompTime() >= today) {
				count++;
				charge += c.getDlvrChrge();
			}
		}
		GetStateResp resp = new GetStateResp();
		resp.setAccmlBlce(new PairInteger(start, a.accmlBlce));
		resp.setLastMessageDt(MessageApi.lastMessageTo(data, a));
		resp.setDeliveryCount(count);
		resp.setDeliveryChargeSum(charge);
		return resp;
	}

	/** Q:lo (longitude), Q:la (latitude) */
	private HCallResp coord(Req r) {
		if (r.dbl("lo") == null || r.dbl("la") == null) throw new Refusal("위치 정보가 없습니다.");
		r.driver.lo = r.dbl("lo");
		r.driver.la = r.dbl("la");
		return new HCallResp();
	}

	/** Q:attendSe (ATTEND_SE code) */
	private HCallResp attend(Req r) {
		Integer code = r.integer("attendSe");
		for (ATTEND_SE se : ATTEND_SE.values()) {
			if (code != null && se.getCode() == code) {
				r.driver.attendSe = code;
				return new HCallResp();
			}
		}
		throw new Refusal("알 수 없는 근무 상태입니다.");
	}

	/** Q:toastMsg "Y" (notices as a toast) or "N" (as a popup); kept for the next login reply */
	private HCallResp toastMsg(Req r) {
		String v = r.str("toastMsg");
		if (!"Y".equals(v) && !"N".equals(v)) throw new Refusal("알 수 없는 설정입니다.");
		r.driver.toastMsg = v;
		return new HCallResp();
	}
}
