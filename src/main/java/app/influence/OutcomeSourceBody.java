package app.influence;

/**
 * A direct or indirect outcome body of an OutcomeSource.
 */
public class OutcomeSourceBody {
}
