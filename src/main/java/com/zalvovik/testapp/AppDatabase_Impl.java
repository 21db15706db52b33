/*
 * Concrete Room database: it builds the open helper around a SchemaCallback that reports back
 * through opened, tracks changes on three tables, lists the automatic migrations and hands out one
 * lazily created DAO of each kind. opened stores the SQLite database and starts the invalidation
 * tracker on it. clearAllTables wipes the same three tables that the tracker watches, inside a
 * single transaction.
 */
package com.zalvovik.testapp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.di.QuizDatabaseMigration;
import app.di.SchemaCallback;

import com.zalvovik.testapp.data.QuestionDao;
import com.zalvovik.testapp.data.QuestionDao_Impl;
import com.zalvovik.testapp.data.QuizDao;
import com.zalvovik.testapp.data.QuizDao_Impl;
import com.zalvovik.testapp.data.SubtopicQuestionProgressDao;
import com.zalvovik.testapp.data.SubtopicQuestionProgressDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO is created lazily, once per database, with double-checked locking. The volatile
 * fields let the unlocked first read see a fully built DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached QuizDao; stays null until quizDao first runs, then holds the single instance for this
   * database.
   */
  public volatile QuizDao typedHolder;

  public volatile QuestionDao wrapperHolder;

  public volatile SubtopicQuestionProgressDao subtopicDaoHolder;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    // Only these three tables raise change notifications, and they are the same three that
    // clearAllTables empties.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quizzes", "quiz_questions", "SubtopicQuestionProgress");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The two strings are passed to RoomOpenHelper as the schema identity values it compares when
    // the database is opened.
    RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaCallback(this), "52e8fb677a853c0b0440ff3cdb8110e7", "eb2caf3987f88e3543570332643bebf5");
    final SupportSQLiteOpenHelper.Configuration opencfg = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(opencfg);
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    ArrayList<Migration> migrations = new ArrayList<>();
    // Only 7→8 and 9→10 come from here; they fill the gaps between the manual migrations on
    // AppDatabase, and the spec map is not read because no specs are required.
    migrations.add(new QuizDatabaseMigration(7, 8, 3));
    migrations.add(new QuizDatabaseMigration(9, 10, 4));
    return migrations;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto migration specs are required, so an empty set is returned.
    HashSet<Class<? extends AutoMigrationSpec>> set = new HashSet<>();
    return set;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Every DAO maps to an empty converter list.
    _typeConvertersMap.put(QuizDao.class, Collections.emptyList());
    _typeConvertersMap.put(QuestionDao.class, Collections.emptyList());
    _typeConvertersMap.put(SubtopicQuestionProgressDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final QuizDao quizDao() {
    // Lock-free fast path: once the volatile field is set, it is returned directly.
    if (this.typedHolder != null) {
      return this.typedHolder;
    }
    QuizDao holder;
    // Re-checking under the lock ensures that two threads racing past the first check still create
    // only one QuizDao_Impl.
    synchronized (this) {
      if (this.typedHolder == null) {
        this.typedHolder = new QuizDao_Impl(this);
      }
      // Reading into a local makes the method return the instance seen under the lock.
      holder = this.typedHolder;
    }
    return holder;
  }

  @Override
  public final QuestionDao questionDao() {
    // Same double-checked creation as quizDao, applied to the QuestionDao.
    if (this.wrapperHolder != null) {
      return this.wrapperHolder;
    }
    QuestionDao holder;
    synchronized (this) {
      if (this.wrapperHolder == null) {
        this.wrapperHolder = new QuestionDao_Impl(this);
      }
      holder = this.wrapperHolder;
    }
    return holder;
  }

  @Override
  public final SubtopicQuestionProgressDao subtopicProgressDao() {
    // Same double-checked creation as quizDao, applied to the progress DAO.
    if (this.subtopicDaoHolder != null) {
      return this.subtopicDaoHolder;
    }
    SubtopicQuestionProgressDao holder;
    synchronized (this) {
      if (this.subtopicDaoHolder == null) {
        this.subtopicDaoHolder = new SubtopicQuestionProgressDao_Impl(this);
      }
      holder = this.subtopicDaoHolder;
    }
    return holder;
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries are allowed, because
    // the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction: if any of them throws, setTransactionSuccessful
      // is skipped, and endTransaction in finally rolls back all of them.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `quizzes`");
      _db.execSQL("DELETE FROM `quiz_questions`");
      _db.execSQL("DELETE FROM `SubtopicQuestionProgress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Called by the schema callback once the database is open: the database keeps it and watches
   * its tables.
   */
  public void opened(SupportSQLiteDatabase db) {
    mDatabase = db;
    // The tracker is initialised with the same database that was just stored, so observation
    // starts only once a database is open.
    internalInitInvalidationTracker(db);
  }
}
