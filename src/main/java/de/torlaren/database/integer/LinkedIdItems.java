/*
 * Integer items whose columns hold the ids of linked records. Callers can read a linked id by
 * column index and check whether one id, or all linked ids, are legal.
 */
package de.torlaren.database.integer;

public interface LinkedIdItems extends IntegerItems {

    /**
     * @throws IndexOutOfBoundsException if the index larger than {@link #getColumnsNumber()}
     */
    long getLinkedId(int index) throws IndexOutOfBoundsException;

    boolean isIdLegal(int index);

    boolean allLinkedIdsLegal();

    interface Factory<I extends LinkedIdItems> extends IntegerItems.Factory<I> {

        long getLinkedId(int index) throws IndexOutOfBoundsException;

        void setLinkedId(final long id, final int index) throws IndexOutOfBoundsException;

    }
}
