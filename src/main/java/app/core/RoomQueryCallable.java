/*
 * Runs a prepared Room query against the RelationLoader's WorkManager database and shapes the rows
 * it returns, with kind choosing the mode. Kind 0 reads full work rows inside a transaction. A
 * first pass registers each row's column-0 id in two maps, RelationLoader.loadFirst and loadSecond
 * then receive those maps, and a second pass builds one ResultLambda per row with its two lists
 * attached. Any other kind reads only the first column of the first row as a boolean. finalize
 * releases the query in both modes.
 */
package app.core;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

public final class RoomQueryCallable implements Callable {
	public final int kind;
	public final RelationLoader owner;
	public final RoomSQLiteQuery query;

	public RoomQueryCallable(RelationLoader owner, RoomSQLiteQuery dbQuery, int i) {
		this.kind = i;
		this.owner = owner;
		this.query = dbQuery;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				RelationLoader loader = this.owner;
				RoomDatabase runtime = (WorkDatabase_Impl) loader.database;
				runtime.beginTransaction();
				try {
					Cursor cursor = DBUtil.query(runtime, this.query, true);
					try {
						HashMap arrayRelations = new HashMap();
						HashMap rowsRelations = new HashMap();
						// The first pass only creates keys. Each distinct id gets one empty list
						// in each map, so rows that repeat an id share the same two lists.
						while (cursor.moveToNext()) {
							String id = cursor.getString(0);
							if (!arrayRelations.containsKey(id))
								arrayRelations.put(id, new ArrayList());
							String key = cursor.getString(0);
							if (!rowsRelations.containsKey(key))
								rowsRelations.put(key, new ArrayList());
						}
						// Moves the cursor back to before the first row, so the second loop starts
						// again from row 0.
						cursor.moveToPosition(-1);
						// The maps go to the loader before the second pass. Whatever it adds to
						// the lists is visible through the references each ResultLambda later
						// receives.
						loader.loadFirst(arrayRelations);
						loader.loadSecond(rowsRelations);
						// The capacity matches the row count, because exactly one entry is added
						// per row.
						ArrayList workSpecRows = new ArrayList(cursor.getCount());
						while (cursor.moveToNext()) {
							String id = cursor.getString(0);
							// Columns 0 to 4 and 14 to 22 hold scalar work fields. Columns 5 to 13
							// hold the constraint fields that are assembled into a Constraints
							// object below.
							int state = WorkTypeConverters.intToState(cursor.getInt(1));
							Data input = Data.fromByteArray(cursor.getBlob(2));
							int runAttempt = cursor.getInt(3);
							int generation = cursor.getInt(4);
							long initialDelay = cursor.getLong(14);
							long intervalDuration = cursor.getLong(15);
							long flexDuration = cursor.getLong(16);
							int backoffPolicy = WorkTypeConverters.intToBackoffPolicy(cursor.getInt(17));
							long backoffDelayDuration = cursor.getLong(18);
							long lastEnqueueTime = cursor.getLong(19);
							int periodCount = cursor.getInt(20);
							long intervalDuration2 = cursor.getLong(21);
							int stopReason = cursor.getInt(22);
							int networkType = WorkTypeConverters.intToNetworkType(cursor.getInt(5));
							NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest(cursor.getBlob(6));
							boolean requiresCharging = cursor.getInt(7) != 0;
							boolean requiresDeviceIdle = cursor.getInt(8) != 0;
							boolean requiresBatteryNotLow = cursor.getInt(9) != 0;
							boolean requiresStorageNotLow = cursor.getInt(10) != 0;
							long contentTriggerUpdateDelayMillis = cursor.getLong(11);
							long contentTriggerMaxDelayMillis = cursor.getLong(12);
							LinkedHashSet contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(13));
							Constraints constraints = new Constraints(
									networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
									requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers);
							// Looking up the same column-0 id finds the list created for that id
							// in the first pass.
							ArrayList tags = (ArrayList) arrayRelations.get(cursor.getString(0));
							ArrayList outputs = (ArrayList) rowsRelations.get(cursor.getString(0));
							workSpecRows.add(new ResultLambda(
									id, state, input, initialDelay, intervalDuration, flexDuration,
									constraints, runAttempt, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
									periodCount, generation, intervalDuration2, stopReason, tags, outputs));
						}
						// The transaction is marked successful only after every row is built. An
						// exception in either pass skips this step, so endTransaction does not
						// commit.
						runtime.setTransactionSuccessful();
						return workSpecRows;
					} finally {
						cursor.close();
					}
				} finally {
					runtime.endTransaction();
				}
			}
			// For non-zero kinds there is no transaction. The answer is whether the first column
			// of the first row is non-zero, and an empty result gives false.
			default: {
				WorkDatabase_Impl runtime = (WorkDatabase_Impl) this.owner.database;
				Cursor cursor = DBUtil.query(runtime, this.query, false);
				try {
					if (cursor.moveToFirst())
						return cursor.getInt(0) != 0;
					return false;
				} finally {
					cursor.close();
				}
			}
		}
	}

	@Override
	public final void finalize() {
		switch (this.kind) {
			case 0: {
				this.query.release();
				return;
			}
			default: {
				this.query.release();
				return;
			}
		}
	}
}
