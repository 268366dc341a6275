/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: notices, the
 * organisation users and drivers to chat with, and the chats themselves. A posted message is
 * stored and pushed to the driver it is for (or to the branch, for the group chat) as an MQTT
 * 채팅 message.
 */
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import kr.lantevo.driver.api.resp.message.GetDriverMessageListResp;
import kr.lantevo.driver.api.resp.message.GetMessageListResp;
import kr.lantevo.driver.api.resp.message.GetMrhstMessageListResp;
import kr.lantevo.driver.api.resp.message.GetNoticeListResp;
import kr.lantevo.driver.api.resp.message.GetOrgnztuserMessageListResp;
import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.driver.api.resp.message.PostDriverMessageResp;
import kr.lantevo.driver.api.resp.message.PostMessageResp;
import kr.lantevo.driver.api.resp.message.PostMrhstMessageResp;
import kr.lantevo.driver.api.resp.message.PostOrgnztuserMessageResp;
import kr.lantevo.driver.api.resp.user.GetDriverListResp;
import kr.lantevo.driver.api.resp.user.GetOrgnztuserListResp;
import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.message.Message;
import kr.lantevo.lib.api.resp.user.Driver;
import kr.lantevo.lib.api.resp.user.OrgnztUser;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.OWNER_SE;
import stub.server.StubData.Account;
import stub.server.StubData.Msg;
import stub.server.StubServer.Refusal;
import stub.server.StubServer.Req;

class MessageApi {
	static final String GROUP = "ALL";

	private final StubServer server;
	private final StubData data;
	private final StubMqtt mqtt;

	MessageApi(StubServer server, StubData data, StubMqtt mqtt) {
		this.server = server;
		this.data = data;
		this.mqtt = mqtt;
	}

	void routes() {
		server.route("GET", "apiv2/notices", GetNoticeListResp.class, this::notices);
		server.route("GET", "apiv2/orgnztusers", GetOrgnztuserListResp.class, this::orgnztUsers);
		server.route("GET", "apiv2/drivers", GetDriverListResp.class, this::drivers);

		server.route("GET", "apiv2/messages", GetMessageListResp.class, r -> list(r, GetMessageListResp.class, OWNER_SE.BHF, null));
		server.route("POST", "apiv2/messages", PostMessageResp.class, r -> post(r, PostMessageResp.class, null, null));
		server.route("GET", "apiv2/orgnztusers/{s}/messages", GetOrgnztuserMessageListResp.class,
				r -> list(r, GetOrgnztuserMessageListResp.class, OWNER_SE.BHF, r.param(0)));
		server.route("POST", "apiv2/orgnztusers/{s}/messages", PostOrgnztuserMessageResp.class,
				r -> post(r, PostOrgnztuserMessageResp.class, OWNER_SE.BHF, r.param(0)));
		server.route("GET", "apiv2/drivers/{s}/messages", GetDriverMessageListResp.class,
				r -> list(r, GetDriverMessageListResp.class, OWNER_SE.DRVER, r.param(0)));
		server.route("POST", "apiv2/drivers/{s}/messages", PostDriverMessageResp.class,
				r -> post(r, PostDriverMessageResp.class, OWNER_SE.DRVER, r.param(0)));
		server.route("GET", "apiv2/mrhsts/{n}/messages", GetMrhstMessageListResp.class,
				r -> list(r, GetMrhstMessageListResp.class, OWNER_SE.MRHST, r.param(0)));
		server.route("POST", "apiv2/mrhsts/{n}/messages", PostMrhstMessageResp.class,
				r -> post(r, PostMrhstMessageResp.class, OWNER_SE.MRHST, r.param(0)));
	}

	/** Q:page (from 1), Q:cntPerPage; newest first */
	private HCallResp notices(Req r) {
		int page = r.integer("page") == null ? 1 : Math.max(1, r.integer("page"));
		int size = r.integer("cntPerPage") == null ? 20 : Math.max(1, r.integer("cntPerPage"));
		int from = Math.min(data.notices.size(), (page - 1) * size);
		GetNoticeListResp resp = new GetNoticeListResp();
		resp.setNotices(new ArrayList<>(data.notices.subList(from, Math.min(data.notices.size(), from + size))));
		resp.setTotalCount(data.notices.size());
		return resp;
	}

	/** The staff of the driver's branch, with the time of their last message to him. */
	private HCallResp orgnztUsers(Req r) {
		List<OrgnztUser> users = new ArrayList<>();
		for (StubData.OrgUser u : data.orgnztUsers) {
			if (u.bhfId != null && !u.bhfId.equals(r.driver.bhfId)) continue;
			OrgnztUser o = new OrgnztUser();
			o.setUserid(u.userid);
			o.setUsernm(u.usernm);
			o.setPhoneno(u.phoneno);
			o.setLogin(u.login);
			o.setLastmessagedt(lastFrom(OWNER_SE.BHF, u.userid, r.driver));
			users.add(o);
		}
		GetOrgnztuserListResp resp = new GetOrgnztuserListResp();
		resp.setUsers(users);
		return resp;
	}

	/** The other drivers of the branch, with the time of their last message to him. */
	private HCallResp drivers(Req r) {
		List<Driver> drivers = new ArrayList<>();
		for (Account a : data.accounts.values()) {
			if (a.drverId.equals(r.driver.drverId) || a.hedofcId == null || !Objects.equals(a.bhfId, r.driver.bhfId)) continue;
			Driver d = new Driver();
			d.setDrverId(a.drverId);
			d.setDrverNm(a.drverNm);
			d.setPhoneno(a.telno);
			d.setLastMessageDt(lastFrom(OWNER_SE.DRVER, a.drverId, r.driver));
			drivers.add(d);
		}
		GetDriverListResp resp = new GetDriverListResp();
		resp.setDrivers(drivers);
		return resp;
	}

	private Long lastFrom(OWNER_SE se, String id, Account to) {
		Long last = null;
		for (Msg m : data.messages) {
			if (m.fromSe.equals(se.name()) && m.fromId.equals(id) && OWNER_SE.DRVER.name().equals(m.toSe) && to.drverId.equals(m.toId)) {
				last = last == null ? m.regdt : Math.max(last, m.regdt);
			}
		}
		return last;
	}

	/** Time of the newest message to the driver or to his branch's group, from someone else. */
	static Long lastMessageTo(StubData data, Account a) {
		Long last = null;
		for (Msg m : data.messages) {
			boolean toHim = OWNER_SE.DRVER.name().equals(m.toSe) && a.drverId.equals(m.toId);
			boolean toGroup = GROUP.equals(m.toSe) && String.valueOf(a.bhfId).equals(m.toId)
					&& !(OWNER_SE.DRVER.name().equals(m.fromSe) && a.drverId.equals(m.fromId));
			if (toHim || toGroup) last = last == null ? m.regdt : Math.max(last, m.regdt);
		}
		return last;
	}

	/** messages of the chat between the driver and (se, id), or of his branch's group when id is null */
	private Predicate<Msg> chat(Account me, OWNER_SE se, String id) {
		if (id == null) {
			String bhf = String.valueOf(me.bhfId);
			return m -> GROUP.equals(m.toSe) && bhf.equals(m.toId);
		}
		String d = OWNER_SE.DRVER.name();
		return m -> (m.fromSe.equals(d) && m.fromId.equals(me.drverId) && se.name().equals(m.toSe) && id.equals(m.toId))
				|| (m.fromSe.equals(se.name()) && m.fromId.equals(id) && d.equals(m.toSe) && me.drverId.equals(m.toId));
	}

	/** The name of a chat partner, or a refusal when there is none. */
	String partnerName(OWNER_SE se, String id) {
		switch (se) {
			case DRVER:
				if (data.driver(id) != null) return data.driver(id).drverNm;
				break;
			case MRHST:
				if (id.matches("\\d+") && data.merchant(Long.valueOf(id)) != null) return data.merchant(Long.valueOf(id)).mrhstNm;
				break;
			default:
				for (StubData.OrgUser u : data.orgnztUsers) if (u.userid.equals(id)) return u.usernm;
		}
		throw new Refusal("대화 상대를 찾을 수 없습니다.");
	}

	/**
	 * Q:lastMsgId (-1 or absent: the newest), Q:cntPerPage: up to cntPerPage messages older than
	 * lastMsgId, oldest first; sendernm is empty for the driver's own messages, and dispdt marks the
	 * first message of a day.
	 */
	private HCallResp list(Req r, Class<? extends HCallResp> type, OWNER_SE se, String id) {
		if (id != null) partnerName(se, id);
		Long lastMsgId = r.lng("lastMsgId");
		int size = r.integer("cntPerPage") == null ? 20 : Math.max(1, r.integer("cntPerPage"));
		List<Msg> all = new ArrayList<>();
		for (Msg m : data.messages) if (chat(r.driver, se, id).test(m)) all.add(m);
		all.sort((a, b) -> Long.compare(a.messageid, b.messageid));
		int end = all.size();
		if (lastMsgId != null && lastMsgId >= 0) {
			end = 0;
			while (end < all.size() && all.get(end).messageid < lastMsgId) end++;
		}
		int start = Math.max(0, end - size);
		List<Message> page = new ArrayList<>();
		for (int i = start; i < end; i++) {
			Msg m = all.get(i);
			Message out = message(m, r.driver);
			if (i == 0 || StubData.startOfDay(all.get(i - 1).regdt) != StubData.startOfDay(m.regdt)) {
				out.setDispdt(StubData.startOfDay(m.regdt));
			}
			page.add(out);
		}
		JsonObject o = new JsonObject();
		o.add("messages", StubData.GSON.toJsonTree(page));
		o.addProperty("totalCount", all.size());
		return StubData.GSON.fromJson(o, type);
	}

	private static Message message(Msg m, Account viewer) {
		Message out = new Message();
		out.setMessageid(m.messageid);
		out.setRegdt(m.regdt);
		out.setMessage(m.message);
		boolean mine = OWNER_SE.DRVER.name().equals(m.fromSe) && viewer.drverId.equals(m.fromId);
		out.setSendernm(mine ? "" : m.fromNm);
		return out;
	}

	/** F:message: stored, and pushed to the driver it is for, or to the branch's group when se is null */
	private HCallResp post(Req r, Class<? extends HCallResp> type, OWNER_SE se, String id) {
		String text = r.str("message");
		if (text == null || text.trim().isEmpty()) throw new Refusal("메시지를 입력해 주세요.");
		if (id != null) partnerName(se, id);
		Msg m = store(OWNER_SE.DRVER, r.driver.drverId, r.driver.drverNm,
				se == null ? GROUP : se.name(), se == null ? String.valueOf(r.driver.bhfId) : id, text);
		push(m);
		JsonObject o = new JsonObject();
		o.add("message", StubData.GSON.toJsonTree(message(m, r.driver)));
		return StubData.GSON.fromJson(o, type);
	}

	Msg store(OWNER_SE fromSe, String fromId, String fromNm, String toSe, String toId, String text) {
		Msg m = new Msg();
		m.messageid = data.nextMessageId();
		m.fromSe = fromSe.name();
		m.fromId = fromId;
		m.fromNm = fromNm;
		m.toSe = toSe;
		m.toId = toId;
		m.message = text;
		m.regdt = System.currentTimeMillis();
		data.messages.add(m);
		return m;
	}

	/** MQTT 채팅 to the receiving driver, or to every driver of the branch for the group chat. */
	void push(Msg m) {
		JsonObject o = StubMqtt.etc(MQTT_MESSAGE_TYPE.채팅);
		o.addProperty("TRNSMITER_SE", String.valueOf(OWNER_SE.valueOf(m.fromSe).getCode()));
		o.addProperty("TRNSMITER_ID", m.fromId);
		o.addProperty("TRNSMITER_NM", m.fromNm);
		o.addProperty("MSG", m.message);
		o.addProperty("RECP_TIME", m.regdt);
		if (OWNER_SE.DRVER.name().equals(m.toSe) && data.driver(m.toId) != null) {
			mqtt.publishEtcTo(data.driver(m.toId), o);
		} else if (GROUP.equals(m.toSe)) {
			for (Account a : data.accounts.values()) {
				if (a.hedofcId != null && m.toId.equals(String.valueOf(a.bhfId))) {
					mqtt.publishEtcToBranch(a, o);
					break;
				}
			}
		}
	}

	static Notice notice(StubData data, String text) {
		Notice n = new Notice();
		n.setNoticeId(data.nextNoticeId());
		n.setNotice(text);
		n.setRegDt(System.currentTimeMillis());
		data.notices.add(0, n);
		return n;
	}
}
