package kr.lantevo.lib.api.validation;

/**
 * Result codes of the server. SUCCESS is 200, which no failed request can put into cd (AsyncRequest
 * stores only statuses outside 2xx there).
 */
public enum Validation {
	/**
	 * The only constant; a code other than 200 matches nothing here.
	 */
	SUCCESS(200);

	private final int code;

	Validation(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
