/*
 * String helpers: an emptiness check that treats null as empty, and a conversion to a fully
 * underlined SpannableString.
 */
package app.extensions;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringUtilsKt {
    public static final boolean isNullOrEmpty(@Nullable String $this$isNullOrEmpty) {
        return $this$isNullOrEmpty == null || $this$isNullOrEmpty.length() == 0;
    }

    @NotNull
    public static final SpannableString toSpannable(@Nullable String $this$toSpannable) {
        SpannableString spannable;
        if ($this$toSpannable == null) {
            // Null becomes an empty string, so the result is never null; in that case the span
            // covers zero characters.
            $this$toSpannable = "";
        }

        spannable = new SpannableString((CharSequence)$this$toSpannable);
        // The underline runs from index 0 to the full length, covering the whole string.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 33);
        return spannable;
    }
}
