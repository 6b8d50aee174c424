/*
 * Evaluates a JSON value against a nested matcher, either at one fixed array position or at any
 * position, and its toJsonValue hands both fields to a JsonMap.Builder under the keys
 * array_contains and index. equals and hashCode both use the index and the nested matcher, so
 * instances with equal fields are interchangeable as map keys.
 */
package app.condition;

import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.json.d_2;

import app.matcher.JsonValueMatcher;

/**
 * Tests a JSON array for a value that matches a value matcher at an optional index.
 */
public class ArrayContainsMatcher extends JsonValueMatcher {

    public final d_2 valueMatcher;
    /**
     * Null lets any element match; otherwise only the element at this position is tested.
     */
    public final Integer index;

    public ArrayContainsMatcher(d_2 valueMatcher, Integer index) {
        this.valueMatcher = valueMatcher;
        this.index = index;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMap.Builder builder = JsonMap.f();
        builder.i("array_contains", valueMatcher);
        builder.i("index", index);
        return JsonValue.B(builder.a());
    }

    @Override
    public boolean matches(JsonValue value, boolean ignoreCase) {
        // Any value whose d_4 is not a JsonList fails at once; ignoreCase is never read by this
        // matcher.
        if (!(value.d_4 instanceof JsonList)) {
            return false;
        }

        JsonList jsonArray = value.p();

        if (index != null) {
            // An out-of-range index yields false rather than an exception: for a three-element
            // array, index 3 or -1 fails here.
            if (index < 0 || index >= jsonArray.size()) {
                return false;
            }

            return valueMatcher.apply(jsonArray.b(index));
        }

        // Returns on the first element that satisfies valueMatcher; an empty array skips the loop
        // and returns false.
        for (JsonValue jsonValue : jsonArray) {
            if (valueMatcher.apply(jsonValue)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes keeps subclass instances from ever equalling this type.
        if (o == null || ArrayContainsMatcher.class != o.getClass()) {
            return false;
        }

        ArrayContainsMatcher that = (ArrayContainsMatcher) o;

        if (index != null ? !index.equals(that.index) : that.index != null) {
            return false;
        }

        return valueMatcher.equals(that.valueMatcher);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal matchers hash alike.
        int result = index != null ? index.hashCode() : 0;
        result = 31 * result + valueMatcher.hashCode();
        return result;
    }
}
