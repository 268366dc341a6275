package kr.lantevo.lib.api.resp.money;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Reply to a withdrawal through the bank.
 */
public class BankingWithdrawResp extends HCallResp {
	/**
	 * Adds no fields; the result is read from what HCallResp carries.
	 */
	private static final long serialVersionUID = 7535986097911724381L;
}
