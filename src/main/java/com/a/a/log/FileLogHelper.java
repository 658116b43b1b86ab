package com.a.a.log;

import android.util.Log;

import com.a.a.util.DateUtils;
import com.a.a.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class FileLogHelper
{
	/** ログ用バッファ */
    static Map logBuffers = new HashMap();

    /** 書き込みスレッド動作中フラグ */
    static Boolean writing = Boolean.valueOf(false);
    /** ログレベル */
    private static int minLevel = 2;
    /** ログ出力有効 */ 
    private static boolean enabled = true;		
    /** スレッド */
    static Thread writeThread;
    /** ファイルログスレッド処理 */
    private static Runnable writeRunnable = new WriteFileRunnable();

    /**
     * ログをバッファに追加する
     * 
     * @param level
     *            ログレベル
     * @return 0:追加 -1:対象外
     */    
    private static int appendLog(int level, String tag, String fName, String message, Throwable e){

        // ログLvチェック
        if (level < minLevel || !enabled){
            // minLevel 2 equals Log.VERBOSE, so only the enabled flag filters the standard levels.
            // This flag is separate from DebugLog's.
            return -1; 
        }
        
        // ファイル名が設定されていない場合は終了
        if (StringUtils.isNullOrEmpty(fName)){            
            // When the check on fName holds, no buffer is made and nothing is queued.
            return -1; 
        }

        // ログバッファを取得
        LogBuffer buf = getBuffer(fName);

        // レベル文字列を設定
        String levelName = "U"; // U=Unknown
        // Any level other than these five is written as "U".
        if (level == Log.VERBOSE) levelName = "V"; // V=VERBOSE
        else if (level == Log.DEBUG) levelName = "D"; // D=DEBUG
        else if (level == Log.INFO) levelName = "I"; // I=INFO
        else if (level == Log.WARN) levelName = "W"; // W=WARN
        else if (level == Log.ERROR) levelName = "E"; // E=ERROR
        
        // 初回のログはlastFlushTimeに初期値を設定しておく
        if (buf.lastFlushTime == 0){
            // The LogBuffer constructor already sets this, so this branch only runs if the field
            // is 0.
            buf.lastFlushTime = DateUtils.getLocalTimeMillis();
        }
        
        // ログ文字列を作成する
        String msg = "";
        long time = DateUtils.getLocalTimeMillis(); // ミリ秒
        int sec = DateUtils.getSecondsOfDay(); // 00:00:00
                                                                   // からの秒数
        long diffSec = (time - buf.lastFlushTime) / 1000; // バッファ作成時からの経過秒数
        // Format is time, seconds of day, elapsed seconds, level, tag and message, tab-separated.
        // Elapsed time uses integer division, so 2500 ms gives 2.
        msg = DateUtils.getTimeString() + "\t" + sec + "\t"
                + (int)diffSec + "\t" + levelName + "\t" + tag + "\t"
                + message;

		// エラー情報がある場合、ログ文字列に付け足す
        if (e != null)
        {   
            msg += StringUtils.getStackTraceString(e);
        }
		
        // 改行を追加
        msg += "\r\n";
		
		// ログバッファに追加する(同期を取る)
        synchronized (buf.buffer) {
            // Locks the same builder that LogBuffer.drain locks, so the writer thread never sees a
            // half-written entry.
            buf.buffer.append(msg);
        }
        // スレッド開始
        if (!writing)
        {
            // The writer thread clears this flag when it stops, so the next append after that
            // starts a new thread.
            writing = true;
            writeThread = new Thread(writeRunnable); 
            writeThread.start();
        }
        return 0;
    }
   /**
    * 情報ログを追加する
    *
    * @param tag DebugLogタグ
    * @param fName ログファイル名
    * @param message エラーメッセージ
    * @param e Throwable
    */
   public static int info(String tag, String fName, String message, Throwable e)
   {
       return appendLog(Log.INFO, tag, fName, message, e);
   }

   /**
    * 警告ログを追加する
    *
    * @param tag DebugLogタグ
    * @param fName ログファイル名
    * @param message エラーメッセージ
    * @param e Throwable
    */
   public static int warn(String tag, String fName, String message, Throwable e)
   {
       return appendLog(Log.WARN, tag, fName, message, e);
   }

   /**
    * エラーログを追加する
    *
    * @param tag DebugLogタグ
    * @param fName ログファイル名
    * @param message エラーメッセージ
    * @param e Throwable
    */
   public static int error(String tag, String fName, String message, Throwable e)
   {
       return appendLog(Log.ERROR, tag, fName, message, e);
   }
   
   
   
   /**
    * ログバッファを取得する
    * 
    * @param name
    *            ログファイル名
    * @return LogBuffer
    */
   private static LogBuffer getBuffer(String name){
       LogBuffer buf = null;
       // The writer iterates this map under the same lock. Each file name gets exactly one buffer.
       synchronized(logBuffers){
           buf = (LogBuffer)logBuffers.get(name);
           if (buf == null){
               buf = new LogBuffer(name);
               logBuffers.put(name, buf);
           }
       }
       return buf;
   }
  /**
   * Debugログを追加する
   *
   * @param tag DebugLogタグ
   * @param fName ログファイル名
   * @param message エラーメッセージ
   * @param e Throwable
   */
  public static int debug(String tag, String fName, String message, Throwable e)
  {
	  return appendLog(Log.DEBUG, tag, fName, message, e);
  }	 
}
