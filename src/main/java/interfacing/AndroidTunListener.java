/*
 * Receives status changes as a number plus a string, given to AndroidTunDevice.startController.
 */
package interfacing;

public interface AndroidTunListener {
    void onStatusChanged(long p0, String p1);
}
