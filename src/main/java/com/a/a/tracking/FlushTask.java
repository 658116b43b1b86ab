/*
 * Timer task that runs one ActivityLogManager flush each time it fires.
 */
package com.a.a.tracking;

import java.util.TimerTask;

final class FlushTask extends TimerTask
{
    @Override
    public final void run()
    {
        ActivityLogManager.flushPendingData();
    }
}
