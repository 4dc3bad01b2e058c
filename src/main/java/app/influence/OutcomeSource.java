package app.influence;

import app.influence.e_2;

public final class OutcomeSource {
    public e_2 directBody;
    public e_2 indirectBody;

    public OutcomeSource(e_2 directBody, e_2 indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        // Prints both bodies, e.g. "OSOutcomeSource{directBody=null, indirectBody=null}" when
        // neither one is set.
        StringBuilder builder = new StringBuilder("OSOutcomeSource{directBody=");
        builder.append(this.directBody);
        builder.append(", indirectBody=");
        builder.append(this.indirectBody);
        builder.append('}');
        return builder.toString();
    }
}
