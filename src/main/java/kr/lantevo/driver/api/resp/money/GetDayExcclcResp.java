/*
 * Carries one day's settlement figures for a driver as twelve nullable Integer amounts, among them
 * previous balance, cash, credit, fee, deduction, reserve and totals. The class only stores what
 * it is given: no field, sum or blce included, is computed from the others here. Whoever fills the
 * reply must set each figure, and any figure left unset reads as null rather than 0.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

public class GetDayExcclcResp extends HCallResp {
	/**
	 * Java serialization checks this id when reading, so changing it makes earlier serialized
	 * forms unreadable.
	 */
	private static final long serialVersionUID = 8597200679728180365L;

	@Description("잔액")
	private Integer blce;
	
	@Description("현금")
	private Integer cash;
	
	@Description("탁송료")
	private Integer cnsgnm;
	
	@Description("신용")
	private Integer credit;
	
	@Description("차감액")
	private Integer deduction;
	
	@Description("당일 수익")
	private Integer ern;
	
	@Description("수수료")
	private Integer fee;
	
	@Description("하루 전 잔액")
	private Integer prevBlce;
	
	@Description("당일 입금")
	private Integer rcp;
	
	@Description("적립금")
	private Integer rsrv;
	
	@Description("시작 금액")
	private Integer start;
	
	/**
	 * Each amount is an Integer, so it is bounded to about plus or minus 2.1 billion. The setters
	 * accept any value, including negatives and null.
	 */
	@Description("합계")
	private Integer sum;

	public Integer getPrevBlce() {
		return prevBlce;
	}

	public void setPrevBlce(Integer prevBlce) {
		this.prevBlce = prevBlce;
	}

	public Integer getDeduction() {
		return deduction;
	}

	public void setDeduction(Integer deduction) {
		this.deduction = deduction;
	}

	public Integer getStart() {
		return start;
	}

	public void setStart(Integer start) {
		this.start = start;
	}

	public Integer getCash() {
		return cash;
	}

	public void setCash(Integer cash) {
		this.cash = cash;
	}

	public Integer getRsrv() {
		return rsrv;
	}

	public void setRsrv(Integer rsrv) {
		this.rsrv = rsrv;
	}

	public Integer getCredit() {
		return credit;
	}

	public void setCredit(Integer credit) {
		this.credit = credit;
	}

	public Integer getSum() {
		return sum;
	}

	public void setSum(Integer sum) {
		this.sum = sum;
	}

	public Integer getFee() {
		return fee;
	}

	public void setFee(Integer fee) {
		this.fee = fee;
	}

	public Integer getCnsgnm() {
		return cnsgnm;
	}

	public void setCnsgnm(Integer cnsgnm) {
		this.cnsgnm = cnsgnm;
	}

	public Integer getErn() {
		return ern;
	}

	public void setErn(Integer ern) {
		this.ern = ern;
	}

	public Integer getRcp() {
		return rcp;
	}

	public void setRcp(Integer rcp) {
		this.rcp = rcp;
	}

	public Integer getBlce() {
		return blce;
	}

	public void setBlce(Integer blce) {
		this.blce = blce;
	}

}
