package app.influence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import c.f.n5.c.b_2;

import org.junit.Test;

public class InfluenceTest {

    @Test
    public void entryRejectsAMissingIdOrChannel() {
        assertEquals("42", new InfluenceEntry("42", new b_2()).influenceId);
        try {
            new InfluenceEntry(null, new b_2());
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
        assertEquals("OSOutcomeSource{directBody=null, indirectBody=null}", new OutcomeSource(null, null).toString());
        e_2 direct = new e_2();
        assertEquals("OSOutcomeSource{directBody=" + direct + ", indirectBody=null}", new OutcomeSource(direct, null).toString());
    }
}
