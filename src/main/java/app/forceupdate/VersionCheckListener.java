/*
 * Callback that receives whether a version check found a newer version available.
 */
package app.forceupdate;

public interface VersionCheckListener {
    void onVersionCheckCompleted(boolean newVersionAvailable);
}
