package com.tormebex.crypto;

import java.security.Key;
import java.security.KeyStoreException;

/**
 * The keys to encrypt and to decrypt with, and the removal of a key that can no longer be used.
 */
public interface KeyProvider {
    Key getKeyToEncrypt() throws CryptoException;

    Key getKeyToDecrypt() throws CryptoException;

    void deleteKey() throws KeyStoreException;
}
