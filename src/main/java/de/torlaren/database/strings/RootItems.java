/*
 * Items carrying a root string, with a column-name constant for it, and comparisons against
 * another root string or another root item.
 */
package de.torlaren.database.strings;

import de.torlaren.database.TableItems;

public interface RootItems extends TableItems {

    String COLUMN_NAME_ROOT = "cRoot";

    String getRoot();

    boolean isRootEqual(String root);

    boolean isRootEqual(RootItems items);


    interface Factory<I extends RootItems> extends TableItems.Factory<I>{

        String getRoot();

        void setRoot(final String root);

    }

}
