/*
 * Reads every row of quiz_questions into QuestionEntity objects for the suspend questionList call.
 * CoroutinesRoom.execute suspends the caller while the callable reads the cursor on Room's
 * executor. Column indexes are looked up once by name. Each row is then copied into a fresh
 * entity, turning integer flags into nullable Booleans and JSON text into lists. The cursor is
 * closed and the pooled query released before the list is returned or an error is rethrown.
 */
package com.zalvovik.testapp.data;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.ui2.AppUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * The QuestionDao queries over the app's database, as Room writes them for the interface.
 */
public final class QuestionDao_Impl implements QuestionDao {
    /**
     * The database that every query of this DAO runs against; it is set once in the constructor.
     */
    private final RoomDatabase target;

    public QuestionDao_Impl(RoomDatabase target) {
        this.target = target;
    }

    /**
     * The query has no ORDER BY, so the list follows whatever row order SQLite yields for the
     * table.
     */
    @Override
    public Object questionList(Continuation<? super List<? extends QuestionEntity>> continuation) {
        // There are no bind arguments, hence 0; the query object comes from Room's pool and is
        // released exactly once on each path of the callable.
        final RoomSQLiteQuery dbQuery2 = RoomSQLiteQuery.acquire("SELECT * FROM quiz_questions", 0);
        final RoomDatabase appDatabase2 = target;
        // false runs the read outside a transaction, and the cancellation signal lets cancelling
        // the calling coroutine stop the query.
        return CoroutinesRoom.execute(target, false, DBUtil.createCancellationSignal(), new Callable<List<? extends QuestionEntity>>() {
            @Override
            public List<? extends QuestionEntity> call() throws Exception {
                // false tells DBUtil not to copy the cursor first, so rows are read straight from
                // the database cursor.
                Cursor questionCursor = DBUtil.query(appDatabase2, dbQuery2, false);
                try {
                    // Each lookup throws if its column is absent, for example after a schema
                    // change; the catch below then closes the cursor and releases the query before
                    // rethrowing.
                    int questionIdColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "id");
                    int firebaseIdColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "firebaseId");
                    int explanationStringColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "explanationString");
                    int imageColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "image");
                    int questionCategoryColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "questionCategory");
                    int questionStringColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "questionString");
                    int rightAwnserColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "rightAwnser");
                    int wrongAwnser1Column = CursorUtil.getColumnIndexOrThrow(questionCursor, "wrongAwnser1");
                    int wrongAwnser2Column = CursorUtil.getColumnIndexOrThrow(questionCursor, "wrongAwnser2");
                    int wrongAwnser3Column = CursorUtil.getColumnIndexOrThrow(questionCursor, "wrongAwnser3");
                    int quizIdColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "quizId");
                    int courseOnlyColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "courseOnly");
                    int freeColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "free");
                    int freeOrderColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "freeOrder");
                    int orderColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "order");
                    int relatedImageIdsColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "relatedImageIds");
                    int relatedExplanationImageIdsColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "relatedExplanationImageIds");
                    int subtopicIdColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "subtopicId");
                    int optionSelectedColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "optionSelected");
                    int htmlExplanationStringColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "htmlExplanationString");
                    int importantColumn = CursorUtil.getColumnIndexOrThrow(questionCursor, "important");
                    // The row count only presizes the list; one entity is added per row, so an
                    // empty table gives an empty list, not null.
                    int count2 = questionCursor.getCount();
                    ArrayList arrayList5 = new ArrayList(count2);
                    while (questionCursor.moveToNext()) {
                        // Each row gets its own entity, so no two list entries share state.
                        QuestionEntity questionEntity = new QuestionEntity();
                        questionEntity.setId(questionCursor.getString(questionIdColumn));
                        questionEntity.setFirebaseId(questionCursor.getString(firebaseIdColumn));
                        questionEntity.setExplanationString(questionCursor.getString(explanationStringColumn));
                        questionEntity.setImage(questionCursor.getString(imageColumn));
                        // Category is kept as a nullable Long so a NULL column stays distinct from
                        // 0.
                        questionEntity.setQuestionCategory(questionCursor.isNull(questionCategoryColumn) ? null : Long.valueOf(questionCursor.getLong(questionCategoryColumn)));
                        questionEntity.setQuestionString(questionCursor.getString(questionStringColumn));
                        questionEntity.setRightAwnser(questionCursor.getString(rightAwnserColumn));
                        questionEntity.setWrongAwnser1(questionCursor.getString(wrongAwnser1Column));
                        questionEntity.setWrongAwnser2(questionCursor.getString(wrongAwnser2Column));
                        questionEntity.setWrongAwnser3(questionCursor.getString(wrongAwnser3Column));
                        questionEntity.setQuizId(questionCursor.getString(quizIdColumn));
                        // courseOnly and free are integer columns read three ways: NULL gives
                        // null, 0 gives false, and any other value, such as 2, gives true.
                        Integer courseOnlyValue = questionCursor.isNull(courseOnlyColumn) ? null : Integer.valueOf(questionCursor.getInt(courseOnlyColumn));
                        questionEntity.setCourseOnly(courseOnlyValue == null ? null : Boolean.valueOf(courseOnlyValue.intValue() != 0));
                        Integer freeValue = questionCursor.isNull(freeColumn) ? null : Integer.valueOf(questionCursor.getInt(freeColumn));
                        questionEntity.setFree(freeValue == null ? null : Boolean.valueOf(freeValue.intValue() != 0));
                        // freeOrder, order and optionSelected are read with getInt, so a NULL in
                        // those columns comes back as 0 rather than null.
                        questionEntity.setFreeOrder(questionCursor.getInt(freeOrderColumn));
                        questionEntity.setOrder(questionCursor.getInt(orderColumn));
                        // Both image id columns hold JSON text that is converted to a list here;
                        // malformed text is handled however fromJsonList handles it.
                        questionEntity.setRelatedImageIds(AppUtils.fromJsonList(questionCursor.getString(relatedImageIdsColumn)));
                        questionEntity.setRelatedExplanationImageIds(AppUtils.fromJsonList(questionCursor.getString(relatedExplanationImageIdsColumn)));
                        questionEntity.setSubtopicId(questionCursor.getString(subtopicIdColumn));
                        questionEntity.setOptionSelected(questionCursor.getInt(optionSelectedColumn));
                        questionEntity.setHtmlExplanationString(questionCursor.getString(htmlExplanationStringColumn));
                        // important uses the same mapping with the branches written the other way
                        // round: NULL gives null, 0 false, 1 true.
                        Integer importantValue = questionCursor.isNull(importantColumn) ? null : Integer.valueOf(questionCursor.getInt(importantColumn));
                        questionEntity.setImportant(importantValue != null ? Boolean.valueOf(importantValue.intValue() != 0) : null);
                        // Entities are appended in cursor order, one per row.
                        arrayList5.add(questionEntity);
                    }
                    // On success the cursor is closed and the query returned to the pool before
                    // the list leaves the callable.
                    questionCursor.close();
                    dbQuery2.release();
                    return arrayList5;
                } catch (Throwable th2) {
                    // The catch takes every Throwable, repeats the same cleanup, and rethrows the
                    // original error unchanged, so the suspend caller receives it.
                    questionCursor.close();
                    dbQuery2.release();
                    throw th2;
                }
            }
        }, continuation);
    }
}
