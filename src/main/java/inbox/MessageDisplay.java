/*
 * Declares how a message is shown, in place or in a separate window, and how screen orientation is
 * locked or unlocked.
 */
package inbox;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageDisplay {
    /**
     * The id may be null here, while the separate-window call requires a non-null id.
     */
    void displayMessage(@Nullable final String messageId);

    void displayMessageInSeparateWindow(@NotNull final String messageId);

    void lockOrientation();

    void unlockOrientation();
}
