/*
 * Carries one boolean error flag behind a plain getter and setter.
 */
package com.ixbetec.cloud.inter;

public class BaseData {
	private boolean errorCode;

	public boolean isErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(boolean errorCode)
	{
		this.errorCode = errorCode;
	}
}
