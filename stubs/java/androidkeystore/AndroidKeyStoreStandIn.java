/*
 * RsaGenerator writes each pair into the static alias map, and every Store instance reads, lists
 * and deletes from that same map; unlike the device store, entries are lost when the process ends.
 */
package androidkeystore;

import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the device's "AndroidKeyStore" JCA provider, which Robolectric lacks: an RSA
 * KeyPairGenerator that takes a KeyGenParameterSpec or KeyPairGeneratorSpec and keeps each pair
 * in memory under the spec's alias, and a KeyStore that reads (key, certificate) and deletes those
 * entries. Keys are ordinary software RSA keys; nothing leaves the process.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** One store per process, shared by every KeyStore instance, as on a device. */
    private static final Map<String, KeyPair> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn() {
        super(NAME, 1.0, "In-memory stand-in for the Android key store");
        put("KeyStore." + NAME, Store.class.getName());
        // Only RSA pairs are offered; the device provider also has EC pairs and AES keys, which
        // fail here with NoSuchAlgorithmException.
        put("KeyPairGenerator.RSA", RsaGenerator.class.getName());
    }

    /** Registers the stand-in unless the platform already has an AndroidKeyStore provider. */
    public static void installIfMissing() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    public static final class RsaGenerator extends KeyPairGeneratorSpi {
        private String alias;
        private int keySize;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new InvalidParameterException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (params instanceof KeyGenParameterSpec) {
                // Only the alias and size are read; the spec's purposes, paddings, digests and
                // authentication rules are ignored, though the device store enforces them.
                alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
                keySize = ((KeyGenParameterSpec) params).getKeySize();
            } else if (params instanceof KeyPairGeneratorSpec) {
                alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
                keySize = ((KeyPairGeneratorSpec) params).getKeySize();
            } else {
                throw new InvalidAlgorithmParameterException("Unsupported spec: " + params);
            }
            if (keySize <= 0) {
                keySize = 2048;
            }
        }

        @Override
        public KeyPair generateKeyPair() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            try {
                // The JDK's own RSA generator; providers added before this one come first.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(keySize);
                KeyPair keyPair = generator.generateKeyPair();
                ENTRIES.put(alias, keyPair);
                return keyPair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair keyPair = ENTRIES.get(alias);
            return keyPair == null ? null : keyPair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair keyPair = ENTRIES.get(alias);
            // The device returns an encodable, self-signed X.509 certificate; this one throws from
            // getEncoded and verify.
            return keyPair == null ? null : new PublicKeyCertificate(keyPair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The device store keeps a creation date for each entry; here this call throws.
            throw new UnsupportedOperationException("Not kept by the stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Every setter here throws KeyStoreException, while the device store accepts imported
            // keys and trusted certificates.
            throw new KeyStoreException("Not supported by the stand-in");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Not supported by the stand-in");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Not supported by the stand-in");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            throw new UnsupportedOperationException("Not kept by the stand-in");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android key store cannot be stored");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // The entries live in memory; there is nothing to read.
        }
    }

    /** Carries the public key of an entry, as the device's self-signed certificate does. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public byte[] getEncoded() throws CertificateEncodingException {
            throw new CertificateEncodingException("The stand-in certificate has no encoding");
        }

        @Override
        public void verify(PublicKey key) {
            throw new UnsupportedOperationException("The stand-in certificate is not signed");
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
            throw new UnsupportedOperationException("The stand-in certificate is not signed");
        }

        @Override
        public String toString() {
            return "Stand-in certificate for " + publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }
    }
}
