/*
 * Immutable pair of an influence id and its channel; Kotlin's null checks reject a null for either
 * argument before any field is set.
 */
package app.influence;

import com.onesignal.influence.domain.OSInfluenceChannel;
import kotlin.jvm.internal.Intrinsics;

public class InfluenceEntry {
    public final String influenceId;
    public final OSInfluenceChannel channel;

    public InfluenceEntry(String str, OSInfluenceChannel influenceChannel) {
        Intrinsics.checkNotNullParameter(str, "influenceId");
        Intrinsics.checkNotNullParameter(influenceChannel, "channel");
        this.influenceId = str;
        this.channel = influenceChannel;
    }
}
