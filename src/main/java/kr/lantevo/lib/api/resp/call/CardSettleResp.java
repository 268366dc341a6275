package kr.lantevo.lib.api.resp.call;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Reply to a card line merged into a split settlement.
 */
public class CardSettleResp extends HCallResp {
	/**
	 * Changing this value makes earlier serialized replies unreadable.
	 */
	private static final long serialVersionUID = 3677528701072632481L;

	/**
	 * Stays null unless set, so check getCode() first.
	 */
	@Description("카드 정산 정보")
	private CallSettlement settle;

	public CallSettlement getSettle() {
		return settle;
	}

	public void setSettle(CallSettlement settle) {
		this.settle = settle;
	}
}
