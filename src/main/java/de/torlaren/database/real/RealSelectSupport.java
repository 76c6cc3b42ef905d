/*
 * Queries items by a real (double) column at a given index, matching one value or an array of
 * values, plus a column-type check.
 */
package de.torlaren.database.real;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ItemCursor;

public interface RealSelectSupport<I extends RealItems> extends DatabaseSupport<I> {

    boolean isRealColumn(int index);

    ItemCursor<I> selectItemsOf(final double value, final int column);

    ItemCursor<I> selectItemsOf(final double[] value, final int column);

}
