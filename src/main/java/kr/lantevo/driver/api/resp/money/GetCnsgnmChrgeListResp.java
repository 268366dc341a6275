/*
 * Returns the list of consignment fees, each a CnsgnmChrge from this package, next to the
 * inherited result code and message; null until setCnsgnmChrges runs.
 */
package kr.lantevo.driver.api.resp.money;

import com.lorremex.spring.annotation.Description;

import java.util.List;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Consignment fees charged to the driver.
 */
public class GetCnsgnmChrgeListResp extends HCallResp {
	private static final long serialVersionUID = -8390613214843982406L;

	@Description("탁송료 리스트")
	private List<CnsgnmChrge> cnsgnmChrges;

	public List<CnsgnmChrge> getCnsgnmChrges() {
		return cnsgnmChrges;
	}

	public void setCnsgnmChrges(List<CnsgnmChrge> cnsgnmChrges) {
		this.cnsgnmChrges = cnsgnmChrges;
	}
}
