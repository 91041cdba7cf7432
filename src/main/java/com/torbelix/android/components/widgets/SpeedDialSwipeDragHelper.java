/*
 * ItemTouchHelper callback that lets speed-dial rows be dragged up, down, left or right but never
 * swiped, and reports the moves to a Callback. Each onMove step is forwarded at once as
 * onSpeedDialMoving, while the drag's first source and latest target are kept so that clearView
 * can report one onSpeedDialMoved for the whole gesture and then reset. Long-press dragging is
 * off, so drags must be started with ItemTouchHelper.startDrag.
 */
package com.torbelix.android.components.widgets;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelix.android.core.R;

public class SpeedDialSwipeDragHelper extends ItemTouchHelper.Callback {
    
    
    public interface Callback {
    
        void onSpeedDialMoving(final int fromPos, final int toPos);
    
        void onSpeedDialMoved(final int fromPos, final int toPos);
    
    }
    
    
    /**
     * -1 means no drag in progress; set only on the first onMove step of a gesture, so it keeps
     * the original position.
     */
    private int movingFrom = -1;
    
    private int movingTo = -1;
    
    private final Callback callback;
    
    private final int movementFlags = makeMovementFlags(
        ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    
    
    public SpeedDialSwipeDragHelper(final Callback callback) {
        this.callback = callback;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
    
    @Override
    public int getMovementFlags(final RecyclerView rv, final RecyclerView.ViewHolder vh) {
        // Item view types are compared with a layout resource id; any other row gets 0 and cannot
        // be dragged.
        return vh.getItemViewType() == R.layout.speeddial_item ? movementFlags : 0;
    }
    
    @Override
    public boolean canDropOver(final RecyclerView parent,
                               final RecyclerView.ViewHolder current, final RecyclerView.ViewHolder target) {
        return target.getItemViewType() == R.layout.speeddial_item;
    }
    
    @Override
    public boolean onMove(final RecyclerView rv, final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to) {
        final int adapterFrom = from.getAdapterPosition();
        if (movingFrom < 0) {
            movingFrom = adapterFrom;
        }
        movingTo = to.getAdapterPosition();
        callback.onSpeedDialMoving(adapterFrom, movingTo);
        return true;
    }
    
    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) { }
    
    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Example: dragging position 2 past 3 to 4 sends onSpeedDialMoving(2,3) and (3,4), then
        // here onSpeedDialMoved(2,4); a drag that ends where it began reports nothing.
        if (movingFrom >= 0 && movingTo >= 0 && movingFrom != movingTo) {
            callback.onSpeedDialMoved(movingFrom, movingTo);
        }
        movingFrom = movingTo = -1;
    }
    
}
