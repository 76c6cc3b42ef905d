/*
 * Read access to the values of a cursor's current row by column index, plus closing. The method
 * names and signatures match Android's column accessors, so one implementation can serve both.
 */
package de.torlaren.database.cursor;

import java.io.Closeable;

public interface ColumnCursor extends Closeable {

    int	getColumnCount();

    int	getColumnIndex(String columnName);

    int	getColumnIndexOrThrow(String columnName) throws IllegalArgumentException;

    String	getColumnName(int columnIndex);

    int getType(int columnIndex);

    double	getDouble(int columnIndex);

    float	getFloat(int columnIndex);

    int	getInt(int columnIndex);

    long	getLong(int columnIndex);

    short	getShort(int columnIndex);

    String	getString(int columnIndex);

    byte[]	getBlob(int columnIndex);

    boolean	isNull(int columnIndex);

    boolean isClosed();

}
