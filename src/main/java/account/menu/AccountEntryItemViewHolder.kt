/*
 * Binds one account menu entry to its icon and title and routes taps on the row to the menu click
 * listener. The icon is looked up as a drawable named by the entry's iconUrl, and the title as a
 * resource found from the entry's title, with the raw title as a fallback.
 */
package account.menu

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import account.menu2.AccountEntry
import app.accountmenu.AccountMenuAdapter
import resources.ResourceLookup
import who.whsportsbookitaly.R

open class AccountEntryItemViewHolder(
    viewGroup: ViewGroup,
) : AccountEntryViewHolder(viewGroup) {

    /**
     * Exposed to subclasses so they can replace the click listener set in bind.
     */
    protected val container: ViewGroup = viewGroup
    private val icon: ImageView = viewGroup.findViewById(R.id.accountEntry_icon)
    protected val text: TextView = viewGroup.findViewById(R.id.accountEntry_text)

    override fun bind(
        position: Int,
        accountEntry: AccountEntry,
        onAccountMenuEntryClickedListener: AccountMenuAdapter.OnAccountMenuEntryClickedListener,
    ) {
        val context = text.context
        // Returns 0 when no drawable with that name exists in the app package.
        val iconResourceId = context.resources.getIdentifier(
            accountEntry.iconUrl,
            "drawable",
            context.packageName
        )
        val titleResourceId = ResourceLookup.findResourceId(context, accountEntry.title)
        if (iconResourceId != 0) {
            icon.setImageResource(
                context.resources.getIdentifier(accountEntry.iconUrl, "drawable", context.packageName)
            )
        } else {
            // Clearing the image keeps a recycled holder from showing the icon of the entry it was
            // last bound to.
            icon.setImageDrawable(null)
        }
        // A result of 0 means no matching string resource was found, so the title is shown as
        // given.
        if (titleResourceId == 0) {
            text.text = accountEntry.title
        } else {
            text.setText(titleResourceId)
        }
        container.setOnClickListener { onAccountMenuEntryClickedListener.onItemClicked(accountEntry) }
    }
}
