/*
 * Checks CrashReportSettings' copy constructor, its equals/hashCode contract and its defaults:
 * enabled is on and every other flag is off. Adding to the list that getDumpList returns does not
 * change the settings' own dump list. equalsNullable is true for two nulls and false when only one
 * side is null.
 */
package com.b.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportSettingsTest {

    @Test
    public void copiesAreEqualWithEqualHashes() {
        CrashReportSettings settings = new CrashReportSettings();
        CrashReportSettings copy = new CrashReportSettings(settings);
        assertEquals(settings, copy);
        assertEquals(settings.hashCode(), copy.hashCode());
        assertTrue(copy.isEnabled());
        assertFalse(copy.isLegacyDevice() || copy.isSent() || copy.isUploaded() || copy.isDirty());
        // getDumpList hands out a list whose changes do not reach the settings, so a second call
        // is still empty.
        copy.getDumpList().add("dump");
        assertTrue(copy.getDumpList().isEmpty());
        // equals is false for an object of another type.
        assertNotEquals(settings, "settings");
        assertTrue(CrashReportSettings.equalsNullable(null, null));
        assertFalse(CrashReportSettings.equalsNullable(null, "a") || CrashReportSettings.equalsNullable("a", null));
    }
}
