package app.influence;

import c.f.n5.c.b_2;

public class InfluenceEntry {
    public final String influenceId;
    public final b_2 channel;

    /**
     * Each argument goes through the same check before it is stored in the final fields.
     */
    public InfluenceEntry(String str, b_2 influenceChannel) {
        e.b.a.b_2.d(str, "influenceId");
        e.b.a.b_2.d(influenceChannel, "channel");
        this.influenceId = str;
        this.channel = influenceChannel;
    }
}
