/*
 * Checked exception that overlays throw when their data list holds the wrong element type. Its
 * message is prefixed with the class and method taken from the stack trace.
 */
package com.lanlador.intelbus.map.exception;

public final class DataTypeException extends Exception {
	
	/**
	 * 序列化标识号
	 */
	private static final long serialVersionUID = 9013467922232511838L;
	
	/**
	 * 异常信息
	 */
	private String message;
	
	@Override
	public final String getMessage() {
		String msg2 = this.message != null ? this.message : "数据类型错误";
		
		StackTraceElement[] stackTraceElement = getStackTrace();
		
		// Element 0 is the method that created the exception, so index 1 names its caller,
		// formatted as [Class::method] before the text.
		String path = "[" + stackTraceElement[1].getClassName() + "::" + stackTraceElement[1].getMethodName() + "]";
		
		return path + msg2;
	}
	
}
