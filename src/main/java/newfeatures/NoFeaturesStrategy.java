/*
 * Display strategy that never shows and does nothing once displayed.
 */
package newfeatures;

public final class NoFeaturesStrategy implements DisplayStrategy {
    
    @Override
    public void onDisplayed() {}
    
    @Override
    public boolean shouldBeDisplayed() {
        return false;
    }
}
