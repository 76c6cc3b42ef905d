/*
 * Queries items whose integer column at the given index matches one value or an array of values,
 * plus a column-type check.
 */
package de.torlaren.database.integer;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ItemCursor;

public interface IntegerSelectSupport<I extends IntegerItems> extends DatabaseSupport<I> {

    boolean isIntegerColumn(int index);

    ItemCursor<I> selectItemsOf(final long value, final int column);

    ItemCursor<I> selectItemsOf(final long[] value, final int column);
}
