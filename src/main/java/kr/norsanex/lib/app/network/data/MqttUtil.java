package kr.norsanex.lib.app.network.data;

import android.content.Context;

import kr.lantevo.lib.api.resp.call.Call;
import kr.lantevo.lib.api.resp.message.Message;
import kr.lantevo.lib.type.DLVR_STTUS;
import kr.norsanex.lib.app.utils.UString;
import kr.norsanex.rider.app.config.UPref;

/**
 * Turns MQTT payloads into the app's list items, and builds the customer (destination) texts of
 * a call, masked unless the call is this driver's own.
 */
public class MqttUtil {

	/**
	 * The call carried by a call-topic message, in the shape the call lists use.
	 */
	public static Call convertCallFromMqtt(MqttCall mqtt) {
		Call call = new Call();
		// A missing CALL_SN stays null, because calling longValue() on null would throw.
		call.setCallSn(mqtt.getCALL_SN() == null ? null : mqtt.getCALL_SN().longValue());
		call.setDlvrSttus(mqtt.getDLVR_STTUS());
		call.setDlvrSe(mqtt.getDLVR_SE());
		call.setReqTime(mqtt.getREQ_TIME());
		call.setServerTime(mqtt.getSERVER_TIME());
		call.setPickupTime(mqtt.getPICKUP_TIME());
		call.setCompTime(mqtt.getCOMP_TIME());
		call.setCanclTime(mqtt.getCANCL_TIME());
		call.setCookTime(mqtt.getCOOK_TIME());
		call.setDelayTime(mqtt.getDELAY_TIME());
		call.setAfterAsign(mqtt.getAFTER_ASIGN());
		call.setCnrsDelayTime(mqtt.getCNRS_DELAY_TIME());
		call.setCallGrabYn(mqtt.getCALL_GRAB_YN());
		call.setOrgnztId(mqtt.getORGNZT_ID());
		call.setMrhstId(mqtt.getMRHST_ID());
		call.setMrhstNm(mqtt.getMRHST_NM());
		call.setMrhstAccmlBlceAt(mqtt.getMRHST_ACCML_BLCE_AT());
		call.setMrhstCallCount(mqtt.getMRHST_CALL_COUNT());
		call.setBsnEmplMoblphon(mqtt.getBSN_EMPL_MOBLPHON());
		call.setWdrAt(mqtt.getWDR_AT());
		call.setStartInfo(mqtt.getSTART_INFO());
		call.setStartSigngu(mqtt.getSTART_SIGNGU());
		call.setStrtpntDong(mqtt.getSTRTPNT_DONG());
		call.setStrtpntAdresDtl(mqtt.getSTRTPNT_ADRES_DTL());
		call.setStrtpntOtlnmap(mqtt.getSTRTPNT_OTLNMAP());
		call.setStrtpntRdnmadr(mqtt.getSTRTPNT_RDNMADR());
		call.setStrtpntTelno(mqtt.getSTRTPNT_TELNO());
		call.setStrtpntLa(mqtt.getSTRTPNT_LA());
		call.setStrtpntLo(mqtt.getSTRTPNT_LO());
		call.setAlocDong(mqtt.getALOC_DONG());
		call.setAlocAdresDtl(mqtt.getALOC_ADRES_DTL());
		call.setAlocOtlnmap(mqtt.getALOC_OTLNMAP());
		call.setAlocRdnmadr(mqtt.getALOC_RDNMADR());
		call.setAlocBuld(mqtt.getALOC_BULD());
		call.setNickNm(mqtt.getNICK_NM());
		call.setAlocTelno(mqtt.getALOC_TELNO());
		call.setAlocLa(mqtt.getALOC_LA());
		call.setAlocLo(mqtt.getALOC_LO());
		call.setDistance(mqtt.getDISTANCE());
		call.setDriverId(mqtt.getDRVER_ID());
		call.setDriverNm(mqtt.getDRVER_NM());
		call.setDriverMemo(mqtt.getDRVER_MEMO());
		call.setDriverCallCount(mqtt.getDRVER_CALL_COUNT());
		call.setSetleSe(mqtt.getSETLE_SE());
		call.setRealSetleSe(mqtt.getREAL_SETLE_SE());
		call.setFoodChrge(mqtt.getFOOD_CHRGE());
		call.setFoodReady(mqtt.getFOOD_READY());
		call.setDlvrChrge(mqtt.getDLVR_CHRGE());
		call.setPrimiumAmt(mqtt.getPRIMIUM_AMT());
		call.setAdtFee(mqtt.getADT_FEE());
		return call;
	}

	/**
	 * A chat message received over MQTT, as a chat list row. The sender's name is kept, so the
	 * row shows on the left (others' messages).
	 */
	public static Message convertMsgFromMqtt(MqttCall mqtt) {
		Message message = new Message();
		message.setMessage(mqtt.getMSG());
		message.setRegdt(mqtt.getRECP_TIME());
		message.setSendernm(mqtt.getTRNSMITER_NM());
		return message;
	}

	/**
	 * Map marker label of the destination: the customer's nickname, else the building, else the
	 * dong.
	 */
	public static String getAlocName(Call call) {
		// The label is never null. With no nickname and no building it falls back to the dong, or
		// "" when that is missing too.
		if (!UString.isEmpty(call.getNickNm())) {
			return call.getNickNm();
		}
		if (!UString.isEmpty(call.getAlocBuld())) {
			return call.getAlocBuld();
		}
		return call.getAlocDong() == null ? "" : call.getAlocDong();
	}

	/**
	 * The customer's phone number for display, with the middle digits hidden: "010-****-5678".
	 * The dial buttons use the full number from the call itself.
	 */
	public static String getAlocMaskPhone(Call call) {
		// The number is masked after formatting, so the dash groups come from getPhoneNumberFormat
		// and not from the raw text.
		String phone = UString.getPhoneNumberFormat(call.getAlocTelno());
		String[] parts = phone.split("-");
		// Only a number with exactly three dash-separated groups is masked. Any other shape is
		// shown as formatted, digits and all.
		if (parts.length != 3) {
			return phone;
		}
		// Every digit of the middle group becomes '*', e.g. "010-1234-5678" gives "010-****-5678".
		return parts[0] + "-" + parts[1].replaceAll("[0-9]", "*") + "-" + parts[2];
	}

	/**
	 * The destination's road-name address. Until the call is this driver's own, the building
	 * number at its end is hidden ("테헤란로 1**").
	 */
	public static String getAlocMaskRoad(Context context, Call call) {
		String road = call.getAlocRdnmadr();
		if (UString.isEmpty(road)) {
			return "";
		}
		// The full road address is shown only for this driver's own calls. Any other call gets the
		// masked form below.
		if (isMyCall(context, call)) {
			return road;
		}
		// The building number is taken to be the last space-separated word. With no space, last is
		// -1 and tail is the whole address.
		int last = road.lastIndexOf(' ');
		String tail = road.substring(last + 1);
		// Nothing is masked when there is no space or the last word holds no digit, e.g. "테헤란로".
		if (last < 0 || !tail.matches(".*[0-9].*")) {
			return road;
		}
		// The first character of the last word stays and its other digits become '*', e.g. "테헤란로
		// 123" gives "테헤란로 1**" and "12-3" gives "1*-*".
		return road.substring(0, last + 1) + tail.charAt(0) + tail.substring(1).replaceAll("[0-9]", "*");
	}

	/**
	 * The destination's dong. For this driver's own calls the detail address, the landmark and
	 * the nickname (or building) follow it.
	 */
	public static String getAlocMaskAddr(Context context, Call call) {
		// Other drivers' calls get only the dong (or "" when it is null), never the detail
		// address, landmark or name.
		StringBuilder sb = new StringBuilder(call.getAlocDong() == null ? "" : call.getAlocDong());
		if (isMyCall(context, call)) {
			append(sb, call.getAlocAdresDtl());
			append(sb, call.getAlocOtlnmap());
			if (!UString.isEmpty(call.getNickNm())) {
				append(sb, call.getNickNm());
			} else {
				append(sb, call.getAlocBuld());
			}
		}
		return sb.toString();
	}

	/**
	 * Assigned to this driver, from dispatch on.
	 */
	private static boolean isMyCall(Context context, Call call) {
		String driverId = UPref.getString(context, UPref.StringKey.DRIVER_ID);
		// An empty stored driver id makes every call foreign. So does a call with no status.
		if (UString.isEmpty(driverId) || !driverId.equals(call.getDriverId()) || call.getDlvrSttus() == null) {
			return false;
		}
		int status = call.getDlvrSttus();
		// Only these four statuses count as own. In any other status the customer's details stay
		// masked, even when the driver id matches.
		return status == DLVR_STTUS.배차.getCode()
				|| status == DLVR_STTUS.운행.getCode()
				|| status == DLVR_STTUS.픽업.getCode()
				|| status == DLVR_STTUS.완료.getCode();
	}

	/**
	 * Skips empty text and puts a single space between parts, with no leading space when the
	 * builder is still empty.
	 */
	private static void append(StringBuilder sb, String text) {
		if (!UString.isEmpty(text)) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(text);
		}
	}
}
