/*
 * Returns one Call together with two time limits in seconds, next to the inherited result code and
 * message.
 */
package kr.lantevo.driver.api.resp.call;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;

/**
 * One call with the limits of the battle mode.
 */
public class GetCallResp extends HCallResp {
	private static final long serialVersionUID = 5664477903001610745L;

	@Description("콜 정보")
	private Call call;

	/**
	 * Boxed and null until set; unboxing it into an int without a null check throws
	 * NullPointerException.
	 */
	@Description("콜 잡기 유지 시간(초)")
	private Integer grabTime;

	/**
	 * Also boxed and in seconds; a value of 60 means one minute, so multiply by 1000 before
	 * handing it to a millisecond timer.
	 */
	@Description("취소 제한 시간(초)")
	private Integer cancelLimit;

	public Call getCall() {
		return call;
	}

	public void setCall(Call call) {
		this.call = call;
	}

	public Integer getGrabTime() {
		return grabTime;
	}

	public void setGrabTime(Integer grabTime) {
		this.grabTime = grabTime;
	}

	public Integer getCancelLimit() {
		return cancelLimit;
	}

	public void setCancelLimit(Integer cancelLimit) {
		this.cancelLimit = cancelLimit;
	}
}
