/*
 * Composable lambda: for kinds 0 and 1, invoke looks up a feature title from a Result-wrapped map
 * held in state. It passes that title, the stored manager, two strings and the failure's ids to
 * QuizComposables.QuizCard. first is a QuizManager, second and third are strings, and third also
 * serves as the map key. fourth is cast to FailedYesterday for kind 0 and to FailedPreviously for
 * kind 1, so a mismatch throws ClassCastException.
 */
package app.firebase.decode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.quiz.state.FailedQuestions;
import app.config4.Feature;
import app.result.ResultKt;
import app.quiz.state.FailedPreviously;
import app.quiz.state.FailedYesterday;
import app.quizui.QuizComposables;
import app.result.Result;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Collections;

/**
 * Composable body: kinds 0 and 1 draw a quiz card for a yesterday or previous failure (kind 2, the
 * subtopic picker, is in QuizScreenContentParts). What the fields hold depends on kind.
 */
public final class QuizScreenContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final State state;

    public QuizScreenContent(QuizManager quizManager, String str, String str2, FailedQuestions billingClientImpl, State mutableState, int type) {
        this.kind = type;
        this.first = quizManager;
        this.second = str;
        this.third = str2;
        this.fourth = billingClientImpl;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        Feature drawing;
        String title;

        // Any kind other than 0 and 1 returns Unit without touching the composer.
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                // Composes unless nothing changed and the composer may skip.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Map map = (Map) ResultKt.dataOrNull((Result) state.getValue());
                    // Each missing step gives an empty title: no data in the Result, no entry for
                    // key third, or a null title. For example, an empty map yields "".
                    if (map == null || (drawing = (Feature) map.get((String) third)) == null || (title = drawing.getTitle()) == null) {
                        title = "";
                    }
                    FailedYesterday failedYesterday = (FailedYesterday) fourth;
                    // The single daily stat id is wrapped in an immutable one-element list, so it
                    // goes to QuizCard in the same list position that kind 1 fills with a full
                    // list.
                    List dailyStatIds = Collections.singletonList(failedYesterday.getDailyStatId());

                    // Kind 0 passes true for the second boolean; the two trailing ints are fixed
                    // values, the same as in kind 1.
                    QuizComposables.QuizCard((QuizManager) this.first, (String) this.second, (String) this.third, title, dailyStatIds, failedYesterday.getQuestionIds(), false, true, composer2, 12582912, 64);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Map map2 = (Map) ResultKt.dataOrNull((Result) state.getValue());
                    if (map2 == null || (drawing = (Feature) map2.get((String) third)) == null || (title = drawing.getTitle()) == null) {
                        title = "";
                    }

                    FailedPreviously failedPreviously = (FailedPreviously) fourth;
                    List statIds = failedPreviously.getDailyStatIds();
                    ArrayList questionIds = failedPreviously.getQuestionIds();
                    // Kind 1 passes false for both booleans and the failure's id lists as
                    // returned.
                    QuizComposables.QuizCard((QuizManager) first, (String) second, (String) third, title, statIds, questionIds, false, false, composer, 12582912, 64);

                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
