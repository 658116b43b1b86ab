// Stand-in for the analytics library's obfuscated tracker interface, with the eight methods that
// com.a.a.tracking.ga.NoOpTrackerListener implements.
package com.google.b.a.a;

public interface af {
    void a(double value);

    void a(String logTag);

    void a(String category, String action, String label, Long value);

    void a(String name, boolean success);

    void a(boolean value);

    void b(String logTag);

    void b(boolean value);

    void c(String logTag);
}
