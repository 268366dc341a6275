/*
 * Returns branch users as OrgnztUser objects with the inherited result code and message; the field
 * is named users and stays null until setUsers runs.
 */
package kr.lantevo.driver.api.resp.user;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.user.OrgnztUser;

/**
 * Branch users.
 */
public class GetOrgnztuserListResp extends HCallResp {
	private static final long serialVersionUID = 6577822643354843462L;

	@Description("단체 사용자 리스트")
	private List<OrgnztUser> users;

	public List<OrgnztUser> getUsers() {
		return users;
	}

	public void setUsers(List<OrgnztUser> users) {
		this.users = users;
	}
}
