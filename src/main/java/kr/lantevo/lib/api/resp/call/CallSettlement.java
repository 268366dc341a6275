package kr.lantevo.lib.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One line of a card (or split) settlement of a call. JSON keys keep the underscores of the field names.
 * type is screen state of the payment screen (one of the TYPE_ constants) and is never sent by the server.
 */
public class CallSettlement implements Serializable {
	/**
	 * Changing this value makes earlier serialized lines unreadable, including their screen type.
	 */
	private static final long serialVersionUID = -8972820653182203316L;

	/** A card line the server already holds. */
	public static final int TYPE_CARD = 1;
	/** A line settled in cash. */
	public static final int TYPE_CASH = 2;
	/** The remaining amount not yet settled. */
	public static final int TYPE_END = 3;
	/** A card line added on screen and not yet paid. */
	public static final int TYPE_NEW = 4;

	@Description("정산 순번")
	private Long sn;

	@Description("정산 금액")
	private Integer setle_amount;

	/**
	 * A String here, while GetCallSetleResp.instlmtMonth is an Integer.
	 */
	@Description("할부 개월")
	private String instlmt_month;

	@Description("승인 번호")
	private String confm_no;

	/**
	 * A String here, while GetCallSetleResp.confmDe is a Long.
	 */
	@Description("승인 일시")
	private String confm_de;

	/**
	 * A primitive int that defaults to 0, which matches no TYPE_ constant. A line from the server
	 * stays 0 until the screen sets it.
	 */
	@Description("화면 표시 구분 (단말에서만 사용)")
	private int type;

	public Long getSn() {
		return sn;
	}

	public void setSn(Long sn) {
		this.sn = sn;
	}

	public Integer getSetle_amount() {
		return setle_amount;
	}

	public void setSetle_amount(Integer setle_amount) {
		this.setle_amount = setle_amount;
	}

	public String getInstlmt_month() {
		return instlmt_month;
	}

	public void setInstlmt_month(String instlmt_month) {
		this.instlmt_month = instlmt_month;
	}

	public String getConfm_no() {
		return confm_no;
	}

	public void setConfm_no(String confm_no) {
		this.confm_no = confm_no;
	}

	public String getConfm_de() {
		return confm_de;
	}

	public void setConfm_de(String confm_de) {
		this.confm_de = confm_de;
	}

	/**
	 * Returns 0, never null, when the type was never set.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
