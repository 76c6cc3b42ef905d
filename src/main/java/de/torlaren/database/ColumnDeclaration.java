/*
 * Holds one column's name and SQL data type as an immutable pair, with equality on both strings so
 * declarations can be compared and hashed. ColumnHeader builds these pairs and splits them apart.
 */
package de.torlaren.database;

public final class ColumnDeclaration {

	public final String columnName,dataType;

	public ColumnDeclaration(String columnName,String dataType) {
		this.columnName = columnName;
		this.dataType = dataType;
	}

	public String getColumnName(){
		return this.columnName;
	}

	public String getDataType(){
		return this.dataType;
	}

	@Override
	public boolean equals(Object object){
		if(object == this){
			return true;
		}
		if(object == null || !(object instanceof ColumnDeclaration)){
			return false;
		}
		ColumnDeclaration declaration = (ColumnDeclaration)object;
		return columnName.equals(declaration.columnName) && dataType.equals(declaration.dataType);
	}

	@Override
	public int hashCode(){
		// Combines both field hashes so equal declarations hash alike; both fields must be
		// non-null or equals and hashCode throw NullPointerException.
		return 31 * columnName.hashCode() + dataType.hashCode();
	}

	public String toString(){
		return String.format("%s, %s",columnName,dataType);
	}
}
