package app.generalcache;

import app.dispatch.e_2;
import app.dispatch.t_2;
import app.dispatch.v_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import c5.a_2;
import c5.b_2;

import f5.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tj.s_2;
import xj.d_2;

/**
 * DAO over the generalized_cache table. Of the statements built here, only the class-name delete
 * is kept in a field for reuse.
 */
public final class GeneralizedCacheDaoImpl implements GeneralizedCacheDao {
   public final t_2 __db;

   public final DeleteByClassNameStatement __deleteByClassNameStatement;

   public GeneralizedCacheDaoImpl(t_2 database) {
      this.__db = database;
      new GeneralizedCacheInsertAdapter(database);
      new GeneralizedCacheUpdateAdapter(database);
      new DeleteCacheEntryStatement(database);
      this.__deleteByClassNameStatement = new DeleteByClassNameStatement(database);
      new DeleteAllCacheStatement(database);
   }

   /**
    * Removes every row whose class_name matches. A null name is bound as NULL, and since
    * class_name = NULL is never true in SQL, nothing is deleted.
    */
   @Override
   public final Object deleteByClassName(final String className, d_2<? super s_2> continuation) {
      return e_2.b(this.__db, new Callable<s_2>() {
         @Override
         public s_2 call() throws Exception {
            f_2 __stmt = GeneralizedCacheDaoImpl.this.__deleteByClassNameStatement.a();
            String value = className;
            if (value == null) {
               __stmt.B0(1);
            }
            else {
               __stmt.j(1, value);
            }
            GeneralizedCacheDaoImpl.this.__db.c();
            s_2 result;
            // result is set only after both G() and p() return. If either throws, the exception
            // propagates and no result is produced.
            try {
               __stmt.G();
               GeneralizedCacheDaoImpl.this.__db.p();
               result = s_2.a;
            }
            finally {
               // Runs whether or not the delete threw, so k() and d(__stmt) run on every path. d
               // gets back the same statement that a() handed out above.
               GeneralizedCacheDaoImpl.this.__db.k();
               GeneralizedCacheDaoImpl.this.__deleteByClassNameStatement.d(__stmt);
            }

            return result;
         }
      }, continuation);
   }

   /**
    * Returns every row with the given class_name, or an empty list when none match.
    */
   @Override
   public final Object queryByClassName(String className, d_2<? super List<GeneralizedCache>> continuation) {
      final v_2 _statement = v_2.c(1, "SELECT * FROM generalized_cache WHERE class_name = ?");
      _statement.j(1, className);

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return e_2.a(this.__db, _cancellationSignal, new Callable<List<GeneralizedCache>>() {
         @Override
         public List<GeneralizedCache> call() throws Exception {
            Cursor _cursor = b_2.b(GeneralizedCacheDaoImpl.this.__db, _statement);
            try {
               // Column positions are looked up by name once, before the loop, so the mapping does
               // not depend on the column order SELECT * returns.
               int _cursorIndexOfId = a_2.a(_cursor, "id");
               int _cursorIndexOfSessionId = a_2.a(_cursor, "session_id");
               int _cursorIndexOfClassName = a_2.a(_cursor, "class_name");
               int _cursorIndexOfData = a_2.a(_cursor, "data");
               int _cursorIndexOfCreatedAt = a_2.a(_cursor, "created_at");
               int _cursorIndexOfModifiedAt = a_2.a(_cursor, "modified_at");
               List<GeneralizedCache> _result = new ArrayList<GeneralizedCache>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  GeneralizedCache _item;
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpSessionId;
                  // session_id, class_name and data may be NULL. Each is checked with isNull so
                  // that NULL becomes Java null instead of going through getString.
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
                  _item = new GeneralizedCache(_tmpId, _tmpSessionId, _tmpClassName, _tmpData, _tmpCreatedAt, _tmpModifiedAt);
                  _result.add(_item);
               }

               return _result;
            }
            finally {
               // The cursor is closed and g() is called on the statement even if mapping a row
               // throws.
               _cursor.close();
               _statement.g();
            }
         }
      }, continuation);
   }
}
