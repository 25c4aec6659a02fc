// Stand-in for the transport runtime's SQLiteEventStore (invented name persistence.EventDatabase):
// events, transport contexts and dropped-event counters in one SQLite database.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import messaging.StoreQuery;

import metrics.DropReason;

public class EventDatabase implements MetricsStore, EventCleaner {
    /** Wall clock of the store. */
    public interface Clock {
        long getTime();
    }

    /** Store limits. */
    public static final class Config {
        public final long maxAgeMs;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }

    public final SQLiteDatabase database;
    public final Clock clock;
    public final Config config;

    public EventDatabase(SQLiteDatabase database, Clock clock, Config config) {
        this.database = database;
        this.clock = clock;
        this.config = config;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Applies the handler to the cursor, then closes it. */
    public static Object withCursor(Cursor cursor, ResultFunction handler) {
        try {
            return handler.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Runs the query on the database inside one transaction. */
    public Object inTransaction(StoreQuery query) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            Object result = query.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** Adds count to the dropped-event counter of (source, reason). */
    public void recordDropped(long count, DropReason reason, String source) {
        // Unlike the runtime, which runs this inside inTransaction, the lookup and the write here
        // share no transaction.
        SQLiteDatabase db = getDatabase();
        String[] key = {source, Integer.toString(reason.code)};
        boolean exists;
        try (Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key)) {
            exists = cursor.moveToFirst();
        }
        if (exists) {
            db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                    new Object[] {count, source, reason.code});
        } else {
            db.execSQL("INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                    new Object[] {source, reason.code, count});
        }
    }
}
