/*
 * Joins Android's cursor with the row and column cursor interfaces into one type.
 */
package de.torlaren.database.cursor;

public interface Cursor extends android.database.Cursor, RowCursor, ColumnCursor {
    
}
