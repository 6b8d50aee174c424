package app.navigation;

/**
 * Lets a component consume a back press; see the return contract below.
 */
public interface BackPressListener {

    /**
     * @return true if the back press is handled, false otherwise.
     */
    boolean onBackPressed();
}
