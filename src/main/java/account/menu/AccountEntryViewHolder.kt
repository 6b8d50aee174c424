/*
 * Base holder for account menu rows: each subclass fills its view from one entry and wires the
 * click listener in bind.
 */
package account.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.menu2.AccountEntry
import app.accountmenu.AccountMenuAdapter

abstract class AccountEntryViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(
        position: Int,
        accountEntry: AccountEntry,
        onAccountMenuEntryClickedListener: AccountMenuAdapter.OnAccountMenuEntryClickedListener,
    )
}
