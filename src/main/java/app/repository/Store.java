/*
 * Declares a holder for one element of type T that can be stored, cleared and read back, possibly
 * as null.
 */
package app.repository;

import org.jetbrains.annotations.Nullable;

public interface Store<T> {
    boolean isEmpty();
    void clear();
    void store(T element);
    @Nullable T retrieve();
}
