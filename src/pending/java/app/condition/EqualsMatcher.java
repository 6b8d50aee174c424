/*
 * Compares a JSON value with a stored expected value, either by plain equality or, when ignoreCase
 * is set, by a recursive walk that ignores letter case in strings. matches delegates to
 * valuesMatch, which descends into arrays position by position and into maps key by key; other
 * kinds of value still use plain equality. toJsonValue hands the expected value to a
 * JsonMap.Builder under the equals key.
 */
package app.condition;

import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import java.util.Map;

import app.matcher.JsonValueMatcher;

/**
 * Matches if the JSON equals another JSON value, optionally ignoring the case of strings.
 */
public class EqualsMatcher extends JsonValueMatcher {

    public final JsonValue expectedValue;

    public EqualsMatcher(JsonValue expectedValue) {
        this.expectedValue = expectedValue;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMap.Builder builder = JsonMap.f();
        builder.i("equals", expectedValue);
        return JsonValue.B(builder.a());
    }

    @Override
    public boolean matches(JsonValue value, boolean ignoreCase) {
        return valuesMatch(expectedValue, value, ignoreCase);
    }

    /**
     * Determines whether two values match, taking into account case-insensitive comparison.
     *
     * @param expectedValue The expected value to match.
     * @param value The value to be checked.
     * @param ignoreCase A boolean indicating whether case should be ignored in string comparisons.
     * @return True if the values match, false otherwise.
     */
    public boolean valuesMatch(JsonValue expectedValue, JsonValue value, boolean ignoreCase) {
        // Nulls on either side are replaced with JsonValue.e, so neither the equality check nor
        // the type tests below see a null reference.
        if (expectedValue == null) {
            expectedValue = JsonValue.e;
        }

        if (value == null) {
            value = JsonValue.e;
        }

        // Without ignoreCase the whole structure is compared in one equals call and none of the
        // recursion below runs.
        if (!ignoreCase) {
            return expectedValue.equals(value);
        }

        if (expectedValue.d_4 instanceof String) {
            // An expected string fails against any value whose d_4 is not a String; no conversion
            // to text is attempted.
            if (!(value.d_4 instanceof String)) {
                return false;
            }

            return expectedValue.r().equalsIgnoreCase(value.m());
        }

        if (expectedValue.d_4 instanceof JsonList) {
            if (!(value.d_4 instanceof JsonList)) {
                return false;
            }

            JsonList expectedArray = expectedValue.p();
            JsonList actualArray = value.p();
            // Lengths must agree first; elements are then compared by position, so the same items
            // in another order do not match.
            if (expectedArray.size() != actualArray.size()) {
                return false;
            }

            // Each pair recurses with the same ignoreCase flag, so nested strings, lists and maps
            // are all compared case-insensitively.
            for (int i = 0; i < expectedArray.size(); i++) {
                if (!valuesMatch(expectedArray.b(i), actualArray.b(i), ignoreCase)) {
                    return false;
                }
            }

            return true;
        }

        if (expectedValue.d_4 instanceof JsonMap) {
            if (!(value.d_4 instanceof JsonMap)) {
                return false;
            }

            JsonMap expectedMap = expectedValue.q();
            JsonMap actualMap = value.q();
            // Maps whose d collections differ in size fail before any key is looked up.
            if (expectedMap.d.size() != actualMap.d.size()) {
                return false;
            }

            for (Map.Entry<String, JsonValue> entry : expectedMap) {
                // Each expected key must pass actualMap.b, then the two values under it are
                // compared recursively with the same flag.
                if (!actualMap.b(entry.getKey())) {
                    return false;
                }

                if (!valuesMatch(actualMap.d(entry.getKey()), entry.getValue(), ignoreCase)) {
                    return false;
                }
            }

            return true;
        }

        // Any expected value whose d_4 is not a String, JsonList or JsonMap falls back to plain
        // equality even when ignoreCase is set.
        return expectedValue.equals(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison keeps subclass instances unequal to this type.
        if (o == null || EqualsMatcher.class != o.getClass()) {
            return false;
        }

        EqualsMatcher that = (EqualsMatcher) o;
        return expectedValue.equals(that.expectedValue);

    }

    @Override
    public int hashCode() {
        // Hashes only expectedValue, the single field equals compares.
        return expectedValue.hashCode();
    }
}
