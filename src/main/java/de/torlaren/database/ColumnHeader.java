/*
 * Keeps two parallel arrays of column names and data types, where index i of each describes the
 * same column, and offers lookups, comma-joined text forms and comparisons over them. The array
 * constructor rejects arrays of unequal length, and the declaration constructor splits each
 * ColumnDeclaration into the two arrays. Getters that return whole arrays hand out clones, while
 * single lookups and sub-headers index straight into the arrays. TableHeader extends this with a
 * table name, and this toString output becomes the column list of a CREATE TABLE statement.
 */
package de.torlaren.database;

import android.support.annotation.NonNull;
import android.util.Log;

public class ColumnHeader {

	private static final String TAG = ColumnHeader.class.getSimpleName();

	/**
	 * Parallel arrays: columnName[i] and dataType[i] belong to the same column. The array
	 * constructor stores the caller's arrays as given.
	 */
	protected final String[]columnName,dataType;

	public ColumnHeader(@NonNull String[]columnName,@NonNull String[]dataType){
		if(columnName.length != dataType.length) {
			Log.v(TAG, "length of columnName length !=  dataType");
			throw new RuntimeException("length of columnName length !=  dataType");
		}
		this.columnName = columnName;
		this.dataType = dataType;
	}

	public ColumnHeader(@NonNull ColumnDeclaration[]header){
		int length = header.length;
		this.columnName = new String[length];
		this.dataType = new String[length];
		for(int i=0;i<length;++i){
			columnName[i] = header[i].columnName;
			dataType[i] = header[i].dataType;
		}
	}

	public int getColumnsNumber(){
		return columnName.length;
	}

	public String[]getColumnNames(){
		return columnName.clone();
	}

	public String getColumnNameOf(int index){
		return columnName[index];
	}

	public String getColumnNamesToString(){
		int length = columnName.length;
		// Reading index 0 before the loop means an empty header throws
		// ArrayIndexOutOfBoundsException; names [a, b, c] give "a, b, c".
		String names = columnName[0];
		for(int i=1;i<length;++i){
			names = String.format("%s, %s",names,columnName[i]);
		}
		return names;
	}

	public String[]getDataTypes(){
		return dataType.clone();
	}

	public String getDataTypeOf(int index){
		return dataType[index];
	}

	public String getDataTypesToString(){
		// The loop bound comes from columnName, whose length matches dataType's once either
		// constructor has run.
		int length = columnName.length;
		String types = dataType[0];
		for(int i=1;i<length;++i){
			types = String.format("%s, %s",types,dataType[i]);
		}
		return types;
	}

	public ColumnDeclaration getColumnDeclarationOf(int index){
		return new ColumnDeclaration(columnName[index],dataType[index]);
	}

	public ColumnDeclaration[]getColumnDeclarations(){
		int length = columnName.length;
		ColumnDeclaration[] declarations = new ColumnDeclaration[length];
		for(int i=0;i<length;++i){
			declarations[i] = new ColumnDeclaration(columnName[i],dataType[i]);
		}
		return declarations;
	}

	public boolean isColumnEqualOf(ColumnHeader columnHeader,int columnIndex){
		// The index must be valid in both headers, and every compared field must be non-null.
		return columnName[columnIndex].equals(columnHeader.columnName[columnIndex]) &&
				dataType[columnIndex].equals(columnHeader.dataType[columnIndex]);
	}

	public boolean isColumnEqualOf(ColumnDeclaration columnDeclaration,int columnIndex){
		return columnName[columnIndex].equals(columnDeclaration.columnName) &&
				dataType[columnIndex].equals(columnDeclaration.dataType);
	}

	public boolean isHeaderEqual(ColumnHeader columnHeader){
		if(columnHeader == this){
			return true;
		}
		int length = columnName.length;
		// The length check comes first so the per-column loop cannot index past the shorter
		// header.
		if(columnName.length != columnHeader.columnName.length || dataType.length != columnHeader.dataType.length) {
			return false;
		}
		for(int i=0;i<length;++i){
			if(!isColumnEqualOf(columnHeader,i)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Picks columns in the given order: indexes {2, 0} on names [id, a, b] give [b, id]. Repeats
	 * are kept, and an out-of-range index throws.
	 */
	public ColumnHeader getSubHeader(int[] columnIndexes){
		int length = columnIndexes.length;
		String[] name = new String[length];
		String[] type = new String[length];
		for(int i=0;i<length;++i){
			name[i] = columnName[columnIndexes[i]];
			type[i] = dataType[columnIndexes[i]];
		}
		return new ColumnHeader(name,type);
	}

	@Override
	public String toString(){
		int length = columnName.length;
		// Produces text such as "_ID INTEGER PRIMARY KEY, text NTEXT", which TableHeader wraps for
		// CREATE TABLE.
		String header = String.format("%s %s",columnName[0],dataType[0]);
		for(int i=1;i<length;++i){
			header = String.format("%s, %s %s",header,columnName[i],dataType[i]);
		}
		return header;
	}

	@Override
	public boolean equals(Object object){
		if(object == this){
			return true;
		}
		if(object == null || !(object instanceof ColumnHeader)){
			return false;
		}
		return isHeaderEqual((ColumnHeader)object);
	}
}
