/*
 * Pairs one named in-memory text buffer with the SimpleFileLog that writes it out: appenders fill
 * the buffer and a background writer later empties it with drain.
 */
package com.a.a.log;

import com.a.a.util.DateUtils;

final class LogBuffer {
    /** ログバッファ */
    public StringBuilder buffer;
    /** ログファイル名 */
    private String name;
    /** バッファ作成時間 */
    public long lastFlushTime = 0; 
    /** ファイルログクラス */
    public   SimpleFileLog fileLog;      
    /**
     * コンストラクタ
     *
     * @param name ログファイル名
     */
    public LogBuffer(String name) {

        this.name = name;
        // ログバッファ作成
        buffer = new StringBuilder();
        // 作成時間を記録する
        lastFlushTime = DateUtils.getLocalTimeMillis();   
        //ファイルログクラスの作成
        fileLog = new SimpleFileLog(name);
    }

    /**
     * このオブジェクトが等しいかどうかを比較する
     * 
     * @param obj
     *            比較オブジェクト
     * @return boolean true:同じ false:違う
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LogBuffer other = (LogBuffer) obj;
        return this.name.equals(other.name);
    }
      /**
     * バッファを吐き出す
     * 
     * @return バッファの内容
     */
    public final String drain() {
        String ret;
        // Appenders lock this same StringBuilder, so the copy and the clear happen as one step and
        // no entry added between them is lost. An empty buffer yields an empty string.
        synchronized (buffer) {
            ret = buffer.toString();
            buffer.setLength(0);
        }

        return ret;
    }

}
