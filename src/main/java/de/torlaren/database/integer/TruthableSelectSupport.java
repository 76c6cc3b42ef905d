/*
 * Queries items whose single truth value matches the given boolean.
 */
package de.torlaren.database.integer;

import de.torlaren.database.cursor.ItemCursor;

public interface TruthableSelectSupport<I extends TruthableItems> extends IntegerSelectSupport<I> {

    ItemCursor<I> selectItemsOf(final boolean value);

}
