package kr.lantevo.lib.type;

/**
 * Whether a merchant uses saved money.
 */
public enum ACCML_BLCE_AT {
	/**
	 * Codes equal ordinal() only while this order holds; send getCode(), not ordinal().
	 */
	아니오(0),
	예(1);

	private final int code;

	ACCML_BLCE_AT(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
