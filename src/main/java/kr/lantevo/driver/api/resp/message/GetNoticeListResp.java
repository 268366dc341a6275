/*
 * Returns one page of notices with their total count beside the inherited result code and message;
 * Notice lives in this same package, which is why it needs no import.
 */
package kr.lantevo.driver.api.resp.message;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * One page of notices.
 */
public class GetNoticeListResp extends HCallResp {
	private static final long serialVersionUID = -7330630027448128894L;

	@Description("공지사항 리스트")
	private List<Notice> notices;

	@Description("전체 공지사항 수")
	private Integer totalCount;

	public List<Notice> getNotices() {
		return notices;
	}

	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
}
