package com.solletro.common.util;

import com.solletro.common.constant.ClientAppConst;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class for reading ui_resources, error properties file
 * 
 **/
public class MessagesConfigurator
{
    // The HashMap to store the English ui_resources data 
	private HashMap uiResourcesEngHashMap;
    
    // The HashMap to store the Traditional Chinese ui_resources data 
    private HashMap uiResourcesTradChineseHashMap;
    
    // The HashMap to store the Simplified Chinese ui_resources data 
    private HashMap uiResourcesSimChineseHashMap;
    
    // The HashMap to store error data
    private HashMap errorEngHashMap;
    
    /**
     * Traditional Chinese error messages, keyed by the raw error key.
     */
    private HashMap errorTradChineseHashMap;
    
    /**
     * Simplified Chinese error messages, keyed by the raw error key.
     */
    private HashMap errorSimChineseHashMap;
    
    // public static variable of this class
    private static MessagesConfigurator instance;
    
    // page regex
    private String strPageRegex;
    
    // totalpage regex
    private String strTotalPageRegex;
    
    /**
     * Full text of staff_option_<locale>.txt, or "" when the resource is missing.
     */
    private String strEngStaffOptionDesc;
    private String strChiStaffOptionDesc;
    private String strChsStaffOptionDesc;
    /**
     * Full text of question_<locale>.txt, or "" when the resource is missing.
     */
    private String strEngCommonQuestions;
    private String strChiCommonQuestions;
    private String strChsCommonQuestions;    
    
    /**
     * Public method for getting the singleton instance of this class. 
     * It will initialize the instance if the instance is null
     * 
     * @return The singleton instance of this class
     * @throws IOException 
     * @throws UnsupportedEncodingException 
     * @throws FileNotFoundException 
     **/
    public static MessagesConfigurator getInstance() 
        throws UnsupportedEncodingException, FileNotFoundException, IOException
    {
        // Check that the single instance of the class was instantiated
        if (instance == null) 
        {
            // Instantiates an instance of this class by invoking the private constructor
            instance = new MessagesConfigurator();
        }
        
        return instance;
    }
    
    /**
     * private constructor to prevent the creation of instance from outside
     * @throws IOException 
     * @throws UnsupportedEncodingException 
     * @throws FileNotFoundException 
     **/
    private MessagesConfigurator() 
    	throws UnsupportedEncodingException, FileNotFoundException, IOException
    {
    	// Each locale has its own map, so a key missing in one locale never falls back to another.
    	this.uiResourcesEngHashMap = new HashMap();
    	this.uiResourcesTradChineseHashMap = new HashMap();
    	this.uiResourcesSimChineseHashMap = new HashMap();
    	this.errorEngHashMap = new HashMap();
    	this.errorTradChineseHashMap = new HashMap();
    	this.errorSimChineseHashMap = new HashMap();
    	    	    	
    	// Load the ui_resources file from jar file
    	initHashMap("com/solletro/common/resources/config/ui_resources", 
    			uiResourcesEngHashMap, ClientAppConst.EN_US);
    	// ResourceBundle picks the nearest existing file for each locale, so a missing locale file
    	// can quietly reuse the base file.
    	initHashMap("com/solletro/common/resources/config/ui_resources", 
    			uiResourcesTradChineseHashMap, ClientAppConst.ZH_HK);
    	initHashMap("com/solletro/common/resources/config/ui_resources", 
    			uiResourcesSimChineseHashMap, ClientAppConst.ZH_CN);
    	
    	// Load the errormessage file from jar file
    	initHashMap("com/solletro/common/resources/config/error", 
    			errorEngHashMap, ClientAppConst.EN_US);
    	initHashMap("com/solletro/common/resources/config/error", 
    			errorTradChineseHashMap, ClientAppConst.ZH_HK);    			    	
    	initHashMap("com/solletro/common/resources/config/error", 
    			errorSimChineseHashMap, ClientAppConst.ZH_CN);
    	
    	// Set page regex
        strPageRegex = new String("%n".getBytes("ISO-8859-1"), 
                "UTF-8"); 
        // This re-decodes ASCII text, so the result stays "%t", the same as the literal.
        strTotalPageRegex = new String("%t".getBytes("ISO-8859-1"), 
                "UTF-8"); 
    	
    	initStaffOptionDesc();
    	initCommonQuestions();
    }
    
    /**
     * private method to read staff_option_[lang].txt
     * @throws FileNotFoundException 
     * @throws IOException 
     **/
    private void initStaffOptionDesc()
    	throws FileNotFoundException, IOException    	
    {
        strEngStaffOptionDesc = readTextFile(
            "/com/solletro/common/resources/config/staff_option_en_US.txt");
        strChiStaffOptionDesc = readTextFile(
            "/com/solletro/common/resources/config/staff_option_zh_HK.txt");
        strChsStaffOptionDesc = readTextFile(
            "/com/solletro/common/resources/config/staff_option_zh_CN.txt");    	
    }
    
    /**
     * private method to read frequently ask question
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    private void initCommonQuestions()
    	throws FileNotFoundException, IOException
    {
        strEngCommonQuestions = readTextFile(
            "/com/solletro/common/resources/config/question_en_US.txt");
        strChiCommonQuestions = readTextFile(
            "/com/solletro/common/resources/config/question_zh_HK.txt");
        strChsCommonQuestions = readTextFile(
            "/com/solletro/common/resources/config/question_zh_CN.txt");    	
    }
    
    /**
     * private method to read txt file 
     * @param pFileLocation
     * @return String
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    private String readTextFile(String pFileLocation) 
    	throws FileNotFoundException, IOException
    {
        // The path is absolute, so it is resolved from the classpath root, not from this package.
        InputStream ins = getClass().getResourceAsStream(pFileLocation);
        if (ins == null)
        {
            // A missing resource gives an empty text and not an exception.
            return ""; 
        }
        BufferedReader reader = FileUtil.getReader(ins, "UTF-8");
        String strLine;
        StringBuffer sbContents = new StringBuffer("");
        while ((strLine = reader.readLine()) != null)
        {
            sbContents.append(strLine);
            // Every line, the last included, ends with the platform separator, so non-empty text
            // always has a trailing newline.
            sbContents.append(System.getProperty("line.separator"));
        }
        reader.close();
        ins.close();
        return sbContents.toString(); 
    }
    
    /**
     * Method to get the page regex
     * 
     * @return The page regex
     **/
    public String getPageRegex()
    {
        return strPageRegex; 
    }
    
    /**
     * Method to get the total page regex
     * 
     * @return The total page regex
     **/
    public String getTotalPageRegex()
    {
        return strTotalPageRegex; 
    }
    
    /**
     * Private method to initialize hashmap based on the file base, hashmap and locale
     * 
     * @param pFileBase The file base used to get the properties file
     * @param pDataHashMap The hashmap that contain the data 
     * @param pLocale The locale
     * @throws UnsupportedEncodingException
     **/
    private void initHashMap(String pFileBase, HashMap pDataHashMap, Locale pLocale)
        throws UnsupportedEncodingException
    {
        // Load the properties file based on the locale
    	ResourceBundle rb = ResourceBundle.getBundle(pFileBase, pLocale);
        Enumeration oEnum = rb.getKeys();
        
        // Populate all the data from the properties file to the respective HashMap
        while (oEnum.hasMoreElements()) 
        {
        	String strKey = (String) oEnum.nextElement();
        	String strValue = rb.getString(strKey);
            strValue = new String(strValue.getBytes("ISO-8859-1"), "UTF-8"); 
        	pDataHashMap.put(strKey, strValue);
		}
    }
    
    /**
     * Method to get the value of the corresponding key based on the locale
     * 
     * @param pKey The key in the properties file
     * @param pLocale The locale
     * @return The value from the properties file
     **/
    public String getUIMessages(String pKey, Locale pLocale)
    {
    	String strRtn = "";
        // Keys are normalised before lookup; for example "Save file" looks up "SAVE_FILE".
        String strTmpKey = pKey.replaceAll(" ", "_");
        strTmpKey = strTmpKey.toUpperCase();
        
    	// Any locale other than the two Chinese ones uses English; a null locale throws
    	// NullPointerException.
    	if (pLocale.equals(ClientAppConst.ZH_HK))
		{
			if (uiResourcesTradChineseHashMap == null || 
					uiResourcesTradChineseHashMap.isEmpty())
			{
				// An empty map gives null, while a missing key falls back to the original key
				// below.
				return null;
			}
			
			strRtn = (String) uiResourcesTradChineseHashMap.get(strTmpKey);
		}
        else if (pLocale.equals(ClientAppConst.ZH_CN))
        {
            if (uiResourcesSimChineseHashMap == null || 
                    uiResourcesSimChineseHashMap.isEmpty())
            {
                return null;
            }
            
            strRtn = (String) uiResourcesSimChineseHashMap.get(strTmpKey);
        }
		else
		{
			if (uiResourcesEngHashMap == null || uiResourcesEngHashMap.isEmpty())
			{
				return null;
			}
			
			strRtn = (String) uiResourcesEngHashMap.get(strTmpKey);
		}
    	
        if (strRtn == null)
        {
            // The caller's original key is returned, not the normalised one, so a missing entry
            // shows as raw text.
            strRtn = pKey; 
        }
        else
        {
            strRtn = strRtn.trim();
        }
    	return strRtn;
    }
    
    /**
     * Method to return array of value string with array of keys
     * 
     * @param pPrefix The prefix to be concatenate with the key
     * @param pKeys The array of the key in the properties file
     * @param pLocale The locale
     * @return String array of the value
     **/
    public String[] getMsgArray(String pPrefix, String[] pKeys, Locale pLocale)
    {
		String key = null;
		// A null key array throws; each key is trimmed before the prefix is added.
		String[] strMsgs = new String[pKeys.length];
		for (int i = 0; i < pKeys.length; i++)
		{
			key = pPrefix + pKeys[i].trim();
			strMsgs[i] = getUIMessages(key, pLocale);					
		}
		return strMsgs;
    }   
    
    /**
     * Method to get error message
     * 
     * @param pKey The key in the properties file
     * @param pLocale The locale
     * @return error message
     **/
    public String getErrorMessage(String pKey, Locale pLocale)
    {
    	// Unlike UI messages, error keys are used as given, with no case or space changes.
    	String strRtn = "";
    	if (pLocale.equals(ClientAppConst.ZH_HK))
		{
			if (errorTradChineseHashMap == null || errorTradChineseHashMap.isEmpty())
			{
				return pKey;
			}			
			strRtn = (String) errorTradChineseHashMap.get(pKey);
		}
        else if (pLocale.equals(ClientAppConst.ZH_CN))
        {
            if (errorSimChineseHashMap == null || errorSimChineseHashMap.isEmpty())
            {
                return pKey;
            }           
            strRtn = (String) errorSimChineseHashMap.get(pKey);
        }
		else
		{
			if (errorEngHashMap == null || errorEngHashMap.isEmpty())
			{
				return pKey;
			}
			
			strRtn = (String) errorEngHashMap.get(pKey);
		}
    	
    	// Empty text counts as missing, so the caller always gets something to show.
    	if (strRtn == null || strRtn.length() == 0)
    	{
    		return pKey;
    	}
        return strRtn;    	
    }
    
    /**
     * Method to get staff option description
     * @param pLocale
     * @return String
     */
    public String getStaffOptionDesc(Locale pLocale)
    {
    	// Any locale besides English and Traditional Chinese gets the Simplified Chinese text.
    	if (pLocale.equals(ClientAppConst.EN_US))
    	{
    		return strEngStaffOptionDesc;	
    	}
    	else if (pLocale.equals(ClientAppConst.ZH_HK))
		{
			return strChiStaffOptionDesc;
		}
		else
		{
			return strChsStaffOptionDesc;
		}
    }
    
    /**
     * Method to get common questions 
     * @param pLocale
     * @return String
     */
    public String getCommonQuestions(Locale pLocale)
    {
    	// Same fallback as the staff option text: unknown locales get Simplified Chinese.
    	if (pLocale.equals(ClientAppConst.EN_US))
    	{
    		return strEngCommonQuestions;
    	}
    	else if (pLocale.equals(ClientAppConst.ZH_HK))
		{
			return strChiCommonQuestions;	    		
		}
		else
		{
			return strChsCommonQuestions;
		}
    }
}
