package copyright.contract;

import org.jetbrains.annotations.NotNull;

/**
 * The view that shows a licence text.
 */
public interface LicenseTextView {
    void setLicenseText(@NotNull String text);

    void smoothScrollLicenseTextToTop();
}
