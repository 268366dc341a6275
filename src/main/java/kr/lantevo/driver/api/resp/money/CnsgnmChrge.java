/*
 * Describes one consignment fee with its merchant name, amount and request time, serializable and
 * filled through setters; every field starts null.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One consignment fee charged to the driver.
 */
public class CnsgnmChrge implements Serializable {
	private static final long serialVersionUID = 1974502077215666982L;

	@Description("가맹점명")
	private String mrhstNm;

	/**
	 * Integer amount, so handle null before summing; adding two boxed values with + unboxes them
	 * and throws NullPointerException on null.
	 */
	@Description("탁송료")
	private Integer cnsgnmChrge;

	/**
	 * A Long time like Call.reqTime, set and returned unchanged.
	 */
	@Description("접수 일시")
	private Long reqTime;

	public String getMrhstNm() {
		return mrhstNm;
	}

	public void setMrhstNm(String mrhstNm) {
		this.mrhstNm = mrhstNm;
	}

	public Integer getCnsgnmChrge() {
		return cnsgnmChrge;
	}

	public void setCnsgnmChrge(Integer cnsgnmChrge) {
		this.cnsgnmChrge = cnsgnmChrge;
	}

	public Long getReqTime() {
		return reqTime;
	}

	public void setReqTime(Long reqTime) {
		this.reqTime = reqTime;
	}
}
