/*
 * Fills two ordinal-to-case tables when the class loads, one for OptionsLayout and one for
 * QuestionType, and exposes only the QuestionType table.
 */
package quiz.ui2;

import app.content.QuestionType;

public abstract class QuestionTypeSwitchMaps {
    /**
     * Maps QuestionType ordinal 0 to case 1 and ordinal 1 to case 2, the reverse of the table in
     * ContentTypeSwitchMaps.
     */
    public static final int[] WhenMappings;

    // Tables that map enum ordinals to the case labels of switch statements.
    static {
        int[] layoutMapping = new int[OptionsLayout.values().length];
        try {
            layoutMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OptionsLayout flowRow = OptionsLayout.FlowRow;
            layoutMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] answerTypeMapping = new int[QuestionType.values().length];
        try {
            answerTypeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QuestionType multipleChoice = QuestionType.MultipleChoice;
            answerTypeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        WhenMappings = answerTypeMapping;
    }
}
