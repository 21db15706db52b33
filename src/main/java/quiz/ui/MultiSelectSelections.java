/*
 * Reads a Set from the client class config under a key built by TextUtils.join from the two
 * strings and a colon. A null config or a missing entry yields All; otherwise it yields Some of
 * that set.
 */
package quiz.ui;

import app.config4.ClientClassConfig;
import app.logging.Logger;
import app.text.TextUtils;
import com.zalvovik.testapp.ui.common.MultiSelectSelection;
import java.util.Objects;
import java.util.Set;

public abstract class MultiSelectSelections {
    public static final MultiSelectSelection resolveSelection(ClientClassConfig classConfig, String str, String str2) {
        Set set;
        if (classConfig == null) {
            set = null;
        } else {
            Object obj = classConfig.data.get(TextUtils.join(str, ":", str2));
            // The cast throws ClassCastException if the stored value is not a Set.
            set = (Set) obj;
        }
        Objects.toString(set);
        Logger.Companion.debug(new Object[0]);
        return set == null ? MultiSelectSelection.All.INSTANCE : new MultiSelectSelection.Some(set);
    }
}
