package app.license;

import java.util.List;

import app.attribution.model.LicenseInfo;
import org.jetbrains.annotations.NotNull;

public interface LicenseDetailsView {
    void showDetailsScreen(@NotNull LicenseInfo licenseInfo);

    void setListFragmentLicenses(@NotNull List<LicenseInfo> licenseInfoList);

    void setDetailsFragmentCopyrights(@NotNull String copyrights);
}
