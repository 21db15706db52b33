/*
 * Replays a QuizComposables.QuizCard call. The constructor stores the eight card arguments and two
 * int masks, and invoke passes them back to QuizCard along with the supplied Composer. Fields are
 * in the order of QuizCard's parameters, with the composer and adjusted mask placed after showB
 * and flagsB last.
 */
package app.firebase.decode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.quizui.QuizComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class QuizCardContent implements Function2 {
    public final QuizManager first;
    public final String second;
    public final String third;
    public final String fourth;
    public final List items;
    public final List options;
    public final boolean showA;
    public final boolean showB;
    public final int flagsA;
    public final int flagsB;

    public QuizCardContent(QuizManager quizManager, String str, String str2, String str3, List list, List list2, boolean z, boolean z2, int i, int i2) {
        this.first = quizManager;
        this.second = str;
        this.third = str2;
        this.fourth = str3;
        this.items = list;
        this.options = list2;
        this.showA = z;
        this.showB = z2;
        this.flagsA = i;
        this.flagsB = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked. flagsA gains bit 0 before updateChangedFlags,
        // so 0 becomes 1.
        int i = flagsA | 1;
        boolean z = showB;
        int i2 = flagsB;

        // Re-runs the composable with the stored arguments.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(i);
        QuizComposables.QuizCard(first, second, third, fourth, items, options, showA, z, composer, changedFlags, i2);
        return Unit.INSTANCE;
    }
}
