/*
 * Offers a URI to handler functions, in the order given to create, until one returns true.
 */
package deeplink

import android.net.Uri

class DeepLinkDispatcher private constructor(private val handlers: List<(Uri) -> Boolean>)
{

	fun dispatchDeepLink(uri: Uri)
	{
		for (handlerFunction in handlers)
		{
			val isHandled = handlerFunction.invoke(uri)

			// If no handler returns true, the URI is simply dropped.
			if (isHandled)
			{
				return
			}
		}
	}

	companion object
	{

		fun create(vararg deepLinkHandlers: (Uri) -> Boolean): DeepLinkDispatcher
		{
			return DeepLinkDispatcher(deepLinkHandlers.toList())
		}
	}
}
