package de.torlaren.database.tables;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.TableItems;
import de.torlaren.database.cursor.ColumnCursor;
import de.torlaren.database.cursor.ItemCursor;

/**
 * Items extending this class get fast access to selected cursor positions.
 *
 * @see de.torlaren.database.cursor.ItemCursor
 */
public abstract class SQLiteTableItem implements TableItems {

    //Java-Methoden Uberschreibungen
    @Override
    public String toString() {
        // Output is "ID: " followed by every column value in index order, comma separated and
        // closed with ";", e.g. three columns give "ID: 4, a, b;".
        final int countColumns = getColumnsNumber();

        //Werte für print bearbeiten:
        String printString = String.format("ID: %s", getValueToString(0));
        for (int counter = 1; counter < countColumns; counter++) {
            printString = String.format("%s, %s", printString, getValueToString(counter));
        }
        return String.format("%s;", printString);
    }

    /**
     * A Factory with a method that can return an item from an own cursor.
     *
     * @param <I> the normalised item with returning getter methods and ID.
     */
    public static abstract class Factory<I extends TableItems>
            implements TableItems.Factory<I>, ItemCursor.Factory<I> {

        /**
         * The amount of columns.
         */
        protected final int columns;

        //Konstruktor

        /**
         * The constructor for Classes derived from this one. It sets the value columns to the value
         * of the parameter.
         *
         * @param columns the number of columns of the table.
         */
        protected Factory(int columns) {
            // A count below 1 throws, since every item has at least its ID column.
            if (columns < 1) {
                throw new IllegalArgumentException();
            }
            this.columns = columns;
        }

        /**
         * The constructor for Classes derived from this one. If sets the value columns to the value
         * of the column number of the table.
         *
         * @param database the database with the columns that can be found in the cursor.
         */
        protected Factory(DatabaseSupport<? extends TableItems> database) {
            // Takes the column count from the database, with no lower-bound check here.
            this.columns = database.getColumnsNumber();
        }

        //abstrakte Methoden
        @Override
        public abstract I createItem(ColumnCursor cursor);

        @Override
        public abstract I createItem();

        @Override
        public abstract long getId();

        /**
         * Return the id if it is not smaller than 0. It is a proof-method.
         *
         * @param id the proofed value.
         * @return "0" if the id is smaller than 0. Other ways the parameter id is returned.
         */
        protected long getProofId(long id) {
            // Negative ids collapse to 0, e.g. -3 becomes 0; zero and positive ids are returned
            // unchanged.
            return id < 0 ? 0 : id;
        }

        @Override
        public abstract void setId(long id);
    }
}
