package de.torlaren.database.tables;

import android.support.annotation.NonNull;

import de.torlaren.database.ColumnDeclaration;
import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.integer.LinkedIdItems;
import de.torlaren.database.integer.LinkedIdSelectSupport;

/**
 * This class provides a fundamental structure for tables with a {@link TableItems} that implements
 * {@link LinkedIdItems}.
 *
 * @see SQLiteTableSupporter
 */
public abstract class SQLiteLinkedIdSupporter<I extends LinkedIdItems>
        extends SQLiteIntegerSupporter<I> implements LinkedIdSelectSupport<I> {
    /**
     * The constructor for Classes derived from this one. It calls the super method.
     *
     * @see SQLiteTableSupporter#SQLiteTableSupporter(SQLiteHandler, String, String[], String[])
     */
    protected SQLiteLinkedIdSupporter(@NonNull SQLiteHandler handler,
                                      @NonNull String tableName,
                                      @NonNull String[] columnName,
                                      @NonNull String[] dataType) {
        // Adds no state of its own; names and types pass unchanged to SQLiteIntegerSupporter and
        // from there to SQLiteTableSupporter.
        super(handler, tableName, columnName, dataType);
    }

    /**
     * The constructor for Classes derived from this one. It calls the super method.
     *
     * @see SQLiteTableSupporter#SQLiteTableSupporter(SQLiteHandler, String, ColumnDeclaration[])
     */
    protected SQLiteLinkedIdSupporter(@NonNull SQLiteHandler handler,
                                      @NonNull String tableName,
                                      @NonNull ColumnDeclaration[] columns) {
        // Same chain for ColumnDeclaration arrays, so subclasses may describe their columns in
        // either form.
        super(handler, tableName, columns);
    }
}
