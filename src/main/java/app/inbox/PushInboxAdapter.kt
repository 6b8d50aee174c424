/*
 * Binds an array of inbox messages to RecyclerView rows, each showing an icon, an emoji-processed
 * title and subtitle, and a short date. Callers assign `items` and `onItemClick`. Each row's click
 * handler reads the callback only when clicked, so a callback set after binding still applies. The
 * view holder brings its own icon loader, typeface provider and date formatter, defaulting to the
 * context-based and system ones.
 */
package app.inbox

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.push2.ListingFieldsKt.getLine1
import com.urbanairship.messagecenter.InboxMessage
import app.text.EmojiProcessor
import who.whsportsbookitaly.R

class PushInboxAdapter(private val textProcessor: EmojiProcessor) : RecyclerView.Adapter<PushInboxAdapter.ViewHolder>() {

    /**
     * Assigning a new array sends no change notification from here.
     */
    var items: Array<InboxMessage> = emptyArray()

    var onItemClick: ((InboxMessage) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // The id depends only on messageId, not position, so a row keeps its id when messages
        // move.
        return items[position].messageId.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = items[position]
        holder.iconLoader.loadIcon(message.iconUrl(), R.drawable.push_inbox_icon_generic, holder.iconView)
        // Unread messages are shown in bold
        holder.titleView.text = textProcessor.process(message.title)
        // Passing the current typeface keeps its family and changes only the style, so a recycled
        // row that was bold goes back to normal.
        holder.titleView.typeface = holder.typefaceProvider.getTypeface(holder.titleView.typeface, if (message.unread) Typeface.BOLD else Typeface.NORMAL)

        holder.subtitleView.text = textProcessor.process(getLine1(message))
        // GONE lets the row collapse rather than leave a blank line; null and empty both hide it.
        holder.subtitleView.visibility = if (getLine1(message).isNullOrEmpty()) GONE else VISIBLE
        holder.dateView.text = holder.dateFormatter.formatDate(holder.itemView.context, message.timestamp)
        // If onItemClick is null when the row is clicked, nothing happens.
        holder.itemView.setOnClickListener { onItemClick?.invoke(message) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.push_item_message, parent, false)
        return ViewHolder(view)
    }

    companion object {
        /**
         * RecyclerView rejects setHasStableIds once observers are registered, so this factory sets
         * it before any attach.
         */
        fun createWithStableIds(textProcessor: EmojiProcessor): PushInboxAdapter {
            return PushInboxAdapter(textProcessor).apply {
                setHasStableIds(true)
            }
        }
    }

    /**
     * The view lookups run once per holder through the default arguments, and any collaborator can
     * be swapped by passing it.
     */
    class ViewHolder(
        view: View,
        val titleView: TextView = view.findViewById(R.id.push_item_title),
        val subtitleView: TextView = view.findViewById(R.id.push_item_subtitle),
        val dateView: TextView = view.findViewById(R.id.push_item_date),
        val iconView: ImageView = view.findViewById(R.id.push_item_icon),
        val iconLoader: IconLoader = ContextIconLoader(view.context),
        val typefaceProvider: TypefaceProvider = SystemTypefaceProvider,
        val dateFormatter: DateFormatter = DefaultDateFormatter
    ) : RecyclerView.ViewHolder(view)
}
