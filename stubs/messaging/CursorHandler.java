// Stand-in for the transport runtime's cursor readers (invented merged name messaging.CursorHandler).
// Kind 4 reads (log_source, reason, events_dropped_count) rows into the map, one list of
// {reason, count} per source, and gives the MetricsReport of that map.
package messaging;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;

import metrics.MetricsReport;

import persistence.EventDatabase;
import persistence.ResultFunction;

public final class CursorHandler implements ResultFunction {
    public final EventDatabase store;
    public final HashMap map;
    public final DefaultSupplier builder;
    public final int kind;

    public CursorHandler(EventDatabase store, HashMap map, DefaultSupplier builder, int kind) {
        this.store = store;
        this.map = map;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind != 4) {
            throw new UnsupportedOperationException("CursorHandler kind " + kind);
        }
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            String source = cursor.getString(0);
            ArrayList entries = (ArrayList) map.get(source);
            if (entries == null) {
                entries = new ArrayList();
                map.put(source, entries);
            }
            entries.add(new long[] {cursor.getInt(1), cursor.getLong(2)});
        }
        return new MetricsReport(map);
    }
}
