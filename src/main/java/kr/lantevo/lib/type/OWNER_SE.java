package kr.lantevo.lib.type;

/**
 * Kind of user on the other side of a chat.
 */
public enum OWNER_SE {
	/**
	 * MqttCall.TRNSMITER_SE carries these codes as strings, so compare with
	 * String.valueOf(getCode()).
	 */
	BHF(1404),
	MRHST(1405),
	DRVER(1406);

	private final int code;

	OWNER_SE(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
