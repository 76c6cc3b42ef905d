/*
 * Time-stamp queries that take no column index: items after a date, before it, between two dates,
 * or within a millisecond window around one.
 */
package de.torlaren.database.integer;

import de.torlaren.database.cursor.ItemCursor;

import java.util.Date;

public interface TimeStampSelectSupport<I extends IntegerItems> extends IntegerSelectSupport<I> {

    ItemCursor<I> selectItemsAfter(final Date date);

    ItemCursor<I> selectItemsBefore(final Date date);

    ItemCursor<I> selectItemsBetween(final Date after, final Date before);

    ItemCursor<I> selectItemsAround(final Date date, final long milliSec);

}
