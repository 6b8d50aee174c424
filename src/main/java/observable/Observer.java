package observable;

/**
 * Told each value an {@link Observable} emits.
 */
public interface Observer<T> {

    void onUpdated(T data);
}
