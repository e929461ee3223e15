/*
 * Stand-in for an internal class of the iPayNow payment plugin (com.ipaynow.plugin), which no
 * package registry this build reaches serves: the progress dialog a plugin task shows. Only the
 * members the app calls; it keeps its state and shows nothing.
 */
package widget;

public class LoadingDialog {

    private boolean showing;
    private String message;

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    public void updateMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
