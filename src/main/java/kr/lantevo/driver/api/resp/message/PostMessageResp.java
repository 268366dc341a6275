package kr.lantevo.driver.api.resp.message;

import com.lorremex.spring.annotation.Description;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.message.Message;

/**
 * Reply to a chat message sent to the group chat: the message as stored.
 */
public class PostMessageResp extends HCallResp {
	/**
	 * Changing this value makes earlier serialized instances of this class unreadable.
	 */
	private static final long serialVersionUID = -2615773852115596520L;

	/**
	 * Stays null unless set, so check getCode() before reading it.
	 */
	@Description("등록된 메시지")
	private Message message;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
