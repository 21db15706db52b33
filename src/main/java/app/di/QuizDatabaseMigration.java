/*
 * Room migration whose SQL is chosen by a variant number rather than by its version pair, so one
 * class covers several schema steps. The caller pairs each variant with its start and end
 * versions, and migrate runs that variant's statements on the database Room passes in.
 */
package app.di;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class QuizDatabaseMigration extends Migration
{
    // Selects which schema change this migration applies.
    public final int variant;

    public QuizDatabaseMigration(final int startVersion, final int endVersion,
                                 final int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(final SupportSQLiteDatabase database) {
        switch (this.variant) {
            // Two statements run in sequence: adding type to quizzes, then firebaseId to
            // quiz_questions.
            case 0: {
                database.execSQL("ALTER TABLE quizzes  ADD COLUMN type TEXT");
                database.execSQL("ALTER TABLE quiz_questions  ADD COLUMN firebaseId TEXT");
                return;
            }
            case 1: {
                // IF NOT EXISTS lets this run without error on a database that already has the
                // table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `SubtopicQuestionProgress` (`id` TEXT NOT NULL, `complete` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                return;

            }
            case 2: {
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // rows get 0.
                database.execSQL("ALTER TABLE quiz_questions  ADD COLUMN important INTEGER NOT NULL DEFAULT 0");
                return;
            }
            case 3: {
                database.execSQL("ALTER TABLE `quiz_questions` ADD COLUMN `htmlExplanationString` TEXT DEFAULT NULL");
                return;
            }
            // Every variant other than 0 to 3, including negative ones, lands here and adds
            // caseStudyId.
            default: {
                database.execSQL("ALTER TABLE `quizzes` ADD COLUMN `caseStudyId` TEXT DEFAULT NULL");
            }
        }
    }
}
