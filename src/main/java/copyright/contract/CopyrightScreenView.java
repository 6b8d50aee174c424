package copyright.contract;

import org.jetbrains.annotations.NotNull;

/**
 * The licence details screen as its presenter drives it.
 */
public interface CopyrightScreenView {
    void closeScreen();

    void setHeaderTitle(@NotNull String title);

    void setFragmentCopyrights(@NotNull String copyrights);
}
