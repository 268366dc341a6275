package kr.lantevo.lib.type;

/**
 * Work state a driver reports.
 */
public enum ATTEND_SE {
	/**
	 * Codes skip 3 and 4, so ordinal() does not equal getCode(); always send getCode().
	 */
	출근(1),
	퇴근(2),
	식사중(5),
	수리중(6),
	휴식중(7),
	화장실(8);

	private final int code;

	ATTEND_SE(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
