package com.lanlador.intelbus.types;

/**
 * Result codes. The client-side codes (_C_) are negative, so they never collide with the codes the
 * server sends in result_code; getName() is the message shown to the user.
 */
public enum ResultCode {
	RET_CODE_C_ERROR_UN_NET(-1, "网络不给力，请检查网络连接"),
	RET_CODE_C_ERROR_FMT(-2, "服务器返回数据格式错误"),
	RET_CODE_C_ERROR_PARSE(-3, "服务器返回数据解析错误"),
	RET_CODE_C_ERROR_UNKNOW(-4, "未知错误"),
	RET_CODE_C_ERROR_UN_CODE(-5, "未获取到数据"),
	/** Server code: the access token is missing, invalid or expired; the user must log in again. */
	RET_CODE_S_ERROR_TOKEN(27, "登录已失效，请重新登录");

	private final int code;
	private final String name;

	private ResultCode(int code, String name) {
		this.code = code;
		this.name = name;
	}

	public final int getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}
}
