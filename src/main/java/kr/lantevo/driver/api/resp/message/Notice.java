/*
 * A serializable record of one branch notice with its id, text and registration time, each boxed
 * or a String and null until set.
 */
package kr.lantevo.driver.api.resp.message;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One notice of the branch.
 */
public class Notice implements Serializable {
	private static final long serialVersionUID = -156313520237419464L;

	@Description("공지사항 ID")
	private Long noticeId;

	@Description("공지사항 내용")
	private String notice;

	/**
	 * Stored as a Long, unlike the text serverTime in GetCallListResp; the class itself fixes no
	 * unit for it.
	 */
	@Description("등록 일시")
	private Long regDt;

	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public Long getRegDt() {
		return regDt;
	}

	public void setRegDt(Long regDt) {
		this.regDt = regDt;
	}
}
