/*
 * Room's open-helper delegate for the app database. For a new file it creates the three tables
 * plus Room's master table, for destructive recreation it drops those three tables, and on each
 * open it hands the connection to the generated database class. Schema validation accepts whatever
 * tables it finds.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalvovik.testapp.AppDatabase_Impl;

/**
 * The schema of the app's database at version 10, as the migrations from version 5 leave it: what
 * Room runs to create, drop and open it.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    private final AppDatabase_Impl database;

    public SchemaCallback(AppDatabase_Impl database) {
        super(10);
        this.database = database;
    }

    @Override
    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that already exists untouched, rows included. Nullable
        // columns such as completionDate and caseStudyId may hold NULL, while NOT NULL integers
        // must be supplied unless they have a DEFAULT, as important does with 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quizzes` (`id` TEXT NOT NULL, `score` INTEGER NOT NULL, `totalQuestions` INTEGER NOT NULL, `currentQuestion` INTEGER NOT NULL, `completionDate` INTEGER, `isComplete` INTEGER, `remainingIncorrect` INTEGER NOT NULL, `isArtQuiz` INTEGER, `type` TEXT, `caseStudyId` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_questions` (`id` TEXT NOT NULL, `firebaseId` TEXT, `explanationString` TEXT, `image` TEXT, `questionCategory` INTEGER, `questionString` TEXT, `rightAwnser` TEXT, `wrongAwnser1` TEXT, `wrongAwnser2` TEXT, `wrongAwnser3` TEXT, `quizId` TEXT, `courseOnly` INTEGER, `free` INTEGER, `freeOrder` INTEGER NOT NULL, `order` INTEGER NOT NULL, `relatedImageIds` TEXT, `relatedExplanationImageIds` TEXT, `subtopicId` TEXT, `optionSelected` INTEGER NOT NULL, `htmlExplanationString` TEXT DEFAULT NULL, `important` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SubtopicQuestionProgress` (`id` TEXT NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Writes the schema identity string into the master table that the line above creates, so
        // these two steps must stay in this order.
        db.execSQL(RoomMasterTable.createInsertQuery("52e8fb677a853c0b0440ff3cdb8110e7"));
    }

    @Override
    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `quizzes`");
        db.execSQL("DROP TABLE IF EXISTS `quiz_questions`");
        db.execSQL("DROP TABLE IF EXISTS `SubtopicQuestionProgress`");
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        database.opened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Reports valid with no message for any database, so columns that differ from those
        // created above go unnoticed when the file is opened.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
