/*
 * Returns the branch's drivers as a list of Driver objects with the inherited result code and
 * message; the getter returns the exact list given to the setter.
 */
package kr.lantevo.driver.api.resp.user;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;
import kr.lantevo.lib.api.resp.user.Driver;

/**
 * Drivers of the branch.
 */
public class GetDriverListResp extends HCallResp {
	private static final long serialVersionUID = -749986461885132753L;

	@Description("기사 리스트")
	private List<Driver> drivers;

	public List<Driver> getDrivers() {
		return drivers;
	}

	public void setDrivers(List<Driver> drivers) {
		this.drivers = drivers;
	}
}
