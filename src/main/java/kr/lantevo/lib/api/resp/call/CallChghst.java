/*
 * One serializable entry of a call's change history, free text plus a registration time as a Long,
 * both null until set; GetCallChghstListResp carries lists of these.
 */
package kr.lantevo.lib.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One change-history entry of a call.
 */
public class CallChghst implements Serializable {
	private static final long serialVersionUID = 4899866484290848162L;

	@Description("변경 이력")
	private String chghst;

	@Description("등록 일시")
	private Long regDt;

	public String getChghst() {
		return chghst;
	}

	public void setChghst(String chghst) {
		this.chghst = chghst;
	}

	public Long getRegDt() {
		return regDt;
	}

	public void setRegDt(Long regDt) {
		this.regDt = regDt;
	}
}
