/*
 * Declares a display rule: whether to show, and a hook run after showing.
 */
package newfeatures;

public interface DisplayStrategy {
    
    void onDisplayed();
    
    boolean shouldBeDisplayed();
}
