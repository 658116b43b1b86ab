/*
 * Static helpers with no shared state: null-or-empty checks, stack traces as text, query building
 * for GET URLs, stream reading, lenient JSON parsing and map-to-pair conversion. toNameValuePairs
 * yields the raw NameValuePair list that buildUrl takes.
 */
package com.a.a.util;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * String, URL, stream and JSON helpers of the library.
 */
public final class StringUtils
{
    /** True for null or "". */
    public static boolean isNullOrEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    /** The throwable's stack trace as text. */
    public static String getStackTraceString(Throwable e)
    {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The URL with the NameValuePair list appended as an encoded query; unchanged for none. */
    public static String buildUrl(String url, List params)
    {
        // With no pairs the URL comes back untouched, so no stray "?" is added.
        if (params == null || params.isEmpty())
        {
            return url;
        }
        StringBuilder query = new StringBuilder();
        try
        {
            for (Iterator itr = params.iterator(); itr.hasNext();)
            {
                NameValuePair pair = (NameValuePair)itr.next();
                // Pairs join with "&", and name and value are form-encoded as UTF-8, so "1 2"
                // becomes "1+2" and "x&y" becomes "x%26y"; a null or empty value is sent as
                // "name=".
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(isNullOrEmpty(pair.getValue()) ? "" : pair.getValue(), "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run;
            // it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /** Reads and closes the stream; null for a null stream or a read error. */
    public static String readString(InputStream in, String charset)
    {
        if (in == null)
        {
            return null;
        }
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;)
            {
                out.write(buf, 0, n);
            }
            in.close();
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it also yields null.
            return out.toString(charset);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** The text as a JSONObject, or null when it is not one. */
    public static JSONObject parseJson(String json)
    {
        if (isNullOrEmpty(json))
        {
            return null;
        }
        try
        {
            return new JSONObject(json);
        }
        catch (JSONException e)
        {
            // Valid JSON that is not an object, such as an array, also throws here and gives null.
            return null;
        }
    }

    /** The map's entries as NameValuePairs. */
    public static List toNameValuePairs(Map map)
    {
        List pairs = new ArrayList();
        if (map != null)
        {
            for (Iterator itr = map.entrySet().iterator(); itr.hasNext();)
            {
                Map.Entry entry = (Map.Entry)itr.next();
                // Keys and values go through String.valueOf, so a null value becomes the text
                // "null"; the order is the map's iteration order.
                pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
            }
        }
        return pairs;
    }
}
