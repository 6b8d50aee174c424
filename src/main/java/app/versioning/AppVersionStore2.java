/*
 * Stores one app version number as a long and reads it back.
 */
package app.versioning;

public interface AppVersionStore2 {

    void storeAppVersion(long appVersion);

    long getStoredAppVersion();

}
