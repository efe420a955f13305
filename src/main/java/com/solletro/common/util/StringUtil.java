package com.solletro.common.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Display formatting helpers.
 */
public class StringUtil
{  
  // The formatters are shared and not thread-safe, so the methods that use them are synchronized.
  private static NumberFormat priceFormatter = new DecimalFormat("#,###,###.00");
  private static NumberFormat qtyFormatter = new DecimalFormat("#,###,###");
  private static SimpleDateFormat inFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
  private static SimpleDateFormat outLastUpdateFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
  private static SimpleDateFormat outTableFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  private static SimpleDateFormat outOrderCancelFormatter = new SimpleDateFormat("dd/MM/yyyy");
  
  // get reference no for raw ref no
  public static String getReferenceNo(String pOrderID)
  {
    if( pOrderID != null && pOrderID.length() != 0 )
    {
      // The first 8 characters are dropped and the rest is parsed as an int, so leading zeros
      // vanish: "12345678000042" gives "TRD 42". Shorter IDs or non-digits throw.
      String strTmp = pOrderID.substring(8, pOrderID.length()); 
      int intRefNo = Integer.parseInt(strTmp);
      return "TRD " + intRefNo; 
    }
    else
    {
      return "";
    }
  }
  
  public static String formatException(Exception ex)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(ex.toString());
    sb.append("\n");
    StackTraceElement[] ste = ex.getStackTrace();
    for( int i = 0; i < ste.length; i++ )
    {
      sb.append(ste[i].toString());
      sb.append("\n");
    }
    
    return sb.toString();  
  }
  
  // append currency to price value
  public static String formatPriceValue(String pValue, String pCcy)
  {
    if( pValue != null )
    {
      // A blank value is treated like null.
      if( pValue.trim().equals("") )
        return null;   // return null if no price specified
      else
        return pValue + " " + pCcy; 
    }
    else
      return null;
  }
  
  /**
   * Returns the value unchanged, with no currency appended.
   */
  public static String formatPriceValue(String pValue)
  {
    return pValue;
  }
  
  // format quantity value without decimal
  public static synchronized String formatQtyValue(String pValue)
  {
    double doubleTmp;
    try
    {
      // Null or non-numeric input, including NumberFormatException, is returned unchanged.
      doubleTmp = Double.parseDouble(pValue);
    }
    catch(Exception e)
    {
      return pValue;
    }
    
    // Rounds to whole units: 1234567.8 gives "1,234,568".
    return qtyFormatter.format(doubleTmp);
  }
  
  // display in table date format - yyyy-MM-dd HH:mm:ss
  public static synchronized String formatTableDateTime(String pValue)
  {
    Date date;
    try
    {
      // Input must be yyyyMMddHHmmss. The formatter is lenient, so out-of-range fields roll over
      // instead of failing.
      date = inFormatter.parse(pValue);
    }
    catch(ParseException e)
    {
      return pValue;
    }
    return outTableFormatter.format(date);
  }
  
  // display in list date format - dd/MM/yyyy HH:mm:ss
  public static synchronized String formatLastUpdatedDateTime(String pValue)
  {
    Date date;
    try
    {
      date = inFormatter.parse(pValue);
    }
    catch(ParseException e)
    {
      return pValue;
    }
    
    return outLastUpdateFormatter.format(date);
  }
  
  // display in list date format from a date - dd/MM/yyyy HH:mm:ss
  public static synchronized String formatLastUpdatedDateTime(Date pValue)
  {
    return outLastUpdateFormatter.format(pValue);
  }
  
  public static synchronized String formatOrderCancelLastUpdatedDateTime(Date pValue)
  {
    return outOrderCancelFormatter.format(pValue);
  }
  
  /**
   * This function is to replace the first occurrence of a pattern in a string with new text
   */
  public static String replaceText(String pInString, 
                                   String pPattern, 
                                   String pNewText)
  {
    int index;
    int len;
    
    // Only the first match is replaced: ("a-b-c", "-", "+") gives "a+b-c". Blank input or pattern,
    // or null new text, returns the input unchanged, and empty new text deletes the match.
    if( pInString == null || pInString.trim().equals("") )
      return pInString;
    
    if( pPattern == null || pPattern.trim().equals("") )
      return pInString;
    
    if( pNewText == null )
      return pInString;
    
    index = pInString.indexOf(pPattern);
    len = pPattern.length();
    if(index < 0)
    {
      return pInString;
    }
    else
    {
      StringBuffer tmpStrBuf = new StringBuffer(pInString);
      tmpStrBuf.replace(index, index + len, pNewText);
      return tmpStrBuf.toString();
    }    
  }
}
