package kr.lantevo.lib.api.resp;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * Base of every response: a result code and a message. The server sends them as "cd" and "msg";
 * AsyncRequest puts the HTTP status into the same cd when the request fails. getCode() reads cd.
 */
public class HCallResp implements Serializable {
	/**
	 * Changing this value makes earlier serialized replies of every subclass unreadable.
	 */
	private static final long serialVersionUID = -3181829327469915741L;

	/**
	 * Integer, so null means no code was set, neither by the server nor by AsyncRequest.
	 */
	@Description("결과 코드")
	private Integer cd;

	@Description("결과 메시지")
	private String msg;

	/**
	 * The getter name differs from the field name and from setCd.
	 */
	public Integer getCode() {
		return cd;
	}

	public void setCd(Integer cd) {
		this.cd = cd;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
