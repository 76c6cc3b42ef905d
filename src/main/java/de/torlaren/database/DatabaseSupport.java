/*
 * Declares the table operations a typed store offers over items of type I: creating the table,
 * inserting with or without an existence check, updating, deleting by item or id, and selecting
 * rows as an ItemCursor.
 */
package de.torlaren.database;

import android.support.annotation.Nullable;

import de.torlaren.database.cursor.ItemCursor;

public interface DatabaseSupport<I extends TableItems> extends TableDeclaration {

	boolean createTable();

	boolean deleteItem(I item);

	boolean deleteItem(long id);

	long insertItem(I item);

	long insertItemIfNotExist(I item);

	long insertItemIfNotExistOrThrowException(I item) throws RuntimeException;

	long updateItem(I item);

	ItemCursor<I> selectItemsOf(I itemSearch,int[]entries);

	ItemCursor<I> selectItemsOf(@Nullable String conditions,@Nullable String in);

	I selectItemOfId(long id);

	long getIdOf(I item);

	ItemCursor<I> getTable();


}
