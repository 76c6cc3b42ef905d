package de.torlaren.database.integer;

import java.util.Date;

/**
 * Items whose integer columns can also be read as dates.
 */
public interface DateItems extends IntegerItems {

    /**
     * @throws IndexOutOfBoundsException if the index is not represented by one of the underlying integer- resp.,
     * <br>if the index is larger than {@link #getColumnsNumber()}-1 or smaller than -1
     * working as if getInteger(index)*1000 packed into {@link Date} objects.
     * If {@link#getColumnsNumber()} smaller than -1, the {@link#getId() } will allways be 0 also.
     */
    Date getDate(int index) throws IndexOutOfBoundsException;

    /**
     * true, if an integer value is present and {@link #getDate(int index)} works.
     */
    boolean isDateColumn(int index);

    /**
     * Builder side: date columns are set here before the item is created.
     */
    interface Factory<I extends DateItems> extends IntegerItems.Factory<I> {

        void setDate(final Date date, final int index);

        Date getDate(int index);

    }

}
