package location

import com.google.android.gms.tasks.OnFailureListener

/**
 * Hands a failed location settings check to the request's listener.
 */
class LocationFailureListener(private val listener: LocationResultListener) : OnFailureListener {
    override fun onFailure(exception: Exception) = listener.onLocationFailure(exception)
}
