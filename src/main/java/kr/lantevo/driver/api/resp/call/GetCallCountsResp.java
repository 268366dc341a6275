/*
 * Carries five call counts for one reply, each an Integer that starts at 0, so a count that is
 * never set reads as zero rather than null. The getters and setters only read and write the
 * fields, and toString prints all five in field order for logging.
 */
package kr.lantevo.driver.api.resp.call;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;

public class GetCallCountsResp extends HCallResp {
	/**
	 * Java serialization checks this id when reading, so changing it makes earlier serialized
	 * forms of this class unreadable.
	 */
	private static final long serialVersionUID = 7573747700176243191L;

	@Description("신규(접수) 콜 수")
	private Integer newCount = 0;

	@Description("운행 콜 수")
	private Integer runningCount = 0;

	@Description("완료 콜 수")
	private Integer completeCount = 0;
	
	@Description("카드 완료 콜 수")
	private Integer cardCompleteCount = 0;

	/**
	 * Per its description, this counts calls being run by other drivers of the same branch, kept
	 * apart from runningCount.
	 */
	@Description("타기사(같은 지점) 운행 콜 수")
	private Integer otherRunningCount = 0;

	public Integer getNewCount() {
		return newCount;
	}
	public void setNewCount(Integer newCount) {
		this.newCount = newCount;
	}

	public Integer getRunningCount() {
		return runningCount;
	}
	public void setRunningCount(Integer runningCount) {
		this.runningCount = runningCount;
	}

	public Integer getCompleteCount() {
		return completeCount;
	}
	public void setCompleteCount(Integer completeCount) {
		this.completeCount = completeCount;
	}

	public Integer getCardCompleteCount() {
		return cardCompleteCount;
	}
	public void setCardCompleteCount(Integer cardCompleteCount) {
		this.cardCompleteCount = cardCompleteCount;
	}
	
	public Integer getOtherRunningCount() {
		return otherRunningCount;
	}
	public void setOtherRunningCount(Integer otherRunningCount) {
		this.otherRunningCount = otherRunningCount;
	}

	@Override
	public String toString() {
		return "GetCallCountsResp [newCount=" + newCount + ", runningCount=" + runningCount + ", completeCount="
				+ completeCount + ", cardCompleteCount=" + cardCompleteCount + ", otherRunningCount="
				+ otherRunningCount + "]";
	}
}
