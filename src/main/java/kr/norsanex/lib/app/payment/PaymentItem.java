package kr.norsanex.lib.app.payment;

/**
 * The request handed to a card payment app. The data sits in the nested PaymentResult (named so
 * because the same fields come back with the approval); it is not the parsed answer, which is the
 * top-level {@link kr.norsanex.lib.app.payment.PaymentResult}.
 */
public class PaymentItem {

	/**
	 * Must be set before either builder runs, since both dereference it straight away.
	 */
	public PaymentItem.PaymentResult paymentResult;

	/**
	 * Every field is a String. The NICE builder leaves null ones out, while the KICC builder sends
	 * them as null extras.
	 */
	public static class PaymentResult {
		/** 결제금액 */
		public String FOOD_CHRGE;
		/** 할부개월 ("0" = 일시불) */
		public String INSTLMT_MONTH;
		/** 단말기 번호 (TID) */
		public String TID_NO;
		/** 사업자등록번호 */
		public String BIZRNO;
		/** 상호 */
		public String MRHST_NM;
		/** 대표자 */
		public String RPRSNTV;
		/** 주소 */
		public String MRHST_ADDRESS;
		/** 전화번호 */
		public String BSN_TEL_NO;
		/** 콜 번호 */
		public String CALL_SN;
		/** The deep link the payment app answers by (NICE only). */
		public String RETURN_URI;
		/** 취소할 승인번호 (cancel only) */
		public String CONFM_NO;
		/** 취소할 승인일자 (cancel only) */
		public String CONFM_DE;
	}
}
