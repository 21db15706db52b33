/*
 * Keeps a SeekBarPreference in step with its SeekBar. While the user drags and the preference does
 * not update continuously, progress changes only refresh the value text, and onStopTrackingTouch
 * commits the final value. Other user changes commit at once, and changes not made by the user
 * only refresh the text.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPreference preference;
    
    public SeekBarPreferenceChangeListener(final SeekBarPreference preference)
    {
        super();
        this.preference = preference;
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress,
                                        final boolean fromUser)
    {
        SeekBarPreference preference = this.preference;
        // Commits only user changes made outside a drag, or during a drag when
        // mUpdatesContinuously is set. With mMin 10 and progress 5, the stored value becomes 15.
        if (fromUser && (preference.mUpdatesContinuously || !preference.mTrackingTouch)) {
            int min = preference.mMin;
            int newValue = seekBar.getProgress() + min;
            // An unchanged value skips setValueInternal, and because the else branch is not taken
            // it also leaves the text alone.
            if (newValue != preference.mSeekBarValue)
            {
                preference.setValueInternal(newValue, false);
                return;
            }
        } else {
            // The bar counts from 0 while the preference counts from mMin, so mMin is added back:
            // progress 0 with mMin 5 shows 5.
            int value = progress + preference.mMin;
            TextView textView = preference.mSeekBarValueTextView;
            if (textView != null) {
                textView.setText(String.valueOf(value));
            }
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar)
    {
        // onProgressChanged reads this flag to hold back commits until the drag ends.
        preference.mTrackingTouch = true;
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar)
    {
        SeekBarPreference preference = this.preference;
        preference.mTrackingTouch = false;
        int progress = seekBar.getProgress();
        int min = preference.mMin;
        // Commits the position where the touch ended, unless it equals the stored value.
        if (progress + min != preference.mSeekBarValue)
        {
            int newValue = seekBar.getProgress() + min;
            if (newValue != preference.mSeekBarValue) {
                preference.setValueInternal(newValue, false);
            }
        }
    }
}
