package kr.lantevo.lib.api.resp.etc;

import com.lorremex.spring.annotation.Description;

import java.io.Serializable;

/**
 * Two integers. From the server it holds (starting amount, current balance); the app also uses it
 * for (status code, call count).
 */
public class PairInteger implements Serializable {
	private static final long serialVersionUID = 4395845249256100146L;

	@Description("첫번째 값")
	private Integer number1;

	@Description("두번째 값")
	private Integer number2;

	/**
	 * Leaves both numbers null. There are no setters, so in code only the two-argument constructor
	 * fills them.
	 */
	public PairInteger() {
	}

	public PairInteger(Integer number1, Integer number2) {
		this.number1 = number1;
		this.number2 = number2;
	}

	public Integer getNumber1() {
		return number1;
	}

	public Integer getNumber2() {
		return number2;
	}
}
