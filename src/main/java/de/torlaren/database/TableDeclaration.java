/*
 * Declares the read-only view of a table's name and columns that DatabaseSupport extends and
 * TableHeader implements.
 */
package de.torlaren.database;

public interface TableDeclaration {

	int getColumnsNumber();

	String getColumnNameOf(int index);

	String getTableName();

	String getDataTypeOf(int index);

	ColumnDeclaration getColumnDeclarationOf(int index);

	ColumnDeclaration[] getColumnDeclarations();
}
