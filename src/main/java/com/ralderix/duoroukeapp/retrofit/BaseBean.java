/*
 * Empty serializable base type that other bean classes extend.
 */
package com.ralderix.duoroukeapp.retrofit;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

}
