/*
 * Holds one page of messages exchanged with a merchant plus the total across pages, next to the
 * inherited result code and message.
 */
package kr.lantevo.driver.api.resp.message;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.message.Message;

/**
 * One page of chat messages with a merchant.
 */
public class GetMrhstMessageListResp extends HCallResp {
	private static final long serialVersionUID = -4852812602499631521L;

	@Description("메시지 리스트")
	private List<Message> messages;

	/**
	 * Null until set; unbox it only after a null check, since an Integer compared with < or >
	 * throws on null.
	 */
	@Description("전체 메시지 수")
	private Integer totalCount;

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
}
