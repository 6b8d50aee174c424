/*
 * Matches a JSON value by passing through or inverting the result of value.o() according to the
 * present flag, and toJsonValue hands that flag to a JsonMap.Builder under is_present. The
 * ignoreCase argument is not used.
 */
package app.condition;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import app.matcher.JsonValueMatcher;

/**
 * Matches if a value is or is not present.
 */
public class PresenceMatcher extends JsonValueMatcher {

    public final boolean present;

    /**
     * Default constructor.
     *
     * @param present The presence value to check.
     */
    public PresenceMatcher(boolean present) {
        this.present = present;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMap.Builder builder = JsonMap.f();
        builder.i("is_present", present);
        return JsonValue.B(builder.a());
    }

    @Override
    public boolean matches(JsonValue value, boolean ignoreCase) {
        // With present true the result is the negation of value.o(); with present false it is
        // value.o() unchanged, so the two settings give opposite answers for the same value.
        if (present) {
            return !value.o();
        } else {
            return value.o();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PresenceMatcher.class != o.getClass()) {
            return false;
        }

        PresenceMatcher that = (PresenceMatcher) o;

        return present == that.present;

    }

    @Override
    public int hashCode() {
        // Hash is 1 for present and 0 otherwise, so equal matchers hash alike.
        return (present ? 1 : 0);
    }
}
