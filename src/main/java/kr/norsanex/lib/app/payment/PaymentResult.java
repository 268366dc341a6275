package kr.norsanex.lib.app.payment;

/**
 * The answer of the NICE payment app, parsed by {@link NicePayHelper#parseNiceVanFromIntent}.
 */
public class PaymentResult {

	/**
	 * Package-private so parseNiceVanFromIntent can fill them. Each is null when the answer lacks
	 * that parameter.
	 */
	String resultCode;
	String resultMessage;
	String confirmDate;
	boolean cancel;
	String compName;
	String cardNumber;
	String confirmNumber;
	String installment;
	String settleAmount;

	/** "0000" when approved. */
	public String getResultCode() {
		// Null when the answer carried no RESULT_CODE, which is not an approval.
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	/** 승인일시, "yyMMddHHmmss". */
	public String getConfirmDate() {
		return confirmDate;
	}

	/** True for the answer to a cancel ("0400"). */
	public boolean isCancel() {
		// False also when TRAN_CODE was missing.
		return cancel;
	}

	/** 카드사 */
	public String getCompName() {
		return compName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	/** 승인번호 */
	public String getConfirmNumber() {
		return confirmNumber;
	}

	/** 할부개월, digits. */
	public String getInstallment() {
		return installment;
	}

	/** 결제금액, digits. */
	public String getSettleAmount() {
		return settleAmount;
	}
}
