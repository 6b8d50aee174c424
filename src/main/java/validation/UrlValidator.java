/*
 * Accepts a string only when Android's URLUtil.isValidUrl considers it a valid URL.
 */
package validation;

import android.webkit.URLUtil;

public class UrlValidator implements Validator<String> {

    @Override
    public boolean validate(String value) {
        String valueAsString = (String) value;
        return URLUtil.isValidUrl(valueAsString);
    }
}
