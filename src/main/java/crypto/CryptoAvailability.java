package crypto;

/**
 * Whether the cryptographer can be used now.
 */
public interface CryptoAvailability {
    boolean isAvailable();
}
