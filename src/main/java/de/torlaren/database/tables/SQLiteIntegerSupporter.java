package de.torlaren.database.tables;

import android.support.annotation.NonNull;

import de.torlaren.database.ColumnDeclaration;
import de.torlaren.database.SQLiteReference;
import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.integer.IntegerItems;
import de.torlaren.database.integer.IntegerSelectSupport;

/**
 * This class provides a fundamental structure for tables with a {@link TableItems} that implements
 * {@link IntegerItems}.
 *
 * @see SQLiteTableSupporter
 */
public abstract class SQLiteIntegerSupporter<I extends IntegerItems> extends SQLiteTableSupporter<I>
        implements IntegerSelectSupport<I> {
    /**
     * The constructor for DatabaseSupports. It calls the super method.
     *
     * @see SQLiteTableSupporter#SQLiteTableSupporter(SQLiteHandler, String, String[], String[])
     */
    public SQLiteIntegerSupporter(@NonNull SQLiteHandler handler,
                                  @NonNull String tableName,
                                  @NonNull String[] columnName,
                                  @NonNull String[] dataType) {
        super(handler, tableName, columnName, dataType);
    }

    public SQLiteIntegerSupporter(@NonNull SQLiteHandler handler,
                                  @NonNull String tableName,
                                  @NonNull ColumnDeclaration[] columns) {
        super(handler, tableName, columns);
    }

    /**
     * Single equality match on the given column, with no ordering.
     */
    @Override
    public ItemCursor<I> selectItemsOf(long value, int valueColumnIndex) {
        return selectItemsOf(
                createConditionString(valueColumnIndex, SQLiteReference.Operator.EQUAL, value), null);
    }

    @Override
    public ItemCursor<I> selectItemsOf(long[] value, int valueColumnIndex) {
        // One equality per value joined with OR, so a row matching any listed value is returned;
        // no ordering is requested.
        return selectItemsOf(conditionsBound(valueColumnIndex, SQLiteReference.Operator.EQUAL,
                SQLiteReference.Operator.OR, value), null);
    }

    /**
     * The condition string are an informal condition string for the query fetching items with the
     * values.
     *
     * @param valueColumnIndex the column to compare with the values.
     * @param link             the link between the valueColumnIndex and the condition value.
     * @param links            the links between the conditions, if more than one condition is to be
     *                         performed.
     * @param ids              the values the column has (no ID, a root Id).
     * @return {@link String} a condition string which can be finished with
     * {@link #selectItemsOf(String, String)}.
     */

    protected String conditionsBound(int valueColumnIndex, String link, String links, long[] ids) {
        // ids must hold at least one value, since ids[0] is read before the loop. Conditions
        // follow array order with links between them, e.g. ids {3, 7} with " OR " give the
        // condition for 3, then " OR ", then the one for 7; duplicates stay as repeated
        // conditions.
        String query;

        //Anzahlbelegung und erste Abfrage initialisieren:
        int countIds = ids.length;
        query = createConditionString(valueColumnIndex, link, ids[0]);

        //hänge noch die anderen Werte an:
        for (int counter = 1; counter < countIds; counter++) {
            query = String.format("%s%s%s", query, links, createConditionString
                    (valueColumnIndex, link, ids[counter]));
        }
        return query;
    }

}
