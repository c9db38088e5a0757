/*
 * Holds the status fields shared by the JSON responses: a success flag, a numeric result code with
 * its message, a memo and an extra object. Response classes extend it and add their own payload
 * beside these fields.
 */
package com.lanlador.intelbus.model2;

import java.io.Serializable;

/**
 * 返回的json数据的基类
 * 
 */
public class BaseResponse implements Serializable {
	private static final long serialVersionUID = 5109731354576301829L;
	private boolean success;
	private int result_code;
	private String result_code_msg;
	private String memo;
	private Object OtherInfo;

	public final Object getOtherInfo() {
		return OtherInfo;
	}

	public final int getResultCode() {
		return result_code;
	}

	public final String getResultCodeMsg() {
		return result_code_msg;
	}

	public final String getMemo() {
		return memo;
	}

	public final void setOtherInfo(Object otherInfo) {
		this.OtherInfo = otherInfo;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public final void setResultCode(int resultCode) {
		this.result_code = resultCode;
	}

	public final void setResultCodeMsg(String resultCodeMsg) {
		this.result_code_msg = resultCodeMsg;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	@Override
	public String toString() {
		// The text leaves out OtherInfo and begins with "General", so a subclass that does not
		// override toString prints only these four status fields.
		return "General [success=" + success + ", result_code=" + result_code
				+ ", result_code_msg=" + result_code_msg + ", memo=" + memo + "]";
	}

}
