/*
 * Room database declaring three DAO accessors and three hand-written schema migrations; the
 * generated subclass creates the DAOs and supplies the remaining automatic migrations.
 */
package com.zalvovik.testapp;

import app.di.QuizDatabaseMigration;

import androidx.room.RoomDatabase;

import com.zalvovik.testapp.data.QuestionDao;
import com.zalvovik.testapp.data.QuizDao;
import com.zalvovik.testapp.data.SubtopicQuestionProgressDao;

/**
 * The app's database.
 */
public abstract class AppDatabase extends RoomDatabase {
  /**
   * These cover 5→6, 6→7 and 8→9; the subclass's getAutoMigrations adds 7→8 and 9→10, so together
   * they span versions 5 through 10.
   */
  public static final QuizDatabaseMigration MIGRATION_5_6 = new QuizDatabaseMigration(5, 6, 0);

  public static final QuizDatabaseMigration MIGRATION_6_7 = new QuizDatabaseMigration(6, 7, 1);

  public static final QuizDatabaseMigration MIGRATION_8_9 = new QuizDatabaseMigration(8, 9, 2);

  /**
   * Each DAO accessor is implemented with lazy creation in AppDatabase_Impl.
   */
  public abstract QuizDao quizDao();

  public abstract QuestionDao questionDao();

  public abstract SubtopicQuestionProgressDao subtopicProgressDao();
}
