/*
 * Checks that InfluenceEntry refuses a null id or a null channel with a NullPointerException whose
 * message names the missing argument, and that OutcomeSource's toString prints both bodies, with
 * null for an absent one.
 */
package app.influence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.onesignal.influence.domain.OSInfluenceChannel;

import org.junit.Test;

public class InfluenceTest {

    @Test
    public void entryRejectsAMissingIdOrChannel() {
        assertEquals("42", new InfluenceEntry("42", new OSInfluenceChannel()).influenceId);
        try {
            new InfluenceEntry(null, new OSInfluenceChannel());
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("influenceId"));
        }
        try {
            new InfluenceEntry("42", null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("channel"));
        }
    }

    @Test
    public void outcomeSourcePrintsBothBodies() {
        // The expected text of the second case is built from direct's own toString, so it holds
        // whatever OutcomeSourceBody prints.
        assertEquals("OSOutcomeSource{directBody=null, indirectBody=null}", new OutcomeSource(null, null).toString());
        OutcomeSourceBody direct = new OutcomeSourceBody();
        assertEquals("OSOutcomeSource{directBody=" + direct + ", indirectBody=null}", new OutcomeSource(direct, null).toString());
    }
}
