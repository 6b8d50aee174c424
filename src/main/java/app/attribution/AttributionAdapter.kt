/*
 * Shows license entries in a RecyclerView with one header row above them. Position 0 is always the
 * header, so every item is shifted by one: the count is items.size + 1, and position p reads
 * items[p - 1]. The header and the rows inflate different layouts. Callers must set translations
 * before binding, and may set onItemClick to react to a tapped row.
 */
package app.attribution

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.attribution.model.LicenseInfo
import attribution3.AttributionTranslations

import who.whsportsbookitaly.R

class AttributionAdapter : RecyclerView.Adapter<AttributionAdapter.AttributionViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Stable ids let RecyclerView keep row state across data changes; getItemId supplies them.
         */
        fun createWithStableIds(): AttributionAdapter {
            return AttributionAdapter().apply {
                setHasStableIds(true)
            }
        }
    }

    /**
     * Must be assigned before the first bind, or reading it throws.
     */
    lateinit var translations: AttributionTranslations
    var onItemClick: ((LicenseInfo) -> Unit)? = null
    var items : Array<LicenseInfo> = emptyArray()


    override fun onBindViewHolder(holder: AttributionViewHolder, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                holder.titleView.text = translations.components
            }
            VIEW_TYPE_ITEM -> {
                // Example: position 3 shows items[2], the third license.
                val item = items[position - 1]
                holder.iconView?.contentDescription = translations.descriptionShowLicenseText
                holder.titleView.text = item.project
                holder.itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributionViewHolder {
        val layoutId = when (viewType) {
            VIEW_TYPE_HEADER -> R.layout.attribution_header_item
            else -> R.layout.attribution_item
        }
        return LayoutInflater.from(parent.context)
                .inflate(layoutId, parent, false)
                .let { AttributionViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position > 0) VIEW_TYPE_ITEM else VIEW_TYPE_HEADER
    }

    /**
     * Rows use the hash of their package name as id, and the header always gets 0.
     */
    override fun getItemId(position: Int): Long {
        return when {
            position > 0 -> items[position - 1].packageName.hashCode().toLong()
            else -> 0L
        }
    }

    open class AttributionViewHolder(
            view : View,
            val titleView: TextView = view.findViewById(R.id.attribution_item_title),
            val iconView: ImageView? = view.findViewById(R.id.attribution_item_group_icon)
    ) : RecyclerView.ViewHolder(view)
}
