/*
 * Adds a table name to a ColumnHeader. toString yields "name (col type, ...)", which createTable
 * places after CREATE TABLE. Equality requires matching columns and the same table name.
 */
package de.torlaren.database;

import android.support.annotation.NonNull;

public class TableHeader extends ColumnHeader implements TableDeclaration {

	protected final String tableName;
	
	public TableHeader(@NonNull String tableName, @NonNull String[] columnName, @NonNull String[] dataType) {
		super(columnName, dataType);
		this.tableName = tableName;
	}
	
	public TableHeader(@NonNull String tableName, @NonNull ColumnDeclaration[] header){
		super(header);
		this.tableName = tableName;
	}

	public String getTableName(){
		return tableName;
	}
	
	public boolean isTableNameEqual(TableHeader tableHeader){
		return tableName.equals(tableHeader.tableName);
	}

	/**
	 * Returns this same object typed as ColumnHeader, not a copy.
	 */
	public ColumnHeader getColumnHeader(){
		return this;
	}

	@Override
	public String toString(){
		return String.format("%s (%s)",tableName,super.toString());
	}

	@Override
	public boolean equals(Object object){
		if(object == this){
			return true;
		}
		if(object == null || !(object instanceof TableHeader)){
			return false;
		}
		TableHeader tableHeader = (TableHeader)object;
		return isHeaderEqual(tableHeader) && isTableNameEqual(tableHeader);
	}
}
