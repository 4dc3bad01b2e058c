/*
 * Callback taking a string, an int, an OutcomeEvent and an r3 value.
 */
package app.influence;

import c.f.r3;

public interface OutcomeListener {
    void onOutcome(String str, int i, OutcomeEvent event, r3 outcomeCode);
}
