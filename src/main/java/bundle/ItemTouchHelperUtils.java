/*
 * Attaches a swipe or drag callback to a RecyclerView by wrapping it in a new ItemTouchHelper.
 */
package bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ItemTouchHelperUtils {
    public static final void addItemTouchHelperCallback (@NotNull final RecyclerView recyclerView, @NotNull final ItemTouchHelper.Callback itemTouchHelperCallback) {
        // The helper is not stored, so this method gives the caller no handle to detach it later.
        new ItemTouchHelper (itemTouchHelperCallback).attachToRecyclerView(recyclerView);
    }
}
