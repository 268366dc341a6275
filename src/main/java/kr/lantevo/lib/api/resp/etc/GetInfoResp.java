/*
 * Response body that adds the user's branch name, phone number, saved-money balance, virtual
 * account, withdrawal account and transferable amount to the fields inherited from HCallResp. Each
 * value is kept as set and returned unchanged, and nothing is computed or checked here.
 */
package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Branch, account and balance data of the logged-in user. GetDriverInfoResp adds the driver fields.
 */
public class GetInfoResp extends HCallResp {
	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 3245390306998642806L;

	@Description("지사명")
	private String bhfNm;

	@Description("전화 번호")
	private String telno;

	/**
	 * This is a boxed Integer, so it stays null when no balance was set, and unboxing it then
	 * throws NullPointerException.
	 */
	@Description("적립금 잔액")
	private Integer accmlBlce;

	@Description("가상계좌 은행명")
	private String virtualBankNm;

	/**
	 * It is kept as a plain string, so any formatting such as dashes is whatever was set.
	 */
	@Description("가상계좌")
	private String virtualBankAccount;

	@Description("출금계좌 은행명")
	private String bankNm;

	@Description("출금계좌")
	private String bankAccount;

	@Description("출금계좌 예금주")
	private String bankOwner;

	/**
	 * This is also a boxed Integer, so check it for null before doing arithmetic with it.
	 */
	@Description("이체 가능 금액")
	private Integer transAvailable;

	public String getBhfNm() {
		return bhfNm;
	}

	public void setBhfNm(String bhfNm) {
		this.bhfNm = bhfNm;
	}

	public String getTelno() {
		return telno;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public Integer getAccmlBlce() {
		return accmlBlce;
	}

	public void setAccmlBlce(Integer accmlBlce) {
		this.accmlBlce = accmlBlce;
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

	public String getBankOwner() {
		return bankOwner;
	}

	public Integer getTransAvailable() {
		return transAvailable;
	}

	public void setTransAvailable(Integer transAvailable) {
		this.transAvailable = transAvailable;
	}
}
