/*
 * Supplies the current wall-clock time in milliseconds since the epoch.
 */
package com.a.a.tracking.ga;

class TimeProvider {
    TimeProvider(GaTracker gaTracker) {
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

}
