// Stand-in for androidx RecyclerView: a ScrollView holding a vertical LinearLayout with one row per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    /** Item touch listeners, asked about every touch event before the rows get it. */
    private final ArrayList<OnItemTouchListener> itemTouchListeners = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final LinearLayout list;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private OnItemTouchListener interceptor;
    private int pendingPosition = -1;
    private int scrollState = SCROLL_STATE_IDLE;
    private boolean jumping;
    private final Runnable settle = () -> setScrollState(SCROLL_STATE_IDLE);

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // A null manager throws here; androidx accepts null.
        this.layoutManager = layoutManager;
        layoutManager.view = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        itemTouchListeners.add(listener);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** Scrolls so that the item at the position is at the top, once the rows are laid out. */
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        pendingPosition = position;
        requestLayout();
    }

    /** The row under the point, given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX() - list.getLeft();
        float cy = y + getScrollY() - list.getTop();
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View row = list.getChildAt(i);
            if (cx >= row.getLeft() && cx < row.getRight() && cy >= row.getTop() && cy < row.getBottom()) {
                return row;
            }
        }
        return null;
    }

    /** The holder of one of this view's rows, or null for any other view. */
    public ViewHolder getChildViewHolder(View child) {
        int index = list.indexOfChild(child);
        // Any other view gives null here; androidx throws IllegalArgumentException when the view
        // is not a direct child.
        return index < 0 ? null : holders.get(index);
    }

    /** The index of the first row that shows on screen, 0 when there is none. */
    int firstVisiblePosition() {
        int top = getScrollY() - list.getTop();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getBottom() > top) {
                return i;
            }
        }
        return 0;
    }

    /** Replaces the rows with a freshly created and bound holder per adapter item. */
    void rebuild() {
        list.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // The view type is always 0 here, and every item gets its own holder with no
            // recycling; androidx asks getItemViewType and reuses holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            list.addView(holder.itemView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition >= 0 && pendingPosition < list.getChildCount()) {
            jumping = true;
            scrollTo(0, list.getTop() + list.getChildAt(pendingPosition).getTop());
            jumping = false;
        }
        pendingPosition = -1;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!jumping) {
            // Every scroll except the scrollToPosition jump is reported as dragging, and idle
            // follows 100 ms after the last one; androidx also reports settling for flings and for
            // scrolls started in code.
            setScrollState(SCROLL_STATE_DRAGGING);
            removeCallbacks(settle);
            postDelayed(settle, 100);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            interceptor = null;
        }
        if (findInterceptor(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN already went through onInterceptTouchEvent; later events come here directly.
        if (interceptor != null || (ev.getActionMasked() != MotionEvent.ACTION_DOWN && findInterceptor(ev))) {
            interceptor.onTouchEvent(this, ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                interceptor = null;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Gives the event to each item touch listener; the first that claims it gets the rest of the gesture. */
    private boolean findInterceptor(MotionEvent ev) {
        if (interceptor != null) {
            return true;
        }
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            if (listener.onInterceptTouchEvent(this, ev)) {
                interceptor = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (OnItemTouchListener listener : new ArrayList<>(itemTouchListeners)) {
            listener.onRequestDisallowInterceptTouchEvent(disallow);
        }
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event);

        void onTouchEvent(RecyclerView view, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {
        /**
         * This method is abstract here; in androidx both it and onScrolled have empty default
         * bodies.
         */
        public abstract void onScrollStateChanged(RecyclerView view, int newState);
    }

    /** Row holder: the row view and its adapter position. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    /** Tells the RecyclerViews showing an adapter that its data changed. */
    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuild();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void notifyDataSetChanged() {
            // The rows are rebuilt at once here; androidx updates them on the next layout pass.
            observable.notifyChanged();
        }
    }
}
