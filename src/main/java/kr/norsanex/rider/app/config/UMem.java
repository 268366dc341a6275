package kr.norsanex.rider.app.config;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kr.norsanex.lib.app.network.data.MqttCall;
import kr.norsanex.lib.app.utils.UString;
import kr.lantevo.driver.api.resp.message.Notice;
import kr.lantevo.lib.api.resp.etc.Adv;
import kr.lantevo.lib.api.resp.etc.PairInteger;
import kr.lantevo.lib.api.resp.user.Driver;
import kr.lantevo.lib.api.resp.user.OrgnztUser;

/**
 * The session in memory: the server addresses, the session id, what the login and the state
 * requests returned, the call counts, the notices and the read marks of notices and messages.
 * It is read from worker threads (requests, MQTT, timers), so values are volatile and lists are
 * replaced rather than changed in place.
 */
public enum UMem {
	/**
	 * An enum constant, so there is exactly one instance per process.
	 */
	Inst;

	private final Gson gson = new Gson();

	private volatile String sessionId;
	private volatile String apiServer;
	private volatile String mqttServer;
	private volatile Location location;

	private volatile Long bhfId;
	private volatile Integer opratCo;
	private volatile Integer orderDlyTm;
	private volatile String toastMsg;
	private volatile Boolean useDistanceFilter;
	private volatile int distancePos;
	private volatile Double distanceFilter;
	private volatile List<Long> caralcLmttMrhstIds;
	private volatile String showDriverPhone;
	private volatile String lineNotice;
	private volatile List<Adv> advertisList;
	private volatile List<Notice> noticeList;

	private volatile Integer accmlBlce;
	private volatile Long deliveryCnt;
	private volatile Long deliveryFee;
	private volatile Long latestMsgTime;

	private volatile List<OrgnztUser> orgnztUsers;
	private volatile List<Driver> mDriverUsers;

	/** DLVR_STTUS code (or 3333 card complete, 9999 other drivers' running) to count. */
	private final Map<Integer, Integer> callCounts = new ConcurrentHashMap<>();

	/** Ids of the notices read; kept in UPref NOTICE_READ. */
	private final Set<Long> noticeRead = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
	/** Per user id, the time of the last message read; kept in UPref ADMIN_MSG / DRIVER_MSG. */
	private final Map<String, Long> adminMsgRead = new ConcurrentHashMap<>();
	private final Map<String, Long> driverMsgRead = new ConcurrentHashMap<>();
	/** Per user id, the time of the last message received over MQTT in this session. */
	private final Map<String, Long> adminMsgRecv = new ConcurrentHashMap<>();
	private final Map<String, Long> driverMsgRecv = new ConcurrentHashMap<>();

	public Gson getGson() {
		return gson;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getApiServer() {
		return apiServer;
	}

	public void setApiServer(String apiServer) {
		this.apiServer = apiServer;
	}

	public String getMqttServer() {
		return mqttServer;
	}

	public void setMqttServer(String mqttServer) {
		this.mqttServer = mqttServer;
	}

	/**
	 * The last fix of LocationUpdateService, or null before the first one.
	 */
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Long getBhfId() {
		return bhfId;
	}

	public void setBhfId(Long bhfId) {
		this.bhfId = bhfId;
	}

	public Integer getOpratCo() {
		return opratCo;
	}

	public void setOpratCo(Integer opratCo) {
		this.opratCo = opratCo;
	}

	/**
	 * Seconds a new call is held back; 0 when the login gave none.
	 */
	public int getOrderDlyTm() {
		// The unboxed getters read the volatile field once and turn null into 0.
		return orderDlyTm == null ? 0 : orderDlyTm;
	}

	public void setOrderDlyTm(Integer orderDlyTm) {
		this.orderDlyTm = orderDlyTm;
	}

	/**
	 * "Y" shows a received notice as a toast, "N" as a popup; "" when the server gave none.
	 */
	public String getToastMsg() {
		return toastMsg == null ? "" : toastMsg;
	}

	public void setToastMsg(String toastMsg) {
		this.toastMsg = toastMsg;
	}

	public boolean isUseDistanceFilter() {
		// Null counts as false.
		return Boolean.TRUE.equals(useDistanceFilter);
	}

	public void setUseDistanceFilter(Boolean useDistanceFilter) {
		this.useDistanceFilter = useDistanceFilter;
	}

	public int getDistancePos() {
		return distancePos;
	}

	public void setDistancePos(int distancePos) {
		this.distancePos = distancePos;
	}

	/**
	 * Distance filter in metres; null for no filter.
	 */
	public Double getDistanceFilter() {
		return distanceFilter;
	}

	public void setDistanceFilter(Double distanceFilter) {
		this.distanceFilter = distanceFilter;
	}

	public List<Long> getCaralcLmttMrhstIds() {
		return caralcLmttMrhstIds;
	}

	public void setCaralcLmttMrhstIds(List<Long> caralcLmttMrhstIds) {
		this.caralcLmttMrhstIds = caralcLmttMrhstIds;
	}

	public String getShowDriverPhone() {
		return showDriverPhone;
	}

	public void setShowDriverPhone(String showDriverPhone) {
		this.showDriverPhone = showDriverPhone;
	}

	public String getLineNotice() {
		return lineNotice;
	}

	public void setLineNotice(String lineNotice) {
		this.lineNotice = lineNotice;
	}

	public List<Adv> getAdvertisList() {
		return advertisList;
	}

	public void setAdvertisList(List<Adv> advertisList) {
		this.advertisList = advertisList;
	}

	public List<Notice> getNoticeList() {
		return noticeList;
	}

	public void setNoticeList(List<Notice> noticeList) {
		this.noticeList = noticeList;
	}

	/**
	 * Puts a notice received over MQTT at the top of the notice list. A message without a notice
	 * id gets the negative receive time as its id: it cannot meet a server id, and its read mark
	 * can be kept like any other.
	 */
	public synchronized void addNotice(MqttCall mqtt) {
		// Without a receive time the notice is stamped with the phone's current time.
		long time = mqtt.getRECP_TIME() != null ? mqtt.getRECP_TIME() : System.currentTimeMillis();

		Notice notice = new Notice();
		// For example, a receive time of 5000 gives the id -5000. Two such notices in the same
		// millisecond would share an id and a read mark.
		notice.setNoticeId(mqtt.getNOTICE_ID() != null ? mqtt.getNOTICE_ID() : -time);
		notice.setNotice(mqtt.getNOTICE());
		notice.setRegDt(time);

		// A new list is built and then swapped in, so a reader holding the old list never sees it
		// change. Synchronization keeps two adds, or an add and a logout, from losing each other's
		// write.
		List<Notice> list = new ArrayList<>();
		list.add(notice);
		if (noticeList != null) {
			list.addAll(noticeList);
		}
		noticeList = list;
	}

	/**
	 * Restores the read notice ids saved by addNoticeRead.
	 */
	public void setNoticeRead(String persisted) {
		// Cleared first, so an empty or null value leaves no marks from before.
		noticeRead.clear();
		if (UString.isEmpty(persisted)) return;
		// Malformed text makes Gson throw; that is not caught here. The JSON text "null" gives
		// null, which is handled below.
		Set<Long> ids = gson.fromJson(persisted, new TypeToken<HashSet<Long>>() {}.getType());
		if (ids != null) {
			noticeRead.addAll(ids);
		}
	}

	public void addNoticeRead(Context context, Long noticeId) {
		if (noticeId == null) return;
		noticeRead.add(noticeId);
		// The whole set is written each time. UPref.setString applies asynchronously.
		UPref.setString(context, UPref.StringKey.NOTICE_READ, gson.toJson(new HashSet<>(noticeRead)));
	}

	/**
	 * True when the notice was read.
	 */
	public boolean checkNoticeRead(Long noticeId) {
		return noticeId != null && noticeRead.contains(noticeId);
	}

	// 관리자 메시지
	public void setAdminMsgReadTime(String persisted) {
		loadReadTime(adminMsgRead, persisted);
	}

	public void addAdminMsgRead(Context context, String userId, Long regdt) {
		addMsgRead(adminMsgRead, adminMsgRecv, userId, regdt);
		UPref.setString(context, UPref.StringKey.ADMIN_MSG, gson.toJson(new HashMap<>(adminMsgRead)));
	}

	public void addAdminMsgRecv(String userId, Long time) {
		addMsgRecv(adminMsgRecv, userId, time);
	}

	/**
	 * True when the user has a message newer than the last one read, i.e. the "new" mark shows.
	 */
	public boolean checkAdminMsgRead(String userId, Long lastMsgDt) {
		return isUnread(adminMsgRead, adminMsgRecv, userId, lastMsgDt);
	}

	/**
	 * True when any organisation user has an unread message.
	 */
	public boolean checkAdminMsgNew() {
		// Read into a local once, so a concurrent setOrgnztUsers cannot swap the list mid-loop.
		List<OrgnztUser> users = orgnztUsers;
		if (users != null) {
			for (OrgnztUser user : users) {
				if (user.getLastmessagedt() != null && checkAdminMsgRead(user.getUserid(), user.getLastmessagedt())) {
					return true;
				}
			}
		}
		// This also covers users who received an MQTT message but are missing from orgnztUsers.
		return hasUnreadRecv(adminMsgRead, adminMsgRecv);
	}

	// 기사 메시지
	public void setDriverMsgReadTime(String persisted) {
		loadReadTime(driverMsgRead, persisted);
	}

	public void addDriverMsgRead(Context context, String driverId, Long regdt) {
		addMsgRead(driverMsgRead, driverMsgRecv, driverId, regdt);
		UPref.setString(context, UPref.StringKey.DRIVER_MSG, gson.toJson(new HashMap<>(driverMsgRead)));
	}

	public void addDriverMsgRecv(String driverId, Long time) {
		addMsgRecv(driverMsgRecv, driverId, time);
	}

	/**
	 * True when the driver has a message newer than the last one read, i.e. the "new" mark shows.
	 */
	public boolean checkDriverMsgRead(String driverId, Long lastMsgDt) {
		return isUnread(driverMsgRead, driverMsgRecv, driverId, lastMsgDt);
	}

	/**
	 * True when any driver has an unread message.
	 */
	public boolean checkDriverMsgNew() {
		// Read into a local once, for the same reason as in checkAdminMsgNew.
		List<Driver> drivers = mDriverUsers;
		if (drivers != null) {
			for (Driver driver : drivers) {
				if (driver.getLastMessageDt() != null && checkDriverMsgRead(driver.getDrverId(), driver.getLastMessageDt())) {
					return true;
				}
			}
		}
		return hasUnreadRecv(driverMsgRead, driverMsgRecv);
	}

	private void loadReadTime(Map<String, Long> read, String persisted) {
		read.clear();
		if (UString.isEmpty(persisted)) return;
		Map<String, Long> saved = gson.fromJson(persisted, new TypeToken<HashMap<String, Long>>() {}.getType());
		if (saved != null) {
			read.putAll(saved);
		}
	}

	/**
	 * Reading a chat also reads whatever arrived for it over MQTT.
	 */
	private void addMsgRead(Map<String, Long> read, Map<String, Long> recv, String userId, Long regdt) {
		if (userId == null || regdt == null) return;
		// Only the newest read time is kept; an older regdt never moves the mark back.
		Long old = read.get(userId);
		if (old == null || old < regdt) {
			read.put(userId, regdt);
		}
		// This is removed even when the read time did not move, so the session receive mark goes
		// with any read.
		recv.remove(userId);
	}

	private void addMsgRecv(Map<String, Long> recv, String userId, Long time) {
		if (userId == null || time == null) return;
		Long old = recv.get(userId);
		if (old == null || old < time) {
			recv.put(userId, time);
		}
	}

	private boolean isUnread(Map<String, Long> read, Map<String, Long> recv, String userId, Long lastMsgDt) {
		if (userId == null) return false;
		// A null lastMsgDt counts as 0, so then only an MQTT receive time can make the chat
		// unread.
		long latest = lastMsgDt == null ? 0L : lastMsgDt;
		Long recvTime = recv.get(userId);
		if (recvTime != null && recvTime > latest) {
			latest = recvTime;
		}
		Long readTime = read.get(userId);
		// For example, lastMsgDt 100, a receive time of 150 and a read time of 120 give 150 > 120,
		// so the chat is unread. A read time of 150 makes it read.
		return latest > (readTime == null ? 0L : readTime);
	}

	private boolean hasUnreadRecv(Map<String, Long> read, Map<String, Long> recv) {
		for (Map.Entry<String, Long> entry : recv.entrySet()) {
			Long readTime = read.get(entry.getKey());
			if (entry.getValue() > (readTime == null ? 0L : readTime)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Time of the newest group message; compared with UPref LAST_MSG_TIME, the last one read.
	 */
	public Long getLatestMsgTime() {
		return latestMsgTime;
	}

	public void setLatestMsgTime(Long latestMsgTime) {
		this.latestMsgTime = latestMsgTime;
	}

	public void setOrgnztUsers(List<OrgnztUser> orgnztUsers) {
		this.orgnztUsers = orgnztUsers;
	}

	public void setmDriverUsers(List<Driver> driverUsers) {
		this.mDriverUsers = driverUsers;
	}

	/**
	 * Stores a count: number1 is the status code, number2 the count.
	 */
	public void addCallCounts(PairInteger pair) {
		// A null status code is ignored. A null count removes the entry, so getCallCount reads 0
		// again.
		if (pair.getNumber1() == null) return;
		if (pair.getNumber2() == null) {
			callCounts.remove(pair.getNumber1());
		} else {
			callCounts.put(pair.getNumber1(), pair.getNumber2());
		}
	}

	/**
	 * The count stored for a status code, 0 when none.
	 */
	public int getCallCount(int code) {
		Integer count = callCounts.get(code);
		return count == null ? 0 : count;
	}

	public int getAccmlBlce() {
		return accmlBlce == null ? 0 : accmlBlce;
	}

	public void setAccmlBlce(Integer accmlBlce) {
		this.accmlBlce = accmlBlce;
	}

	public long getDeliveryCnt() {
		return deliveryCnt == null ? 0L : deliveryCnt;
	}

	public void setDeliveryCnt(Long deliveryCnt) {
		this.deliveryCnt = deliveryCnt;
	}

	public long getDeliveryFee() {
		return deliveryFee == null ? 0L : deliveryFee;
	}

	public void setDeliveryFee(Long deliveryFee) {
		this.deliveryFee = deliveryFee;
	}

	/**
	 * Drops the session: the session id and everything the login and the later requests stored.
	 * The server addresses (set once at start), the location and the read marks stay.
	 */
	public synchronized void logout() {
		// Synchronized with addNotice, so a notice being added cannot put the old list back after
		// it is cleared.
		sessionId = null;

		bhfId = null;
		opratCo = null;
		orderDlyTm = null;
		toastMsg = null;
		useDistanceFilter = null;
		// A primitive, so it goes back to 0 rather than null.
		distancePos = 0;
		distanceFilter = null;
		caralcLmttMrhstIds = null;
		showDriverPhone = null;
		lineNotice = null;
		advertisList = null;
		noticeList = null;

		accmlBlce = null;
		deliveryCnt = null;
		deliveryFee = null;
		latestMsgTime = null;

		orgnztUsers = null;
		mDriverUsers = null;

		// Only the in-session receive marks are cleared. noticeRead and the read times stay, since
		// UPref keeps them too.
		callCounts.clear();
		adminMsgRecv.clear();
		driverMsgRecv.clear();
	}
}
