/*
 * Implements af with every method left empty, so any listener callbacks it receives have no
 * effect.
 */
package com.a.a.tracking.ga;

import com.google.b.a.a.af;

final class NoOpTrackerListener implements af {

    /**
     * The GaTracker argument is accepted but not stored.
     */
    NoOpTrackerListener(GaTracker gaTracker) {
    }

    @Override
    public void a(double value) {
    }

    @Override
    public void a(String logTag) {
    }

    @Override
    public void a(String category, String action, String label, Long value) {
    }

    @Override
    public void a(String name, boolean success) {
    }

    @Override
    public void a(boolean value) {
    }

    @Override
    public void b(String logTag) {
    }


    @Override
    public void b(boolean value) {
    }

    @Override
    public void c(String logTag) {
    }

}
