/*
 * Stand-in for the card terminal apps (the NICE VAN app for vanId 9102/9104, the KICC app for 9103),
 * which are devices outside the app and can't be had here. It takes the request PaymentActivity
 * started (read from Robolectric's shadow) and answers it the way the payment helpers parse:
 * NICE by the deep link into PaymentActivity.onNewIntent, KICC by the activity result 8202.
 * Like any billing stand-in it declines unless the test calls approve().
 */
package stub.terminal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import kr.norsanex.lib.app.payment.NicePayHelper;
import kr.norsanex.lib.app.payment.PaymentHelper;

import static org.robolectric.Shadows.shadowOf;

public class CardTerminal {

	public static final String DECLINE_CODE = "8037";
	public static final String DECLINE_MSG = "승인거절 (한도초과)";
	public static final String APPROVE_MSG = "정상승인";
	public static final String CARD_COMPANY = "하나카드";
	/** the card's first six digits, as the terminals give them */
	public static final String CARD_NUMBER = "942088";

	private boolean approve;
	private int nextApproval = 30100001;

	/** Makes both terminal apps count as installed on the phone. */
	public static void install() {
		for (String pkg : new String[]{NicePayHelper.PACKAGE_NAME, PaymentHelper.KICC_PACKAGE_NAME}) {
			PackageInfo info = new PackageInfo();
			info.packageName = pkg;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	/** From now on the cards are approved. */
	public CardTerminal approve() {
		approve = true;
		return this;
	}

	/**
	 * Answers the request that the screen started last, and returns that request. An approved
	 * cancel answers with the approval number it cancels.
	 */
	public Intent answer(Activity screen) {
		Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
		String code = approve ? "0000" : DECLINE_CODE;
		String msg = approve ? APPROVE_MSG : DECLINE_MSG;
		String date = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		if (PaymentHelper.KICC_ACTION.equals(request.getAction())) {
			boolean cancel = PaymentHelper.TRAN_CREDIT_CANCEL.equals(request.getStringExtra("TRAN_TYPE"));
			Intent result = new Intent();
			result.putExtra("TRAN_TYPE", request.getStringExtra("TRAN_TYPE"));
			result.putExtra("CALL_SN", request.getStringExtra("CALL_SN"));
			result.putExtra("RESULT_CODE", code);
			result.putExtra("RESULT_MSG", msg);
			if (approve) {
				result.putExtra("APPROVAL_NUM", cancel ? request.getStringExtra("APPROVAL_NUM") : String.valueOf(nextApproval++));
				result.putExtra("APPROVAL_DATE", date + "0");
				result.putExtra("ACQUIRER_NAME", CARD_COMPANY);
				result.putExtra("CARD_NUM", CARD_NUMBER);
				result.putExtra("INSTALLMENT", request.getStringExtra("INSTALLMENT"));
				result.putExtra("TOTAL_AMOUNT", request.getStringExtra("TOTAL_AMOUNT"));
			}
			shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
			return request;
		}
		Uri uri = request.getData();
		if (uri == null || !NicePayHelper.REQUEST_URI.equals(uri.getScheme() + "://" + uri.getHost()))
			throw new AssertionError("not a card terminal request: " + request);
		boolean cancel = NicePayHelper.TRAN_CANCEL.equals(uri.getQueryParameter("TRAN_CODE"));
		Uri.Builder b = Uri.parse(uri.getQueryParameter("RETURN_URI")).buildUpon()
				.appendQueryParameter("TRAN_CODE", uri.getQueryParameter("TRAN_CODE"))
				.appendQueryParameter("RESULT_CODE", code)
				.appendQueryParameter("RESULT_MSG", msg);
		if (approve) {
			b.appendQueryParameter("APPROVAL_NUM", cancel ? uri.getQueryParameter("APPROVAL_NUM") : String.valueOf(nextApproval++))
					.appendQueryParameter("APPROVAL_DATE", date)
					.appendQueryParameter("ACQUIRER_NAME", CARD_COMPANY)
					.appendQueryParameter("CARD_NUM", CARD_NUMBER)
					.appendQueryParameter("INSTALLMENT", uri.getQueryParameter("INSTALLMENT"))
					.appendQueryParameter("TOTAL_AMOUNT", uri.getQueryParameter("TOTAL_AMOUNT"));
		}
		Intent back = new Intent(Intent.ACTION_VIEW, b.build());
		back.addCategory(Intent.CATEGORY_BROWSABLE);
		// PaymentActivity is singleTop and on top again, so the deep link arrives by onNewIntent
		InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, back);
		return request;
	}
}
