/*
 * Represents one saved-money transaction with its time, reason name, type code, deposit and
 * withdrawal amounts, carried-over and total balances, and two text notes. Every field is boxed or
 * a String, starts null and changes only through its setter; the class derives none of them from
 * another.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One deposit or withdrawal of saved money.
 */
public class ReceiptsPay implements Serializable {
	private static final long serialVersionUID = -7212732249108190498L;

	/**
	 * A Long time stamp with no unit fixed by this class; it is stored exactly as given.
	 */
	@Description("입출금 일시")
	private Long rcppayDt;

	@Description("거래 부문")
	private String rcppayResnNm;

	/**
	 * Holds a numeric code whose meanings are defined outside this class; compare against those
	 * codes rather than bare literal numbers.
	 */
	@Description("입출금 구분 (IPP_SE 코드)")
	private Integer ippSe;

	/**
	 * Kept apart from defray rather than as one signed amount; both are boxed and either may be
	 * null, so check before doing arithmetic.
	 */
	@Description("입금 금액")
	private Integer rcpmny;

	@Description("출금 금액")
	private Integer defray;

	/**
	 * The class never computes cyfd or blce from the amounts; both hold whatever was last
	 * assigned.
	 */
	@Description("이월 잔액")
	private Integer cyfd;

	@Description("총 적립금")
	private Integer blce;

	/**
	 * remark and memo are separate free-text fields, each null until its own setter runs.
	 */
	@Description("비고")
	private String remark;

	@Description("메모")
	private String memo;

	public Long getRcppayDt() {
		return rcppayDt;
	}

	public void setRcppayDt(Long rcppayDt) {
		this.rcppayDt = rcppayDt;
	}

	public String getRcppayResnNm() {
		return rcppayResnNm;
	}

	public void setRcppayResnNm(String rcppayResnNm) {
		this.rcppayResnNm = rcppayResnNm;
	}

	public Integer getIppSe() {
		return ippSe;
	}

	public void setIppSe(Integer ippSe) {
		this.ippSe = ippSe;
	}

	public Integer getRcpmny() {
		return rcpmny;
	}

	public void setRcpmny(Integer rcpmny) {
		this.rcpmny = rcpmny;
	}

	public Integer getDefray() {
		return defray;
	}

	public void setDefray(Integer defray) {
		this.defray = defray;
	}

	public Integer getCyfd() {
		return cyfd;
	}

	public void setCyfd(Integer cyfd) {
		this.cyfd = cyfd;
	}

	public Integer getBlce() {
		return blce;
	}

	public void setBlce(Integer blce) {
		this.blce = blce;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
