/*
 * Builds, once when the class loads, an int table indexed by QuestionType ordinal that gives each
 * listed constant a small case number; a QuizMode table is filled the same way.
 */
package quiz;

import progress.QuizMode;
import app.content.QuestionType;

public abstract class EnumSwitchMappings {
    public static final int[] $SwitchMap$questions$QuestionType;

    static {
        // Slots that are never set stay 0, a value none of the case numbers here use.
        int[] questionTypes = new int[QuestionType.values().length];
        try {
            questionTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        // A NoSuchFieldError when the MultipleChoice constant is read skips only its slot.
        try {
            QuestionType multipleChoice = QuestionType.MultipleChoice;
            questionTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$questions$QuestionType = questionTypes;
        int[] quizModes = new int[QuizMode.values().length];
        try {
            quizModes[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QuizMode defaultMode = QuizMode.Default;
            quizModes[0] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
