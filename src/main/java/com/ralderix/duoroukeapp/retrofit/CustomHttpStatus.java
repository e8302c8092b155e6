/*
 * Carries only the code and msg fields, which GsonResponseBodyConverter reads first from each
 * response body.
 */
package com.ralderix.duoroukeapp.retrofit;

/**
 * 自定义HTTP状态
 */
public class CustomHttpStatus extends BaseBean {
	/**
	 * 返回码：<br/>
	 * 200 - 正常
	 */
	public String code;
	public String msg;

}
