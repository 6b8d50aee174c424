/*
 * Appends " GSID/" plus the gsid to the string, separated by a space, unless the gsid is empty or
 * whitespace-only.
 */
package app.gsid;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class GsidUtils {

    @NotNull
    public static final String appendGsidParameter(@NotNull String url, @NotNull String gsid) {
        if (!StringsKt.isBlank(gsid)) {
            return url + " GSID/" + gsid;
        }
        return url;
    }
}
