package kr.norsanex.rider.app.network.data;

import kr.lantevo.lib.api.resp.call.Call;

/**
 * A call with a selection mark, for the running-calls map list. Only selected calls are drawn on
 * the map; a call starts unselected.
 */
public class SelectableCall {
	/**
	 * Null until setCall.
	 */
	private Call call;
	/**
	 * False until setSelect(true).
	 */
	private boolean select = false;

	public Call getCall() {
		return call;
	}

	public void setCall(Call call) {
		this.call = call;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
