package app.inbox

import android.widget.ImageView

/**
 * Shows a message's icon, or the placeholder while it loads or when there is none.
 */
interface IconLoader {
    fun loadIcon(url: String?, placeholder: Int, imageView: ImageView)
}
