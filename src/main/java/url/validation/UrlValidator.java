package url.validation;

import android.webkit.URLUtil;

import android.util.Patterns;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Accepts http and https urls that also match {@link Patterns#WEB_URL}.
 */
public final class UrlValidator implements Function1<String, Boolean> {

	@Override
	@NotNull
	public Boolean invoke(@NotNull String url) {
		return (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && Patterns.WEB_URL.matcher(url).matches();
	}
}
