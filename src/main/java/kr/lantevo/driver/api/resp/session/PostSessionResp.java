/*
 * Gathers what a driver client receives when a session is created: organisation ids from head
 * office down to branch, driver identity, bank and virtual accounts, dispatch limits, notices,
 * advertisements and the latest version. Every field is a plain nullable reference with a direct
 * getter and setter. Nothing in the class validates a field or derives one field from another.
 * Most yes/no settings are carried as Strings, while useDriverToMrhstRange is a Boolean, so
 * readers must compare text for the former and handle null for both.
 */
package kr.lantevo.driver.api.resp.session;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.etc.Adv;
import kr.lantevo.lib.api.resp.etc.Version;

public class PostSessionResp extends HCallResp {
	private static final long serialVersionUID = 1958055304513896444L;

	/**
	 * setAdvs keeps the caller's list itself rather than a copy, so later changes to that list
	 * show through getAdvs.
	 */
	@Description("광고 리스트")
	private List<Adv> advs;
	
	@Description("출금계좌")
	private String bankAccount;
	
	@Description("출금계좌 은행명")
	private String bankNm;

	@Description("지사 ID")
	private Long bhfId;
	
	@Description("지사명")
	private String bhfNm;

	@Description("지점 ID")
	private Long brffcId;
	
	/**
	 * Unlike most fields, this one is named in snake_case, and its getter and setter carry the
	 * same underscores. Renaming the field alone leaves the accessor names unchanged.
	 */
	@Description("전화번호 노출 여부 - orgnzt_info의 drver_btwn_mssage_at 정보로 제공") 
	private String btwn_mssage_at;

	/**
	 * Only the id list is sent, and this class does no filtering, so hiding calls from these
	 * merchants is left to the code that reads it. The setter stores the given list by reference
	 * and accepts both null and an empty list.
	 */
	@Description("제한 가맹점 ID 리스트<br>해당 가맹점의 콜은 보여주지 않아야 함")
	private List<Long> caralcLmttMrhstIds;

	@Description("CID")
	private String cid;
	
	@Description("기사명")
	private String drverNm;
	
	@Description("총판 ID")
	private Long ecllId;
	
	@Description("본사 ID")
	private Long hedofcId;
	
	/**
	 * Given in seconds per its description. Like the other limit fields, it is an Integer that
	 * stays null if it is never set.
	 */
	@Description("광클 제한 시간-초")
	private Integer mad_clk_lmtt; 

	@Description("가맹점 적립금 이체 가능여부")
	private String mrhstReserveMoneyTransfer;
	
	/**
	 * newCallLimitCount and newCallLimitTime are set independently, so a reply can carry one
	 * without the other. Check both before applying a limit.
	 */
	@Description("콜제한 수")
	private Integer newCallLimitCount;
	
	@Description("콜제한 시간")
	private Integer newCallLimitTime;
	
	@Description("신규콜목록 정렬 방식")
	private Integer newCallListSortKey;
	
	@Description("한줄 공지")
	private String onelineNotice;
	
	@Description("배차 제한 수")
	private Integer opratCo;
	
	/**
	 * Its own description ends in a question mark, and the code attaches no unit to it; it only
	 * carries the Integer.
	 */
	@Description("주문 지연 시간?")
	private Integer orderDlyTm;
	
	@Description("orgnztOpts")
	private String orgnztOpts;
		
	@Description("타기사 운행 목록 보기 여부")
	private String otherOpratSeeAt;
	
	/**
	 * A text flag whose described values are Y and N. Any other text, or null, passes through
	 * unchanged.
	 */
	@Description("결제 방법 변경 가능 여부(Y/N)")
	private String setleMthChangSe;

	@Description("전화 번호")
	private String telno;

	@Description("공지사항 토스트 알람 설정 여부")
	private String toastMsg;
	
	/**
	 * A Boolean rather than a Y/N String like the other flags, so it has three states: true,
	 * false, and null when unset.
	 */
	@Description("가맹점 거리기준 사용여부")
	private Boolean useDriverToMrhstRange;
	
	/**
	 * Version and Adv come from the shared library and are held by reference, like the lists.
	 */
	@Description("최신 버전")
	private Version version;
	
	@Description("가상계좌")
	private String virtualBankAccount;
	
	@Description("가상계좌 은행명")
	private String virtualBankNm;

	
	public Long getHedofcId() {
		return hedofcId;
	}
	public void setHedofcId(Long hedofcId) {
		this.hedofcId = hedofcId;
	}
	public Long getEcllId() {
		return ecllId;
	}
	public void setEcllId(Long ecllId) {
		this.ecllId = ecllId;
	}
	public Long getBrffcId() {
		return brffcId;
	}
	public void setBrffcId(Long brffcId) {
		this.brffcId = brffcId;
	}
	public Long getBhfId() {
		return bhfId;
	}
	public void setBhfId(Long bhfId) {
		this.bhfId = bhfId;
	}
	public String getBhfNm() {
		return bhfNm;
	}
	public void setBhfNm(String bhfNm) {
		this.bhfNm = bhfNm;
	}
	public String getDrverNm() {
		return drverNm;
	}
	public void setDrverNm(String drverNm) {
		this.drverNm = drverNm;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getTelno() {
		return telno;
	}
	public void setTelno(String telno) {
		this.telno = telno;
	}
	public Integer getOrderDlyTm() {
		return orderDlyTm;
	}
	public void setOrderDlyTm(Integer orderDlyTm) {
		this.orderDlyTm = orderDlyTm;
	}
	
	public String getBankNm() {
		return bankNm;
	}
	public void setBankNm(String bankNm) {
		this.bankNm = bankNm;
	}
	public String getBankAccount() {
		return bankAccount;
	}
	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public String getVirtualBankNm() {
		return virtualBankNm;
	}
	public void setVirtualBankNm(String virtualBankNm) {
		this.virtualBankNm = virtualBankNm;
	}
	public String getVirtualBankAccount() {
		return virtualBankAccount;
	}
	public void setVirtualBankAccount(String virtualBankAccount) {
		this.virtualBankAccount = virtualBankAccount;
	}
	public String getSetleMthChangSe() {
		return setleMthChangSe;
	}
	public void setSetleMthChangSe(String setleMthChangSe) {
		this.setleMthChangSe = setleMthChangSe;
	}
	public List<Long> getCaralcLmttMrhstIds() {
		return caralcLmttMrhstIds;
	}
	public void setCaralcLmttMrhstIds(List<Long> caralcLmttMrhstIds) {
		this.caralcLmttMrhstIds = caralcLmttMrhstIds;
	}
	public String getOnelineNotice() {
		return onelineNotice;
	}
	public void setOnelineNotice(String onelineNotice) {
		this.onelineNotice = onelineNotice;
	}
	public Version getVersion() {
		return version;
	}

	public Integer getOpratCo() {
		return opratCo;
	}

	public void setOpratCo(Integer opratCo) {
		this.opratCo = opratCo;
	}

	public void setVersion(Version version) {
		this.version = version;
	}

	public List<Adv> getAdvs() {
		return advs;
	}

	public void setAdvs(List<Adv> advs) {
		this.advs = advs;
	}


	public Integer getMad_clk_lmtt() {
		return mad_clk_lmtt;
	}

	public void setMad_clk_lmtt(Integer mad_clk_lmtt) {
		this.mad_clk_lmtt = mad_clk_lmtt;
	}


	public String getBtwn_mssage_at() {
		return btwn_mssage_at;
	}

	public void setBtwn_mssage_at(String btwn_mssage_at) {
		this.btwn_mssage_at = btwn_mssage_at;
	}

	public Integer getNewCallLimitCount() {
		return newCallLimitCount;
	}

	public void setNewCallLimitCount(Integer newCallLimitCount) {
		this.newCallLimitCount = newCallLimitCount;
	}

	public Integer getNewCallLimitTime() {
		return newCallLimitTime;
	}

	public void setNewCallLimitTime(Integer newCallLimitTime) {
		this.newCallLimitTime = newCallLimitTime;
	}

	public String getMrhstReserveMoneyTransfer() {
		return mrhstReserveMoneyTransfer;
	}

	public void setMrhstReserveMoneyTransfer(String mrhstReserveMoneyTransfer) {
		this.mrhstReserveMoneyTransfer = mrhstReserveMoneyTransfer;
	}

	public String getOtherOpratSeeAt() {
		return otherOpratSeeAt;
	}

	public void setOtherOpratSeeAt(String otherOpratSeeAt) {
		this.otherOpratSeeAt = otherOpratSeeAt;
	}
	public Integer getNewCallListSortKey() {
		return newCallListSortKey;
	}

	public void setNewCallListSortKey(Integer newCallListSortKey) {
		this.newCallListSortKey = newCallListSortKey;
	}
	public String getToastMsg() {
		return toastMsg;
	}
	public void setToastMsg(String toastMsg) {
		this.toastMsg = toastMsg;
	}
	public Boolean getUseDriverToMrhstRange() {
		return useDriverToMrhstRange;
	}

	public void setUseDriverToMrhstRange(Boolean useDriverToMrhstRange) {
		this.useDriverToMrhstRange = useDriverToMrhstRange;
	}

	public String getOrgnztOpts() {
		return orgnztOpts;
	}

	public void setOrgnztOpts(String orgnztOpts) {
		this.orgnztOpts = orgnztOpts;
	}

	
}
