package de.torlaren.database.tables;

import de.torlaren.database.integer.LinkedIdItems;
import de.torlaren.database.integer.LinkedIdSelectSupport;
import de.torlaren.database.strings.RootItems;
import de.torlaren.database.strings.RootSelectSupport;

/**
 * Combines linked-id selection and root selection for items that carry both.
 */
public interface PrimaryIdSelectSupport<I extends LinkedIdItems &RootItems> extends LinkedIdSelectSupport<I>, RootSelectSupport<I> {
    
}
