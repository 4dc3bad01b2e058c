/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. A GestureDetector
 * built in the constructor is fed the intercepted events; because onSingleTapUp returns true,
 * onInterceptTouchEvent reports a click for the child under the touch, while onLongPress reports
 * the long click itself. No event is ever consumed, so the list still scrolls and its children
 * still get touches.
 */
package app.tips.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public RecyclerClickListener listener;

    public GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Stays -1 when the child has no view holder.
        int position = -1;
        try {
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The detector sees an event only when a child is under it and a listener is set, so
            // touches on empty space are never fed to it.
            if(child != null && this.listener != null && this.gestureDetector.onTouchEvent(motionEvent)) {
                RecyclerClickListener clickListener = this.listener;
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if(holder != null) {
                    // getAdapterPosition can itself return -1 (NO_POSITION) while the adapter is
                    // changing.
                    position = holder.getAdapterPosition();
                }
                clickListener.onItemClick(child, position);
            }
        }
        catch(Exception ignored) {
        }
        // Returning false leaves every event with the RecyclerView.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    public interface RecyclerClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent motionEvent) {
                try {
                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    // Uses the constructor's listener argument, not the field, so reassigning the
                    // field does not change long-click handling.
                    if(child != null && listener != null) {
                        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                        listener.onItemLongClick(child, holder != null ? holder.getAdapterPosition() : -1);
                    }
                }
                catch(Exception ignored) {
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return true;
            }
        });
    }

}
