/*
 * Forwards key-down events from the preference row to its SeekBar so keys can move it. It returns
 * false for any event it leaves to other handlers.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceKeyListener implements View.OnKeyListener {
    public final SeekBarPreference preference;
    
    public SeekBarPreferenceKeyListener(final SeekBarPreference preference) {
        this.preference = preference;
    }
    
    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Only events with action 0 are handled; returning false lets other handlers see the rest.
        if (event.getAction() != 0) {
            return false;
        }
        SeekBarPreference pref;
        // When the preference is not adjustable, keys 21 and 22 are left to other handlers.
        if (!preference.mAdjustable && (keyCode == 21 || keyCode == 22)) {
            return false;
        }
        // Keys 23 and 66 are never forwarded to the SeekBar.
        if (keyCode == 23 || keyCode == 66) {
            return false;
        }
        pref = preference;
        View seekBar = pref.mSeekBar;
        // With no SeekBar there is nothing to adjust, so the key is logged and not consumed.
        if (seekBar == null) {
            Log.e("SeekBarPreference", "SeekBar view is null and hence cannot be adjusted.");
            return false;
        }
        return seekBar.onKeyDown(keyCode, event);
    }
}
