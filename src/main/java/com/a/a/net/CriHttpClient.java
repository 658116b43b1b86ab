/*
 * Performs a single HTTP GET for a base URL plus a parameter list and hands back the response
 * stream. getInputStream builds the full URL through buildFullUrl and opens the connection with
 * the configured connect timeout and a User-Agent from NetworkUtilities. On any failure it returns
 * null instead of throwing.
 */
package com.a.a.net;

import com.a.a.config.CriConfig;
import com.a.a.log.DebugLog;
import com.a.a.util.StringUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class CriHttpClient {

    /** ベースURL */
    private String baseUrl;
    /** パラメータリスト */
    private List params;
    /** 接続タイムアウト */
    private int timeout = 0;
    private int retryCount = 0;

    /**
     * コンストラクタ
     * 
     * @param baseUrl
     *            URL
     * @param pairs
     *            NameValuePair
     */
    public CriHttpClient(String baseUrl, List pairs) {
        this.baseUrl = baseUrl;
        this.params = pairs;
    }
    /**
     * 接続タイムアウトを設定する
     * 
     * @param timeout
     *            時間（ミリ秒単位）
     */
    public final void setConnectTimeout(int timeout) {
        // The value is in milliseconds; the default of 0, passed on to setConnectTimeout, means
        // the connection attempt has no time limit.
        this.timeout = timeout;
    }
    /**
     * パラメータ付きの完全なURLを作成する
     * 
     * @return URL（不正な場合はnull）
     */
   private URL buildFullUrl() {
       URL url = null;
       String sFullUrl = StringUtils.buildUrl(baseUrl,params);
       try {
           url = new URL(sFullUrl);
       }
       catch (MalformedURLException eUrl) {
           String msg = "getFullUrl MalformedURLException; sFullUrl=" + sFullUrl + "; " + eUrl.toString();
           DebugLog.warn("CriHttpClient", msg);
       }
       // Null when the combined string is not a valid URL; the warning logs the string that
       // failed.
       return url;
   }
    /**
     * GETで接続し入力ストリームを取得する
     * 
     * @return InputStream（失敗時はnull）
     */
    public final InputStream getInputStream() {
        URL url = buildFullUrl();
        
		if (CriConfig.debugMode)
		{
			DebugLog.debug("CriHttpClient", "getInputStreamByGet; url=" + url);
		}
		        
        InputStream in = null;
        try {
           // A null URL from buildFullUrl makes this call throw, and the catch below turns that
           // into a null result.
           HttpURLConnection con = (HttpURLConnection)url.openConnection();
          con.setRequestMethod("GET");
           // A read timeout of 0 means reads from the stream may block without limit.
           con.setReadTimeout(0);
           con.setConnectTimeout(this.timeout);
           NetworkUtilities.setUserAgent(con);
           in = con.getInputStream();
        }
        catch (Exception eHttp) {
            // HTTPリクエストエラーのラッチ
            String msg = "getInputStreamByGet Exception; url=" + url + "; " + eHttp.toString();
           DebugLog.warn("CriHttpClient", msg);
       }
       // The caller owns the returned stream and must close it.
       return in;
    }
}
