/*
 * Supplies the in-app messaging SDK with a factory that wraps every message in its standard banner
 * adapter.
 */
package app.banner;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.InAppMessageAdapter;
import com.urbanairship.iam.banner.BannerAdapter;

public class BannerAdapterFactory implements InAppMessageAdapter.Factory {
    @Override
    public InAppMessageAdapter createAdapter(InAppMessage data) {
        return BannerAdapter.newAdapter(data);
    }
}
