/*
 * Queries items by one root string, by several root strings, or by a column of a linked-id
 * selection. The last form may throw a RuntimeException.
 */
package de.torlaren.database.strings;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.integer.LinkedIdSelectSupport;

public interface RootSelectSupport<I extends RootItems> extends DatabaseSupport<I> {

    ItemCursor<I> selectItemsOf(final String root);

    ItemCursor<I> selectItemsOf(final String[] root);

    ItemCursor<I> selectItemsOf(final LinkedIdSelectSupport selection, final int column) throws RuntimeException;
    
}
