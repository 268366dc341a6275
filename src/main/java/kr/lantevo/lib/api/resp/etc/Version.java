/*
 * Holds a version code and a download URL; code has only a getter, while url can also be set.
 */
package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * Latest app version and where to download it.
 */
public class Version implements Serializable {
	private static final long serialVersionUID = -3947415970799205862L;

	/**
	 * This is boxed, so it is null when absent.
	 */
	@Description("버전 코드")
	private Integer code;

	@Description("다운로드 URL")
	private String url;

	public Integer getCode() {
		return code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
