package validation;

import android.webkit.URLUtil;

public class UrlValidator implements Validator {

    @Override
    public boolean validate(Object value) {
        // A value that is not a String throws ClassCastException here.
        String valueAsString = (String) value;
        return URLUtil.isValidUrl(valueAsString);
    }
}
