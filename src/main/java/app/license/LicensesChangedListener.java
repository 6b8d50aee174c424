/*
 * Single-method callback receiving an updated list of LicenseInfo entries.
 */
package app.license;

import java.util.List;

import app.attribution.model.LicenseInfo;
import org.jetbrains.annotations.NotNull;

public interface LicensesChangedListener {
    void onLicensesChanged(@NotNull List<LicenseInfo> licenses);
}
