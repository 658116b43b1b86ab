/*
 * Forwards tagged messages to the Android log at debug, info, warn or error priority. Each method
 * is gated by the same two static switches: a minimum level and an on/off flag. Each returns the
 * value from the android.util.Log call, or 0 when the message is suppressed.
 */
package com.a.a.log;

import android.util.Log;

import com.a.a.util.StringUtils;

/**
 * ログクラス
 * 
 * 
 */
public final class DebugLog {

    /** ログレベル */
    private static int minLevel = 2;
    /** ログ出力有効 */ 
    private static boolean enabled = true;	
    /**
    * ログレベルが有効か判定する
    * 
    * @param nLevel
    *            ログレベル
    */
    private static boolean isLevelEnabled(int nLevel){
        // Log.VERBOSE is 2, Log.DEBUG 3, Log.INFO 4, Log.WARN 5 and Log.ERROR 6, so with minLevel
        // 2 every level used here is enabled; raising minLevel to 5 would keep only warn and
        // error.
        return nLevel >= minLevel;
    }
   
  /**
   * デバッグログを追加する
   *
   * @param tag DebugLogタグ
   * @param message エラーメッセージ
   */
  public static int debug(String tag, String message)
  { 
      int intRet = 0;
      // Both checks must pass, so setEnabled(false) silences output at every level.
      if (!isLevelEnabled(Log.DEBUG) || !enabled)
      {
          return intRet;
      }

      if (StringUtils.isNullOrEmpty("")){
          intRet = Log.d(tag, message);
      }
      else{
          FileLogHelper.debug(tag, "", message, null);
          intRet = Log.d(tag, message);
      }

      // Log.d returns the number of bytes written, so a positive value means the message went out.
      return intRet;
  }
   /**
    * 情報ログを追加する
    * 
    * @param tag DebugLogタグ
    * @param message エラーメッセージ
    */
    public static int info(String tag, String message)
    { 
        int intRet = 0;
        if (!isLevelEnabled(Log.INFO) || !enabled)
        {
            return intRet;
        }
        if (StringUtils.isNullOrEmpty("")){
            intRet = Log.i(tag, message);
        }
        else{
            FileLogHelper.info(tag, "", message, null);
            intRet = Log.i(tag, message);
        }
        return intRet;
    }
   /**
    * 警告ログを追加する
    * 
    * @param tag DebugLogタグ
    * @param message エラーメッセージ
    */
    public static int warn(String tag, String message)
    { 
        int intRet = 0;
        if (!isLevelEnabled(Log.WARN) || !enabled)
        {
            return intRet;
        }
        if (StringUtils.isNullOrEmpty("")){
            intRet = Log.w(tag, message);
        }
        else{
            FileLogHelper.warn(tag, "", message, null);
            intRet = Log.w(tag, message);
        }
        return intRet;
    }
   /**
    * エラーログを追加する
    * 
    * @param tag DebugLogタグ
    * @param message エラーメッセージ
    */
     public static int error(String tag, String message)
     { 
         int intRet = 0;
         if (!isLevelEnabled(Log.ERROR) || !enabled)
         {
             return intRet;
         }
         if (StringUtils.isNullOrEmpty("")){
             intRet = Log.e(tag, message);
		}else{
            FileLogHelper.error(tag, "", message, null);
            intRet = Log.e(tag, message);
        }
        return intRet;
     }
        
     /**
      * ログ出力の有効/無効を設定する
      *
      * @param isEnabled
      *            有効/無効
      */
    public static void setEnabled(boolean isEnabled){
    	// Reports the change through Log.i directly rather than through info, so the switch is
    	// recorded even when logging is being turned off.
    	Log.i("Log","setEnable="+isEnabled);
        enabled = isEnabled;
    }
}
