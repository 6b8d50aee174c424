/*
 * Supplies account menu entries to a RecyclerView, one row per entry. The entry type's ordinal
 * serves as the view type, and onCreateViewHolder maps it back with AccountEntryType.from.
 * Login-preference entries get an expandable holder that wraps a LoginPreferenceView; every other
 * type gets an inflated item layout. Each holder receives the current click listener when it is
 * bound.
 */
package app.accountmenu

import account.menu.AccountEntryExpandableViewHolder
import account.menu.AccountEntryItemViewHolder
import account.menu.AccountEntryViewHolder
import account.menu2.AccountEntry
import account.menu2.AccountMenu
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.account.config.model.accountmenu.AccountEntryType
import noop.NoOpFactory
import who.whsportsbookitaly.R

class AccountMenuAdapter : RecyclerView.Adapter<AccountEntryViewHolder>() {

    /**
     * Replaced wholesale by setData, which sends no change notification, so rows refresh only when
     * the caller notifies the adapter.
     */
    var entries: List<AccountEntry> = emptyList()
    /**
     * Starts as a no-op implementation, so binding never hands a holder a missing listener before
     * one is set.
     */
    private var onEntryClickedListener: OnAccountMenuEntryClickedListener =
            NoOpFactory.noOpOf(OnAccountMenuEntryClickedListener::class.java)

    override fun getItemCount(): Int {
        return this.entries.size
    }

    /**
     * Built from the title's hash, so two entries with the same title get the same id.
     */
    override fun getItemId(position: Int): Long {
        return this.entries[position].title.hashCode().toLong()
    }

    /**
     * Must stay the inverse of AccountEntryType.from, which onCreateViewHolder uses to recover the
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return this.entries[position].accountEntryType.ordinal
    }

    fun setData(accountMenu: AccountMenu) {
        this.entries = accountMenu.accountEntries
    }

    fun setOnAccountMenuEntryClickedListener(onAccountMenuEntryClickedListener: OnAccountMenuEntryClickedListener) {
        this.onEntryClickedListener = onAccountMenuEntryClickedListener
    }

    fun updateLoginPreferencesEntry() {
        // Rebinds only matching rows. For example, if the login preference entry sits at index 3,
        // only position 3 is notified.
        for (i in 0 until this.entries.size)
            if (this.entries[i].accountEntryType == AccountEntryType.LOGIN_PREFERENCE)
                this.notifyItemChanged(i)
    }

    override fun onBindViewHolder(holder: AccountEntryViewHolder, position: Int) {
        // The listener is captured at bind time, so a listener set later reaches a row only once
        // that row is rebound.
        holder.bind(position, this.entries[position], this.onEntryClickedListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountEntryViewHolder {
        return if (AccountEntryType.from(viewType) == AccountEntryType.LOGIN_PREFERENCE) {
            Log.v(AccountEntryViewHolder::class.java.simpleName, "Creating view for login preference")
            // The cast assumes the parent passed in is the RecyclerView itself.
            AccountEntryExpandableViewHolder(
                    parent as RecyclerView,
                    LoginPreferenceView(parent.getContext()))
        } else {
            // attachToRoot is false because RecyclerView adds the item view to itself.
            AccountEntryItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.view_account_menu_entry, parent, false) as ViewGroup)
        }
    }

    interface OnAccountMenuEntryClickedListener {

        fun onItemClicked(entry: AccountEntry)
    }
}
