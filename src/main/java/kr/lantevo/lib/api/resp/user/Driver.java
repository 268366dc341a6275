/*
 * Another driver's id, name, last message time and phone number, kept as set and returned
 * unchanged for the chat list.
 */
package kr.lantevo.lib.api.resp.user;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * Another driver the driver can chat with.
 */
public class Driver implements Serializable {
	private static final long serialVersionUID = -3211933705985488303L;

	@Description("기사 ID")
	private String drverId;

	@Description("기사명")
	private String drverNm;

	/**
	 * This is a boxed Long, so it is null when the driver has no last message time, and sorting by
	 * it needs a null check to avoid a NullPointerException on unboxing.
	 */
	@Description("최종 메시지 일시")
	private Long lastMessageDt;

	@Description("전화번호")
	private String phoneno;

	public String getDrverId() {
		return drverId;
	}

	public void setDrverId(String drverId) {
		this.drverId = drverId;
	}

	public String getDrverNm() {
		return drverNm;
	}

	public void setDrverNm(String drverNm) {
		this.drverNm = drverNm;
	}

	public Long getLastMessageDt() {
		return lastMessageDt;
	}

	public void setLastMessageDt(Long lastMessageDt) {
		this.lastMessageDt = lastMessageDt;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}
}
