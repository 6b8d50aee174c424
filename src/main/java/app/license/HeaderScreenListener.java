/*
 * Callbacks from a license header screen: its creation, with any saved Android state and the
 * licenses to show, and a press of its back button.
 */
package app.license;

import android.os.Bundle;

import java.util.List;

import app.attribution.model.LicenseInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HeaderScreenListener {
    void onScreenCreated(@Nullable Bundle savedInstanceState, @NotNull List<LicenseInfo> licenseInfoList);

    void onHeaderBackButtonClick();
}
