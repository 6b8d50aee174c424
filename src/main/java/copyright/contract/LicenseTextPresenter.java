package copyright.contract;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter of the licence text: first display and later changes.
 */
public interface LicenseTextPresenter {
    void onViewCreated(@NotNull String copyrights);

    void onCopyrightsChange(@NotNull String copyrights);
}
