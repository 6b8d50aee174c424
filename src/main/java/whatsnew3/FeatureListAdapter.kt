/*
 * Shows each FeatureDescription's description as one text row in a RecyclerView. updateFeatures
 * replaces the whole list and tells RecyclerView that all data changed. This redraws every row
 * with no item animations.
 */
package whatsnew3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import feature.FeatureDescription
import who.whsportsbookitaly.R

internal class FeatureListAdapter(private var features: List<FeatureDescription> = listOf()) : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {
    override fun getItemCount() = features.size

    fun updateFeatures(features: List<FeatureDescription>) {
        this.features = features
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: FeatureViewHolder, position: Int) {
        // position comes from RecyclerView and stays below getItemCount, so the index is within
        // features.
        viewHolder.title.text = features[position].description
    }

    /**
     * The second parameter is the view type, not a position. It is ignored because every row uses
     * the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): FeatureViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return FeatureViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.whatsnew_list_item, viewGroup, false))
    }

    internal class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title view is looked up once per holder and reused on every bind.
         */
        val title: TextView = view.findViewById(R.id.whatsnew_list_item_title)
    }
}
