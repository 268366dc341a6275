/*
 * Returns the business number, terminal id, VAN id and representative name of a call's card setup
 * together with the CallSettlement lines already recorded, beside the inherited result code and
 * message.
 */
package kr.lantevo.lib.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Card terminal data of a call and the card lines already settled for it.
 */
public class GetCallPrevCardResp extends HCallResp {
	private static final long serialVersionUID = -7966839162099537504L;

	@Description("사업자 번호")
	private String bizrno;

	@Description("단말기 번호")
	private String tid;

	@Description("VAN 사 ID")
	private Integer vanId;

	@Description("대표자명")
	private String rprsntv;

	/**
	 * A CallSettlement whose setType was never called has type 0, the int default, which matches
	 * none of the TYPE_ constants 1 to 4.
	 */
	@Description("카드 정산 리스트")
	private List<CallSettlement> settlementList;

	public String getBizrno() {
		return bizrno;
	}

	public void setBizrno(String bizrno) {
		this.bizrno = bizrno;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public Integer getVanId() {
		return vanId;
	}

	public void setVanId(Integer vanId) {
		this.vanId = vanId;
	}

	public String getRprsntv() {
		return rprsntv;
	}

	public void setRprsntv(String rprsntv) {
		this.rprsntv = rprsntv;
	}

	public List<CallSettlement> getSettlementList() {
		return settlementList;
	}

	public void setSettlementList(List<CallSettlement> settlementList) {
		this.settlementList = settlementList;
	}
}
