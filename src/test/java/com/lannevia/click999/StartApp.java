/*
 * Runs AppStart without a build tool's test reporting, prints each failure's stack trace and exits
 * with 0 on success or 1 on failure.
 */
package com.lannevia.click999;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command (mvn -q test-compile exec:exec): runs AppStart, then exits. */
public final class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves a non-daemon thread running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
