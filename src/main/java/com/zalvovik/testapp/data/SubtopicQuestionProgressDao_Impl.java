/*
 * Reads every row of SubtopicQuestionProgress for the suspend subtopicProgressList call.
 * CoroutinesRoom.execute runs the cursor read off the caller's thread. Only the id and complete
 * columns are mapped, and each row is built through the constructor. The cursor is closed and the
 * pooled query released on both the normal path and the error path.
 */
package com.zalvovik.testapp.data;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;

/**
 * The SubtopicQuestionProgressDao queries over the app's database, as Room writes them for the interface.
 */
public final class SubtopicQuestionProgressDao_Impl implements SubtopicQuestionProgressDao {
    /**
     * The database that the progress query runs against.
     */
    private final RoomDatabase target;

    public SubtopicQuestionProgressDao_Impl(RoomDatabase target) {
        this.target = target;
    }

    @Override
    public Object subtopicProgressList(Continuation<? super List<SubtopicQuestionProgress>> continuation) {
        // There are no bind arguments and no ORDER BY, so rows come back in whatever order SQLite
        // yields them.
        final RoomSQLiteQuery dbQuery3 = RoomSQLiteQuery.acquire("SELECT * FROM SubtopicQuestionProgress", 0);
        final RoomDatabase appDatabase3 = target;
        return CoroutinesRoom.execute(target, false, DBUtil.createCancellationSignal(), new Callable<List<SubtopicQuestionProgress>>() {
            @Override
            public List<SubtopicQuestionProgress> call() throws Exception {
                Cursor progressCursor = DBUtil.query(appDatabase3, dbQuery3, false);
                try {
                    // Only these two columns are looked up; a missing one throws into the catch,
                    // which cleans up and rethrows.
                    int progressIdColumn = CursorUtil.getColumnIndexOrThrow(progressCursor, "id");
                    int completeColumn = CursorUtil.getColumnIndexOrThrow(progressCursor, "complete");
                    int count3 = progressCursor.getCount();
                    ArrayList arrayList6 = new ArrayList(count3);
                    // One object is added per row; for complete, 0 gives false, and 1 or any other
                    // nonzero value gives true.
                    while (progressCursor.moveToNext()) {
                        // Unlike the quiz and question mappings, complete is read as a plain int,
                        // so a NULL column becomes false instead of null.
                        arrayList6.add(new SubtopicQuestionProgress(progressCursor.getString(progressIdColumn), progressCursor.getInt(completeColumn) != 0));
                    }
                    // This cleanup mirrors the catch, so the pooled query is released exactly once
                    // whichever way the callable exits.
                    progressCursor.close();
                    dbQuery3.release();
                    return arrayList6;
                } catch (Throwable th3) {
                    progressCursor.close();
                    dbQuery3.release();
                    throw th3;
                }
            }
        }, continuation);
    }
}
