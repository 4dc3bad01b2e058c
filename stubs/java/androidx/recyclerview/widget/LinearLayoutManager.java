// Stand-in for androidx LinearLayoutManager: the vertical list layout of the RecyclerView stand-in.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;
    RecyclerView view;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }

    /** The position of the first visible item, 0 when unknown. */
    public int findFirstVisibleItemPosition() {
        // This gives 0 when there is no view or no row; androidx returns NO_POSITION, which is -1.
        return view == null ? 0 : view.firstVisiblePosition();
    }
}
