/*
 * Contract for anything that vibrates for a given long duration.
 */
package device;

public interface Vibrator2 {
    void vibrate(long duration);
}
