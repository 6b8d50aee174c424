/*
 * Implements UriHelper by delegating each call to android.net.Uri. It encodes and decodes strings,
 * parses a URL to read a query parameter, scheme or host, and rebuilds URLs with Uri.Builder. It
 * has no fields, so one instance can serve any caller.
 */
package app.uri;

import android.net.Uri;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultUriHelper implements UriHelper {

    @NotNull
    @Override
    public String encode(@NotNull String query) {
        return Uri.encode(query);
    }

    @Nullable
    @Override
    public String decode(@NotNull String query) {
        return Uri.decode(query);
    }

    @Nullable
    @Override
    public String getQueryParameter(@NotNull String url, @NotNull String parameter) {
        return Uri.parse(url).getQueryParameter(parameter);
    }

    @NotNull
    @Override
    public String encodeSingleParamQuery(@NotNull String url, @NotNull String key) {
        Uri uri = Uri.parse(url);
        String query = uri.getQuery();

        // contains is a substring test, so the key may match anywhere in the query text. If the
        // query is null or does not contain the key, url comes back unchanged.
        if (query != null && query.contains(key)) {
            String value = query.replaceFirst(key + "=", "");
            url = uri.buildUpon()
                .clearQuery()
                .appendQueryParameter(key, value)
                .build()
                .toString();
        }
        return url;
    }

    @NotNull
    @Override
    public String appendQueryParameter(@NotNull String url, @NotNull String key, @NotNull String value) {
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(key, value);
        return builder.toString();
    }

    @Nullable
    @Override
    public String getScheme(@NotNull String url) {
        return Uri.parse(url).getScheme();
    }

    @Override
    public boolean domainMatches(@NotNull String expectedDomain, @NotNull String urlString) {
        return Objects.equals(expectedDomain, Uri.parse(urlString).getHost());
    }
}
