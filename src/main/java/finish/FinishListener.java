/*
 * Declares a single no-argument callback run when something finishes.
 */
package finish;

public interface FinishListener
{
    void finish();
}
