/*
 * Android Dialog created on a FragmentActivity with a fixed theme resource id, keeping the
 * DeviceAuthDialog it was built for.
 */
package app.login.dialog;

import android.app.Dialog;

import com.facebook.login.DeviceAuthDialog;

import androidx.fragment.app.FragmentActivity;

public final class DeviceAuthDialogHost extends Dialog {
    public final DeviceAuthDialog authDialog;

    public DeviceAuthDialogHost(DeviceAuthDialog deviceAuthDialog, FragmentActivity activity) {
        super(activity, 2132083934);
        this.authDialog = deviceAuthDialog;
    }

    @Override
    public final void onBackPressed() {
        // getClass throws NullPointerException if authDialog is null, before default back handling
        // runs.
        this.authDialog.getClass();
        super.onBackPressed();
    }
}
