/*
 * Collects SQL keyword, data-type and operator strings as constants that the table code
 * concatenates into statements. The surrounding spaces are part of each value. SELECT ends with a
 * space and FROM starts and ends with one, so pieces can be joined with no separator.
 */
package de.torlaren.database;

public final class SQLiteReference {

	public final class DataType{

		private DataType(){
		}

		/**
		 * Datatype Integer
		 */
		public static final String INTEGER = "INTEGER";

		/**
		 * Datatype Real
		 */
		public static final String REAL = "REAL";

		/**
		 * Datatype String
		 */
		public static final String STRING = "NTEXT";

		/**
		 * Datatype Primary AutoIncrement AI_Key
		 */
		public static final String AUTO_INK = "INTEGER PRIMARY KEY";
	}

	public final class Function {

		private Function(){
		}

		public static final String SELECT = "SELECT ";

		public static final String FROM = " FROM ";

		public static final String WHERE = " WHERE ";

		/**
		 * Has no trailing space; createTable adds one through its "%s %s;" format.
		 */
		public static final String CREATE = "CREATE TABLE";

		public static final String INSERT_INTO = "INSERT INTO ";

		public static final String VALUES = " VALUES ";

		public static final String UPDATE = "UPDATE ";

		public static final String SET = " SET ";

		public static final String DELETE = "DELETE ";

		public static final String ORDER_BY = " ORDER BY ";

		public static final String ALL = " * ";

		public static final String EXISTS = " EXISTS ";
	}

	public final class Operator{

		private Operator(){
		}

		/**
		 * Meant to follow a column name in an ORDER BY clause, e.g. "date DESC".
		 */
		public static final String ASCENDING = "ASC", DESCENDING = "DESC"; //Order By ...

		public static final String EQUAL = "="; // =

		public static final String LESS = "<"; // Less than!

		public static final String GREATER = ">"; // Greater than!

		public static final String AND = " AND "; //  ... And the next condition

		public static final String OR = " OR "; //  ... Or the next condition

		public static final String NOT = " NOT ";

	}

}
