/*
 * List contract that takes its items as a LicenseInfo array, with change notification as a
 * separate call.
 */
package app.license;

import app.attribution.model.LicenseInfo;
import org.jetbrains.annotations.NotNull;

public interface LicenseListView {
    void setListItems(@NotNull LicenseInfo[] listItems);

    void notifyDataSetChanged();
}
