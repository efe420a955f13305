package com.solletro.common.util;

import com.solletro.common.constant.ClientAppConst;

import java.io.File;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Class for Logger
 *
 **/
public class CMLogger
{
	/**
	 * Set once by init and kept; init reruns only while this is still null.
	 */
	protected static Logger mLogger = null;
	
	private static AppConfigurator appConfigurator = null;
    
    
	/**
	 * Initialization method
	 **/
	private static void init()
	{

		String strLimit = null;
		String strCount = null;
		String strLevel = null;
		String strPattern = null;
		// The defaults hold until the configuration is read: logging on, level SEVERE.
		boolean enableFlag = !ClientAppConst.DEF_LOG_ENABLE.equalsIgnoreCase("N");	// load from config
		int intLimit = ClientAppConst.DEF_LOG_LIMIT;	// flip log file for every 1MB
		int intCount = ClientAppConst.DEF_LOG_COUNT;	// keep 3 log files
        
		boolean appendFlag = true;	// append to existing file
		Level level = ClientAppConst.DEF_LOG_LEVEL.equalsIgnoreCase("INFO") ? Level.INFO : Level.SEVERE;
        	// default to severe
		try
		{
			try
            {
				// Removes all handlers, including the default console handler, so output goes only
				// through the handler added below.
				LogManager.getLogManager().reset();
                appConfigurator = AppConfigurator.getInstance();
                strPattern = appConfigurator.getAppConfig("LOG_FILE");
                strLevel = appConfigurator.getAppConfig("LOG_LEVEL");
                strLimit = appConfigurator.getAppConfig("LOG_LIMIT");
                strCount = appConfigurator.getAppConfig("LOG_COUNT");
                // The configuration gets the last word; LOG_ENABLE must be "Y" for logging to go
                // on.
                enableFlag = appConfigurator.getBoolean("LOG_ENABLE");                
            } 
            catch (Exception ex) 
            {
                throw ex;
            }
			
			if (enableFlag)
			{
				// Any level other than INFO or SEVERE keeps the SEVERE default.
				if (strLevel != null && (strLevel.equalsIgnoreCase("INFO") || strLevel.equalsIgnoreCase("SEVERE")))
				{
					level = (strLevel.equalsIgnoreCase("INFO") ? Level.INFO : Level.SEVERE);
				}
				try
				{
					intLimit = Integer.parseInt(strLimit);
				}
				catch (Exception e)
				{
					intLimit = ClientAppConst.DEF_LOG_LIMIT;
				}
				try
				{
					intCount = Integer.parseInt(strCount);
				}
				catch (Exception e)
				{
					intCount = ClientAppConst.DEF_LOG_COUNT;
				}
				
				// The null check runs only when logging is enabled; when disabled, a null pattern
				// makes the FileHandler call throw, which sends control to the console fallback.
				if (strPattern == null)
				{
					throw new Exception("Parameter LOG_File is not set");
				}
                
                // Make sure the directory exists for the log file
                File logFile = new File(strPattern);
                // A pattern with no directory part is taken as relative to the working directory.
                File logDir = logFile.getAbsoluteFile().getParentFile();
                if (!logDir.exists())
                {
                  logDir.mkdirs();
                }
                
			}
         
			// always log to local file    
			Handler handler = new FileHandler(strPattern, intLimit, intCount, appendFlag);
			handler.setFormatter(new SimpleFormatter());		
			// When logging is disabled the handler still opens the file but lets no record
			// through.
			handler.setLevel(enableFlag ? level : Level.OFF);
            
			// The name comes from Class.toString, so it includes the "class " prefix; other code
			// must use this same instance.
			mLogger = Logger.getLogger(CMLogger.class.toString());
			mLogger.addHandler(handler);
			
		}
		catch (Exception ex)
		{			
			// All failures, configuration ones included, end here with a console handler, so
			// getInstance never returns null.
			System.out.println("Initialize Logger failed! ...");
			ex.printStackTrace();
            
            // If the FileHandler somehow don't work, put an extra ConsoleHandler
            Handler handler = new ConsoleHandler();
			handler.setLevel(enableFlag ? level : Level.OFF);
            
			mLogger = Logger.getLogger(CMLogger.class.toString());
			mLogger.addHandler(handler);
		}
	}
	
	/**
	 * Public method for getting the singleton instance of this class. It will initialize the instance 
	 * if the instance is null.
	 * 
	 * @return The singleton instance of this class
	 **/
	public static Logger getInstance()
	{
		// Check that the single instance of the class was instantiated
		if (mLogger == null)
		{
			// if not initialized yet ...
			init();
		}
		
		return mLogger;
	}	

}
