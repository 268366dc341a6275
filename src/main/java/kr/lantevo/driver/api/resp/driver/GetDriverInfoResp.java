/*
 * Adds a driver's CID, name, credit amount and transfer balance limit to the fields inherited from
 * GetInfoResp. The Integer amounts start as null, so callers must handle an amount that was never
 * set.
 */
package kr.lantevo.driver.api.resp.driver;

import com.lorremex.spring.annotation.Description;

public class GetDriverInfoResp extends kr.lantevo.lib.api.resp.etc.GetInfoResp {
	
	@Description("CID")
	private String cid;
	
	@Description("신용금액")
	private Integer creditMoney;
	
	/**
	 * The field and its accessors are spelled drverNM, while the session reply uses drverNm.
	 */
	@Description("드라이버이름")
	private String drverNM;
	
	@Description("이체잔액한도")
	private Integer transLimit;
	
	public String getDrverNM() {
		return drverNM;
	}
	public void setDrverNM(String drverNM) {
		this.drverNM = drverNM;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public Integer getCreditMoney() {
		return creditMoney;
	}
	public void setCreditMoney(Integer creditMoney) {
		this.creditMoney = creditMoney;
	}
	public Integer getTransLimit() {
		return transLimit;
	}
	public void setTransLimit(Integer transLimit) {
		this.transLimit = transLimit;
	}
}
