/*
 * Declares callbacks for a rating dialog's launch, its dismissal and each user choice.
 */
package app.ratings;

public interface RatingTracker {

    void trackDialogLaunched();

    void trackDialogDismissed();

    void trackPositiveRatingChosen();

    void trackNegativeRatingChosen();

    void trackDoNotShowAgainChosen();
}
