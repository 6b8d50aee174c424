/*
 * Process-wide BaseUrlSource slot; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package url

internal object UrlProviderHolder {
    lateinit var urlProvider: BaseUrlSource
}
