/*
 * Captures the arguments of one QuestionPreviewCard call and replays them when invoked with a
 * Composer, so the card can be composed again with the same inputs. The fields follow the
 * composable's parameters in order. The constructor parameter names are not a guide to what the
 * fields hold.
 */
package app.firebase.decode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.quizui.QuizComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingClientImpl implements Function2 {
    public final QuestionPreview source;
    public final Modifier modifier;
    public final int first;
    public final int second;
    public final boolean enabled;
    public final int flags;
    public final int extra;

    public BillingClientImpl(QuestionPreview questionPreview, Modifier modifier, int refreshCount, int nextRefreshTime, boolean hasError, int flags, int extra) {
        this.source = questionPreview;
        this.modifier = modifier;
        this.first = refreshCount;
        this.second = nextRefreshTime;
        this.enabled = hasError;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. Setting bit 0 gives the mask handed to
        // updateChangedFlags; for example, flags 6 becomes 7.
        int i = flags | 1;
        boolean enabledFlag = enabled;
        int i2 = extra;

        // Re-runs the composable with the stored arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        QuizComposables.QuestionPreviewCard(source, modifier, first, second, enabledFlag, composer, changedFlags, i2);
        return Unit.INSTANCE;
    }

}
