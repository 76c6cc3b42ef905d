package de.torlaren.database.strings;

import de.torlaren.database.TableItems;

public interface StringItems extends TableItems {

    /**
     * Reads the text column at the given index.
     */
    String getString(int index);

    /**
     * Builder side: text values are set here before the item is created.
     */
    interface Factory<I extends StringItems> extends TableItems.Factory<I>{
        /**
         * @return the text saved at the given index.
         */
        String getString(int index);

        /**
         * saves an text-columns to the field of the item.
         * @throws RuntimeException (indexoutofbounds) if index < 0 or greater than {@link TableItems#getColumnsNumber()}
         */
        void setString(final String value, final int index);

    }

}
