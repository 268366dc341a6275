package kr.lantevo.lib.api.resp.etc;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Merchants whose calls are limited for the driver.
 */
public class GetCaralcLimitMrhstListResp extends HCallResp {
	/**
	 * Adds no fields; everything it carries comes from HCallResp.
	 */
	private static final long serialVersionUID = -3748435089763832699L;
}
