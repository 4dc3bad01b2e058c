package app.influence;

import app.influence.b_2;
import c.f.r3;

/**
 * Callback that receives a string, an int, an event and an outcome code.
 */
public interface OutcomeListener {
    void onOutcome(String str, int i, b_2 event, r3 outcomeCode);
}
