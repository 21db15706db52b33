/*
 * Reads every row of the quizzes table, latest completion first, into QuizEntity objects for
 * QuizDao's suspending quizList. Each call builds its query, then hands a Callable to
 * CoroutinesRoom.execute, which runs it off the calling coroutine and resumes the continuation
 * with the list. The Callable looks up each column index by name once, maps row by row with the
 * cursor, and releases the cursor and the query whether mapping finishes or throws.
 */
package com.zalvovik.testapp.data;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.home.QuestionType;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * The QuizDao queries over the app's database, as Room writes them for the interface.
 */
public final class QuizDao_Impl implements QuizDao {
    /**
     * The database that each quizList call queries; it is set once at construction.
     */
    private final RoomDatabase target;

    public QuizDao_Impl(RoomDatabase target) {
        this.target = target;
    }

    @Override
    public Object quizList(Continuation<? super List<? extends QuizEntity>> continuation) {
        // No bind arguments. SQLite treats NULL as the smallest value, so with DESC the quizzes
        // that have no completionDate come after every dated one.
        final RoomSQLiteQuery dbQuery = RoomSQLiteQuery.acquire("SELECT * FROM quizzes ORDER BY completionDate DESC", 0);
        final RoomDatabase appDatabase = target;
        // false means the query is not wrapped in a transaction. The cancellation signal lets a
        // cancelled coroutine cancel the running query.
        return CoroutinesRoom.execute(target, false, DBUtil.createCancellationSignal(), new Callable<List<? extends QuizEntity>>() {
            @Override
            public List<? extends QuizEntity> call() throws Exception {
                // The cursor and query are released on both the success and the exception path;
                // every exit from this query must keep that pairing.
                Cursor quizCursor = DBUtil.query(appDatabase, dbQuery, false);
                try {
                    // A column that is missing throws here, which takes the catch path and still
                    // releases the cursor and the query.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "id");
                    int totalQuestionsColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "totalQuestions");
                    int scoreColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "score");
                    int currentQuestionColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "currentQuestion");
                    int isCompleteColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "isComplete");
                    int completionDateColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "completionDate");
                    int isArtQuizColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "isArtQuiz");
                    int remainingIncorrectColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "remainingIncorrect");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "type");
                    int caseStudyIdColumn = CursorUtil.getColumnIndexOrThrow(quizCursor, "caseStudyId");
                    // The count only presizes the list, so an empty table gives an empty list,
                    // never null.
                    int count = quizCursor.getCount();
                    ArrayList arrayList4 = new ArrayList(count);
                    while (quizCursor.moveToNext()) {
                        QuizEntity quizEntity = new QuizEntity();
                        quizEntity.setId(quizCursor.getString(idColumn));
                        quizEntity.setTotalQuestions(quizCursor.getInt(totalQuestionsColumn));
                        quizEntity.setScore(quizCursor.getInt(scoreColumn));
                        quizEntity.setCurrentQuestion(quizCursor.getInt(currentQuestionColumn));
                        // Nullable booleans are stored as integers: NULL stays null, 0 becomes
                        // false and any other value becomes true, so 2 gives true.
                        Integer isCompleteValue = quizCursor.isNull(isCompleteColumn) ? null : Integer.valueOf(quizCursor.getInt(isCompleteColumn));
                        quizEntity.setComplete(isCompleteValue == null ? null : Boolean.valueOf(isCompleteValue.intValue() != 0));
                        // The date is stored as epoch milliseconds. For example, 86400000 gives a
                        // Date one day after the epoch, and NULL leaves the date null.
                        Long completionDateValue = quizCursor.isNull(completionDateColumn) ? null : Long.valueOf(quizCursor.getLong(completionDateColumn));
                        quizEntity.setCompletionDate(completionDateValue == null ? null : new Date(completionDateValue.longValue()));
                        Integer isArtQuizValue = quizCursor.isNull(isArtQuizColumn) ? null : Integer.valueOf(quizCursor.getInt(isArtQuizColumn));
                        quizEntity.setArtQuiz(isArtQuizValue == null ? null : Boolean.valueOf(isArtQuizValue.intValue() != 0));
                        quizEntity.setRemainingIncorrect(quizCursor.getInt(remainingIncorrectColumn));
                        String string3 = quizCursor.getString(typeColumn);
                        // A NULL type falls back to NORMAL. A string that names no QuestionType
                        // constant makes valueOf throw, which fails the whole list.
                        quizEntity.setType(string3 == null ? QuestionType.NORMAL : QuestionType.valueOf(string3));
                        quizEntity.setCaseStudyId(quizCursor.getString(caseStudyIdColumn));
                        arrayList4.add(quizEntity);
                    }
                    // These releases are only reached after every row is mapped, so the returned
                    // list holds plain entities and nothing tied to the cursor.
                    quizCursor.close();
                    dbQuery.release();
                    return arrayList4;
                } catch (Throwable th) {
                    quizCursor.close();
                    dbQuery.release();
                    throw th;
                }
            }
        }, continuation);
    }
}
