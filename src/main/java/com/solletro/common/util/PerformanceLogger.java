package com.solletro.common.util;

import java.util.logging.Logger;

/**
 * Class for logging the performance
 * 
 **/
public class PerformanceLogger
{
	// the start time for whole transaction
	private static long lngAppStartTime = 0;
	
	// the end time for whole transaction
	private static long lngAppEndTime = 0;
	
	// the start time for the connection
	private static long lngConnStartTime = 0;
	
	// the end time for the connection
	private static long lngConnEndTime = 0;
	
	// logger instance
	private static Logger logger = CMLogger.getInstance();
	
	/**
	 * Method to start timer for the whole transaction
	 * 
	 **/
	public static void startAppTimer()
	{
		// Starting a new transaction clears the connection times, so a transaction with no
		// connection logs a connection period of 0.
		lngAppStartTime = System.currentTimeMillis();
		lngConnStartTime = 0;
		lngConnEndTime = 0;
	}
	
	/**
	 * Method to stop timer for the whole transaction
	 * 
	 **/
	public static void stopAppTimer()
	{
		// Stop must come before doLog, or the total uses an old or zero end time.
		lngAppEndTime = System.currentTimeMillis();
	}
	
	/**
	 * Method to start timer for the connection
	 * 
	 **/
	public static void startConnTimer()
	{
		lngConnStartTime = System.currentTimeMillis();
	}
	
	/**
	 * Method to stop timer for the connection
	 * 
	 **/
	public static void stopConnTimer()
	{
		lngConnEndTime = System.currentTimeMillis();
	}
	
	/**
	 * Method to log the performance to log file
	 * 
	 * @param msg The message to append to the log
	 **/
	public static void doLog(String msg)
	{
		// All state is static and shared, so timings from different threads get mixed together.
		long lngTotalPeriod = lngAppEndTime - lngAppStartTime;
		long lngConnPeriod = lngConnEndTime - lngConnStartTime;
		// App time is total minus connection, for example 500 total and 200 connection give 300.
		long lngAppPeriod = lngTotalPeriod - lngConnPeriod;
		// Written as message,total,app,connection in milliseconds; it reaches the file only when
		// the level allows INFO.
		logger.info(msg + "," + lngTotalPeriod + "," + lngAppPeriod + "," + lngConnPeriod);
	}
	
}
