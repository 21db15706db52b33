/*
 * Click listener that dismisses the dialog it was built with. The kind value picks a branch, but
 * every branch performs the same dismiss.
 */
package app.home;

import android.view.View;
import android.app.Dialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DismissClickListener(Dialog dismissableDialog, int i) {
        this.kind = i;
        this.dialog = dismissableDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind, including values other than 0, reaches a dismiss call.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
