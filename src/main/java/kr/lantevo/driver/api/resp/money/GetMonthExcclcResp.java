package kr.lantevo.driver.api.resp.money;

/**
 * One month's settlement figures, with the same fields as one day's.
 */
public class GetMonthExcclcResp extends GetDayExcclcResp {
	/**
	 * This class has its own value, so it serializes separately from GetDayExcclcResp.
	 */
	private static final long serialVersionUID = -7723438258255663787L;
}
