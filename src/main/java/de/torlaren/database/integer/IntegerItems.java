package de.torlaren.database.integer;

import de.torlaren.database.TableItems;

/**
 * Items built on integer columns; in the implementations here, index 0 holds the id.
 */
public interface IntegerItems extends TableItems {

    /**
     * Throws for an index outside the integer columns.
     */
    long getInteger(int index) throws IndexOutOfBoundsException;


    interface Factory<I extends IntegerItems> extends TableItems.Factory<I>{
        /**
         * @return the integer-value saved at the given index.
         */
        long getInteger(int index) throws IndexOutOfBoundsException;

        /**
         * saves an integer-value to the field of the item.
         * @throws RuntimeException (indexoutofbounds) if index < 0 or greater than {@link TableItems#getColumnsNumber()}
         */
        void setInteger(final long value, final int index) throws IndexOutOfBoundsException;
    }

}
