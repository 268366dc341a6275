/*
 * Returns deposit and withdrawal entries, each a ReceiptsPay from this package, with the inherited
 * result code and message; the getter returns the same list reference passed to the setter.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Deposits and withdrawals of saved money for a period.
 */
public class GetReceiptsPayListResp extends HCallResp {
	private static final long serialVersionUID = -7557735647550490525L;

	@Description("입출금 리스트")
	private List<ReceiptsPay> receiptsPays;

	public List<ReceiptsPay> getReceiptsPays() {
		return receiptsPays;
	}

	public void setReceiptsPays(List<ReceiptsPay> receiptsPays) {
		this.receiptsPays = receiptsPays;
	}
}
