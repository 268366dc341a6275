package kr.lantevo.lib.type;

/**
 * Direction of a saved-money transaction.
 */
public enum IPP_SE {
	IN(1, "입금"),
	OUT(2, "출금");

	private final int code;
	private final String name;

	IPP_SE(int code, String name) {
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
	public static IPP_SE valueOf(int code) {
		// Any code but 1 or 2 yields null; a switch on that null result throws
		// NullPointerException.
		for (IPP_SE value : values()) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}
}
