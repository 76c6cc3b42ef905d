/*
 * Queries items whose text column at the given index matches a value, plus a check that the column
 * holds text.
 */
package de.torlaren.database.strings;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ItemCursor;

public interface StringSelectSupport<I extends StringItems> extends DatabaseSupport<I> {

    ItemCursor<I> selectItemsOf(final String value, final int column);

    boolean isStringColumn(int index);

}
