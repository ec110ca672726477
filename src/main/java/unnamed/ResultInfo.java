package unnamed;

/**
 * Plain holder for a result code and message. They start at 0 and null.
 */
public class ResultInfo {
	
	private int code;

	private String message;

	private int freeVipNum;

	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public int getFreeVipNum() {
		return freeVipNum;
	}

	public void setFreeVipNum(int freeVipNum) {
		this.freeVipNum = freeVipNum;
	}
}
