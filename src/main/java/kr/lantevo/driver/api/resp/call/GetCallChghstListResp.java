/*
 * Adds a call's change-history entries to the result code and message inherited from HCallResp;
 * the getter returns the very list passed to setChghsts, or null before any call to it.
 */
package kr.lantevo.driver.api.resp.call;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.call.CallChghst;

/**
 * Change history of a call.
 */
public class GetCallChghstListResp extends HCallResp {
	private static final long serialVersionUID = -3054293956261809453L;

	@Description("콜 변경 이력 리스트")
	private List<CallChghst> chghsts;

	public List<CallChghst> getChghsts() {
		return chghsts;
	}

	public void setChghsts(List<CallChghst> chghsts) {
		this.chghsts = chghsts;
	}
}
