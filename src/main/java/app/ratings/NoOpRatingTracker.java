/*
 * Implements RatingTracker with five empty methods, so every tracking event is ignored. INSTANCE
 * is one shared, stateless object.
 */
package app.ratings;

public final class NoOpRatingTracker implements RatingTracker {

    public static final NoOpRatingTracker INSTANCE = new NoOpRatingTracker();

    @Override public void trackDialogLaunched() { }

    @Override public void trackDialogDismissed() { }

    @Override public void trackPositiveRatingChosen() { }

    @Override public void trackNegativeRatingChosen() { }

    @Override public void trackDoNotShowAgainChosen() { }
}
