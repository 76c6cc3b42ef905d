package de.torlaren.database.tables;

import android.support.annotation.NonNull;

import de.torlaren.database.ColumnDeclaration;
import de.torlaren.database.SQLiteReference;
import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.integer.LinkedIdItems;
import de.torlaren.database.integer.LinkedIdSelectSupport;
import de.torlaren.database.strings.RootItems;

/**
 * This class provides a fundamental structure for tables with a {@link TableItems} that implements
 * {@link LinkedIdItems} and {@link RootItems}. So it sets a column as root column.
 *
 * @see SQLiteTableSupporter
 */
public abstract class SQLitePrimaryIdSupporter<I extends LinkedIdItems & RootItems>
        extends SQLiteLinkedIdSupporter<I> implements PrimaryIdSelectSupport<I> {

    /**
     * The constructor for Classes derived from this one. It calls the super method.
     *
     * @see SQLiteTableSupporter#SQLiteTableSupporter(SQLiteHandler, String, String[], String[])
     */
    protected SQLitePrimaryIdSupporter(@NonNull SQLiteHandler handler,
                                       @NonNull String tableName,
                                       @NonNull String[] columnName,
                                       @NonNull String[] dataType) {
        super(handler, tableName, columnName, dataType);
    }

    /**
     * The constructor for Classes derived from this one. It calls the super method.
     *
     * @see SQLiteTableSupporter#SQLiteTableSupporter(SQLiteHandler, String, ColumnDeclaration[])
     */
    protected SQLitePrimaryIdSupporter(@NonNull SQLiteHandler handler,
                                       @NonNull String tableName,
                                       @NonNull ColumnDeclaration[] columns) {
        super(handler, tableName, columns);
    }

    @Override
    public ItemCursor<I> selectItemsOf(String root) {
        // The root column index comes from the subclass through getRootColumn, and no ordering is
        // applied.
        return selectItemsOf(
                createConditionString(getRootColumn(), SQLiteReference.Operator.EQUAL, root), null);
    }

    @Override
    public ItemCursor<I> selectItemsOf(String[] roots) {
        //Anzahlbelegung und erste Abfrage initialisieren:
        int countRoots = roots.length;
        // roots needs at least one entry, because roots[0] is read before the OR chain is built.
        String query = createConditionString(getRootColumn(), SQLiteReference.Operator.EQUAL, roots[0]);

        //hänge noch die anderen Roots an:
        for (int counter = 1; counter < countRoots; counter++) {
            query = String.format("%s%s%s", query, SQLiteReference.Operator.OR, createConditionString
                    (getRootColumn(), SQLiteReference.Operator.EQUAL, roots[counter]));
        }
        return selectItemsOf(query, null);
    }

    @Override
    public ItemCursor<I> selectItemsOf(LinkedIdSelectSupport primarySupporter,
                                       int columnIndex) throws RuntimeException {

        // The column must be a linked-id column of the other table; otherwise a RuntimeException
        // is thrown and no query runs.
        if (!(primarySupporter.isLinkedIdColumn(columnIndex))) {
            throw new RuntimeException("illegal column-number");
        }
        String tablePrimary = primarySupporter.getTableName();
        String columnPrimary = primarySupporter.getColumnNameOf(columnIndex);

        // Produces " EXISTS (SELECT col FROM other WHERE this._ID=other.col)", so only rows whose
        // _ID appears in the linked column of the other table are returned.
        String query = String.format("%s(%s%s%s%s%s%s.%s=%s.%s)",
                SQLiteReference.Function.EXISTS, SQLiteReference.Function.SELECT, columnPrimary,
                SQLiteReference.Function.FROM, tablePrimary, SQLiteReference.Function.WHERE,
                tableName, columnName[COLUMN_INDEX_ID], tablePrimary, columnPrimary);

        // Orders by the last declared column name, which is not taken from getRootColumn.
        return selectItemsOf(query, columnName[columnName.length - 1]);
    }

    /**
     * @return the index of the column holding the root.
     */
    protected abstract int getRootColumn();
}
