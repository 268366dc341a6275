/*
 * A branch user's id, name, login flag, last message time and phone number, each stored and
 * returned unchanged.
 */
package kr.lantevo.lib.api.resp.user;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * A branch user the driver can chat with. JSON keys are all lower case.
 */
public class OrgnztUser implements Serializable {
	private static final long serialVersionUID = 6873308045195489282L;

	@Description("사용자 ID")
	private String userid;

	@Description("사용자 이름")
	private String usernm;

	/**
	 * This is a boxed Boolean with three states, where null means no value, so test it with
	 * Boolean.TRUE.equals rather than unboxing it in an if.
	 */
	@Description("로그인 여부")
	private Boolean login;

	/**
	 * This is a boxed Long that may be null, so handle null when ordering users by their latest
	 * message.
	 */
	@Description("최종 메시지 일시")
	private Long lastmessagedt;

	@Description("전화번호")
	private String phoneno;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsernm() {
		return usernm;
	}

	public void setUsernm(String usernm) {
		this.usernm = usernm;
	}

	public Boolean getLogin() {
		return login;
	}

	public void setLogin(Boolean login) {
		this.login = login;
	}

	public Long getLastmessagedt() {
		return lastmessagedt;
	}

	public void setLastmessagedt(Long lastmessagedt) {
		this.lastmessagedt = lastmessagedt;
	}

	public String getPhoneno() {
		return phoneno;
	}

	public void setPhoneno(String phoneno) {
		this.phoneno = phoneno;
	}
}
