/*
 * Implements AdDao with Room over five tables: ad_pos, load_ad_suc, ad_entity, ad_count and
 * ad_id_frozen. The constructor builds, once, an insert adapter and an update adapter for each
 * table, plus a shared delete statement for expired frozen rows. Each write method runs one of
 * these inside its own database transaction, handed to CoroutinesRoom.execute. Each read method
 * binds its arguments into a pooled RoomSQLiteQuery on the calling thread, then runs the query in
 * a callable that maps cursor rows onto entity constructors and gives back cursor and query in a
 * finally block. Every method is a Kotlin suspend function as seen from Java: it takes a
 * Continuation and returns Object.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Apart from the adapters and the shared statement made once in the constructor, no per-call state
 * lives in fields. Each read borrows its own query object from Room's pool for the length of one
 * call and returns it when the callable ends.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdDaoImpl implements AdDao {
  // Database that every adapter, statement and query in this class runs against. Write methods
  // also begin, mark and end their transactions on it directly, so it must be the same instance
  // the adapters were built with.
  public final RoomDatabase database;

  // Insert adapter for ad_pos. Its compiled statement is reused across calls, so the column list
  // in its SQL and the bind positions in its bind method must stay in step with AdPos.
  public final EntityInsertionAdapter<AdPos> adPosInserter;

  // Insert adapter for load_ad_suc. It writes all six LoadAdRecord columns, including row_num,
  // which the recent-load queries sort on.
  public final EntityInsertionAdapter<LoadAdRecord> loadAdSucInserter;

  // Insert adapter for ad_entity, covering the income columns that sumDailyIncome adds up and the
  // last_cpm column that getLastCpm reads.
  public final EntityInsertionAdapter<AdEntity> adEntityInserter;

  // Insert adapter for ad_count rows, which getAdCountByType reads back one at a time.
  public final EntityInsertionAdapter<AdCountEntity> adCountInserter;

  // Insert adapter for ad_id_frozen rows. These are later removed in bulk by
  // deleteExpiredFrozenStatement once their unfreeze_time has passed.
  public final EntityInsertionAdapter<AdIdFrozen> adIdFrozenInserter;

  // Update adapters write every column of an entity and match the row on its id. The id is bound
  // twice: once as a SET value and once as the WHERE key.
  public final EntityDeletionOrUpdateAdapter<AdPos> adPosUpdater;

  // Full-row update for load_ad_suc, keyed on id and not on row_num.
  public final EntityDeletionOrUpdateAdapter<LoadAdRecord> loadAdSucUpdater;

  // Full-row update for ad_entity, including the running income and its date.
  public final EntityDeletionOrUpdateAdapter<AdEntity> adEntityUpdater;

  // Full-row update for ad_count, keyed on id.
  public final EntityDeletionOrUpdateAdapter<AdCountEntity> adCountUpdater;

  // Full-row update for ad_id_frozen, keyed on id, so it can change unfreeze_time without changing
  // ad_id.
  public final EntityDeletionOrUpdateAdapter<AdIdFrozen> adIdFrozenUpdater;

  // Shared DELETE of expired frozen rows. deleteExpiredFrozen takes it with acquire and hands it
  // back with release, so one compiled statement is reused and not compiled again on each call.
  public final SharedSQLiteStatement deleteExpiredFrozenStatement;

  // Builds every adapter against the given database. Only their SQL text and bind logic are fixed
  // here; statements are compiled when the adapters are first used.
  public AdDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.adPosInserter = new EntityInsertionAdapter<AdPos>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity that has not been saved yet brings
        // no id of its own into the row. Any other id is written as given, and OR REPLACE then
        // removes the row already holding that id, or any row clashing on a unique key, before it
        // inserts. Example: id 0 gives NULL, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `ad_pos` (`id`,`ad_pos`,`day_show_count`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdPos entity) {
        // Bind positions are 1-based and follow the column list in createQuery: 1 is id, 2 is
        // ad_pos, 3 is day_show_count and 4 is date.
        statement.bindLong(1, entity.id);
        // Android's bindString does not accept null, so a nullable string field is bound with
        // bindNull when empty and with bindString otherwise. The same pattern repeats for every
        // nullable string below.
        if (entity.adPos == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.adPos);
        }
        // Int fields are widened and bound with bindLong, because SQLite statements take integers
        // only as 64-bit values.
        statement.bindLong(3, entity.dayShowCount);
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
      }
    };
    this.loadAdSucInserter = new EntityInsertionAdapter<LoadAdRecord>(database) {
      @Override
      public String createQuery() {
        // Six placeholders for six columns. id again goes through nullif, so a record with id 0 is
        // inserted with a NULL id.
        return "INSERT OR REPLACE INTO `load_ad_suc` (`id`,`sdk`,`type`,`cpm`,`bidding`,`row_num`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LoadAdRecord entity) {
        // Position order must match the column list: id, sdk, type, cpm, bidding, row_num. If two
        // positions were swapped, the record would store silently wrong values rather than fail.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        statement.bindLong(4, entity.cpm);
        statement.bindLong(5, entity.bidding);
        statement.bindLong(6, entity.rowNum);
      }
    };
    this.adEntityInserter = new EntityInsertionAdapter<AdEntity>(database) {
      @Override
      public String createQuery() {
        // Eight columns. day_cumulative_income and date_for_day_cumulative_income together carry a
        // per-day running total, which sumDailyIncome filters by date.
        return "INSERT OR REPLACE INTO `ad_entity` (`id`,`sdk`,`type`,`bidding`,`show_count`,`day_cumulative_income`,`last_cpm`,`date_for_day_cumulative_income`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        statement.bindLong(4, entity.bidding);
        statement.bindLong(5, entity.showCount);
        // Income is bound as a double, while getAdEntity reads it back with getFloat, so a value
        // round-trips only to float precision.
        statement.bindDouble(6, entity.dayCumulativeIncome);
        statement.bindLong(7, entity.lastCpm);
        if (entity.dateForDayCumulativeIncome == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.dateForDayCumulativeIncome);
        }
      }
    };
    this.adCountInserter = new EntityInsertionAdapter<AdCountEntity>(database) {
      @Override
      public String createQuery() {
        // Same nullif and OR REPLACE behaviour as the other inserters, applied to ad_count's four
        // columns.
        return "INSERT OR REPLACE INTO `ad_count` (`id`,`type`,`count`,`date`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdCountEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.type);
        }
        statement.bindLong(3, entity.count);
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
      }
    };
    this.adIdFrozenInserter = new EntityInsertionAdapter<AdIdFrozen>(database) {
      @Override
      public String createQuery() {
        // Six columns. unfreeze_time is the value that deleteExpiredFrozen compares against its
        // now argument.
        return "INSERT OR REPLACE INTO `ad_id_frozen` (`id`,`sdk`,`ad_id`,`cpm`,`type`,`unfreeze_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdIdFrozen entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.adId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.adId);
        }
        statement.bindLong(4, entity.cpm);
        if (entity.type == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.type);
        }
        // unfreezeTime is bound as a full long, with no narrowing, and getFrozenAd and
        // getAllFrozenAds read it back with getLong.
        statement.bindLong(6, entity.unfreezeTime);
      }
    };
    // The delete adapter is built but never kept; no method deletes by id.
    new EntityDeletionOrUpdateAdapter<AdIdFrozen>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ad_id_frozen` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdIdFrozen entity) {
        statement.bindLong(1, entity.id);
      }
    };
    this.adPosUpdater = new EntityDeletionOrUpdateAdapter<AdPos>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, the statement fails and its
        // change is undone; no existing row is replaced. When no row has the given id, nothing
        // changes and no error is raised.
        return "UPDATE OR ABORT `ad_pos` SET `id` = ?,`ad_pos` = ?,`day_show_count` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdPos entity) {
        // Positions 1 to 4 fill the SET list in column order. Position 5 fills the WHERE clause.
        statement.bindLong(1, entity.id);
        if (entity.adPos == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.adPos);
        }
        statement.bindLong(3, entity.dayShowCount);
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
        // Position 5 comes from the same entity.id as position 1, so the row keeps its id; the
        // update can change only the other columns.
        statement.bindLong(5, entity.id);
      }
    };
    this.loadAdSucUpdater = new EntityDeletionOrUpdateAdapter<LoadAdRecord>(database) {
      @Override
      public String createQuery() {
        // Seven placeholders: six SET values, then the id for WHERE.
        return "UPDATE OR ABORT `load_ad_suc` SET `id` = ?,`sdk` = ?,`type` = ?,`cpm` = ?,`bidding` = ?,`row_num` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LoadAdRecord entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        statement.bindLong(4, entity.cpm);
        statement.bindLong(5, entity.bidding);
        statement.bindLong(6, entity.rowNum);
        // WHERE key at position 7, after the six SET values.
        statement.bindLong(7, entity.id);
      }
    };
    this.adEntityUpdater = new EntityDeletionOrUpdateAdapter<AdEntity>(database) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight SET values for the ad_entity columns and the id for WHERE.
        return "UPDATE OR ABORT `ad_entity` SET `id` = ?,`sdk` = ?,`type` = ?,`bidding` = ?,`show_count` = ?,`day_cumulative_income` = ?,`last_cpm` = ?,`date_for_day_cumulative_income` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.type == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.type);
        }
        statement.bindLong(4, entity.bidding);
        statement.bindLong(5, entity.showCount);
        // Income again goes in as a double, in step with the insert adapter's binding at position
        // 6.
        statement.bindDouble(6, entity.dayCumulativeIncome);
        statement.bindLong(7, entity.lastCpm);
        if (entity.dateForDayCumulativeIncome == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.dateForDayCumulativeIncome);
        }
        // WHERE key at position 9 for ad_entity.
        statement.bindLong(9, entity.id);
      }
    };
    this.adCountUpdater = new EntityDeletionOrUpdateAdapter<AdCountEntity>(database) {
      @Override
      public String createQuery() {
        // Five placeholders: four SET values, then the id at position 5.
        return "UPDATE OR ABORT `ad_count` SET `id` = ?,`type` = ?,`count` = ?,`date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdCountEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.type);
        }
        statement.bindLong(3, entity.count);
        if (entity.date == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.date);
        }
        // WHERE key for ad_count, taken from the same id bound at position 1.
        statement.bindLong(5, entity.id);
      }
    };
    this.adIdFrozenUpdater = new EntityDeletionOrUpdateAdapter<AdIdFrozen>(database) {
      @Override
      public String createQuery() {
        // Seven placeholders for ad_id_frozen: six SET values and the WHERE id.
        return "UPDATE OR ABORT `ad_id_frozen` SET `id` = ?,`sdk` = ?,`ad_id` = ?,`cpm` = ?,`type` = ?,`unfreeze_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdIdFrozen entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.sdk);
        if (entity.adId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.adId);
        }
        statement.bindLong(4, entity.cpm);
        if (entity.type == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.type);
        }
        statement.bindLong(6, entity.unfreezeTime);
        // WHERE key at position 7. A changed unfreezeTime is saved here without touching ad_id or
        // id.
        statement.bindLong(7, entity.id);
      }
    };
    this.deleteExpiredFrozenStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison is inclusive: with now = 1000, a row whose unfreeze_time is 1000 is
        // deleted and one at 1001 stays. now must use the same time unit the callers store in
        // unfreeze_time.
        final String _query = "DELETE FROM ad_id_frozen WHERE unfreeze_time <= ?";
        return _query;
      }
    };
  }

  // Inserts or replaces one ad_pos row. The Object return follows the Kotlin suspend convention:
  // it holds either the result or a suspension marker, and the Unit result is delivered through
  // p1.
  @Override
  public Object insertAdPos(final AdPos adPos, final Continuation<? super Unit> p1) {
    // The true flag marks this as transactional work, so Room runs the callable on its transaction
    // context rather than the plain query executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened before the insert, and endTransaction in finally commits only
        // if setTransactionSuccessful was reached. If the insert throws, the change is rolled back
        // and the exception reaches the caller through the continuation.
        database.beginTransaction();
        try {
          adPosInserter.insert(adPos);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Overwrites the ad_pos row with adPos.id. If adPos.id names no row, the call completes normally
  // and stores nothing.
  @Override
  public Object updateAdPos(final AdPos adPos, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handle runs the UPDATE once for this entity. Its affected-row count is not used, so
          // the caller cannot tell whether any row changed.
          adPosUpdater.handle(adPos);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Looks up the ad_pos row whose ad_pos column equals the argument and resolves to it, or to null
  // when there is none.
  @Override
  public Object getAdPos(final String adPos, final Continuation<? super AdPos> p1) {
    final String _sql = "SELECT * FROM ad_pos WHERE ad_pos = ?";
    // Borrows a pooled query object with one argument slot. It is bound here, on the caller's
    // thread, and released by the callable once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null adPos is bound as NULL, and in SQL "ad_pos = NULL" is never true, so a null argument
    // always resolves to null.
    if (adPos == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adPos);
    }
    // The signal is passed to execute, which ties it to the coroutine's cancellation while the
    // callable runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AdPos>() {
      @Override
      public AdPos call() throws Exception {
        // Runs the bound query on the database and returns a cursor that must be closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. If a named column
          // is missing from the result, the call fails with an exception instead of reading the
          // wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdPos = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_pos");
          final int _cursorIndexOfDayShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "day_show_count");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final AdPos _result;
          // Only the first row is used. If several rows share the same ad_pos, which one is
          // returned depends on SQLite's scan order, since the query has no ORDER BY.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpAdPos;
            if (_cursor.isNull(_cursorIndexOfAdPos)) {
              _tmpAdPos = null;
            } else {
              _tmpAdPos = _cursor.getString(_cursorIndexOfAdPos);
            }
            final int _tmpDayShowCount;
            _tmpDayShowCount = _cursor.getInt(_cursorIndexOfDayShowCount);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // The constructor's argument order must match AdPos: id, adPos, dayShowCount, date.
            _result = new AdPos(_tmpId,_tmpAdPos,_tmpDayShowCount,_tmpDate);
          } else {
            // An empty result gives null rather than an exception, so callers must handle a
            // missing position.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool. After release the query
          // object may be handed to another caller, so it must not be touched again.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Inserts or replaces one load_ad_suc record inside a transaction, like the other insert
  // methods.
  @Override
  public Object insertLoadRecord(final LoadAdRecord record,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          loadAdSucInserter.insert(record);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Returns up to limit records of one type and bidding value, highest row_num first. The result
  // is an empty list, not null, when nothing matches.
  @Override
  public Object queryRecentLoads(final String type, final int limit, final int bidding,
      final Continuation<? super List<LoadAdRecord>> p3) {
    // LIMIT is bound like any other value: a limit of 0 yields an empty list, and SQLite treats a
    // negative limit as no limit. A null type matches no rows, because "type = NULL" is never
    // true.
    final String _sql = "SELECT * FROM load_ad_suc WHERE type = ? AND bidding = ? ORDER BY row_num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Positions follow the SQL text, not the parameter order: type is 1, bidding is 2 and limit is
    // 3, although the method takes limit before bidding.
    _argIndex = 2;
    _statement.bindLong(_argIndex, bidding);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LoadAdRecord>>() {
      @Override
      public List<LoadAdRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfRowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "row_num");
          // The list is sized up front from the cursor's row count, so it does not grow while rows
          // are added.
          final List<LoadAdRecord> _result = new ArrayList<LoadAdRecord>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is read in
          // ORDER BY order and added in turn.
          while(_cursor.moveToNext()) {
            final LoadAdRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpRowNum;
            _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            // Constructor argument order must match LoadAdRecord: id, sdk, type, cpm, bidding,
            // row_num.
            _item = new LoadAdRecord(_tmpId,_tmpSdk,_tmpType,_tmpCpm,_tmpBidding,_tmpRowNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  // Same as queryRecentLoads, but type may be any of several values. Because the IN list length
  // varies, the SQL text is built for each call.
  @Override
  public Object queryRecentByTypes(final int limit, final int bidding, final String[] type,
      final Continuation<? super List<LoadAdRecord>> p3) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM load_ad_suc WHERE type IN (");
    // type must not be null, since type.length is read before any check. An empty array produces
    // "IN ()", which SQLite treats as false, so no rows are returned.
    final int _inputSize = type.length;
    // appendPlaceholders writes one comma-separated ? per element. Example: type = {"a","b"} gives
    // "type IN (?,?) AND bidding = ? ORDER BY row_num DESC LIMIT ?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND bidding = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY row_num DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per type, plus bidding and limit. With two types that is 4 slots.
    final int _argCount = _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Types fill positions 1 to n in array order. A null element is bound as NULL and matches no
    // rows.
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // bidding goes right after the types and limit goes last. With two types, bidding is at 3 and
    // limit at 4.
    _argIndex = _inputSize + 1;
    _statement.bindLong(_argIndex, bidding);
    _argIndex = _inputSize + 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LoadAdRecord>>() {
      @Override
      public List<LoadAdRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfRowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "row_num");
          final List<LoadAdRecord> _result = new ArrayList<LoadAdRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoadAdRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpRowNum;
            _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            // Rows are mapped exactly as in queryRecentLoads. The IN filter changes only which
            // rows arrive, not how they are read.
            _item_1 = new LoadAdRecord(_tmpId,_tmpSdk,_tmpType,_tmpCpm,_tmpBidding,_tmpRowNum);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  // Narrows queryRecentLoads to one sdk as well. Results run from highest row_num down, capped at
  // limit.
  @Override
  public Object queryRecentBySdkAndType(final int sdk, final String type, final int limit,
      final int bidding, final Continuation<? super List<LoadAdRecord>> p4) {
    final String _sql = "SELECT * FROM load_ad_suc WHERE sdk = ? AND type = ? AND bidding = ? ORDER BY row_num DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Positions follow the SQL: sdk 1, type 2, bidding 3, limit 4.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sdk);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, bidding);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LoadAdRecord>>() {
      @Override
      public List<LoadAdRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfRowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "row_num");
          final List<LoadAdRecord> _result = new ArrayList<LoadAdRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoadAdRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpRowNum;
            _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            _item = new LoadAdRecord(_tmpId,_tmpSdk,_tmpType,_tmpCpm,_tmpBidding,_tmpRowNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Variant of queryRecentByTypes that also filters on sdk. Here the IN list comes after sdk and
  // bidding in the SQL, which moves every position.
  @Override
  public Object queryRecentBySdkTypes(final int sdk, final int limit, final int bidding,
      final String[] type, final Continuation<? super List<LoadAdRecord>> p4) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM load_ad_suc WHERE sdk = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND bidding = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type IN (");
    // As in queryRecentByTypes, type must not be null, and an empty array makes "IN ()" match
    // nothing.
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" ORDER BY row_num DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // sdk and bidding, then n types, then limit. With two types the count is 5.
    final int _argCount = 2 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sdk);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bidding);
    // Types start at position 3, after sdk at 1 and bidding at 2.
    _argIndex = 3;
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // limit is always last. With two types it lands at 2 + 2 + 1 = 5, the same value as the
    // argument count.
    _argIndex = 2 + _inputSize + 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<LoadAdRecord>>() {
      @Override
      public List<LoadAdRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfRowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "row_num");
          final List<LoadAdRecord> _result = new ArrayList<LoadAdRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoadAdRecord _item_1;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpRowNum;
            _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            _item_1 = new LoadAdRecord(_tmpId,_tmpSdk,_tmpType,_tmpCpm,_tmpBidding,_tmpRowNum);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Overwrites the load_ad_suc row whose id matches record.id, in a transaction. An unknown id
  // changes nothing and raises no error.
  @Override
  public Object updateLoadRecord(final LoadAdRecord record,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          loadAdSucUpdater.handle(record);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Finds a load_ad_suc record by row_num and resolves to it, or to null when no row has that
  // number.
  @Override
  public Object getLoadRecordByRow(final int rowNum, final Continuation<? super LoadAdRecord> p1) {
    final String _sql = "SELECT * FROM load_ad_suc WHERE row_num = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowNum);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<LoadAdRecord>() {
      @Override
      public LoadAdRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfRowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "row_num");
          final LoadAdRecord _result;
          // row_num is not shown to be unique. If several rows share it, only the first one SQLite
          // returns is used.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpRowNum;
            _tmpRowNum = _cursor.getInt(_cursorIndexOfRowNum);
            _result = new LoadAdRecord(_tmpId,_tmpSdk,_tmpType,_tmpCpm,_tmpBidding,_tmpRowNum);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Deletes every frozen ad whose unfreeze_time is at or before now, in one statement and one
  // transaction.
  @Override
  public Object deleteExpiredFrozen(final long now, final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken and bound before the transaction begins. The finally block
        // below both ends the transaction and returns the statement, so the statement is released
        // even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteExpiredFrozenStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, now);
        database.beginTransaction();
        try {
          // The number of deleted rows is returned by executeUpdateDelete but not used, so the
          // caller only learns that the delete finished.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // release comes after endTransaction, so the statement is not handed back while its
          // transaction is still open.
          deleteExpiredFrozenStatement.release(_stmt);
        }
      }
    }, p2);
  }

  // Counts load_ad_suc rows for one type and bidding value. A null type is bound as NULL and
  // counts 0.
  @Override
  public Object countByType(final String type, final int bidding,
      final Continuation<? super Integer> p2) {
    final String _sql = "SELECT COUNT(*) FROM load_ad_suc WHERE type = ? AND bidding = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, bidding);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, with 0 rather than NULL, so in
          // practice this resolves to a number, not null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Counts rows whose type is in the array and whose bidding matches. The array must be non-null,
  // and an empty one gives a count of 0.
  @Override
  public Object countByTypes(final int bidding, final String[] type,
      final Continuation<? super Integer> p2) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM load_ad_suc WHERE type IN (");
    final int _inputSize = type.length;
    // For type = {"a","b"} the SQL becomes "SELECT COUNT(*) FROM load_ad_suc WHERE type IN (?,?)
    // AND bidding = ?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND bidding = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot per type plus bidding. There is no limit here, so two types give 3 slots.
    final int _argCount = _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // bidding follows the types. With two types it is at position 3.
    _argIndex = _inputSize + 1;
    _statement.bindLong(_argIndex, bidding);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Counts rows matching sdk, type and bidding together. Positions run sdk 1, type 2, bidding 3.
  @Override
  public Object countBySdkAndType(final int sdk, final String type, final int bidding,
      final Continuation<? super Integer> p3) {
    final String _sql = "SELECT COUNT(*) FROM load_ad_suc WHERE sdk = ? AND type = ? AND bidding = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sdk);
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, bidding);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  // Counts rows for one sdk and bidding whose type is in the array. Here sdk and bidding come
  // before the IN list, unlike in countByTypes.
  @Override
  public Object countBySdkAndTypes(final int sdk, final String[] type, final int bidding,
      final Continuation<? super Integer> p4) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND bidding = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type IN (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // sdk and bidding take two slots and each type takes one. With three types the count is 5, and
    // the types fill positions 3, 4 and 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sdk);
    _argIndex = 2;
    _statement.bindLong(_argIndex, bidding);
    _argIndex = 3;
    // Binding of the types starts at 3 because positions 1 and 2 already hold sdk and bidding.
    for (String _item : type) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p4);
  }

  // Inserts or replaces one ad_entity row in a transaction. An id of 0 lets the database pick the
  // id, through nullif.
  @Override
  public Object insertAdEntity(final AdEntity adEntity,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adEntityInserter.insert(adEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Finds the ad_entity row for an sdk, type and bidding combination and resolves to it, or to
  // null when there is none. Only the first matching row is used.
  @Override
  public Object getAdEntity(final int sdk, final String type, final int bidding,
      final Continuation<? super AdEntity> p3) {
    final String _sql = "SELECT * FROM ad_entity WHERE sdk = ? AND type = ? AND bidding = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sdk);
    _argIndex = 2;
    // type is bound with bindString directly, with no null branch, unlike the other lookups.
    _statement.bindString(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, bidding);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AdEntity>() {
      @Override
      public AdEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfBidding = CursorUtil.getColumnIndexOrThrow(_cursor, "bidding");
          final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_count");
          final int _cursorIndexOfDayCumulativeIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "day_cumulative_income");
          final int _cursorIndexOfLastCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "last_cpm");
          final int _cursorIndexOfDateForDayCumulativeIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "date_for_day_cumulative_income");
          final AdEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpBidding;
            _tmpBidding = _cursor.getInt(_cursorIndexOfBidding);
            final int _tmpShowCount;
            _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
            final float _tmpDayCumulativeIncome;
            // day_cumulative_income is read with getFloat, so a larger or finer value stored as a
            // double comes back narrowed to float precision.
            _tmpDayCumulativeIncome = _cursor.getFloat(_cursorIndexOfDayCumulativeIncome);
            final int _tmpLastCpm;
            _tmpLastCpm = _cursor.getInt(_cursorIndexOfLastCpm);
            final String _tmpDateForDayCumulativeIncome;
            if (_cursor.isNull(_cursorIndexOfDateForDayCumulativeIncome)) {
              _tmpDateForDayCumulativeIncome = null;
            } else {
              _tmpDateForDayCumulativeIncome = _cursor.getString(_cursorIndexOfDateForDayCumulativeIncome);
            }
            // Constructor argument order must match AdEntity's eight fields, in the same order as
            // the insert adapter's column list.
            _result = new AdEntity(_tmpId,_tmpSdk,_tmpType,_tmpBidding,_tmpShowCount,_tmpDayCumulativeIncome,_tmpLastCpm,_tmpDateForDayCumulativeIncome);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p3);
  }

  // Overwrites the ad_entity row with adEntity.id, writing all eight columns at once. An unknown
  // id changes nothing.
  @Override
  public Object updateAdEntity(final AdEntity adEntity,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adEntityUpdater.handle(adEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Reads only last_cpm, for a fixed sdk and bidding value, and resolves to null if no row matches
  // or the stored value is NULL.
  @Override
  public Object getLastCpm(final String type, final Continuation<? super Integer> p2) {
    // sdk = 1 and bidding = 1 are part of the SQL text, so the only thing the caller can vary is
    // type.
    final String _sql = "SELECT last_cpm FROM ad_entity WHERE sdk = 1 AND type = ? AND bidding = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Only the first row is used, so if several ad_entity rows share type with sdk 1 and
          // bidding 1, which cpm is returned depends on scan order.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Adds up day_cumulative_income per sdk for the rows stamped with the given date, giving one
  // DailyIncome per sdk that has such rows. No matches give an empty list.
  @Override
  public Object sumDailyIncome(final String date,
      final Continuation<? super List<DailyIncome>> p2) {
    // GROUP BY sdk collapses the rows to one per sdk. Example: two rows for sdk 2 holding 1.5 and
    // 2.0 on that date give (2, 3.5).
    final String _sql = "SELECT sdk, SUM(day_cumulative_income) total_income FROM ad_entity WHERE date_for_day_cumulative_income = ? GROUP BY sdk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<DailyIncome>>() {
      @Override
      public List<DailyIncome> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyIncome> _result = new ArrayList<DailyIncome>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DailyIncome _item;
            final int _tmpSdk;
            // Columns are read by position because the select list is fixed: 0 is sdk and 1 is the
            // total_income sum, read back as a float.
            _tmpSdk = _cursor.getInt(0);
            final float _tmpTotalIncome;
            _tmpTotalIncome = _cursor.getFloat(1);
            _item = new DailyIncome(_tmpSdk,_tmpTotalIncome);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Finds the ad_count row for a type and resolves to it, or to null when there is none or type is
  // null.
  @Override
  public Object getAdCountByType(final String type,
      final Continuation<? super AdCountEntity> p2) {
    final String _sql = "SELECT * FROM ad_count WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AdCountEntity>() {
      @Override
      public AdCountEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final AdCountEntity _result;
          // Only the first row is used, so if several rows share a type, the one returned is
          // whichever SQLite yields first.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            // Constructor argument order must match AdCountEntity: id, type, count, date.
            _result = new AdCountEntity(_tmpId,_tmpType,_tmpCount,_tmpDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Inserts or replaces one ad_count row in its own transaction.
  @Override
  public Object insertAdCount(final AdCountEntity adCount,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adCountInserter.insert(adCount);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Overwrites the ad_count row with adCount.id. It leaves other rows of the same type as they
  // are.
  @Override
  public Object updateAdCount(final AdCountEntity adCount,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adCountUpdater.handle(adCount);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Finds a frozen ad by ad_id and resolves to it, or to null when there is none. Rows already
  // removed by deleteExpiredFrozen are not found.
  @Override
  public Object getFrozenAd(final String adId,
      final Continuation<? super AdIdFrozen> p2) {
    final String _sql = "SELECT * FROM ad_id_frozen WHERE ad_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (adId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AdIdFrozen>() {
      @Override
      public AdIdFrozen call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUnfreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unfreeze_time");
          final AdIdFrozen _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpAdId;
            if (_cursor.isNull(_cursorIndexOfAdId)) {
              _tmpAdId = null;
            } else {
              _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpUnfreezeTime;
            // unfreeze_time is read as a long, matching how it was bound, so no precision is lost.
            _tmpUnfreezeTime = _cursor.getLong(_cursorIndexOfUnfreezeTime);
            _result = new AdIdFrozen(_tmpId,_tmpSdk,_tmpAdId,_tmpCpm,_tmpType,_tmpUnfreezeTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p2);
  }

  // Inserts or replaces one ad_id_frozen row in a transaction. Only a key clash on id or on some
  // unique constraint replaces an existing row; a second row with the same ad_id is otherwise
  // added alongside.
  @Override
  public Object insertFrozenAd(final AdIdFrozen frozen,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adIdFrozenInserter.insert(frozen);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Overwrites the ad_id_frozen row with frozen.id. getFrozenAd is how a caller obtains that id
  // from an ad_id.
  @Override
  public Object updateFrozenAd(final AdIdFrozen frozen,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          adIdFrozenUpdater.handle(frozen);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, p1);
  }

  // Returns every ad_id_frozen row, whether expired or not, as a list. An empty table gives an
  // empty list.
  @Override
  public Object getAllFrozenAds(final Continuation<? super List<AdIdFrozen>> p1) {
    final String _sql = "SELECT * FROM ad_id_frozen";
    // No placeholders, so the pooled query is borrowed with zero argument slots and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<AdIdFrozen>>() {
      @Override
      public List<AdIdFrozen> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "ad_id");
          final int _cursorIndexOfCpm = CursorUtil.getColumnIndexOrThrow(_cursor, "cpm");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUnfreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unfreeze_time");
          // The list is sized from the cursor's row count. The unfiltered query makes it as large
          // as the whole table.
          final List<AdIdFrozen> _result = new ArrayList<AdIdFrozen>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdIdFrozen _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpSdk;
            _tmpSdk = _cursor.getInt(_cursorIndexOfSdk);
            final String _tmpAdId;
            if (_cursor.isNull(_cursorIndexOfAdId)) {
              _tmpAdId = null;
            } else {
              _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
            }
            final int _tmpCpm;
            _tmpCpm = _cursor.getInt(_cursorIndexOfCpm);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpUnfreezeTime;
            _tmpUnfreezeTime = _cursor.getLong(_cursorIndexOfUnfreezeTime);
            // Constructor argument order must match AdIdFrozen: id, sdk, adId, cpm, type,
            // unfreezeTime.
            _item = new AdIdFrozen(_tmpId,_tmpSdk,_tmpAdId,_tmpCpm,_tmpType,_tmpUnfreezeTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }
}
