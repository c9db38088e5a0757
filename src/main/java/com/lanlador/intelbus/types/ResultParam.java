package com.lanlador.intelbus.types;

/**
 * Status keys of every reply's "&lt;method&gt;_response" object, with the value each takes when a
 * call fails on the client side.
 */
public enum ResultParam {
	RET_GENERAL_PARAM_SUCCESS("success", Boolean.FALSE),
	RET_GENERAL_PARAM_RESULT_CODE("result_code", Integer.valueOf(0)),
	RET_GENERAL_PARAM_RESULT_CODE_MSG("result_code_msg", "");

	private final String name;
	private final Object defFail;

	private ResultParam(String name, Object defFail) {
		this.name = name;
		this.defFail = defFail;
	}

	public final String getName() {
		return name;
	}

	public final Object getDefFail() {
		return defFail;
	}
}
