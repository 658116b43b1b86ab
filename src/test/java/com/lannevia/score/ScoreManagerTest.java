/*
 * Fills the easy table with ten records timed 10 s down to 1 s. Before each save it checks that 99
 * s still qualifies while the table has room. It then checks the cut-off, the ordering, the size
 * limit and clearing.
 */
package com.lannevia.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.util.AppUtilities;
import com.lannevia.click999.AppTestSupport;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreManagerTest {

    @Test
    public void topTenRanksByTimePerLevel() throws Exception {
        AppTestSupport.freshProcess();
        // No activity starts in this test, so the app utilities are initialised directly.
        AppUtilities.initAppUtils(RuntimeEnvironment.getApplication());
        ScoreManager scores = ScoreManager.getInstance();
        for (int i = 10; i >= 1; i--) {
            assertTrue(scores.isTopTime("easy", 99, 10));
            ScoreRecord record = new ScoreRecord();
            record.setUserName("p" + i);
            record.setTimeUsed(i);
            scores.saveScore("easy", record);
        }
        // With ten records, the slowest is 10 s. So 9.99 s still makes the top ten, exactly 10 s
        // does not, and the empty hard table takes any time.
        assertTrue(scores.isTopTime("easy", 9.99, 10));
        assertFalse(scores.isTopTime("easy", 10, 10));
        assertTrue(scores.isTopTime("hard", 99, 10));

        List top = scores.getScores("easy", 3);
        assertEquals(3, top.size());
        assertEquals("p1", ((ScoreRecord) top.get(0)).getUserName());
        // Fastest first: p1 at 1 s leads, and the third row is 3 s.
        assertEquals(3.0, ((ScoreRecord) top.get(2)).getTimeUsed(), 0);

        // clearTable returns how many rows it removed, here all ten.
        assertEquals(10, scores.clearTable("easy"));
        assertTrue(scores.getScores("easy", 10).isEmpty());
    }
}
