/*
 * Declares what a table row must expose to the SQL builders: its id, its column count and each
 * value as statement text. DEFAULT_ID is returned when a lookup finds no row.
 */
package de.torlaren.database;

import java.io.Serializable;

public interface TableItems extends Serializable {

	String COLUMN_NAME_ID = "_ID";

	long DEFAULT_ID = 0L;

	long getId();

	String getValueToString(int columnIndex);

	int getColumnsNumber();

	boolean isIdLegal();

	boolean isIntegerColumn(int columnIndex);

	interface Factory<I extends TableItems> {

		I createItem();

		long getId();

		void setId(long id);

	}


}
