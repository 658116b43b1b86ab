// Stand-in for the analytics library's obfuscated service manager, a plain analytics service:
// its trackers write each hit to the Android log under "Analytics" and nothing is sent anywhere;
// c() (dispatch) logs how many hits were queued since the last dispatch.
package com.google.b.a.a;

import android.util.Log;

import java.util.Arrays;

public final class u {
    private static u instance;
    private int pendingHits;

    public static u a() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    public af a(String trackingId) {
        return new LogTracker(trackingId);
    }

    public void c() {
        Log.i("Analytics", "dispatch " + pendingHits + " hits");
        pendingHits = 0;
    }

    private final class LogTracker implements af {
        private final String trackingId;

        LogTracker(String trackingId) {
            this.trackingId = trackingId;
        }

        private void hit(String kind, Object... values) {
            pendingHits++;
            Log.i("Analytics", trackingId + " " + kind + " " + Arrays.toString(values));
        }

        public void a(double value) {
            hit("sample", value);
        }

        public void a(String logTag) {
            hit("view", logTag);
        }

        public void a(String category, String action, String label, Long value) {
            hit("event", category, action, label, value);
        }

        public void a(String name, boolean success) {
            hit("exception", name, success);
        }

        public void a(boolean value) {
            hit("flag", value);
        }

        public void b(String logTag) {
            hit("view", logTag);
        }

        public void b(boolean value) {
            hit("flag", value);
        }

        public void c(String logTag) {
            hit("view", logTag);
        }
    }
}
