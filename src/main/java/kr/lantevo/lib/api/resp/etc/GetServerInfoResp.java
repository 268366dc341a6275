/*
 * Response carrying a list of ServerInfo entries, one per server address, on top of the HCallResp
 * fields; the list is stored and returned as given, without being copied.
 */
package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Addresses of the servers the app talks to.
 */
public class GetServerInfoResp extends HCallResp {
	private static final long serialVersionUID = 116914662722881657L;

	@Description("서버 정보 리스트")
	private List<ServerInfo> serverInfoList;

	public List<ServerInfo> getServerInfoList() {
		return serverInfoList;
	}

	public void setServerInfoList(List<ServerInfo> serverInfoList) {
		this.serverInfoList = serverInfoList;
	}
}
