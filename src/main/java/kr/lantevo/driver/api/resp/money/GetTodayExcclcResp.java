/*
 * Returns three amounts for the current day, today, elctc and blce, each a boxed Integer, together
 * with the inherited result code and message.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Today's settlement figures of the driver.
 */
public class GetTodayExcclcResp extends HCallResp {
	private static final long serialVersionUID = -3747555684540289280L;

	@Description("당일 적립금")
	private Integer today;

	@Description("전자 결제 금액")
	private Integer elctc;

	/**
	 * Null until set; summing the three with + unboxes each one and throws NullPointerException if
	 * any is null.
	 */
	@Description("잔액")
	private Integer blce;

	public Integer getToday() {
		return today;
	}

	public void setToday(Integer today) {
		this.today = today;
	}

	public Integer getElctc() {
		return elctc;
	}

	public void setElctc(Integer elctc) {
		this.elctc = elctc;
	}

	public Integer getBlce() {
		return blce;
	}

	public void setBlce(Integer blce) {
		this.blce = blce;
	}
}
