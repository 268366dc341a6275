/*
 * Checks how a call message, read from JSON with the app's Gson into MqttCall and turned into a
 * Call by MqttUtil.convertCallFromMqtt, shows the customer's address, road address and phone
 * through MqttUtil's masking helpers. The driver id saved in UPref is what the helpers compare the
 * call against, so it is set before any call is parsed.
 */
package kr.norsanex.lib.app.network.data;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.norsanex.rider.app.config.UMem;
import kr.norsanex.rider.app.config.UPref;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MqttUtilTest {
	/** A call message as MainActivity.onMqttMessageArrived parses it. */
	private static final String CALL_MESSAGE = "{\"CALL_SN\":1001,\"DLVR_STTUS\":" + DLVR_STTUS.접수.getCode()
			+ ",\"REQ_TIME\":1700000000000,\"COOK_TIME\":20,\"DELAY_TIME\":5,\"ORGNZT_ID\":4,\"MRHST_ID\":11,"
			+ "\"MRHST_NM\":\"행복치킨\",\"STRTPNT_DONG\":\"삼성동\",\"STRTPNT_LA\":37.5,\"STRTPNT_LO\":127.05,"
			+ "\"ALOC_DONG\":\"역삼동\",\"ALOC_ADRES_DTL\":\"101호\",\"ALOC_RDNMADR\":\"테헤란로 123\","
			+ "\"ALOC_TELNO\":\"01012345678\",\"ALOC_LA\":37.51,\"ALOC_LO\":127.03,\"DRVER_ID\":\"d01\","
			+ "\"SETLE_SE\":1,\"DLVR_CHRGE\":3500,\"FOOD_CHRGE\":18000,\"SETLE_SE_NM\":\"현금\",\"UPDATE_YN\":\"N\"}";

	private static Call parse(String json) {
		return MqttUtil.convertCallFromMqtt(UMem.Inst.getGson().fromJson(json, MqttCall.class));
	}

	/** The customer's address is hidden until the call is this driver's own; the phone always is. */
	@Test
	public void customerTextsMaskedUntilTheCallIsOwn() {
		Application app = RuntimeEnvironment.getApplication();
		// The saved id equals the message's DRVER_ID, so the two calls below differ only in
		// DLVR_STTUS.
		UPref.setString(app, UPref.StringKey.DRIVER_ID, "d01");
		Call open = parse(CALL_MESSAGE);
		assertEquals("역삼동", MqttUtil.getAlocMaskAddr(app, open));
		// Only the first digit of the building number stays: 123 becomes 1**.
		assertEquals("테헤란로 1**", MqttUtil.getAlocMaskRoad(app, open));
		// The phone is split 3-4-4 with its middle four digits starred.
		assertEquals("010-****-5678", MqttUtil.getAlocMaskPhone(open));

		// Swaps just the status pair in the message, from 접수 to 배차.
		Call own = parse(CALL_MESSAGE.replace("\"DLVR_STTUS\":" + DLVR_STTUS.접수.getCode(), "\"DLVR_STTUS\":" + DLVR_STTUS.배차.getCode()));
		// Once own, the detail address follows the dong after a space.
		assertEquals("역삼동 101호", MqttUtil.getAlocMaskAddr(app, own));
		assertEquals("테헤란로 123", MqttUtil.getAlocMaskRoad(app, own));
	}
}
