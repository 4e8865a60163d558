/*
 * Runs two coroutine-based operations on the generalized_cache table through Room: deleting every
 * row for a class name, and reading every row for a class name into GeneralizedCache objects. Each
 * method wraps its database work in a Callable and passes it to CoroutinesRoom.execute together
 * with the caller's Continuation, so the work runs away from the caller and then resumes it with
 * the result. The delete reuses one shared statement built in the constructor, binding it on each
 * call and releasing it afterwards. The query acquires a pooled RoomSQLiteQuery per call and
 * releases it once the cursor has been read.
 */
package app.generalcache;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GeneralizedCacheDaoImpl implements GeneralizedCacheDao {
   /**
    * The database that every statement and query here runs against; deleteByClassName also uses it
    * to open, mark and close its transaction.
    */
   public final RoomDatabase __db;

   /**
    * Shared prepared delete. Each acquire() must be matched by a release() of the same statement,
    * as deleteByClassName does in its finally block.
    */
   public final DeleteByClassNameStatement __deleteByClassNameStatement;

   public GeneralizedCacheDaoImpl(RoomDatabase database) {
      this.__db = database;
      new GeneralizedCacheInsertAdapter(database);
      new GeneralizedCacheUpdateAdapter(database);
      new DeleteCacheEntryStatement(database);
      // Built once so that deleteByClassName can reuse the compiled statement across calls instead
      // of preparing the SQL every time.
      this.__deleteByClassNameStatement = new DeleteByClassNameStatement(database);
      new DeleteAllCacheStatement(database);
   }

   @Override
   public final Object deleteByClassName(final String className, Continuation<? super Unit> continuation) {
      // The true flag tells Room that the callable runs inside a transaction; the Unit it returns
      // resumes the continuation.
      return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement __stmt = GeneralizedCacheDaoImpl.this.__deleteByClassNameStatement.acquire();
            String value = className;
            // A null class name is bound as SQL NULL, and because class_name = NULL is never true
            // in SQL, such a call deletes no rows.
            if (value == null) {
               __stmt.bindNull(1);
            }
            else {
               __stmt.bindString(1, value);
            }
            // The transaction opens only after binding is done. It commits only if
            // setTransactionSuccessful is reached before endTransaction runs in the finally block.
            GeneralizedCacheDaoImpl.this.__db.beginTransaction();
            Unit result;
            // result is set only after both executeUpdateDelete() and setTransactionSuccessful() return. If either throws, the exception
            // propagates and no result is produced.
            try {
               // The count of deleted rows is discarded, so callers learn only that the delete
               // finished, not how many rows it removed.
               __stmt.executeUpdateDelete();
               GeneralizedCacheDaoImpl.this.__db.setTransactionSuccessful();
               result = Unit.INSTANCE;
            }
            finally {
               // Runs whether or not the delete threw, so endTransaction() and release(__stmt) run on every path.
               // release gets back the statement that acquire() handed out above.
               GeneralizedCacheDaoImpl.this.__db.endTransaction();
               GeneralizedCacheDaoImpl.this.__deleteByClassNameStatement.release(__stmt);
            }

            return result;
         }
      }, continuation);
   }

   @Override
   public final Object queryByClassName(String className, Continuation<? super List<GeneralizedCache>> continuation) {
      // Pooled query with one argument slot. It is bound here on the calling thread before the
      // Callable runs, and it is released in the finally block below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM generalized_cache WHERE class_name = ?", 1);
      _statement.bindString(1, className);

      // Handed to Room so that cancelling the calling coroutine can also cancel the running query.
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // The false flag runs this read-only work without wrapping it in a transaction.
      return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<GeneralizedCache>>() {
         @Override
         public List<GeneralizedCache> call() throws Exception {
            // The false argument reads rows straight from the live cursor instead of copying them
            // into memory first.
            Cursor _cursor = DBUtil.query(GeneralizedCacheDaoImpl.this.__db, _statement, false, null);
            try {
               // Each column is looked up by name once, before the loop, so the column order of
               // SELECT * does not matter; a missing column throws instead of giving -1.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
               int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
               int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
               int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at");
               // The list is presized to the row count. When no rows match, the loop never runs
               // and an empty list is returned rather than null.
               List<GeneralizedCache> _result = new ArrayList<GeneralizedCache>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  GeneralizedCache _item;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpSessionId;
                  // Only the three text columns get an isNull check, so SQL NULL becomes a Java
                  // null; id and the two timestamps are read directly as longs.
                  if (_cursor.isNull(_cursorIndexOfSessionId)) {
                     _tmpSessionId = null;
                  }
                  else {
                     _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
                  }

                  String _tmpClassName;
                  if (_cursor.isNull(_cursorIndexOfClassName)) {
                     _tmpClassName = null;
                  }
                  else {
                     _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
                  }

                  String _tmpData;
                  if (_cursor.isNull(_cursorIndexOfData)) {
                     _tmpData = null;
                  }
                  else {
                     _tmpData = _cursor.getString(_cursorIndexOfData);
                  }

                  long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                  long _tmpModifiedAt = _cursor.getLong(_cursorIndexOfModifiedAt);
                  // One new GeneralizedCache is built per row and appended, so the list keeps the
                  // cursor's row order.
                  _item = new GeneralizedCache(_tmpId, _tmpSessionId, _tmpClassName, _tmpData, _tmpCreatedAt, _tmpModifiedAt);
                  _result.add(_item);
               }

               return _result;
            }
            finally {
               // The cursor is closed and release() is called on the statement even if mapping a row
               // throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, continuation);
   }
}
