/*
 * Reads Airship listing fields from an InboxMessage's extras. getTemplate, getLine1 and getLine2
 * each look up one fixed key and return its string, which may be null. Nothing is cached, so each
 * call reads the extras again.
 */
package app.push2;

import com.urbanairship.messagecenter.InboxMessage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListingFieldsKt {

    @Nullable
    public static final String getTemplate(@NotNull final InboxMessage inboxMessage) {
        return inboxMessage.extras.getString("com.urbanairship.listing.template");
    }

    @Nullable
    public static final String getLine1(@NotNull final InboxMessage inboxMessage) {
        return inboxMessage.extras.getString("com.urbanairship.listing.field1");
    }

    @Nullable
    public static final String getLine2(@NotNull final InboxMessage inboxMessage) {
        return inboxMessage.extras.getString("com.urbanairship.listing.field2");
    }
}
