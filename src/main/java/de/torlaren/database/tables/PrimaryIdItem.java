/*
 * Linked-id item with one extra, trailing root-string column. Its factory counts one fewer integer
 * column than the total, reads the last cursor column as the root and the columns before it as
 * integers. The item adds the root column back in getColumnsNumber and getValueToString.
 */
package de.torlaren.database.tables;

import de.torlaren.database.DatabaseSupport;
import de.torlaren.database.cursor.ColumnCursor;
import de.torlaren.database.strings.RootItems;

public class PrimaryIdItem extends LinkedIdItem implements RootItems {

    /**
     * Copied from the factory, whose getRoot turns null into "", so it is never null for items
     * built by these factories.
     */
    protected final String root;

    public PrimaryIdItem(final GenericFactory factory) {
        super(factory);
        root = factory.getRoot();
    }

    @Override
    public String getRoot() {
        return root;
    }

    @Override
    public boolean isRootEqual(RootItems table) {
        return table.getRoot().equals(root);
    }

    @Override
    public boolean isRootEqual(String root) {
        return this.root.equals(root);
    }

    /**
     * integerField holds columns-1 values, so adding one restores the full count, root included.
     */
    @Override
    public int getColumnsNumber() {
        return super.getColumnsNumber() + 1;
    }

    /**
     * The root sits right after the integers. With 3 columns, integerField has length 2, so index
     * 2 gives the quoted root and indexes 0 and 1 give numbers.
     */
    @Override
    public String getValueToString(int index) {
        // single quotes inside the root are doubled to keep the SQL literal intact
        return index == super.getColumnsNumber() ? String.format("'%s'", root.replace("'", "''")) : super.getValueToString(index);
    }

    /**
     * Equal only to another PrimaryIdItem with the same integer values and the same root. A plain
     * IntegerItem with matching integers is not equal to it.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = true;

        if (this != object)
            if (object == null || !(object instanceof PrimaryIdItem) || !integerEquals((PrimaryIdItem) object) || !root.equals(((PrimaryIdItem) object).root))
                result = false;

        return result;
    }

    public static Factory getFactory(final PrimaryIdSelectSupport<PrimaryIdItem> support){
        return new Factory(support);
    }
    
    protected static abstract class GenericFactory<I extends PrimaryIdItem> extends LinkedIdItem.GenericFactory<I> implements RootItems.Factory<I> {

        private String root;

        protected GenericFactory(final int integerColumnNumber) {
            super(integerColumnNumber);
        }

        protected GenericFactory(final DatabaseSupport<I> database) {
            super(database);
        }

        @Override
        public void setRoot(final String root) {
            this.root = root;
        }

        @Override
        public String getRoot() {
            // Replaces null with "", so an item built from a null cursor value still gets a
            // non-null root.
            if (root == null)
                root = "";

            return root;
        }

        /**
         * The last column is reserved for the root, so only columns-1 are read and copied as
         * integers.
         */
        @Override
        protected int getIntegerColumnNumbers() {
            return columns-1;
        }

        /**
         * The root must be set before super.createItem builds the item, because the item's
         * constructor copies the root from this factory. It is read from the last column, index
         * columns-1.
         */
        @Override
        public I createItem(final ColumnCursor command) {
            setRoot(command.getString(columns - 1));
            return super.createItem(command);
        }

    }

    protected static final class Factory extends GenericFactory<PrimaryIdItem> {

        protected Factory(final int integerColumnsNumber) {
            super(integerColumnsNumber);
        }

        protected Factory(final DatabaseSupport<PrimaryIdItem> database) {
            super(database);
        }

        @Override
        public PrimaryIdItem createItem() {
            return new PrimaryIdItem(this);
        }
    }

}
