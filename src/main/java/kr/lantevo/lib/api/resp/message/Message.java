/*
 * One chat message's id, registration time, sender name, text and display time, each kept and
 * returned as set.
 */
package kr.lantevo.lib.api.resp.message;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One chat message. JSON keys are all lower case.
 */
public class Message implements Serializable {
	private static final long serialVersionUID = -562098878769900269L;

	@Description("메시지 ID")
	private Long messageid;

	@Description("등록 일시")
	private Long regdt;

	/**
	 * Code that shows the sender should treat an empty value as the user's own message rather than
	 * as a missing name.
	 */
	@Description("보낸 사람 이름 (본인이 보낸 메시지는 빈 값)")
	private String sendernm;

	@Description("메시지 내용")
	private String message;

	/**
	 * This is stored separately from regdt, so the time used for date display may differ from the
	 * registration time.
	 */
	@Description("날짜 표시 일시")
	private Long dispdt;

	public Long getMessageid() {
		return messageid;
	}

	public void setMessageid(Long messageid) {
		this.messageid = messageid;
	}

	public Long getRegdt() {
		return regdt;
	}

	public void setRegdt(Long regdt) {
		this.regdt = regdt;
	}

	public String getSendernm() {
		return sendernm;
	}

	public void setSendernm(String sendernm) {
		this.sendernm = sendernm;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Long getDispdt() {
		return dispdt;
	}

	public void setDispdt(Long dispdt) {
		this.dispdt = dispdt;
	}
}
