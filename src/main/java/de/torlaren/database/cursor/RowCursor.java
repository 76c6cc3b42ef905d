package de.torlaren.database.cursor;

import java.io.Closeable;

/**
 * Row navigation in the form of android.database.Cursor, so an Android cursor and a cursor over
 * other rows share it.
 */
public interface RowCursor extends Closeable {

    int getCount();

    boolean isAfterLast();

    boolean isBeforeFirst();

    boolean isClosed();

    boolean isFirst();

    boolean isLast();

    boolean move(int offset);

    boolean moveToFirst();

    boolean moveToLast();

    boolean moveToNext();

    boolean moveToPosition(int position);

    boolean moveToPrevious();

}
