/*
 * Declares URL string helpers for encoding, decoding, reading a query parameter or scheme, adding
 * a parameter and comparing hosts. @Nullable marks results that can be absent, such as a missing
 * parameter or scheme.
 */
package app.uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UriHelper {

    @NotNull
    String encode(@NotNull String query);

    @Nullable
    String decode(@NotNull String query);

    @Nullable
    String getQueryParameter(@NotNull String url, @NotNull String parameter);

    @NotNull
    String encodeSingleParamQuery(@NotNull String url, @NotNull String key);

    @NotNull
    String appendQueryParameter(@NotNull String url, @NotNull String key, @NotNull String value);

    @Nullable
    String getScheme(@NotNull String url);

    boolean domainMatches(@NotNull String expectedDomain, @NotNull String urlString);
}
