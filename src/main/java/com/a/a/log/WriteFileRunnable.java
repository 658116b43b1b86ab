/*
 * Runs on the background thread started by FileLogHelper. It drains every named buffer into its
 * file once per second and stops after a stretch with nothing to write.
 */
package com.a.a.log;

import android.util.Log;

import com.a.a.util.StringUtils;

import java.util.Iterator;
import java.util.Set;

final class WriteFileRunnable implements Runnable {
    @Override
    public final void run() {      
        DebugLog.debug("FileLogHelper","mWriteFileRunnable Start");
        int idleCount = 0;       
        // idleCount resets to 0 whenever any buffer had text, so the thread exits after 60
        // consecutive empty passes, roughly one quiet minute.
        while (FileLogHelper.writing && idleCount < 60) {
            
            Set fileNames = null;
            // The map lock is held during the file writes, so a first log to a new file name waits
            // in getBuffer until this pass finishes.
            synchronized (FileLogHelper.logBuffers) {
                fileNames = FileLogHelper.logBuffers.keySet();
                for (Iterator itr = fileNames.iterator(); itr.hasNext();) {
                    String fileName = (String) itr.next();
                    LogBuffer lb = (LogBuffer) FileLogHelper.logBuffers.get(fileName);
                    String buffStr = lb.drain();
                    if (!StringUtils.isNullOrEmpty(buffStr)) {
                        lb.fileLog.log(buffStr);
                        idleCount = 0;
                    }
                }
            }
            try { //1秒停止
                Thread.sleep(1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace(); 
            	Log.d("FileLogHelper", "File Log sleep exception", e);
            }
            idleCount++;
        }
        // 終了
        DebugLog.debug("FileLogHelper","mWriteFileRunnable END");
        // Clearing writing lets the next appended entry start a fresh thread.
        FileLogHelper.writing = false;
        FileLogHelper.writeThread = null;
    }
}
