/*
 * Stand-in for the dispatch backend and its MQTT broker, which can't be had here: the broker
 * (moquette, in-process) and the messages the backend pushes to the rider app through it.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_SE;
import kr.lantevo.lib.type.MQTT_MESSAGE_TYPE;
import kr.lantevo.lib.type.SETLE_SE;

/**
 * Topics are the ones MqttService.getTopics() subscribes to:
 * M/{orgnztTy}/{kind}/{hedofc}/{ecll}/{brffc}/{bhf}[/{driver}] and M/{orgnztTy}/7209/{hedofc}/{ecll}/{brffc}.
 * A call is published with the keys of MqttCall: the Call's fields in upper snake case, "DRVER"
 * for "driver".
 */
public class StubMqtt {

	private static final String ETC = "7209";

	private final StubData data;
	private final Server broker;
	/** client id → the topics it is subscribed to, as the broker tells its intercept handler */
	private final Map<String, Set<String>> subscribed;
	/** the office's copy: a message waits until a client is subscribed to one of its topics */
	private final boolean awaitsSubscriber;

	StubMqtt(StubData data) {
		this.data = data;
		this.broker = new Server();
		this.subscribed = new HashMap<>();
		this.awaitsSubscriber = false;
	}

	private StubMqtt(StubMqtt of) {
		this.data = of.data;
		this.broker = of.broker;
		this.subscribed = of.subscribed;
		this.awaitsSubscriber = true;
	}

	/** This broker for the office, whose messages for a test go out only once the app listens. */
	StubMqtt awaitingSubscriber() {
		return new StubMqtt(this);
	}

	void start(String host, int port) throws IOException {
		Properties p = new Properties();
		p.setProperty("host", host);
		p.setProperty("port", String.valueOf(port));
		p.setProperty("allow_anonymous", "true");
		p.setProperty("persistence_enabled", "false");
		p.setProperty("telemetry_enabled", "false");
		broker.startServer(new MemoryConfig(p), Collections.singletonList(new AbstractInterceptHandler() {
			@Override
			public String getID() {
				return "stub-subscriptions";
			}

			@Override
			public void onConnect(InterceptConnectMessage msg) {
				changed(msg.getClientID(), true);
			}

			@Override
			public void onSubscribe(InterceptSubscribeMessage msg) {
				synchronized (subscribed) {
					subscribed.computeIfAbsent(msg.getClientID(), id -> new HashSet<>()).add(msg.getTopicFilter());
					subscribed.notifyAll();
				}
			}

			@Override
			public void onDisconnect(InterceptDisconnectMessage msg) {
				changed(msg.getClientID(), false);
			}

			@Override
			public void onConnectionLost(InterceptConnectionLostMessage msg) {
				changed(msg.getClientID(), false);
			}

			@Override
			public void onSessionLoopError(Throwable error) {
				error.printStackTrace();
			}
		}));
	}

	/** A client connected afresh (no subscriptions yet) or went away. */
	private void changed(String clientId, boolean connected) {
		synchronized (subscribed) {
			if (connected) subscribed.put(clientId, new HashSet<>());
			else subscribed.remove(clientId);
		}
	}

	void stop() {
		broker.stopServer();
	}

	private void awaitSubscriber(List<String> topics) {
		long end = System.currentTimeMillis() + 15000;
		synchronized (subscribed) {
			while (subscribed.values().stream().allMatch(s -> Collections.disjoint(s, topics))) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) throw new IllegalStateException("no MQTT client is subscribed to " + topics);
				try {
					subscribed.wait(left);
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** One message to each topic; the office's copy first waits (15 s at most) for a subscriber to one of them. */
	private void publish(List<String> topics, JsonObject payload) {
		if (awaitsSubscriber) awaitSubscriber(topics);
		byte[] bytes = payload.toString().getBytes(StandardCharsets.UTF_8);
		for (String topic : topics) {
			broker.internalPublish(MqttMessageBuilders.publish()
					.topicName(topic)
					.retained(false)
					.qos(MqttQoS.AT_LEAST_ONCE)
					.payload(Unpooled.copiedBuffer(bytes))
					.build(), "stub-server");
		}
	}

	// --- topics ---------------------------------------------------------------------------------

	private String org(StubData.Account a) {
		return a.hedofcId + "/" + a.ecllId + "/" + a.brffcId;
	}

	/** M/{ot}/{kind}/{h}/{e}/{b}/{bhf} */
	public String branchTopic(StubData.Account a, String kind) {
		return "M/" + data.settings.orgnztTy + "/" + kind + "/" + org(a) + "/" + a.bhfId;
	}

	/** M/{ot}/{kind}/{h}/{e}/{b}/{bhf}/{driver} */
	public String driverTopic(StubData.Account a, String kind) {
		return branchTopic(a, kind) + "/" + a.drverId;
	}

	/** M/{ot}/7209/{h}/{e}/{b} */
	public String brffcTopic(StubData.Account a) {
		return "M/" + data.settings.orgnztTy + "/" + ETC + "/" + org(a);
	}

	/** One driver of each branch that has drivers who can log in. */
	private List<StubData.Account> branches() {
		Set<Long> seen = new LinkedHashSet<>();
		List<StubData.Account> list = new ArrayList<>();
		for (StubData.Account a : data.accounts.values()) {
			if (a.hedofcId != null && seen.add(a.bhfId)) list.add(a);
		}
		return list;
	}

	// --- call messages --------------------------------------------------------------------------

	/** The call as MqttCall keys, with the names of its payment methods and who changed it. */
	public JsonObject callPayload(Call call, long updusrSe) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> e : StubData.GSON.toJsonTree(call).getAsJsonObject().entrySet()) {
			o.add(upperSnake(e.getKey()), e.getValue());
		}
		o.addProperty("SERVER_TIME", System.currentTimeMillis());
		o.addProperty("SETLE_SE_NM", SETLE_SE.valueOf(call.getSetleSe()).getName());
		o.addProperty("REAL_SETLE_SE_NM", SETLE_SE.valueOf(call.getRealSetleSe()).getName());
		o.addProperty("UPDUSR_SE", updusrSe);
		o.addProperty("UPDATE_YN", "N");
		o.addProperty("FORCE_REQUEST_YN", "N");
		o.addProperty("FORCE_ALLOT_YN", "N");
		return o;
	}

	/** callSn → CALL_SN, driverId → DRVER_ID */
	static String upperSnake(String name) {
		String s = name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
		return s.startsWith("DRIVER_") ? "DRVER_" + s.substring("DRIVER_".length()) : s;
	}

	/** A call change for every branch's drivers (their new-call lists show all branches' calls). */
	public void publishCall(Call call, long updusrSe) {
		List<String> topics = new ArrayList<>();
		for (StubData.Account a : branches()) {
			topics.add(branchTopic(a, String.valueOf(DLVR_SE.FOOD.getCode())));
		}
		publish(topics, callPayload(call, updusrSe));
	}

	/** A call message for one driver only (forced dispatch, edit notice, a call meant for him). */
	public void publishCallTo(StubData.Account driver, JsonObject payload) {
		Integer kind = payload.has("DLVR_SE") ? payload.get("DLVR_SE").getAsInt() : DLVR_SE.FOOD.getCode();
		if (kind == DLVR_SE.기타.getCode()) kind = DLVR_SE.FOOD.getCode();
		publish(Collections.singletonList(driverTopic(driver, String.valueOf(kind))), payload);
	}

	// --- 7209 messages --------------------------------------------------------------------------

	public static JsonObject etc(MQTT_MESSAGE_TYPE type) {
		JsonObject o = new JsonObject();
		o.addProperty("MESSAGE_TYPE", type.getCode());
		o.addProperty("RECP_TIME", System.currentTimeMillis());
		return o;
	}

	/** To one driver: M/{ot}/7209/{h}/{e}/{b}/{bhf}/{driver} */
	public void publishEtcTo(StubData.Account driver, JsonObject payload) {
		publish(Collections.singletonList(driverTopic(driver, ETC)), payload);
	}

	/** To a branch's group: M/{ot}/7209/{h}/{e}/{b}/{bhf} */
	public void publishEtcToBranch(StubData.Account anyDriverOfBranch, JsonObject payload) {
		publish(Collections.singletonList(branchTopic(anyDriverOfBranch, ETC)), payload);
	}

	/** To every franchise (지점) that has drivers: M/{ot}/7209/{h}/{e}/{b} */
	public void publishEtcToAll(JsonObject payload) {
		Set<String> topics = new LinkedHashSet<>();
		for (StubData.Account a : branches()) {
			topics.add(brffcTopic(a));
		}
		publish(new ArrayList<>(topics), payload);
	}
}
