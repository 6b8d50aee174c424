package app.license;

import java.util.List;

import app.attribution.model.LicenseInfo;
import attribution.copyright.CopyrightProvider;
import org.jetbrains.annotations.NotNull;

public interface LicenseClickListener {
    void onLicenseClicked(@NotNull LicenseInfo LicenseInfo, @NotNull CopyrightProvider copyrightProvider, boolean isDataAvailableOnline);

    void onLicensesChanged(@NotNull List<LicenseInfo> updatedLicenses, @NotNull CopyrightProvider copyrightProvider, boolean isDataAvailableOnline);
}
