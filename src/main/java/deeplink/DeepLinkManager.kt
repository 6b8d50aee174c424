/*
 * Keeps one process-wide manager whose tracker receives the application's activity lifecycle
 * callbacks; init must run before getInstance, which throws until then.
 */
package deeplink

import android.app.Activity
import android.app.Application
import app.deeplink.DeepLinkActivityTracker

class DeepLinkManager private constructor(application: Application, private val tracker: DeepLinkActivityTracker)
{
	init
	{
		application.registerActivityLifecycleCallbacks(tracker)
	}

	internal val handlingActivity: Class<out Activity>
		get()
		{
			// Each read runs the tracker's finishing step before the lookup, so reading has side
			// effects.
			tracker.finishNonDeepLinkHandlingActivities()
			return tracker.getTopDeepLinkHandlingActivityClass()
		}

	companion object
	{
		private var instance: DeepLinkManager? = null

		fun getInstance(): DeepLinkManager
		{
			return requireNotNull(instance)
		}

		fun init(application: Application, deepLinkHandlingActivities: List<Class<out Activity>>)
		{
			// Later calls are ignored, keeping the first application and activity list.
			if (instance == null)
			{
				val tracker = DeepLinkActivityTracker(deepLinkHandlingActivities)
				instance = DeepLinkManager(application, tracker)
			}
		}
	}
}
