/*
 * Serializable holder of one banner's name, description and link, filled through its setters and
 * read back through its getters; no method checks or changes the values.
 */
package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * One banner shown on the home screen.
 */
public class Adv implements Serializable {
	/**
	 * Keep this value fixed so that serialized copies stay readable.
	 */
	private static final long serialVersionUID = -4114872395468487165L;

	@Description("광고명")
	private String name;

	@Description("광고 설명")
	private String desc;

	@Description("광고 URL")
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
