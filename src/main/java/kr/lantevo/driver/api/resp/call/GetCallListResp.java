/*
 * Carries a list of calls, a total count and a server time string beside the inherited result code
 * and message; each field starts as null.
 */
package kr.lantevo.driver.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.Call;

/**
 * One page of a call list.
 */
public class GetCallListResp extends HCallResp {
	private static final long serialVersionUID = -7016946841616730584L;

	@Description("콜 리스트")
	private List<Call> calls;

	/**
	 * Counts every call, not only those in calls, so it may exceed calls.size(); it stays null
	 * when never set.
	 */
	@Description("전체 콜 수")
	private Integer totalCount;

	/**
	 * Held as formatted text, unlike the Long serverTime on each Call, so one side must be
	 * converted before the two are compared.
	 */
	@Description("서버 시각 (yyyy-MM-dd HH:mm:ss.SSS)")
	private String serverTime;

	public List<Call> getCalls() {
		return calls;
	}

	public void setCalls(List<Call> calls) {
		this.calls = calls;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
