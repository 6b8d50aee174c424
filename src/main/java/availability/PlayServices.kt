/*
 * True only when GoogleApiAvailability reports ConnectionResult.SUCCESS; any other status, such as
 * missing or outdated services, gives false.
 */
package availability

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

fun arePlayServicesAvailable(context: Context): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
