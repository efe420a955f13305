package com.solletro.common.util;

/** 
 * The AppException is used to handle errors happened during system running.
 **/
public class AppException extends Exception
{
    /**
     * Kept beside the Exception message so it can be read without getMessage.
     */
    String strMessage;

    // return code
    String strReturnCode;

    // error code
    String strErrorCode;

    /**
     * The error code stays null here; getErrorCode reports it as "".
     */
    public AppException(String pCode, String pMessage)
    {
        super(pMessage);
        strMessage = pMessage;
        strReturnCode = pCode;
    }

    public AppException(String pCode, String pErrorCode, String pMessage)
    {
        super(pMessage);
        strMessage = pMessage;
        strReturnCode = pCode;
        strErrorCode = pErrorCode;
    }
    
    /**
     * Method to return the return code
     * 
     * @return strReturnCode The return code
     **/
    public String getReturnCode()
    {
        return(strReturnCode);
    }

    /**
     * Method to return the error code
     * 
     * @return strErrorCode The error code
     **/
    public String getErrorCode()
    {
        // Returns "" instead of null, so callers can compare or join it without a null check.
        if (strErrorCode == null)
        {
           return("");
        }
        else
        {
           return(strErrorCode);
        }
    }
}
