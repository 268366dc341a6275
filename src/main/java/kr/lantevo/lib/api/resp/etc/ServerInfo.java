/*
 * One server address as flag, host URL and port, each stored and returned unchanged.
 */
package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * Address of one server. app_flag 2 is the REST server and 3 the MQTT broker.
 */
public class ServerInfo implements Serializable {
	private static final long serialVersionUID = 4281681166305555803L;

	@Description("서버 구분 (2: API, 3: MQTT)")
	private Integer app_flag;

	@Description("서버 URL")
	private String url;

	/**
	 * The port is a String, so callers must parse it before using it as a number, and a
	 * non-numeric value fails only at that point.
	 */
	@Description("서버 포트")
	private String port;

	public Integer getApp_flag() {
		return app_flag;
	}

	public void setApp_flag(Integer app_flag) {
		this.app_flag = app_flag;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}
}
