package kr.lantevo.lib.api.resp.money;

import kr.lantevo.lib.api.resp.HCallResp;

/**
 * Reply to the creation of a bank account.
 */
public class GenerateBankingAccountResp extends HCallResp {
	/**
	 * Adds no fields; the outcome comes only from HCallResp.
	 */
	private static final long serialVersionUID = 5105333932798289009L;
}
