package kr.norsanex.lib.app.network.data;

import java.io.Serializable;

/**
 * One MQTT payload, parsed by Gson from the JSON the server publishes; the JSON keys are the
 * field names below. It is passed between screens as a Serializable extra.
 * <p>
 * Messages on the .../7209/... topics (notices, login, chat, food ready, balance) carry
 * MESSAGE_TYPE and the fields of their kind. Every other topic carries one call: its keys are the
 * field names of {@link kr.lantevo.lib.api.resp.call.Call} in upper snake case, with "DRVER" for
 * "driver" (callSn = CALL_SN, driverId = DRVER_ID), plus UPDATE_YN / FORCE_*_YN /
 * ALARM_MESSAGE / SETLE_SE_NM / REAL_SETLE_SE_NM / UPDUSR_SE about the change.
 * {@link MqttUtil#convertCallFromMqtt(MqttCall)} turns it into a Call.
 */
public class MqttCall implements Serializable {
	/**
	 * Kept at 1: adding fields keeps older serialized forms readable; removing or retyping one
	 * does not.
	 */
	private static final long serialVersionUID = 1L;

	// message
	/** MQTT_MESSAGE_TYPE code of a message on the .../7209/... topics */
	private Integer MESSAGE_TYPE;
	/** sender type: an OWNER_SE code as a string */
	private String TRNSMITER_SE;
	/** sender id */
	private String TRNSMITER_ID;
	/** sender name */
	private String TRNSMITER_NM;
	/** time the server took the message (epoch ms) */
	private Long RECP_TIME;
	/** chat text */
	private String MSG;
	/** id of a 공지 notice */
	private Long NOTICE_ID;
	/** notice text (한줄공지, 공지) */
	private String NOTICE;
	/** session key of a 로그인 message */
	private String ATHRKY;

	// about the change of a call
	/** "Y": the call was edited */
	private String UPDATE_YN;
	/** "Y": forced request to this driver */
	private String FORCE_REQUEST_YN;
	/** "Y": forced dispatch to this driver */
	private String FORCE_ALLOT_YN;
	/** text of the change popup, replacing the default one */
	private String ALARM_MESSAGE;
	/** name of SETLE_SE */
	private String SETLE_SE_NM;
	/** name of REAL_SETLE_SE */
	private String REAL_SETLE_SE_NM;
	/** organization type of whoever changed the call */
	private Long UPDUSR_SE;

	// call
	private Integer CALL_SN;
	/**
	 * Raw code for DLVR_STTUS.valueOf(int); an unknown code maps to null there, and a null here
	 * throws when unboxed into that call.
	 */
	private Integer DLVR_STTUS;
	private Integer DLVR_SE;
	private Long REQ_TIME;
	private Long SERVER_TIME;
	private Long PICKUP_TIME;
	private Long COMP_TIME;
	private Long CANCL_TIME;
	private Integer COOK_TIME;
	private Integer DELAY_TIME;
	private String AFTER_ASIGN;
	private Integer CNRS_DELAY_TIME;
	private String CALL_GRAB_YN;
	private Long ORGNZT_ID;
	private Long MRHST_ID;
	private String MRHST_NM;
	private Integer MRHST_ACCML_BLCE_AT;
	private Integer MRHST_CALL_COUNT;
	private String BSN_EMPL_MOBLPHON;
	/**
	 * A Boolean, unlike the Y/N strings in this class; test it with Boolean.TRUE.equals.
	 */
	private Boolean WDR_AT;
	private String START_INFO;
	private String START_SIGNGU;
	private String STRTPNT_DONG;
	private String STRTPNT_ADRES_DTL;
	private String STRTPNT_OTLNMAP;
	private String STRTPNT_RDNMADR;
	private String STRTPNT_TELNO;
	private Double STRTPNT_LA;
	private Double STRTPNT_LO;
	private String ALOC_DONG;
	private String ALOC_ADRES_DTL;
	private String ALOC_OTLNMAP;
	private String ALOC_RDNMADR;
	private String ALOC_BULD;
	private String NICK_NM;
	private String ALOC_TELNO;
	private Double ALOC_LA;
	private Double ALOC_LO;
	private Double DISTANCE;
	private String DRVER_ID;
	private String DRVER_NM;
	private String DRVER_MEMO;
	private Integer DRVER_CALL_COUNT;
	/**
	 * SETLE_SE code; SETLE_SE.valueOf(int) gives null for codes outside 1 to 4.
	 */
	private Integer SETLE_SE;
	private Integer REAL_SETLE_SE;
	private Integer FOOD_CHRGE;
	private String FOOD_READY;
	private Integer DLVR_CHRGE;
	private Integer PRIMIUM_AMT;
	private Integer ADT_FEE;

	/**
	 * Every field starts null, and a key missing from the JSON leaves it so; every getter may
	 * return null.
	 */
	public MqttCall() {
	}

	/**
	 * There are no setters; values come only from the JSON parse, so screens receive what the
	 * server sent.
	 */
	public Integer getMESSAGE_TYPE() {
		return MESSAGE_TYPE;
	}

	public String getTRNSMITER_SE() {
		return TRNSMITER_SE;
	}

	public String getTRNSMITER_ID() {
		return TRNSMITER_ID;
	}

	public String getTRNSMITER_NM() {
		return TRNSMITER_NM;
	}

	public Long getRECP_TIME() {
		return RECP_TIME;
	}

	public String getMSG() {
		return MSG;
	}

	public Long getNOTICE_ID() {
		return NOTICE_ID;
	}

	public String getNOTICE() {
		return NOTICE;
	}

	public String getATHRKY() {
		return ATHRKY;
	}

	public String getUPDATE_YN() {
		return UPDATE_YN;
	}

	public String getFORCE_REQUEST_YN() {
		return FORCE_REQUEST_YN;
	}

	public String getFORCE_ALLOT_YN() {
		return FORCE_ALLOT_YN;
	}

	public String getALARM_MESSAGE() {
		return ALARM_MESSAGE;
	}

	public String getSETLE_SE_NM() {
		return SETLE_SE_NM;
	}

	public String getREAL_SETLE_SE_NM() {
		return REAL_SETLE_SE_NM;
	}

	public Long getUPDUSR_SE() {
		return UPDUSR_SE;
	}

	public Integer getCALL_SN() {
		return CALL_SN;
	}

	public Integer getDLVR_STTUS() {
		return DLVR_STTUS;
	}

	public Integer getDLVR_SE() {
		return DLVR_SE;
	}

	public Long getREQ_TIME() {
		return REQ_TIME;
	}

	public Long getSERVER_TIME() {
		return SERVER_TIME;
	}

	public Long getPICKUP_TIME() {
		return PICKUP_TIME;
	}

	public Long getCOMP_TIME() {
		return COMP_TIME;
	}

	public Long getCANCL_TIME() {
		return CANCL_TIME;
	}

	public Integer getCOOK_TIME() {
		return COOK_TIME;
	}

	public Integer getDELAY_TIME() {
		return DELAY_TIME;
	}

	public String getAFTER_ASIGN() {
		return AFTER_ASIGN;
	}

	public Integer getCNRS_DELAY_TIME() {
		return CNRS_DELAY_TIME;
	}

	public String getCALL_GRAB_YN() {
		return CALL_GRAB_YN;
	}

	public Long getORGNZT_ID() {
		return ORGNZT_ID;
	}

	public Long getMRHST_ID() {
		return MRHST_ID;
	}

	public String getMRHST_NM() {
		return MRHST_NM;
	}

	public Integer getMRHST_ACCML_BLCE_AT() {
		return MRHST_ACCML_BLCE_AT;
	}

	public Integer getMRHST_CALL_COUNT() {
		return MRHST_CALL_COUNT;
	}

	public String getBSN_EMPL_MOBLPHON() {
		return BSN_EMPL_MOBLPHON;
	}

	public Boolean getWDR_AT() {
		return WDR_AT;
	}

	public String getSTART_INFO() {
		return START_INFO;
	}

	public String getSTART_SIGNGU() {
		return START_SIGNGU;
	}

	public String getSTRTPNT_DONG() {
		return STRTPNT_DONG;
	}

	public String getSTRTPNT_ADRES_DTL() {
		return STRTPNT_ADRES_DTL;
	}

	public String getSTRTPNT_OTLNMAP() {
		return STRTPNT_OTLNMAP;
	}

	public String getSTRTPNT_RDNMADR() {
		return STRTPNT_RDNMADR;
	}

	public String getSTRTPNT_TELNO() {
		return STRTPNT_TELNO;
	}

	public Double getSTRTPNT_LA() {
		return STRTPNT_LA;
	}

	public Double getSTRTPNT_LO() {
		return STRTPNT_LO;
	}

	public String getALOC_DONG() {
		return ALOC_DONG;
	}

	public String getALOC_ADRES_DTL() {
		return ALOC_ADRES_DTL;
	}

	public String getALOC_OTLNMAP() {
		return ALOC_OTLNMAP;
	}

	public String getALOC_RDNMADR() {
		return ALOC_RDNMADR;
	}

	public String getALOC_BULD() {
		return ALOC_BULD;
	}

	public String getNICK_NM() {
		return NICK_NM;
	}

	public String getALOC_TELNO() {
		return ALOC_TELNO;
	}

	public Double getALOC_LA() {
		return ALOC_LA;
	}

	public Double getALOC_LO() {
		return ALOC_LO;
	}

	public Double getDISTANCE() {
		return DISTANCE;
	}

	public String getDRVER_ID() {
		return DRVER_ID;
	}

	public String getDRVER_NM() {
		return DRVER_NM;
	}

	public String getDRVER_MEMO() {
		return DRVER_MEMO;
	}

	public Integer getDRVER_CALL_COUNT() {
		return DRVER_CALL_COUNT;
	}

	public Integer getSETLE_SE() {
		return SETLE_SE;
	}

	public Integer getREAL_SETLE_SE() {
		return REAL_SETLE_SE;
	}

	public Integer getFOOD_CHRGE() {
		return FOOD_CHRGE;
	}

	public String getFOOD_READY() {
		return FOOD_READY;
	}

	public Integer getDLVR_CHRGE() {
		return DLVR_CHRGE;
	}

	public Integer getPRIMIUM_AMT() {
		return PRIMIUM_AMT;
	}

	public Integer getADT_FEE() {
		return ADT_FEE;
	}
}
