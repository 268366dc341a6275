/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: what the
 * dispatch office and the shops do on their side (new calls, cancels, forced dispatch, edits,
 * notices, chats, food ready, deposits), for tests. Each step changes the data and publishes what
 * the backend would publish, once an app's MQTT client is subscribed to where it goes.
 */
package stub.server;

import com.google.gson.JsonObject;

import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.OWNER_SE;
import stub.server.StubData.Account;
import stub.server.StubData.CallRec;

public class Office {
	private final StubData data;
	private final StubMqtt mqtt;
	private final MessageApi messages;

	Office(StubData data, StubMqtt mqtt) {
		this.data = data;
		this.mqtt = mqtt;
		this.messages = new MessageApi(null, data, mqtt);
	}

	private CallRec rec(Long callSn) {
		CallRec rec = data.rec(callSn);
		if (rec == null) throw new IllegalArgumentException("no call " + callSn);
		return rec;
	}

	private Account driver(String drverId) {
		Account a = data.driver(drverId);
		if (a == null) throw new IllegalArgumentException("no driver " + drverId);
		return a;
	}

	private void changed(CallRec rec, String text, OWNER_SE by) {
		data.history(rec, text, null);
		mqtt.publishCall(rec.call, by.getCode());
	}

	/** A shop takes an order: the call (접수 unless set) is added and announced to every branch. */
	public Call newCall(Call call) {
		synchronized (data) {
			CallRec rec = data.addCall(call);
			mqtt.publishCall(rec.call, OWNER_SE.MRHST.getCode());
			return rec.call;
		}
	}

	/** A new call announced to one driver only (he gets the "콜이 접수되었습니다." popup). */
	public Call newCallFor(Call call, String drverId) {
		synchronized (data) {
			CallRec rec = data.addCall(call);
			mqtt.publishCallTo(driver(drverId), mqtt.callPayload(rec.call, OWNER_SE.MRHST.getCode()));
			return rec.call;
		}
	}

	/** Another driver takes a waiting call, as PUT …/dlvrsttus/running would. */
	public void takenBy(Long callSn, String drverId) {
		synchronized (data) {
			CallRec rec = rec(callSn);
			Account a = driver(drverId);
			CallApi.assign(rec, a, DLVR_STTUS.운행);
			data.history(rec, "운행 - " + a.drverNm, null);
			mqtt.publishCall(rec.call, data.settings.orgnztTy);
		}
	}

	/** The shop or office cancels a call; its driver, if any, is told through DRVER_ID. */
	public void cancel(Long callSn) {
		synchronized (data) {
			CallRec rec = rec(callSn);
			rec.grabbedBy = null;
			rec.call.setCallGrabYn("N");
			rec.call.setDlvrSttus(DLVR_STTUS.취소.getCode());
			rec.call.setCanclTime(System.currentTimeMillis());
			changed(rec, "취소", OWNER_SE.BHF);
		}
	}

	/**
	 * The office dispatches a call to a driver by force: 배차 (he may accept or refuse,
	 * FORCE_ALLOT_YN) or 운행/픽업 (FORCE_REQUEST_YN). The branch is told of the change, then the
	 * driver gets the forced message on his own topic.
	 */
	public void forceDispatch(Long callSn, String drverId, DLVR_STTUS state) {
		synchronized (data) {
			CallRec rec = rec(callSn);
			Account a = driver(drverId);
			CallApi.assign(rec, a, state);
			if (state == DLVR_STTUS.픽업) rec.call.setPickupTime(System.currentTimeMillis());
			changed(rec, "직권" + state.getName() + " - " + a.drverNm, OWNER_SE.BHF);
			JsonObject forced = mqtt.callPayload(rec.call, OWNER_SE.BHF.getCode());
			forced.addProperty(state == DLVR_STTUS.배차 ? "FORCE_ALLOT_YN" : "FORCE_REQUEST_YN", "Y");
			mqtt.publishCallTo(a, forced);
		}
	}

	/** The office edits a running call; its driver gets the change popup (ALARM_MESSAGE, or the default text when null). */
	public void edited(Long callSn, String alarmMessage) {
		synchronized (data) {
			CallRec rec = rec(callSn);
			data.history(rec, "콜 정보 변경", null);
			JsonObject o = mqtt.callPayload(rec.call, OWNER_SE.BHF.getCode());
			o.addProperty("UPDATE_YN", "Y");
			if (alarmMessage != null) o.addProperty("ALARM_MESSAGE", alarmMessage);
			mqtt.publishCallTo(driver(rec.call.getDriverId()), o);
		}
	}

	/** The shop marks the food ready (음식준비완료). */
	public void foodReady(Long callSn) {
		synchronized (data) {
			CallRec rec = rec(callSn);
			rec.call.setFoodReady("Y");
			data.history(rec, "음식 준비 완료", null);
			JsonObject o = StubMqtt.etc(MQTT_MESSAGE_TYPE.음식준비완료);
			o.addProperty("CALL_SN", callSn);
			if (rec.call.getDriverId() != null) {
				mqtt.publishEtcTo(driver(rec.call.getDriverId()), o);
			} else {
				mqtt.publishEtcToAll(o);
			}
		}
	}

	/** The office posts a notice (공지). */
	public Notice notice(String text, String senderNm) {
		synchronized (data) {
			Notice n = MessageApi.notice(data, text);
			JsonObject o = StubMqtt.etc(MQTT_MESSAGE_TYPE.공지);
			o.addProperty("NOTICE_ID", n.getNoticeId());
			o.addProperty("NOTICE", text);
			o.addProperty("TRNSMITER_SE", String.valueOf(OWNER_SE.BHF.getCode()));
			o.addProperty("TRNSMITER_NM", senderNm);
			o.addProperty("RECP_TIME", n.getRegDt());
			mqtt.publishEtcToAll(o);
			return n;
		}
	}

	/** The office changes the one-line notice (한줄공지); later logins get it too. */
	public void lineNotice(String text) {
		synchronized (data) {
			data.settings.onelineNotice = text;
			JsonObject o = StubMqtt.etc(MQTT_MESSAGE_TYPE.한줄공지);
			o.addProperty("NOTICE", text);
			mqtt.publishEtcToAll(o);
		}
	}

	/** A shop (MRHST, mrhstId), office user (BHF, userid) or driver (DRVER) writes to a driver. */
	public StubData.Msg chat(OWNER_SE fromSe, String fromId, String toDrverId, String text) {
		synchronized (data) {
			driver(toDrverId);
			StubData.Msg m = messages.store(fromSe, fromId, messages.partnerName(fromSe, fromId), OWNER_SE.DRVER.name(), toDrverId, text);
			messages.push(m);
			return m;
		}
	}

	/** An office user writes to the group chat of a branch. */
	public StubData.Msg groupChat(String fromUserid, Long bhfId, String text) {
		synchronized (data) {
			StubData.Msg m = messages.store(OWNER_SE.BHF, fromUserid, messages.partnerName(OWNER_SE.BHF, fromUserid), MessageApi.GROUP, String.valueOf(bhfId), text);
			messages.push(m);
			return m;
		}
	}

	/** Money paid into a driver's saved money (적립금); he is told to read his state again. */
	public void deposit(String drverId, int money, String reason) {
		synchronized (data) {
			Account a = driver(drverId);
			data.book(a, reason, money, null, null);
			mqtt.publishEtcTo(a, StubMqtt.etc(MQTT_MESSAGE_TYPE.적립금));
		}
	}
}
