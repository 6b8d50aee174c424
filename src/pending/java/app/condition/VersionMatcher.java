/*
 * Matches a JSON value holding a string that a VersionConstraint accepts; toJsonValue hands the
 * constraint to a JsonMap.Builder under version_matches. equals and hashCode delegate to the
 * constraint, so two matchers are equal exactly when their constraints are.
 */
package app.condition;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import app.matcher.JsonValueMatcher;
import app.version.VersionConstraint;

/**
 * Matches if a version matches the version constraint.
 */
public class VersionMatcher extends JsonValueMatcher {

    public final VersionConstraint versionPredicate;

    /**
     * Default constructor.
     *
     * @param versionPredicate The version constraint.
     */
    public VersionMatcher(VersionConstraint versionPredicate) {
        this.versionPredicate = versionPredicate;
    }

    @Override
    public JsonValue toJsonValue() {
        JsonMap.Builder builder = JsonMap.f();
        builder.i("version_matches", versionPredicate);
        return JsonValue.B(builder.a());
    }

    @Override
    public boolean matches(JsonValue value, boolean ignoreCase) {
        // A value whose d_4 is not a String fails without reaching the constraint; the text given
        // to apply comes from value.m(), and ignoreCase is ignored.
        return value.d_4 instanceof String && versionPredicate.apply(value.m());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals this type.
        if (o == null || VersionMatcher.class != o.getClass()) {
            return false;
        }

        VersionMatcher that = (VersionMatcher) o;
        return versionPredicate.equals(that.versionPredicate);

    }

    @Override
    public int hashCode() {
        return versionPredicate.hashCode();
    }
}
