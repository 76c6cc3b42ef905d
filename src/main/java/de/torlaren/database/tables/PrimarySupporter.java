package de.torlaren.database.tables;

import android.support.annotation.NonNull;

import de.torlaren.database.SQLiteReference;
import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.TableItems;
import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.integer.LinkedIdSelectSupport;
import de.torlaren.database.strings.RootItems;
import de.torlaren.database.strings.RootSelectSupport;

/**
 * Diese Klasse stellt ein Grundgerüst für Tabellen dar, die nur einen Bezeichner zu den Datensätzen
 * verwalten (nur zwei Spalten: ID und Bezeichner). <br>
 * Sie ist für die Klasse PrimaryItem gedacht.
 *
 * @see SQLiteTableSupporter
 */

public final class PrimarySupporter extends SQLiteTableSupporter<PrimaryItem>
        implements RootSelectSupport<PrimaryItem> {

    /**
     * This is the column-index to the root
     */
    static final int COLUMN_INDEX_ROOT = 1;

    //STATISCHE KONSTANTEN

    /**
     * A column-name to every column in this table.
     */
    private static final String[] COL_NAME = {TableItems.COLUMN_NAME_ID, RootItems.COLUMN_NAME_ROOT};

    /**
     * A descriptive type to every column in this table.
     */
    private static final String[] DATA_TYPE = {SQLiteReference.DataType.AUTO_INK, SQLiteReference.DataType.STRING};

    /**
     * Der Konstruktor.
     *
     * @param handler    Es wird ein Objekt, welches von {@link SQLiteTableSupporter.SQLiteHandler}
     *                   abgeleitet ist, benötigt
     * @param tableName  Der Name der Tabelle, welche mit dem Objekt verwaltet wird
     */
    public PrimarySupporter(@NonNull SQLiteHandler handler,
                            @NonNull String tableName) {
        // COL_NAME and DATA_TYPE are index-aligned: _ID is the integer primary key and cRoot, at
        // COLUMN_INDEX_ROOT, holds the text.
        super(handler, tableName, COL_NAME, DATA_TYPE);
    }

    /**
     * Gibt die Factory für {@link PrimaryItem} zurück.
     */
    @Override
    public ItemCursor.Factory<PrimaryItem> getItemFactory() {
        return PrimaryItem.getFactory();
    }

    /**
     * Diese Methode prüft zunächst, ob bereits ein entsprechender Eintrag existiert, und falls
     * nicht, wird ein neuer in die Datenbank geschrieben. Es wird kein Duplikat in die Datenbank
     * geschrieben.
     *
     * @see SQLiteTableSupporter#insertItemIfNotExist
     */
    @Override
    public long insertItem(PrimaryItem item) {
        // Both insert overloads go through insertItemIfNotExist, so a root already stored is not
        // written a second time.
        return super.insertItemIfNotExist(item);
    }

    /**
     * Speichert das übergebene String-Objekt als cRoot ab, falls ein entsprechender Eintrag noch
     * nicht existert.
     *
     * @param root der zu speichernde Bezeichner
     */
    public long insertItem(String root) {
        return super.insertItemIfNotExist(new PrimaryItem(root));
    }

    @Override
    public ItemCursor<PrimaryItem> selectItemsOf(String root) {
        // Matches one root exactly and sorts ascending by cRoot.
        return selectItemsOf(
                createConditionString(COLUMN_INDEX_ROOT, SQLiteReference.Operator.EQUAL, root),
                createOrderByAscendingString(COLUMN_INDEX_ROOT));
    }

    @Override
    public ItemCursor<PrimaryItem> selectItemsOf(String[] roots) {
        //Anzahlbelegung und erste Abfrage initialisieren:
        int countRoots = roots.length;
        // roots must hold at least one entry, because roots[0] is read before the loop; further
        // roots are joined with " OR ", e.g. three roots give three equality conditions in array
        // order.
        String query = createConditionString(COLUMN_INDEX_ROOT, SQLiteReference.Operator.EQUAL, roots[0]);

        //hänge noch die anderen Roots an:
        for (int counter = 1; counter < countRoots; counter++) {
            query = String.format("%s%s%s", query, SQLiteReference.Operator.OR, createConditionString
                    (COLUMN_INDEX_ROOT, SQLiteReference.Operator.EQUAL, roots[counter]));
        }
        return selectItemsOf(query, null);
    }

    @Override
    public ItemCursor<PrimaryItem> selectItemsOf(LinkedIdSelectSupport primarySupporter,
                                                 int columnIndex) throws RuntimeException {

        // Rejects any column the linked table does not report as a linked-id column, before a
        // query string is built.
        if (!(primarySupporter.isLinkedIdColumn(columnIndex))) {
            throw new RuntimeException("illegal column-number");
        }
        String tablePrimary = primarySupporter.getTableName();
        String columnPrimary = primarySupporter.getColumnNameOf(columnIndex);

        // Builds e.g. " EXISTS (SELECT cRootId FROM words WHERE roots._ID=words.cRootId)", keeping
        // only roots whose _ID appears in the linked column; rows come back ordered by cRoot.
        String query = String.format("%s(%s%s%s%s%s%s.%s=%s.%s)",
                SQLiteReference.Function.EXISTS, SQLiteReference.Function.SELECT, columnPrimary,
                SQLiteReference.Function.FROM, tablePrimary, SQLiteReference.Function.WHERE,
                tableName, columnName[COLUMN_INDEX_ID], tablePrimary, columnPrimary);

        return selectItemsOf(query, columnName[COLUMN_INDEX_ROOT]);

    }

    public ItemCursor<PrimaryItem> selectItemsOf(LinkedIdSelectSupport primarySupporter,
                                                 int columnIndex, long linkId) throws RuntimeException {

        if (!(primarySupporter.isLinkedIdColumn(columnIndex))) {
            throw new RuntimeException("illegal column-number");
        }
        String tablePrimary = primarySupporter.getTableName();
        String columnPrimary = primarySupporter.getColumnNameOf(columnIndex);

        // With linkId 5 this yields " EXISTS (SELECT cRootId FROM words WHERE words.cRootId=5 AND
        // roots._ID=words.cRootId)"; the id goes in as a number through %d, and rows are ordered by
        // cRoot.
        String query = String.format("%s(%s%s%s%s%s%s.%s=%d AND %s.%s=%s.%s)", SQLiteReference.Function.EXISTS,
                SQLiteReference.Function.SELECT, columnPrimary, SQLiteReference.Function.FROM,
                tablePrimary, SQLiteReference.Function.WHERE, tablePrimary, columnPrimary, linkId,
                tableName, columnName[COLUMN_INDEX_ID], tablePrimary, columnPrimary);

        return selectItemsOf(query, columnName[COLUMN_INDEX_ROOT]);
    }
}
