/*
 * Checks remote settings for updates and shows update dialogs for an activity it holds only
 * weakly. checkSettings stores the two button listeners and starts a settings load whose result
 * goes to the caller's callback. The caller then calls showForceUpdateDialog or
 * showNotifyUpdateDialog, which post dialog tasks that read those stored listeners, so
 * checkSettings must come first. openStore opens this app's own store page.
 */
package com.lannevia.click999.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.a.a.log.DebugLog;
import com.a.a.settings.SettingCallback;
import com.a.a.settings.SettingManager;

import java.lang.ref.WeakReference;

public final class UpdateManager
{
  /**
   * A weak reference does not keep the activity alive, so every use goes through getContext and
   * checks for null.
   */
  private WeakReference contextRef = new WeakReference(null);

  DialogInterface.OnClickListener notifyUpdateListener;
  DialogInterface.OnClickListener forceUpdateListener;

  public UpdateManager(Context context)
  {
    this.contextRef = new WeakReference(context);
  }

  private Context getContext()
  {
    // This returns null once the activity has been collected, and the warning is logged before the
    // null is passed back.
    Context context = (Context)this.contextRef.get();
    if (context == null)
    {
      DebugLog.warn("JalSettingManager", "getContext; context is null");
    }

    return context;
  }

  public final void openStore()
  {
    // The context is cast to Activity below, so the manager must be built with an Activity.
    Context context = getContext();

    if (context != null)
    {
      String packageName = context.getPackageName();
      // The market scheme is tried first, and the web store page is the fallback when no app
      // handles it.
      try {
        ((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
      } catch (ActivityNotFoundException e) {
        ((Activity)context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
      }
    }
  }

  public final void checkSettings(SettingCallback callback, DialogInterface.OnClickListener notifyUpdateListener, DialogInterface.OnClickListener forceUpdateListener)
  {
    this.notifyUpdateListener = notifyUpdateListener;
    this.forceUpdateListener = forceUpdateListener;

    // Each check uses a new SettingManager, with UpdateSettingData as the result type passed back
    // to the callback.
    SettingManager settingManager = new SettingManager();
    settingManager.update(callback, new UpdateSettingData());
  }

  public final void showForceUpdateDialog()
  {
    DebugLog.debug("JalSettingManager", "showForceUpdateDialog");
    try
    {
      Context context = getContext();

      if (context != null)
      {
        ((Activity)context).runOnUiThread(new ForceUpdateDialogTask(this, context));
      }
    }
    catch (Exception e)
    {
      DebugLog.error("JalSettingManager", "showForceUpdateDialog Exception; " + e.toString());
    }
  }

  public final void showNotifyUpdateDialog()
  {
    DebugLog.debug("JalSettingManager", "showNotifyUpdateDialog");
    try
    {
      Context context = getContext();

      if (context != null)
      {
        ((Activity)context).runOnUiThread(new NotifyUpdateDialogTask(this, context));
      }
    }
    catch (Exception e)
    {
      DebugLog.error("JalSettingManager", "showNotifyUpdateDialog Exception; " + e.toString());
    }
  }
}
