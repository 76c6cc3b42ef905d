/*
 * Integer item whose columns after the id hold the ids of linked records. Items are built through
 * the nested factories the same way IntegerItem's are. Here, though, the factory's getInteger
 * passes every index, not only the id, through getProofId, so linked ids are filtered like the
 * primary id when the item copies them.
 */
package de.torlaren.database.tables;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.integer.LinkedIdItems;
import de.torlaren.database.integer.LinkedIdSelectSupport;

public class LinkedIdItem extends IntegerItem implements LinkedIdItems {

    public LinkedIdItem(final GenericFactory factory) {
        super(factory);
    }

    /**
     * Accepts only indexes 1 to length-1. Index 0, the item's own id, throws like any out-of-range
     * index.
     */
    @Override
    public long getLinkedId(final int index) throws IndexOutOfBoundsException {
        if (isLinkedIdColumn(index))
            return integerField[index];
        throw new IndexOutOfBoundsException();
    }

    /**
     * Accepts any index in the array, including 0, which tests the primary id. Outside the array
     * it throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean isIdLegal(final int index) {
        return integerField[index] > 0;
    }

    /**
     * The loop visits indexes 1 to length-1, where isLinkedIdColumn always holds, so the result is
     * whether every id after the primary one is positive. With only the id column, the loop does
     * not run and the result is true.
     */
    @Override
    public boolean allLinkedIdsLegal() {
        for (int index = 1, last = integerField.length - 1; index <= last; index++)
            if (!isIdLegal(index) && isLinkedIdColumn(index)) return false;
        return true;
    }

    public boolean isLinkedIdColumn(final int index) {
        return index > COLUMN_INDEX_ID && index < integerField.length;
    }

    public static Factory getFactory(final LinkedIdSelectSupport<LinkedIdItem> support){
        return new Factory(support);
    }

    protected static final class Factory extends GenericFactory {

        protected Factory(final int integerColumnsNumber) {
            super(integerColumnsNumber);
        }

        protected Factory(final DatabaseSupport database) {
            super(database);
        }

        @Override
        public LinkedIdItem createItem() {
            return new LinkedIdItem(this);
        }

    }

    protected static abstract class GenericFactory<I extends LinkedIdItem> extends IntegerItem.GenericFactory<I> implements LinkedIdItems.Factory<I> {

        protected GenericFactory(final int integerColumnNumber) {
            super(integerColumnNumber);
        }

        protected GenericFactory(final DatabaseSupport<I> database) {
            super(database);
        }

        /**
         * Rejects index 0 and below, so the primary id can only be changed through setId.
         */
        @Override
        public void setLinkedId(final long value, final int index) throws IndexOutOfBoundsException {
            if (index <= COLUMN_INDEX_ID)
                throw new IndexOutOfBoundsException();
            setInteger(value, index);
        }

        @Override
        public long getLinkedId(final int index) throws IndexOutOfBoundsException {
            if (index <= COLUMN_INDEX_ID)
                throw new IndexOutOfBoundsException();
            return getInteger(index);
        }

        /**
         * Unlike the parent, which filters only the id column and range-checks the rest, this
         * applies getProofId to every index.
         */
        @Override
        public long getInteger(final int index) throws IndexOutOfBoundsException {
            return getProofId(getInt(index));
        }
        
    }
}
