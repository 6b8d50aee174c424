/*
 * Holds one fixed X.500 principal, built once as a static constant, and returns that same instance
 * from the getter on the singleton.
 */
package app.certificate;

import javax.security.auth.x500.X500Principal;

import org.jetbrains.annotations.NotNull;

public final class CertificateSubject {
    @NotNull
    public static final CertificateSubject INSTANCE = new CertificateSubject();

    @NotNull
    public static final X500Principal CERTIFICATE_SUBJECT = new X500Principal("CN=ExampleCo, O=Example Company");

    @NotNull
    public final X500Principal getCERTIFICATE_SUBJECT() {
        return CERTIFICATE_SUBJECT;
    }
}
