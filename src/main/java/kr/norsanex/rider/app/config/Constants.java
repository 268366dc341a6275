package kr.norsanex.rider.app.config;

/**
 * App-wide constants.
 */
public class Constants {

	/**
	 * MQTT topic kind of the etc. messages (notices, chats, alerts): the third level of
	 * "M/<orgnztTy>/<kind>/...". Same value as MqttService.TOPIC_DELIVERY_ETC.
	 */
	public static final String TOPIC_DELIVERY_ETC = "7209";
}
