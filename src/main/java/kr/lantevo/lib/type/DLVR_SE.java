package kr.lantevo.lib.type;

/**
 * Delivery kind of a call.
 */
public enum DLVR_SE {
	FOOD(7201, "음식"),
	심부름(7202, "심부름"),
	광역(7203, "광역"),
	편의점(7204, "편의점"),
	기타(7209, "기타");

	private final int code;
	private final String name;

	DLVR_SE(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/**
	 * Constant with the given code, or null when no constant has it.
	 */
	public static DLVR_SE valueOf(int code) {
		// Given a boxed Integer such as MqttCall.getDLVR_SE(), a null unboxes and throws before
		// this loop runs.
		for (DLVR_SE value : values()) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}
}
