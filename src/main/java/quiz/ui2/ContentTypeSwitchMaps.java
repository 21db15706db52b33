/*
 * Builds int tables, once when the class loads, that are indexed by enum ordinal and hold the case
 * numbers a switch uses; only the QuestionType table is published through WhenMappings. Each
 * assignment sits in its own try block, so a NoSuchFieldError for one entry leaves that entry at 0
 * and the other entries still get filled.
 */
package quiz.ui2;

import app.content.QuestionType;

public abstract class ContentTypeSwitchMaps {
    /**
     * Indexed by QuestionType ordinal: ordinal 1 maps to case 1 and ordinal 0 maps to case 2, and
     * any other ordinal reads as 0.
     */
    public static final int[] WhenMappings;

    // Tables that map enum ordinals to the case labels of switch statements.
    static {
        int[] answerTypeMapping = new int[QuestionType.values().length];
        try {
            answerTypeMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QuestionType multipleChoice = QuestionType.MultipleChoice;
            answerTypeMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        WhenMappings = answerTypeMapping;
        int[] categoryMapping = new int[ContentType.values().length];
        try {
            categoryMapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentType videos = ContentType.Videos;
            categoryMapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        int[] filterMapping = new int[StatementFilter.values().length];
        try {
            filterMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatementFilter all = StatementFilter.All;
            filterMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StatementFilter all = StatementFilter.All;
            filterMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StatementFilter all = StatementFilter.All;
            filterMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            StatementFilter all = StatementFilter.All;
            filterMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
