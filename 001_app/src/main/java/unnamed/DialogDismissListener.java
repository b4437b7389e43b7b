/*
 * Click listener that dismisses the Dialog stored in dialog. All three accepted dialogType values
 * do the same thing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int dialogType;
    /**
     * Stored as Object and cast only on click, so a non-Dialog value fails with ClassCastException
     * at click time.
     */
    public final Object dialog;

    public DialogDismissListener(int dialogType, Object dialog) {
        this.dialogType = dialogType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.dialogType) {
            case 0:
                ((Dialog) this.dialog).dismiss();
                break;
            case 1:
                ((Dialog) this.dialog).dismiss();
                break;
            case 2:
                ((Dialog) this.dialog).dismiss();
                break;
            default:
                // Any dialogType outside 0 to 2 throws a NullPointerException.
                throw null;
        }

    }
}
