/*
 * Wraps network access for the rest of the code: a GET that returns a stream or a UTF-8 string
 * through CriHttpClient, a User-Agent header built from config and device values, and a
 * connectivity check. fetchString applies a 5000 ms connect timeout, while openStream leaves the
 * client's default of 0.
 */
package com.a.a.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.a.a.config.CriConfig;
import com.a.a.util.AppUtilities;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.List;

public final class NetworkUtilities {

    /**
     * URLに接続する
     * 
     * @param url
     *            URL
     * @return InputStream
     */
    public static InputStream openStream(String url, List params) {
        CriHttpClient con = new CriHttpClient(url, params);
        InputStream in = con.getInputStream();
        return in;
    }

    /**
     * URLConnectionにHTTPヘッダーを設定する
     * 
     * @param con
     *            URLConnection
     */
    public static void setUserAgent(URLConnection con) {
        String value = "";
        // With appId 5, app version 1.2, model M and release 13, the header value becomes "5/1.2
        // (Google M; Android 13)".
        value = "" + CriConfig.appId;
        value += "/" + AppUtilities.getAppVersion();
        value += (" (Google " + android.os.Build.MODEL);
        value += (";" + " Android "
                + android.os.Build.VERSION.RELEASE + ")");
       con.setRequestProperty(userAgentHeader, value);
  }

    /**
     * ネットワークが有効かチェックする
     * 
     * @return true(有効) false(無効)
     */
   public static boolean hasNetwork() {
       Context context = AppUtilities.getApplicationContext();
       // Without an application context, the method reports through handleException and returns
       // false rather than throwing.
       if (context == null) {
           String message = "hasNetwork; getApplicationContext is null";
           SystemUtils.handleException("NetworkUtilities", message, null);
           return false;
       }
       ConnectivityManager manager = (ConnectivityManager) context
                 .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();

        if (info != null && info.isConnected()) {
           // A connected network that is roaming counts as unavailable.
           return !info.isRoaming();
       }
        return false;
    }

   /** ヘッダKey */
    private static String userAgentHeader = "User-Agent";
    /** タイムアウト値 */
   private static int timeoutMillis = 5000;

    /**
     * 文字列の取得(GET)
     * 
     * @param url
     *            URL
     * @param params
     *            NameValuePair リスト(GETの場合の引数)
     * @return String 取得文字列
     */
   public static String fetchString(String url, List params) {
       String result = null;

        // タイムアウト設定
       int timeout = timeoutMillis;
       CriHttpClient hcl = new CriHttpClient(url, params);
       hcl.setConnectTimeout(timeout);
       InputStream input = hcl.getInputStream();
       // The stream comes from getInputStream, so it may be null when the request failed.
       result = StringUtils.readString(input, "UTF-8");

       return result;
        
    }
    
 }
