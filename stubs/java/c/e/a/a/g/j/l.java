// Stand-in for Play services' internal immutable list: its empty instance.
package c.e.a.a.g.j;

import java.util.Collections;
import java.util.List;

public final class l {
    @SuppressWarnings("rawtypes")
    public static final List n = Collections.emptyList();
}
