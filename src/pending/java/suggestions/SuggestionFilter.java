/*
 * Runs search suggestion lookups for a suggestions adapter through Android's Filter.
 * performFiltering runs on a worker thread and queries the search manager with a limit of 50, only
 * while suggestionsAdapter.o and its window report VISIBLE. It wraps the cursor and its row count
 * in the results. publishResults runs on the UI thread and swaps that cursor into the adapter when
 * it is new. The host passed in must also be a SuggestionsAdapter and a BaseCursorAdapter, because
 * each method casts to those types.
 */
package suggestions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public class SuggestionFilter extends Filter {
    public SuggestionsAdapterHost adapter;

    public SuggestionFilter(final SuggestionsAdapterHost adapter) {
        this.adapter=adapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Turns the cursor row of a chosen suggestion into text through the adapter's
        // convertToString.
        return ((SuggestionsAdapter)adapter).convertToString((Cursor)resultValue);
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter)adapter;
        // A null constraint becomes an empty query, so the lookup still runs.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // Only query while the search view is shown.
        if (suggestionsAdapter.o.getVisibility() == View.VISIBLE && suggestionsAdapter.o.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestionsAdapter.getSearchManagerSuggestions(suggestionsAdapter.p, query, 50);
                if (cursor != null) {
                    // Run the count on this background thread.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged rather than thrown. Any cursor already opened is
                // closed, and the results come back empty.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                if (cursor != null) {
                    cursor.close();
                }
                cursor = null;
            }
        }
        // With no cursor the count is 0 and the values are null. publishResults then skips the
        // swap, so the current cursor stays shown.
        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // This is the cursor the host currently shows, compared by identity below.
        Cursor oldCursor = ((BaseCursorAdapter)adapter).cursor;

        // A swap happens only for a non-null cursor that differs from the current one, so the
        // adapter's cursor is never replaced with itself. CursorAdapter.changeCursor closes the
        // cursor it replaces.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter)adapter).changeCursor((Cursor)results.values);
        }
    }

    /**
     * Empty type, so nothing here enforces the casts above. A host must also extend the adapter
     * classes used in those casts.
     */
    public interface SuggestionsAdapterHost {

    }
}
