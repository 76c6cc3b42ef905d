/*
 * An Android SQLite cursor that builds typed items from its rows. The nested Factory is handed to
 * SQLiteDatabase as its cursor factory, so each query run with it returns this cursor type
 * carrying the same item factory. getRowItem builds one item from the current row, and
 * getArrayList builds one item per row.
 */
package de.torlaren.database.cursor;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import de.torlaren.database.TableItems;

import java.util.ArrayList;

public final class SQLiteItemCursor<I extends TableItems> extends SQLiteCursor implements Cursor, ItemCursor<I> {

    private final ItemCursor.Factory<I> factory;

    public SQLiteItemCursor(final SQLiteCursorDriver driver, final String editTable, final SQLiteQuery query, final ItemCursor.Factory<I> factory) {
        super(driver, editTable, query);
        this.factory = factory;
    }

    /**
     * Builds the item from whichever row the cursor is on now, so the caller must position the
     * cursor first.
     */
    @Override
    public I getRowItem() {
        return factory.createItem(this);
    }

    public ArrayList<I> getArrayList(){
        final ArrayList<I> array = new ArrayList<>();

        // moveToFirst is false on an empty result, so the list stays empty. Afterwards the cursor
        // sits past the last row, and this method does not close it.
        if (moveToFirst()){
            do {
                array.add(factory.createItem(this));
            } while (moveToNext());
        }

        return array;
    }

    public static class Factory<I extends TableItems> implements SQLiteDatabase.CursorFactory {

        private final ItemCursor.Factory<I> factory;

        public Factory(final ItemCursor.Factory<I> factory){
            this.factory = factory;
        }

        /**
         * SQLiteDatabase calls this for each query, so every cursor it returns shares the one item
         * factory held here.
         */
        @Override
        public SQLiteItemCursor<I> newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
            return new SQLiteItemCursor<>(masterQuery, editTable, query, factory);
        }

    }

}
