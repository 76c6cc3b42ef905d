/*
 * A row cursor that can also turn its current row into an item of type I, built by a Factory from
 * the row's column values.
 */
package de.torlaren.database.cursor;

public interface ItemCursor<I> extends RowCursor {

    I getRowItem();

    interface Factory<I> {

        I createItem(final ColumnCursor cursor);

    }

}
