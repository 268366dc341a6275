/*
 * Holds a snapshot of a driver's state: a reserve pair, the time of the last message from the
 * group, and delivery totals. accmlBlce and lastMessageDt start as null, while the two delivery
 * totals start at 0L, so an unfilled reply still reports zero deliveries.
 */
package kr.lantevo.driver.api.resp.driver;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.etc.PairInteger;

public class GetStateResp extends HCallResp {
	private static final long serialVersionUID = 1562384661502090290L;

	/**
	 * Both amounts travel in one PairInteger. A null pair means no reserve data was set, which
	 * differs from a pair of zeros.
	 */
	@Description("적립금 금액<br>number1: 시작 금액, number2: 현재 잔액")
	private PairInteger accmlBlce;

	@Description("단체로 부터 수신한 메시지 최종 일시")
	private Long lastMessageDt;
	
	private Long deliveryCount = 0L;
	private Long deliveryChargeSum = 0L;
	
	public PairInteger getAccmlBlce() {
		return accmlBlce;
	}
	public void setAccmlBlce(PairInteger accmlBlce) {
		this.accmlBlce = accmlBlce;
	}
	public Long getLastMessageDt() {
		return lastMessageDt;
	}
	public void setLastMessageDt(Long lastMessageDt) {
		this.lastMessageDt = lastMessageDt;
	}

	public Long getDeliveryCount() {
		return deliveryCount;
	}
	public void setDeliveryCount(Long deliveryCount) {
		this.deliveryCount = deliveryCount;
	}

	public Long getDeliveryChargeSum() {
		return deliveryChargeSum;
	}
	public void setDeliveryChargeSum(Long deliveryChargeSum) {
		this.deliveryChargeSum = deliveryChargeSum;
	}
}
