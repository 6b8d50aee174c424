/*
 * View contract for a license screen host: restore the default header title, close the screen, and
 * hand the license list to its fragment.
 */
package app.license;

import java.util.List;

import app.attribution.model.LicenseInfo;
import org.jetbrains.annotations.NotNull;

public interface LicenseFragmentView {
    void setHeaderDefaultTitle();

    void closeScreen();

    void setFragmentLicenses(@NotNull List<LicenseInfo> licenseInfoList);
}
