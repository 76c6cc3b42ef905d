/*
 * Immutable rows made only of integer columns, with index 0 holding the id. A mutable
 * GenericFactory is filled first, either from a cursor row or by setters, and then createItem
 * builds the item. The item's constructor pulls a fresh array from the factory through getInteger,
 * so the factory can be reused for the next row. Subclasses reuse this flow and change how many
 * columns count as integers or how they are read.
 */
package de.torlaren.database.tables;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ColumnCursor;
import de.torlaren.database.integer.IntegerItems;
import de.torlaren.database.integer.IntegerSelectSupport;

public class IntegerItem extends SQLiteTableItem implements IntegerItems {

    /**
     * Index of the id column. getId and the factory's getInteger treat this slot specially.
     */
    public static final long COLUMN_INDEX_ID = 0;
    /**
     * Filled once at construction. Its length is the integer column count, and slot 0 is the id.
     */
    protected final long[] integerField;

    protected IntegerItem(final GenericFactory factory){
        integerField = factory.getIntegerField();
    }

    /**
     * Reads slot 0 directly. With zero columns this throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public long getId() {
        return integerField[0];
    }

    @Override
    public boolean isIdLegal() {
        return getId() > 0;
    }

    @Override
    public int getColumnsNumber() {
        return integerField.length;
    }

    @Override
    public boolean isIntegerColumn(final int index) {
        return index >= 0 && index < integerField.length;
    }

    @Override
    public String getValueToString(final int index) {
        return String.valueOf(integerField[index]);
    }

    /**
     * No range check of its own; an index outside 0 to length-1 throws
     * ArrayIndexOutOfBoundsException from the array.
     */
    @Override
    public long getInteger(final int index) throws IndexOutOfBoundsException{
        return integerField[index];
    }

    /**
     * Compares the lengths first, then each value in order. item must not be null.
     */
    public boolean integerEquals(final IntegerItem item){
        final int length = integerField.length;

        if (length != item.integerField.length) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            if (integerField[i] != item.integerField[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any IntegerItem, including a LinkedIdItem, counts as equal when the integer values match,
     * because only integerField is compared.
     */
    @Override
    public boolean equals(Object object){
        return this == object || object != null && object instanceof IntegerItem && integerEquals((IntegerItem) object);
    }

    public static Factory getFactory(final IntegerSelectSupport<IntegerItem> support){
        return new Factory(support);
    }

    public static Factory getFactory(final int integerColumnsNumber){
        return new Factory(integerColumnsNumber);
    }

    /**
     * Copies into a new factory only the columns that table reports as integer columns; the others
     * stay 0. For example, 3 columns where index 1 is not an integer column give the values id, 0,
     * v2.
     */
    public static Factory getFactory(final IntegerItems table){
        final int columnsNumber = table.getColumnsNumber();
        final Factory factory = new Factory(columnsNumber);

        for (int index = 0; index <columnsNumber;index++){
            if (table.isIntegerColumn(index)){
                factory.setInteger(table.getInteger(index), index);
            }
        }

        return factory;
    }

    public static final class Factory extends GenericFactory<IntegerItem> {

        protected Factory(final int integerColumnsNumber){
            super(integerColumnsNumber);
        }

        protected Factory(final DatabaseSupport<IntegerItem> database) {
            super(database);
        }

        @Override
        public IntegerItem createItem() {
            return new IntegerItem(this);
        }

    }

    /**
     * Mutable builder that holds one row's integers before an item is built, and is reused from
     * row to row.
     */
    protected static abstract class GenericFactory<I extends IntegerItems> extends SQLiteTableItem.Factory<I> implements IntegerItems.Factory<I> {

        /**
         * Null until the first set. While it is null, getInt reports 0 for every index.
         */
        private long[] field;

        protected GenericFactory(final int integerColumnNumber){
            super(integerColumnNumber);
        }

        protected GenericFactory(final DatabaseSupport<? extends IntegerItems> database) {
            super(database);
        }

        /**
         * Builds a new array by reading each column through getInteger, so the id slot passes
         * through getProofId and the item never shares this factory's array.
         */
        protected long[] getIntegerField(){
            final int integerColumnNumbers = getIntegerColumnNumbers();
            final long[] integers = new long[integerColumnNumbers];

            for (int index = 0; index < integerColumnNumbers; index++)
                integers[index] = getInteger(index);

            return integers;
        }

        /**
         * Number of leading columns treated as integers. PrimaryIdItem's factory lowers this by
         * one to keep the last column for the root.
         */
        protected int getIntegerColumnNumbers() {
            return columns;
        }

        /**
         * Keeps the given array itself as the factory's storage. Its length must equal the integer
         * column count, or a RuntimeException is thrown.
         */
        public void setIntegerField(final long[] field) throws RuntimeException{
            if (field.length != getIntegerColumnNumbers())
                throw new RuntimeException("illegal field-length");

            this.field = field;
        }

        /**
         * Reads cursor columns 0 to count-1 as longs, so the integer columns must come first in
         * the query's column order.
         */
        protected void setIntegerField(final ColumnCursor command) {
            final int integerColumnNumbers = getIntegerColumnNumbers();
            for (int index = 0; index < integerColumnNumbers; index++)
                setInteger(command.getLong(index), index);
        }

        /**
         * Allocates the storage lazily on the first write. An index outside the count throws
         * ArrayIndexOutOfBoundsException.
         */
        protected void setInt(final long value, final int index){
            if (field == null)
                field = new long[getIntegerColumnNumbers()];

            field[index] = value;
        }

        protected long getInt(final int index){
            return field != null ? field[index] : 0;
        }

        /**
         * Order matters: the row's values are written into this factory first, and then
         * createItem() copies them. Each call overwrites the previous row's values.
         */
        @Override
        public I createItem(final ColumnCursor command) {
            setIntegerField(command);
            return createItem();
        }

        @Override
        public long getId() {
            return getInt(0);
        }

        @Override
        public void setId(long id) {
            setInt(id, 0);
        }

        @Override
        public void setInteger(final long value, final int index) throws IndexOutOfBoundsException{
            setInt(value, index);
        }

        /**
         * Index 0 goes through getProofId, and indexes 1 to count-1 are returned raw. With 3
         * columns, index 2 returns its value, while index 3 or -1 throws
         * IndexOutOfBoundsException.
         */
        @Override
        public long getInteger(final int index) throws IndexOutOfBoundsException{
            if (index == COLUMN_INDEX_ID)
                return getProofId(getInt(index));
                if (index > COLUMN_INDEX_ID && index < getIntegerColumnNumbers()){
                    return getInt(index);
                }

            throw new IndexOutOfBoundsException();
        }

    }
}
