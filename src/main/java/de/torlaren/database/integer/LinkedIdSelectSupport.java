/*
 * Integer-column queries plus a check for whether a column holds a linked id.
 */
package de.torlaren.database.integer;

public interface LinkedIdSelectSupport<I extends LinkedIdItems> extends IntegerSelectSupport<I> {

    boolean isLinkedIdColumn(int index);

}
