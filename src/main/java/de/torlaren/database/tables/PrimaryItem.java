/*
 * Fixed two-column row: an id at index 0 and a root string at index 1. Items are immutable. They
 * can be built directly, copied from another root item or factory, or produced by the nested
 * factory, which reads both columns from a cursor into its fields and then constructs the item
 * from them.
 */
package de.torlaren.database.tables;

import android.support.annotation.NonNull;

import de.torlaren.database.cursor.ColumnCursor;
import de.torlaren.database.strings.RootItems;

public final class PrimaryItem extends SQLiteTableItem implements RootItems {

    private final long id;

    private final String root;

    public PrimaryItem(final long id, @NonNull final String root){
        // Negative ids become 0; for example, -5 is stored as 0. The root must not be null, or a
        // RuntimeException is thrown.
        this.id = id >= 0 ? id : 0;
        if (root == null)
            throw new RuntimeException("root may non null");
        this.root = root;
    }

    public PrimaryItem(@NonNull final String root){
        this.id = 0;
        if (root == null)
            throw new RuntimeException("root may non null");
        this.root = root;
    }

    /**
     * Takes the id and root exactly as the factory reports them, without the clamping and null
     * check of the constructors above.
     */
    public PrimaryItem(final RootItems.Factory<?> factory){
        id = factory.getId();
        root = factory.getRoot();
    }

    public PrimaryItem(final RootItems table){
        id = table.getId();
        root = table.getRoot();
    }

    @Override
    public String getRoot() {
        return root;
    }

    @Override
    public boolean isRootEqual(final RootItems table) {
        return table.getRoot().equals(root);
    }

    @Override
    public boolean isRootEqual(final String root) {
        return this.root.equals(root);
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean isIdLegal() {
        return id > 0;
    }

    /**
     * Index 0 gives the id as a number, and index 1 gives the root as a quoted SQL literal.
     */
    @Override
    public String getValueToString(final int index) {
        switch (index){
            case 0:
                return String.valueOf(id);
            case 1:
                // single quotes inside the root are doubled to keep the SQL literal intact
                return String.format("'%s'", root == null ? null : root.replace("'", "''"));
        }

        // Any index other than 0 or 1, negatives included, ends here.
        throw new IndexOutOfBoundsException("index > 1");
    }


    public static Factory getFactory(){return new Factory();}

    @Override
    public int getColumnsNumber() {
        return 2;
    }

    @Override
    public boolean isIntegerColumn(final int index) {
        return index == 0;
    }

    public static final class Factory extends SQLiteTableItem.Factory<PrimaryItem> implements RootItems.Factory<PrimaryItem> {

        /**
         * Overwritten for each cursor row that createItem reads.
         */
        long id;
        String root;

        protected Factory() {
            super(2);
        }

        /**
         * Both fields are filled before createItem() copies them into the new item; reversing the
         * order would build the item from the previous row's values.
         */
        @Override
        public PrimaryItem createItem(final ColumnCursor cursor) {
            id = cursor.getInt(0);
            root = cursor.getString(1);
            return createItem();
        }

        @Override
        public PrimaryItem createItem() {
            return new PrimaryItem(this);
        }

        /**
         * The id always passes through getProofId on read, so the item gets the filtered value and
         * not the raw one set here.
         */
        @Override
        public long getId() {
            return getProofId(this.id);
        }

        @Override
        public void setId(long id) {
            this.id = id;
        }

        @Override
        public void setRoot(final String root) {
            this.root = root;
        }

        @Override
        public String getRoot() {
            return root;
        }

    }

}
