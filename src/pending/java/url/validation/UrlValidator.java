package url.validation;

import android.webkit.URLUtil;

import util.patterns.UrlPatterns;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Accepts http and https urls that also match {@link UrlPatterns#WEB_URL}.
 */
public final class UrlValidator implements Function1<String, Boolean> {

	@Override
	@NotNull
	public Boolean invoke(@NotNull String url) {
		return (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && UrlPatterns.WEB_URL.matcher(url).matches();
	}
}
