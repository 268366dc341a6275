package kr.lantevo.lib.type;

/**
 * Delivery status of a call. Every code below 배차 is a state before a driver is assigned.
 */
public enum DLVR_STTUS {
	대기(7001, "대기"),
	대기완료(7002, "대기완료"),
	대기취소(7003, "대기취소"),
	보류(7005, "보류"),
	예약(7007, "예약"),
	접수대기(7009, "접수대기"),
	접수(7010, "접수"),
	/**
	 * Codes rise in declaration order, so "below 배차" holds by code and by ordinal alike. A new
	 * pre-dispatch state needs a code under 7015.
	 */
	배차(7015, "배차"),
	운행(7020, "운행"),
	픽업(7030, "픽업"),
	완료(7035, "완료"),
	취소(7080, "취소");

	private final int code;
	private final String name;

	DLVR_STTUS(int code, String name) {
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
	public static DLVR_STTUS valueOf(int code) {
		for (DLVR_STTUS value : values()) {
			if (value.code == code) {
				return value;
			}
		}
		return null;
	}
}
