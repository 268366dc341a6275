package kr.norsanex.lib.app.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * App-to-app card payment through the NICE VAN payment app (vanId 9102 with the HANA ids, 9104 with
 * the FLASH ids).
 *
 * Request: an ACTION_VIEW of niceapppos://payment with these query parameters (a field left null is
 * left out): TRAN_CODE ("0100" approve, "0400" cancel), BIZ_NO, CAT_ID, TOTAL_AMOUNT, INSTALLMENT,
 * SHOP_TID, SHOP_BIZ_NUM, SHOP_NAME, SHOP_OWNER, SHOP_ADDRESS, SHOP_TEL, CALL_SN, APPROVAL_NUM,
 * APPROVAL_DATE ("yyMMdd"), RETURN_URI.
 *
 * Answer: the payment app opens RETURN_URI (host nice_pay) with the query parameters TRAN_CODE,
 * RESULT_CODE ("0000" = approved), RESULT_MSG, APPROVAL_NUM, APPROVAL_DATE ("yyMMddHHmmss"),
 * ACQUIRER_NAME, CARD_NUM, INSTALLMENT, TOTAL_AMOUNT.
 */
public class NicePayHelper {

	public static final String PACKAGE_NAME = "kr.co.nicevan.apppos";
	public static final String REQUEST_URI = "niceapppos://payment";
	public static final String RETURN_HOST = "nice_pay";

	public static final String TRAN_APPROVE = "0100";
	public static final String TRAN_CANCEL = "0400";

	// Merchant business numbers and terminal (CAT) ids under which the VAN settles.
	// Placeholders: the operator supplies the real ones.
	public static final String HANA_BIZ_NO = "1000000001";
	public static final String HANA_CAT_ID = "9102000001";
	public static final String FLASH_BIZ_NO = "1000000002";
	public static final String FLASH_CAT_ID = "9104000001";

	/**
	 * True only when the NICE app package is present on the device.
	 */
	public static boolean isPackageInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void GoToPlayStore(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as a service or
		// the application.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Used for both approval and cancel. A cancel needs CONFM_NO and CONFM_DE set on the item, and
	 * item.paymentResult must not be null.
	 */
	public static String BuildNiceVanURI(String tranCode, String bizNo, String catId, PaymentItem item) {
		PaymentItem.PaymentResult p = item.paymentResult;
		Uri.Builder b = Uri.parse(REQUEST_URI).buildUpon();
		append(b, "TRAN_CODE", tranCode);
		append(b, "BIZ_NO", bizNo);
		append(b, "CAT_ID", catId);
		append(b, "TOTAL_AMOUNT", p.FOOD_CHRGE);
		append(b, "INSTALLMENT", p.INSTLMT_MONTH);
		append(b, "SHOP_TID", p.TID_NO);
		append(b, "SHOP_BIZ_NUM", p.BIZRNO);
		append(b, "SHOP_NAME", p.MRHST_NM);
		append(b, "SHOP_OWNER", p.RPRSNTV);
		append(b, "SHOP_ADDRESS", p.MRHST_ADDRESS);
		append(b, "SHOP_TEL", p.BSN_TEL_NO);
		append(b, "CALL_SN", p.CALL_SN);
		append(b, "APPROVAL_NUM", p.CONFM_NO);
		append(b, "APPROVAL_DATE", p.CONFM_DE);
		// RETURN_URI must point to the host nice_pay, or parseNiceVanFromIntent will not accept
		// the answer.
		append(b, "RETURN_URI", p.RETURN_URI);
		return b.build().toString();
	}

	private static void append(Uri.Builder b, String key, String value) {
		// A null field is left out of the URI, but an empty string is still sent as "KEY=".
		// appendQueryParameter percent-encodes the value.
		if (value != null) b.appendQueryParameter(key, value);
	}

	/** The payment app's answer, or null when the Intent is not one. */
	public static PaymentResult parseNiceVanFromIntent(Intent intent) {
		if (intent == null) return null;
		Uri uri = intent.getData();
		// Only the host is checked, not the scheme. Any other Intent data gives null rather than a
		// result.
		if (uri == null || !RETURN_HOST.equals(uri.getHost())) return null;

		PaymentResult result = new PaymentResult();
		// A missing or other TRAN_CODE reads as an approval answer, not a cancel.
		result.cancel = TRAN_CANCEL.equals(uri.getQueryParameter("TRAN_CODE"));
		// Any parameter the app leaves out is null here. Only RESULT_CODE "0000" means approved.
		result.resultCode = uri.getQueryParameter("RESULT_CODE");
		result.resultMessage = uri.getQueryParameter("RESULT_MSG");
		result.confirmNumber = uri.getQueryParameter("APPROVAL_NUM");
		result.confirmDate = uri.getQueryParameter("APPROVAL_DATE");
		result.compName = uri.getQueryParameter("ACQUIRER_NAME");
		result.cardNumber = uri.getQueryParameter("CARD_NUM");
		result.installment = uri.getQueryParameter("INSTALLMENT");
		result.settleAmount = uri.getQueryParameter("TOTAL_AMOUNT");
		return result;
	}
}
