package app.influence;

/**
 * The outcome event handed to an OutcomeListener.
 */
public class OutcomeEvent {
}
