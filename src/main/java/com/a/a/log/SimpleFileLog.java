/*
 * Appends text to one log file on external storage, named from the given file name and the date at
 * construction. The constructor resolves the path and marks the instance available. log then
 * appends through appendLine, and the first failed write turns the instance off for good, after
 * which every call returns without writing.
 */
package com.a.a.log;

import android.os.Environment;

import com.a.a.util.DateUtils;
import com.a.a.util.StringUtils;
import com.a.a.util.SystemUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class SimpleFileLog {

    /** ログファイルパス */
    private String filePath = null;

    /** ログ出力可否 */
    private boolean available;

    /**
     * コンストラクタ
     * 
     * @param fileName
     *            ログファイル名
     */
    public SimpleFileLog(String fileName) {
        // A null or empty name falls back to "main", giving a file such as log_main_<date>.txt.
        String fN = "main";
        if (!StringUtils.isNullOrEmpty(fileName)) {
            fN = fileName;
        }

        String extDirectory = "";
        try {
            // SDカードのパスを取得しパスを設定
            DebugLog.debug("SimpleFileLog", "SimpleFileLog setFilePath");
            extDirectory = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            File dir = new File(extDirectory + "/cri"); // ログ用のフォルダ名
            // mkdir creates only the last directory level and its result is ignored. If it fails,
            // the error surfaces later when appendLine cannot create the file.
            dir.mkdir(); // フォルダ作成（すでに作成されている場合は上書きされない）
            // The date is taken once here, so an instance that lives past midnight keeps writing
            // to the file for its creation date.
            filePath = dir.getAbsolutePath() + "/log_" + fN + "_"
                    + DateUtils.getDateString() + ".txt";
            DebugLog.debug("SimpleFileLog", "SimpleFileLog setFilePath; dir="
                    + dir.getAbsolutePath());
            DebugLog.debug("SimpleFileLog", "SimpleFileLog setFilePath; mFilePath="
                    + filePath);

            // ログを有効に設定
            available = true;

            DebugLog.debug("SimpleFileLog", "SimpleFileLog setFilePath success");
        }
        catch (Exception e) {
            SystemUtils.handleException("SimpleFileLog", "SimpleFileLog error; externalDirPath=" + extDirectory, e);
            // Any failure while building the path leaves the instance unavailable, so log never
            // writes.
            available = false;
        }
    }

    /**
     * ログを出力する
     *
     * @param message
     *            ログ
     * @return 0
     */
    public final int log(String message) {
        // The result is 0 in every case, including skipped and failed writes; callers cannot tell
        // from it whether anything was written.
        int nRet = 0;
        // メッセージがない場合は実行しない
        if (StringUtils.isNullOrEmpty(message)) {
            return nRet;
        }

        // 権限がない場合は実行しない
        if (!available) {
            return nRet;
        }

        // 一行追加する
        boolean bRet = appendLine(filePath, message);

        // 失敗したらログを無効にする
        if (!bRet) {
            DebugLog.warn("SimpleFileLog", "diable SimpleFileLog due to appendLogToFile error");
            available = false;
        }
        return nRet;
    }

    /**
     * ログファイルにログを出力する
     *
     * @param filePath
     *            ログファイルパス
     * @param text
     *            ログ文字列
     * @return boolean:true(成功) false(失敗)
     */
    private static boolean appendLine(String filePath, String text) {
        if (StringUtils.isNullOrEmpty(filePath)) {
            DebugLog.warn("SimpleFileLog", "appendLogToFile warning ; filepath isNullOrEmpty");
            // An empty path or null text counts as success, so log does not disable the instance
            // in these cases.
            return true;
        }

        if (text == null) {
            DebugLog.warn("SimpleFileLog", "appendLogToFile warning ; text is null");
            return true;
        }

        File file = new File(filePath);
        try {
            if (!file.exists()) {
                DebugLog.warn("SimpleFileLog", "appendLogToFile createNewFile ; filepath=" + filePath);
                file.createNewFile();
            }
        }
        catch (IOException e) {
            SystemUtils.handleException("SimpleFileLog", "Fail appendLogToFile(): createNewFile Ex; filepath=" + filePath, e);
            return false;
        }

        try {
            // FileWriter opened with append true adds to the end of the file, and
            // try-with-resources flushes and closes the writer even when append throws.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                bw.append(text);
                // A line break is added only when the text lacks a trailing newline. Entries from
                // FileLogHelper end in a carriage return and line feed, so they get none.
                if (!text.endsWith("\n"))
                    bw.newLine();
            }
        }
        catch (Exception e) {
            SystemUtils.handleException("SimpleFileLog", "Fail appendLogToFile(): BufferedWriter Ex; filepath=" + filePath, e);
            return false;
        }

        return true;
    }

}
