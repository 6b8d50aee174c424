/*
 * Checks strings against a regular expression. A null or empty pattern falls back to ".+", which
 * accepts any non-empty value without line breaks.
 */
package validation;

import strings.StringChecks;

public class RegexValidator implements Validator<String> {

    public String pattern;

    public RegexValidator(String pattern) {
        this.pattern = StringChecks.isNullOrEmpty(pattern) ? ".+" : pattern;
    }

    @Override
    public boolean validate(String value) {
        String valueAsString = (String) value;
        // matches requires the whole string to fit the pattern. Null or empty values are rejected
        // before matching.
        return !StringChecks.isNullOrEmpty(valueAsString) && valueAsString.matches(pattern);
    }
}
