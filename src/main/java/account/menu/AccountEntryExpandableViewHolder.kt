/*
 * Shows an account menu row that expands and collapses an options group when tapped. Rows that are
 * expanded are kept in a set stored as a tag on the RecyclerView, so every holder bound to that
 * list reads and writes the same set. Each bind reads the set to set the activated state and the
 * options' visibility. A tap toggles the entry in the set, starts a layout transition and rebinds
 * every row. It also turns the chevron and, once that animation ends, scrolls an expanded row into
 * view.
 */
package account.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import account.menu2.AccountEntry
import app.accountmenu.AccountMenuAdapter
import android.transition.TransitionManager
import java.lang.ref.WeakReference
import who.whsportsbookitaly.R

class AccountEntryExpandableViewHolder(
    recyclerView: RecyclerView,
    itemView: ViewGroup
) : AccountEntryItemViewHolder(itemView) {

    companion object {

        /**
         * Tag key under which the shared expanded-entry set is stored on the RecyclerView.
         */
        val expandedTagKey = R.id.tag_expanded
    }

    /**
     * Held weakly, so this holder does not keep the list reachable; once the list is collected,
     * bind shows every row collapsed and taps do nothing.
     */
    private val recyclerViewReference = WeakReference(recyclerView)
    private val optionsGroup: RadioGroup = itemView.findViewById(R.id.accountEntry_options)

    /**
     * Calls the parent first, which sets the icon, the title and a click listener that forwards to
     * the menu listener; the listener set below replaces that one, so tapping an expandable row
     * toggles it and does not report a menu click.
     */
    override fun bind(position: Int, accountEntry: AccountEntry, onAccountMenuEntryClickedListener: AccountMenuAdapter.OnAccountMenuEntryClickedListener) {
        super.bind(position, accountEntry, onAccountMenuEntryClickedListener)

        // An entry that is not stored as expanded counts as collapsed.
        val expanded = recyclerViewReference.get()?.let { expandedEntries(it).contains(accountEntry) } ?: false

        // The activated flag records the state at bind time, and the click handler reads it to
        // decide which way to toggle.
        itemView.isActivated = expanded

        optionsGroup.visibility = if (expanded) View.VISIBLE else View.GONE

        container.setOnClickListener { clickedView ->
            recyclerViewReference.get()?.let {

                // Set membership relies on AccountEntry equality, so an equal entry bound at
                // another position shares the same expanded state.
                if (itemView.isActivated) expandedEntries(it).remove(accountEntry) else expandedEntries(it).add(accountEntry)

                TransitionManager.beginDelayedTransition(it, null)

                // Rebinding every row lets each holder recompute its activated flag and options
                // visibility from the updated set.
                it.adapter?.notifyDataSetChanged()

                clickedView.findViewById<View>(R.id.accountEntry_chevron)
                    .animate()
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Runs only if the list still exists and the row is activated,
                            // scrolling to the bound position.
                            recyclerViewReference.get()?.let { recyclerView ->
                                if (itemView.isActivated) {
                                    // The position was captured when this holder was bound, so the
                                    // scroll targets that index.
                                    recyclerView.smoothScrollToPosition(position)
                                }
                            }
                        }
                    })
                    .setDuration(500L)
                    .rotation(if (itemView.isActivated) 0f else -180f)
                    .setInterpolator(LinearInterpolator())
                    .start()
            }
        }
    }

    /**
     * Creates the set and stores it on the first call for a list, so later calls on the same list
     * return that same instance.
     */
    private fun expandedEntries(recyclerView: RecyclerView): MutableSet<AccountEntry> {
        @Suppress("UNCHECKED_CAST")
        return recyclerView.getTag(expandedTagKey) as? MutableSet<AccountEntry>
            ?: mutableSetOf<AccountEntry>().also { recyclerView.setTag(expandedTagKey, it) }
    }
}
