/*
 * Date-based queries on an integer column chosen by index: after a date, before it, between two
 * dates, or within a millisecond window around one. Each returns an item cursor.
 */
package de.torlaren.database.integer;

import de.torlaren.database.cursor.ItemCursor;

import java.util.Date;

public interface DateSelectSupport<I extends DateItems> extends IntegerSelectSupport<I> {

    ItemCursor<I> selectItemsAfter(final Date date, final int index);

    ItemCursor<I> selectItemsBefore(final Date date, final int index);

    ItemCursor<I> selectItemsBetween(final Date after, final Date before, final int index);

    ItemCursor<I> selectItemsAround(final Date date, final long milliSec, final int index);

    boolean isDateColumn(int index);

}
