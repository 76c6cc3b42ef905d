package de.torlaren.database.integer;

import de.torlaren.database.cursor.ItemCursor;

/**
 * Selection by boolean column value, built on integer selection since booleans are stored as
 * integers.
 */
public interface BooleanSelectSupport<I extends BooleanItems> extends IntegerSelectSupport<I> {

    /**
     * queries items which have a (boolean) DataBase-Value alike the given one in column at given index.
     * what is "alike the given one"? Better first read "What is true and what is false?"
     * everything >0 is true, everything <=0 is false.
     */
    ItemCursor<I> selectItemsOf(boolean value, final int columnIndex);

    /**
     * true, if the column is of type boolean and the index in the range of possible columns.
     */
    boolean isBooleanColumn(final int columnIndex);

}
