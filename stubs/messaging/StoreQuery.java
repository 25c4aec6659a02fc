// Stand-in for the transport runtime's store queries (invented merged name messaging.StoreQuery).
// Kind 7 gives every transport context (backend_name, priority, extras) of the store.
package messaging;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;

import persistence.ResultFunction;

import transport.EventContext;

public final class StoreQuery implements ResultFunction {
    public final int kind;

    public StoreQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Only kind 7 is implemented in this stub, and any other kind throws, whereas the
        // runtime's merged lambdas each run their own query.
        if (kind != 7) {
            throw new UnsupportedOperationException("StoreQuery kind " + kind);
        }
        SQLiteDatabase database = (SQLiteDatabase) value;
        ArrayList<EventContext> contexts = new ArrayList<>();
        try (Cursor cursor = database.rawQuery("SELECT distinct backend_name, priority, extras FROM transport_contexts", new String[0])) {
            while (cursor.moveToNext()) {
                String extras = cursor.getString(2);
                contexts.add(new EventContext(cursor.getString(0), cursor.getInt(1), extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
            }
        }
        return contexts;
    }
}
