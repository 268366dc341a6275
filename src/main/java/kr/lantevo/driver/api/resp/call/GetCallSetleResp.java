/*
 * Returns the card settlement of one call with the inherited result code and message; only bizrno
 * has a setter, and the other four fields have getters alone.
 */
package kr.lantevo.driver.api.resp.call;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Card settlement of a call.
 */
public class GetCallSetleResp extends HCallResp {
	private static final long serialVersionUID = -5943229521913126153L;

	@Description("사업자 번호")
	private String bizrno;

	@Description("정산 금액")
	private Integer setleAmount;

	/**
	 * An Integer here, while CallSettlement keeps instalment months as a String, so values must be
	 * converted when moved between the two.
	 */
	@Description("할부 개월")
	private Integer instlmtMonth;

	@Description("승인 번호")
	private String confmNo;

	@Description("승인 일시")
	private Long confmDe;

	public String getBizrno() {
		return bizrno;
	}

	public void setBizrno(String bizrno) {
		this.bizrno = bizrno;
	}

	public Integer getSetleAmount() {
		return setleAmount;
	}

	public Integer getInstlmtMonth() {
		return instlmtMonth;
	}

	public String getConfmNo() {
		return confmNo;
	}

	public Long getConfmDe() {
		return confmDe;
	}
}
