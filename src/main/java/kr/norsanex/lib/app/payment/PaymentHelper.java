package kr.norsanex.lib.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * App-to-app card payment through the KICC payment app (vanId 9103).
 *
 * Request: startActivityForResult(…, 8202) of an Intent with action kr.co.kicc.ecm.APPCALL and
 * package kr.co.kicc.ecm, carrying the String extras that BuildKiccVanURIParam makes: TRAN_TYPE
 * ("credit" / "credit_cancel"), TOTAL_AMOUNT, INSTALLMENT, SHOP_TID, SHOP_BIZ_NUM, SHOP_NAME,
 * SHOP_OWNER, SHOP_ADDRESS, SHOP_TEL, CALL_SN, and for "credit_cancel" APPROVAL_NUM and
 * APPROVAL_DATE.
 *
 * Answer: the activity result of request 8202, with String extras TRAN_TYPE, CALL_SN, RESULT_CODE
 * ("0000" = approved), RESULT_MSG, APPROVAL_NUM, APPROVAL_DATE ("yyMMddHHmmss" and one digit),
 * ACQUIRER_NAME, CARD_NUM, INSTALLMENT, TOTAL_AMOUNT.
 */
public class PaymentHelper {

	public static final int TYPE_KICC_VAN = 1;

	public static final int REQUEST_CODE = 8202;

	public static final String KICC_PACKAGE_NAME = "kr.co.kicc.ecm";
	public static final String KICC_ACTION = "kr.co.kicc.ecm.APPCALL";

	public static final String TRAN_CREDIT_CANCEL = "credit_cancel";

	/**
	 * Only TYPE_KICC_VAN maps to a package. Any other type yields null, both here and in the
	 * install check, store link and payment call.
	 */
	private static String packageName(int type) {
		return type == TYPE_KICC_VAN ? KICC_PACKAGE_NAME : null;
	}

	public static boolean isPackageInstalled(Context context, int type) {
		try {
			context.getPackageManager().getPackageInfo(packageName(type), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void GoToPlayStore(Context context, int type) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName(type)));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Unlike the NICE request, null fields are kept as keys and go out as null String extras.
	 * item.paymentResult must not be null.
	 */
	public static HashMap<String, String> BuildKiccVanURIParam(String tranType, PaymentItem item) {
		PaymentItem.PaymentResult p = item.paymentResult;
		HashMap<String, String> params = new HashMap<>();
		params.put("TRAN_TYPE", tranType);
		params.put("TOTAL_AMOUNT", p.FOOD_CHRGE);
		params.put("INSTALLMENT", p.INSTLMT_MONTH);
		params.put("SHOP_TID", p.TID_NO);
		params.put("SHOP_BIZ_NUM", p.BIZRNO);
		params.put("SHOP_NAME", p.MRHST_NM);
		params.put("SHOP_OWNER", p.RPRSNTV);
		params.put("SHOP_ADDRESS", p.MRHST_ADDRESS);
		params.put("SHOP_TEL", p.BSN_TEL_NO);
		params.put("CALL_SN", p.CALL_SN);
		// The approval number and date to cancel are sent only with "credit_cancel", never with
		// "credit".
		if (TRAN_CREDIT_CANCEL.equals(tranType)) {
			params.put("APPROVAL_NUM", p.CONFM_NO);
			params.put("APPROVAL_DATE", p.CONFM_DE);
		}
		return params;
	}

	public static void GoToPaymentApp(Activity activity, int type, HashMap<String, String> params) {
		Intent intent = new Intent(KICC_ACTION);
		// The explicit package means only the KICC app can receive the request. Its answer comes
		// back to this activity's onActivityResult under REQUEST_CODE.
		intent.setPackage(packageName(type));
		for (Map.Entry<String, String> e : params.entrySet()) {
			intent.putExtra(e.getKey(), e.getValue());
		}
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
