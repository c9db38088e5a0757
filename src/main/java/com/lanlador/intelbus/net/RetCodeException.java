/*
 * Checked exception that wraps a ResultCode, stored at construction and returned by getRetCode; no
 * message or cause is passed to Exception.
 */
package com.lanlador.intelbus.net;

import com.lanlador.intelbus.types.ResultCode;

public final class RetCodeException extends Exception
{
  private static final long serialVersionUID = 2556065364404381493L;
  private ResultCode retCode;

  public RetCodeException(ResultCode retCode)
  {
    this.retCode = retCode;
  }

  public final ResultCode getRetCode()
  {
    return this.retCode;
  }
}
