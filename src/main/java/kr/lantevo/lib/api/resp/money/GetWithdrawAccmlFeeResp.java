/*
 * Response that adds the fee for withdrawing saved money to the HCallResp fields; the fee is a
 * boxed Integer and stays null if it is never set.
 */
package kr.lantevo.lib.api.resp.money;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Fee charged for a withdrawal of saved money.
 */
public class GetWithdrawAccmlFeeResp extends HCallResp {
	private static final long serialVersionUID = 8869920193614687253L;

	@Description("출금 수수료")
	private Integer fee;

	public Integer getFee() {
		return fee;
	}

	public void setFee(Integer fee) {
		this.fee = fee;
	}
}
