package com.solletro.common.util;

import com.solletro.clientapp.main.ClientAppLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Class for reading application configuration from the clientapp.config file
 **/
public class AppConfigurator 
{
    // The properties that stored the AppConfig
	private static Properties appConfigProperties;
	
	/**
	 * Holds the UI configuration, read from the temp directory copy when one exists, otherwise
	 * from the jar default.
	 */
	private static Properties appUIConfigProperties;
	
	/**
	 * Full path of app_ui.config under the temp directory; it is set on every construction, even
	 * when the file is later loaded from the jar.
	 */
	private String strClientAppUIConfigPath;
    
    /**
     * Stays null unless the application runs standalone and proxy.config exists beside the
     * application path; the getters and setters below allow for that.
     */
    private static Properties proxyConfigProperties;
    
    // Singleton instance
    private static AppConfigurator instance;
    
    /**
     * Public method for getting the singleton instance of this class. It will 
     * initialize the instance if the instance is null.
     * 
     * @return The singleton instance of this class
     * @throws Exception   
     **/
    public static AppConfigurator getInstance() 
    	throws Exception 
    { 
        // The check is not synchronized, so two threads calling this at the same time may each
        // build an instance and reload every file.
        if (instance == null) 
        {
            // The static property fields are replaced by each construction, so the static getters
            // see whatever was loaded last.
            instance = new AppConfigurator();
        }
        return instance;
    }
    
    /**
     * private constructor to prevent the creation of instance from outside
     * 
     * @throws Exception 
     **/
    private AppConfigurator() throws Exception 
    {
         // These empty defaults are replaced on success; when a load throws, the constructor fails
         // and no instance is kept.
         appConfigProperties  = new Properties();
         appUIConfigProperties = new Properties();

         try 
         {
             // Load the client application config and UI config file
             appConfigProperties = PropertiesUtil.loadPropFromJar(
                 "/com/solletro/common/resources/config/clientapp.config");
                
             // Load the application UI config from either jar file or temp directory
             strClientAppUIConfigPath = ClientAppLoader.getTempPath() + System.
                 getProperty("file.separator") + "app_ui.config";
             // The copy in the temp directory wins over the jar default, which keeps user changes
             // between runs.
             File appUIFile = new File(strClientAppUIConfigPath);
             if (appUIFile.exists()) 
             {
                 appUIConfigProperties = PropertiesUtil.loadPropFromFile(
                     strClientAppUIConfigPath);
             } 
             else 
             {
                 // First run or deleted file: fall back to the jar copy and write it out, so the
                 // next start reads the file instead.
                 appUIConfigProperties = PropertiesUtil.loadPropFromJar(
                     "/com/solletro/common/resources/config/app_ui.config");
                 
                 // Save the newly created app_ui.config back to temp directory
                 PropertiesUtil.storeProperties(appUIConfigProperties, strClientAppUIConfigPath);                
             }
            
             // Load the proxy configuration if standalone mode
             if (ClientAppLoader.isStandalone()) 
             {
               // The path is joined with "/" while the UI path uses file.separator; both forms
               // open on Windows and Unix.
               File proxyCfgFile = new File(ClientAppLoader.getAppPath() + 
                       "/proxy.config");
               if (proxyCfgFile.exists()) 
               {
                   proxyConfigProperties = PropertiesUtil.loadPropFromFile(proxyCfgFile.
                       getAbsolutePath());
               }            
             }
         } 
         catch (IOException e) 
         {
             // Rethrown as-is, so a missing or unreadable clientapp.config stops getInstance with
             // the IOException.
             throw e;
         }         
    }
    
    /**
     * Method to get the value of the corresponding key
     * 
     * @param pKey The key to access the value
     * @return The value of the key
     **/
    public String getProxyConfig(String pKey) 
    {
        // Null here means no proxy file was loaded, so every key reads as unset.
        if (proxyConfigProperties == null) 
        {
            return null;
        }
        return proxyConfigProperties.getProperty(pKey);
    }
    
    /**
     * Method to set the value of the corresponding key
     * 
     * @param pKey The key to set the value
     * @param pValue The value of the key
     **/
    public void setProxyConfig(String pKey, String pValue) 
    {
        if (proxyConfigProperties == null) 
        {
            // Created on demand so a proxy can be set up and saved even when no proxy.config
            // existed at start.
            proxyConfigProperties = new Properties();
        }
        proxyConfigProperties.setProperty(pKey, pValue);
    }
    
    /**
     * Method to save the current content of proxy_config to file
     *  
     * @throws Exception  
     **/
    public void saveProxyConfig() 
    	throws Exception 
    {        
        // Overwrites the whole proxy.config with the current in-memory entries. If nothing was
        // ever loaded or set, the properties are still null and the store call below fails.
        String strPath = ClientAppLoader.getAppPath() + "/proxy.config";
        FileOutputStream fout = new FileOutputStream(strPath);
        try
        {
            proxyConfigProperties.store(fout, null);
        }
        finally
        {
            // The stream is closed whether or not store succeeds.
            fout.close();
        }
    }
    
    /**
     * Method to get the reference of appConfigProperties
     * 
     * @return appConfigProperties
     */
    public static Properties getAppConfigProperties() 
    {
    	// Returns the shared live object, so changes made by callers affect every later
    	// getAppConfig call.
    	return appConfigProperties;
    }
    
    /**
     * Method to save the changes made to the properties
     * 
     * @param pFilePath The file path to store the configuration
     * @param pDataHashMap The data to be stored
     * @throws IOException 
     **/
    public void saveProperties(String pFilePath,HashMap pDataHashMap) 
    	throws IOException 
    {
        // Writes happen only in standalone mode; otherwise the call returns without doing
        // anything.
        if (ClientAppLoader.isStandalone() == false) 
        {
            return;
        }
        // A null or empty map leaves the target file unchanged, whatever was in it before.
        if (pDataHashMap != null && pDataHashMap.isEmpty() == false) 
        {
            Properties tmpProperties = new Properties();
            FileOutputStream outTmp = null;
            Iterator itr = pDataHashMap.keySet().iterator();

            while (itr.hasNext()) 
            {
                // Keys and values must be Strings; any other type throws ClassCastException before
                // anything is written.
                String strKey = (String) itr.next();
                String strValue = (String) pDataHashMap.get(strKey);
                tmpProperties.setProperty(strKey, strValue);
            }
            try 
            {
            	// Replaces the whole file with only the entries in the map; earlier entries that
            	// are not in the map are lost.
            	outTmp = new FileOutputStream(pFilePath);
            	tmpProperties.store(outTmp, null);                 
            } 
            catch (FileNotFoundException e) 
            {
            	throw e;
            } 
            catch (IOException e) 
            {
            	throw e;
            } 
            finally 
            {
                 if (outTmp != null) 
                 {
                     outTmp.close();
                 }
             }
          }
     }

    /**
     * Method to get the value of the corresponding key
     * 
     * @param pKey The key to access the value
     * @return The value of the key
     **/
    public String getAppConfig(String pKey) 
    {
         // Null or empty configuration gives null for every key, the same result as a missing key.
         if (appConfigProperties == null || appConfigProperties.isEmpty()) 
         {
             return null;
         }

         String strValue = appConfigProperties.getProperty(pKey);
         if (strValue == null) 
         {
             return null;
         } 
         else if (strValue.startsWith("%HOME%")) 
         {
             // Only a leading placeholder is expanded. For example "%HOME%/logs" with user home
             // "/home/u" becomes "/home/u/logs".
             strValue = strValue.replaceFirst("%HOME%", "");
             strValue = ClientAppLoader.getUserHome() + strValue;
         } 
         else if (strValue.startsWith("%TEMP%")) 
         {
             strValue = strValue.replaceFirst("%TEMP%", "");
             strValue = ClientAppLoader.getSysTmp() + strValue;
         } 
         else if (strValue.startsWith("%APP%")) 
         {
             strValue = strValue.replaceFirst("%APP%", "");
             strValue = ClientAppLoader.getAppPath() + strValue;
         }
         // Trimming happens after expansion, so trailing spaces left in the file never reach the
         // path.
         return strValue.trim();
    }
    
    /**
     * Method to get the boolean value of the corresponding key
     * 
     * @param pKey The key to access the value
     * @return The boolean value of the key
     **/
    public boolean getBoolean(String pKey) 
    {
         String strVal = getAppConfig(pKey);
         if (strVal == null) 
         {
             return false;
         } 
         // Only "Y" or "y" counts as true; "YES", "true" and a missing key all give false.
         if (strVal.toUpperCase().equals("Y")) 
         {
             return true;
         }
         else 
         {
             return false;
         }
    }
    
    /**
     * Method to get the integer value of the corresponding key
     * 
     * @param pKey The key to access the value
     * @param pDefaultValue The value to return if the value cannot be parsed
     * @return The integer value of the key
     **/
    public int getInt(String pKey, int pDefaultValue) 
    {
         String strVal = getAppConfig(pKey);
         int intVal = pDefaultValue;

         try 
         {
        	 // A missing key passes null here, and parseInt throws, so the default is returned;
        	 // bad numbers fall back the same way.
        	 intVal = Integer.parseInt(strVal);            
         } 
         catch (Exception e) 
         {
             return pDefaultValue;
         }
        
         return intVal;
     }
    
    /**
     * Method to get String Array of the corresponding key
     * @param pKey
     * @return String[]
     **/
    public String[] getStrings(String pKey) 
    {
    	 // Empty and missing values give a one-element array holding "", not a zero-length array.
    	 String[] strRtnVal = new String[]{""};
         StringTokenizer st;
         ArrayList tmpList = new ArrayList();
         String strVal = getAppConfig(pKey);
         if (strVal == null || strVal.length() == 0) 
         {
        	 return strRtnVal;
         }        
         // Splitting on "," drops empty tokens and keeps spaces, so "a,,b " gives ["a", "b "].
         st = new StringTokenizer(strVal, ",");
         while (st.hasMoreTokens()) 
         {
        	 tmpList.add(st.nextToken());
         }        
         // The seed array is reused only when the list has at most one item; larger lists get a
         // new array.
         strRtnVal = (String[]) tmpList.toArray(strRtnVal);
         return strRtnVal;
    }    
    
    /**
     * Method to get the value of the corresponding key
     * 
     * @param pKey The key to access the value
     * @return The value of the key
     **/
    public String getAppUIConfig(String pKey) 
    {
         // Null or empty UI configuration gives null, and so does a missing key.
         if (appUIConfigProperties == null || appUIConfigProperties.isEmpty()) 
         {
             return null;
         }        
         return appUIConfigProperties.getProperty(pKey);
     }
    
    /**
     * Method to get the reference of appUIConfigProperties
     * 
     * @return appUIConfigProperties
     */
   public static Properties getAppUIConfigProperties() 
   {
    	return appUIConfigProperties;
   }
    
    /**
     * Method to get the absolute path of strClientAppUIConfigPath
     *
     * @return The strClientAppUIConfigPath
     **/
    public String getStrAppUIConfigPath() 
    {
    	return strClientAppUIConfigPath;
    }  

}
