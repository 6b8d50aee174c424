/*
 * Emptiness checks on collections that accept null.
 */
package app.extensions;

import java.util.Collection;

import org.jetbrains.annotations.Nullable;

public final class CollectionUtilsKt {
    /**
     * Returns true for null or an empty collection, and false only when a non-null collection
     * holds at least one element.
     */
    public static final <T> boolean isNullAndNotEmpty(@Nullable Collection<? extends T> $this$isNullAndNotEmpty) {
        if ($this$isNullAndNotEmpty != null) {
            return $this$isNullAndNotEmpty.isEmpty();
        }
        return true;
    }

    /**
     * The exact negation of isNullAndNotEmpty: true only for a non-null collection with at least
     * one element.
     */
    public static final <T> boolean isNotNullAndNotEmpty(@Nullable Collection<? extends T> $this$isNotNullAndNotEmpty) {
        return $this$isNotNullAndNotEmpty != null && !$this$isNotNullAndNotEmpty.isEmpty();
    }
}
