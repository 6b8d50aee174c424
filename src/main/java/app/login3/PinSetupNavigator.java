/*
 * Declares two navigation calls for PIN setup: closing, or going to PIN setup.
 */
package app.login3;

public interface PinSetupNavigator {
    void close();

    void goToPinSetup();
}
