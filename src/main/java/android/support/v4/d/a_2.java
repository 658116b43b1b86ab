package android.support.v4.d;

import com.lannevia.score.HighscoreCategory;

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
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers shared by the library and the game.
 */
public final class a_2
{
    /** The game's levels; the index is the game mode (0 easy, 1 hard). */
    public static final List a_3 = Arrays.asList(
            new HighscoreCategory("easy", "Easy (1 - 99)", 0),
            new HighscoreCategory("hard", "Hard (1 - 999)", 0));

    /** True for null or "". */
    public static boolean b(String s)
    {
        return s == null || s.length() == 0;
    }

    /** The throwable's stack trace as text. */
    public static String a(Throwable e)
    {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The URL with the NameValuePair list appended as an encoded query; unchanged for none. */
    public static String a(String url, List params)
    {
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
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(b(pair.getValue()) ? "" : pair.getValue(), "UTF-8"));
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
    }

    /** Reads and closes the stream; null for a null stream or a read error. */
    public static String a(InputStream in, String charset)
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
            return out.toString(charset);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** The text as a JSONObject, or null when it is not one. */
    public static JSONObject a(String json)
    {
        if (b(json))
        {
            return null;
        }
        try
        {
            return new JSONObject(json);
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /** The map's entries as NameValuePairs. */
    public static List a(Map map)
    {
        List pairs = new ArrayList();
        if (map != null)
        {
            for (Iterator itr = map.entrySet().iterator(); itr.hasNext();)
            {
                Map.Entry entry = (Map.Entry)itr.next();
                pairs.add(new BasicNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
            }
        }
        return pairs;
    }
}
