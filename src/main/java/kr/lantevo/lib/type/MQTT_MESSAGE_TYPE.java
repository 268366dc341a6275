package kr.lantevo.lib.type;

/**
 * Kind of a message pushed over MQTT on the etc topic.
 */
public enum MQTT_MESSAGE_TYPE {
	한줄공지(1),
	로그인(2),
	음식준비완료(3),
	공지(4),
	채팅(5),
	적립금(6);

	private final int code;

	MQTT_MESSAGE_TYPE(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Constant with the given code, or null when no constant has it.
	 */
	public static MQTT_MESSAGE_TYPE valueOf(int code) {
		// A code outside 1 to 6 gives null, which a switch cannot take.
		for (MQTT_MESSAGE_TYPE value : values()) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}
}
