package com.zalvovik.testapp;

import app.config2.DbOpenHelper;
import app.config2.OpenConfig;

import app.di.QuizDatabaseMigration;
import app.di.SchemaCallback;

import app.holder.ChangeAdapter;
import app.holder.InsertionAdapter;
import app.holder.SharedStatement;
import app.holder.SubtopicDaoHolder;
import app.holder.TypedHolder;
import app.holder.WrapperHolder;

import database.DatabaseConfig;
import database.TableChangeTracker;

import openhelper.OpenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each holder is created lazily, once per database, with double-checked locking. The volatile
 * fields let the unlocked first read see a fully built holder.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TypedHolder typedHolder;

  public volatile WrapperHolder wrapperHolder;

  public volatile SubtopicDaoHolder subtopicDaoHolder;

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    // Changes are tracked for these three tables only, with no shadow or view tables.
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "quizzes", "quiz_questions", "SubtopicQuestionProgress");
  }

  @Override
  public final DbOpenHelper createOpenHelper(DatabaseConfig config) {
    OpenCallback _openCallback = new OpenCallback(config, new SchemaCallback(this), "52e8fb677a853c0b0440ff3cdb8110e7", "eb2caf3987f88e3543570332643bebf5");
    final OpenConfig opencfg = new OpenConfig(config.context, config.name, _openCallback, false, false);
    return config.openHelperFactory.create(opencfg);
  }

  @Override
  public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
    ArrayList migrations = new ArrayList();
    // These auto migrations fill the gaps between the manual ones in AppDatabase.
    // autoMigrationSpecs is not read.
    migrations.add(new QuizDatabaseMigration(7, 8, 3));
    migrations.add(new QuizDatabaseMigration(9, 10, 4));
    return migrations;
  }

  @Override
  public final Set getRequiredTypeConverters() {
    // No type converters are required, so an empty set is returned.
    HashSet set = new HashSet();
    return set;
  }

  @Override
  public final Map getDaoTypeConverters() {
    HashMap _typeConvertersMap = new HashMap();
    // Every holder maps to an empty converter list.
    _typeConvertersMap.put(TypedHolder.class, Collections.emptyList());
    _typeConvertersMap.put(WrapperHolder.class, Collections.emptyList());
    _typeConvertersMap.put(SubtopicDaoHolder.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final TypedHolder getTypedHolder() {
    if (this.typedHolder != null) {
      return this.typedHolder;
    }
    TypedHolder holder;
    synchronized (this) {
      if (this.typedHolder == null) {
        this.typedHolder = new TypedHolder(this);
      }
      holder = this.typedHolder;
    }
    return holder;
  }

  @Override
  public final WrapperHolder getWrapperHolder() {
    if (this.wrapperHolder != null) {
      return this.wrapperHolder;
    }
    WrapperHolder holder;
    synchronized (this) {
      if (this.wrapperHolder == null) {
        // The field is assigned only after created has its database set, so other threads never
        // see a half-built holder.
        WrapperHolder created = new WrapperHolder();
        created.database = this;
        new InsertionAdapter(this, 1);
        new SharedStatement(this, 1);
        new SharedStatement(this, 2);
        new ChangeAdapter(this, 1);
        new ChangeAdapter(this, 2);
        this.wrapperHolder = created;
      }
      holder = this.wrapperHolder;
    }
    return holder;
  }

  @Override
  public final SubtopicDaoHolder getSubtopicDaoHolder() {
    if (this.subtopicDaoHolder != null) {
      return this.subtopicDaoHolder;
    }
    SubtopicDaoHolder holder;
    synchronized (this) {
      if (this.subtopicDaoHolder == null) {
        this.subtopicDaoHolder = new SubtopicDaoHolder(this);
      }
      holder = this.subtopicDaoHolder;
    }
    return holder;
  }
}
