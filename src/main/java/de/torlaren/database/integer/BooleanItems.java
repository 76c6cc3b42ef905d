package de.torlaren.database.integer;

public interface BooleanItems extends IntegerItems {

    /**
     * Values used for false and true, matching the 0 and 1 written by setBoolean.
     */
    long    FALSE   = 0;
    long    TRUTH   = 1;

    /**
     * works like {@link #getInteger(int index)} followed by a conversion.<br>
     * retrives TRUE from the column if the database-record >= 1
     * retrives FALSE from the column if the database-record = 0
     * @throws IndexOutOfBoundsException if the index larger than {@link #getColumnsNumber()}-1 or smaller than 0.
     * If {@link#getColumnsNumber()} at or smaller then 0, the {@link#getId() } will allways be 0 also.
     */
    boolean getBoolean(final int column);

    /**
     * Builder side: boolean columns are read and written here before the item is created.
     */
    interface Factory<I extends BooleanItems> extends IntegerItems.Factory<I>{

        /**
         * see {@link #getBoolean(int coulmn)}
         */
        boolean getBoolean(final int column);

        /**
         * @param value = TRUE leads to "1"; FALSE to "0"
         */
        void setBoolean(final boolean value, final int column);

    }

}
