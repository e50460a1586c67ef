/*
 * Receives the text entered when a dialog is confirmed.
 */
package unnamed;

public interface TextConfirmCallback {
    void onConfirm(String text);
}
