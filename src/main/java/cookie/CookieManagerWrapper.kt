package cookie

/**
 * The app's handle on the WebView cookie store; [holder.CookieManagerHolder] is the one kind.
 */
interface CookieManagerWrapper
