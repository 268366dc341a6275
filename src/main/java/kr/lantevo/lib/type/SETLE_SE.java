package kr.lantevo.lib.type;

/**
 * Settlement (payment) method of a call.
 */
public enum SETLE_SE {
	현금(1, "현금"),
	선결제(2, "선결제"),
	카드(3, "카드"),
	신용(4, "신용");

	private final int code;
	private final String name;

	SETLE_SE(int code, String name) {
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
	public static SETLE_SE valueOf(int code) {
		for (SETLE_SE value : values()) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}

	/**
	 * Constant whose getName() equals the given name, or null when none does.
	 */
	public static SETLE_SE valueOfName(String name) {
		for (SETLE_SE value : values()) {
			// value.name is never null, so a null argument returns null rather than throwing. The
			// match is exact and case-sensitive.
			if (value.name.equals(name)) {
				return value;
			}
		}
		return null;
	}
}
