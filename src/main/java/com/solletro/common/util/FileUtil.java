package com.solletro.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * File helpers.
 */
public class FileUtil {

    /**
     * A buffered reader over the stream in the given encoding; a null stream throws.
     */
    public static BufferedReader getReader(InputStream pInput, String pEncoding) throws IOException {
        // An unknown encoding name throws UnsupportedEncodingException, which is an IOException.
        return new BufferedReader(new InputStreamReader(pInput, pEncoding));
    }
}
