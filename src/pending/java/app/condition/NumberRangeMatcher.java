/*
 * Tests whether a JSON value is a number within optional inclusive bounds; toJsonValue hands the
 * bounds to a JsonMap.Builder under at_least and at_most. Each bound is checked only when
 * non-null: with both null every value matches, numeric or not, while any set bound rejects values
 * whose d_4 is not a Number. ignoreCase plays no part.
 */
package app.condition;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import app.matcher.JsonValueMatcher;

/**
 * Matches a range of numbers.
 */
public class NumberRangeMatcher extends JsonValueMatcher {

    public final Double minimum;
    public final Double maximum;

    /**
     * Default constructor.
     *
     * @param minimum The minimum number to check.
     * @param maximum The maximum number to check.
     */
    public NumberRangeMatcher(Double minimum, Double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMap.Builder builder = JsonMap.f();
        builder.i("at_least", minimum);
        builder.i("at_most", maximum);
        return JsonValue.B(builder.a());
    }

    @Override
    public boolean matches(JsonValue value, boolean ignoreCase) {
        if (minimum != null) {
            // The lower bound is inclusive: with minimum 1.0, a value reading 1.0 through c(0.0)
            // passes and one reading 0.5 fails.
            if (!(value.d_4 instanceof Number) || value.c(0.0) < minimum) {
                return false;
            }
        }

        if (maximum != null) {
            // The upper bound is inclusive too: with maximum 5.0, a reading of 5.0 matches and 5.1
            // does not.
            return value.d_4 instanceof Number && !(value.c(0.0) > maximum);
        }

        // Reached only when maximum is null and either minimum is null or the value passed the
        // lower check.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || NumberRangeMatcher.class != o.getClass()) {
            return false;
        }

        NumberRangeMatcher that = (NumberRangeMatcher) o;

        // A null bound compares equal only to a null bound.
        if (minimum != null ? !minimum.equals(that.minimum) : that.minimum != null) {
            return false;
        }

        return maximum != null ? maximum.equals(that.maximum) : that.maximum == null;

    }

    @Override
    public int hashCode() {
        int result = minimum != null ? minimum.hashCode() : 0;
        // Uses 0 for a missing bound and mixes both, consistent with equals.
        result = 31 * result + (maximum != null ? maximum.hashCode() : 0);
        return result;
    }
}
