/*
 * Reads the rich push message id from an Airship action's extras under one fixed metadata key, and
 * the result may be null.
 */
package app.push2;

import com.urbanairship.actions.ActionArguments;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RichPushKt {

    @Nullable
    public static final String getMessageId(@NotNull final ActionArguments pushPayload) {
        return pushPayload.extras.getString("com.urbanairship.RICH_PUSH_ID_METADATA");
    }
}
