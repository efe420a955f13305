package com.solletro.common.util;

import com.solletro.clientapp.main.ClientAppLoader;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Class of Utility for Properties class.
 *
 **/
public class PropertiesUtil
{

	/**
	 * Method to load the properties from jar file
	 * 
	 * @param pPath The file path
	 * @return Properties The loaded properties
	 * @throws IOException 
	 **/
	public static Properties loadPropFromJar(String pPath)
        throws IOException
    {
        // A missing resource leaves this null, which is reported as a FileNotFoundException.
        InputStream is = null;
        Properties tmpProperties = new Properties();
        
        try 
        {
            is = PropertiesUtil.class.getResourceAsStream(pPath);
            if (is == null)
            {
                throw new FileNotFoundException(pPath);
            }
            tmpProperties.load(is);
        } 
        catch (IOException e) 
        {
            throw e;
        } 
        finally 
        {
            try 
            {
                // An exception here replaces any exception from load.
                if (is != null)
                    is.close();
            } 
            catch (IOException e) 
            {
               throw e;
            }
        }
        return tmpProperties;
    }
    
    /**
     * Method to load the properties from file
     * 
     * @param pFilePath The file path
     * @return Properties The loaded properties
     * @throws IOException 
     **/
    public static Properties loadPropFromFile(String pFilePath)
        throws IOException
    {
        Properties tmpProperties = new Properties();
        FileInputStream inFile = null;

        try 
        {
            // When the open fails inFile stays null, and the FileNotFoundException is thrown.
            inFile = new FileInputStream(pFilePath);
            tmpProperties.load(inFile);
        }
        catch (IOException e) 
        {
            throw e;
        } 
        finally 
        {
            try 
            {
                if (inFile != null)
                    inFile.close();
            } 
            catch (IOException e) 
            {
               throw e;
            }
        }
        return tmpProperties;
    }
    
    /**
     * Method to store properties to file
     * 
     * @param pProp The properties
     * @param strClientUIPath The file path
     * @throws IOException 
     **/
    public static void storeProperties(Properties pProp, String strClientUIPath) 
        throws IOException
    {
        // Outside standalone mode nothing is written, so the UI configuration stays only in
        // memory.
        if (ClientAppLoader.isStandalone() == false) 
        {
            return;
        }        
        FileOutputStream outTmp = null;
        try 
        {
            outTmp = new FileOutputStream(strClientUIPath);
            pProp.store(outTmp,null);
        } 
        catch (IOException ex) 
        {
            throw ex;
        } 
        finally 
        {
            try 
            {
                // When the open fails outTmp is null, and the original IOException is thrown.
                if (outTmp != null)
                    outTmp.close();
            } 
            catch (IOException e) 
            {
                throw e;
            }
        }
    }
}
