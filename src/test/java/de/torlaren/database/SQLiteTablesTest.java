/*
 * Robolectric tests of the table library against a fresh in-memory SQLite database for each test.
 * Three table classes declare their columns and say which ones hold integers, linked ids or a root
 * string. The tests insert, select, update and delete through those classes and through a
 * PrimarySupporter of plain roots. The database's cursor factory and the string select of Scores
 * both add their cursors to one static list, so a test can count those cursors and check that
 * lookups closed them.
 */
package de.torlaren.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.cursor.SQLiteItemCursor;
import de.torlaren.database.integer.LinkedIdItems;
import de.torlaren.database.strings.RootItems;
import de.torlaren.database.tables.IntegerItem;
import de.torlaren.database.tables.LinkedIdItem;
import de.torlaren.database.tables.PrimaryIdItem;
import de.torlaren.database.tables.PrimaryItem;
import de.torlaren.database.tables.PrimarySupporter;
import de.torlaren.database.tables.SQLiteIntegerSupporter;
import de.torlaren.database.tables.SQLiteLinkedIdSupporter;
import de.torlaren.database.tables.SQLitePrimaryIdSupporter;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The caller's part: table classes of its own over the library, as StaticMemory has one. */
@RunWith(RobolectricTestRunner.class)
public class SQLiteTablesTest {

    /**
     * A table of scores with an id, a player and points, where all three columns are integers.
     */
    static class Scores extends SQLiteIntegerSupporter<IntegerItem> {
        Scores(SQLiteHandler handler) {
            super(handler, "tScores", new String[] {"_ID", "cPlayer", "cPoints"},
                    new String[] {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER"});
        }

        @Override
        public ItemCursor.Factory<IntegerItem> getItemFactory() {
            return IntegerItem.getFactory(this);
        }

        @Override
        public boolean isIntegerColumn(int column) {
            return true;
        }

        @Override
        public ItemCursor<IntegerItem> selectItemsOf(String conditions, String in) {
            ItemCursor<IntegerItem> cursor = super.selectItemsOf(conditions, in);
            // The returned item cursor is also an android Cursor, so it joins the shared list
            // beside the cursors the database factory records.
            cursors.add((Cursor) cursor);
            return cursor;
        }
    }

    /** Every cursor that the database or the scores table opened. */
    private static final ArrayList<Cursor> cursors = new ArrayList<>();

    /** Words point at their root (column 1) and at a language (column 2). */
    static class Words extends SQLiteLinkedIdSupporter<LinkedIdItem> {
        /**
         * Column 0 is the _ID, so only columns 1 and 2 count as linked ids.
         */
        Words(SQLiteHandler handler) {
            super(handler, "tWords", new String[] {"_ID", "cRootId", "cLanguageId"},
                    new String[] {"INTEGER PRIMARY KEY", "INTEGER", "INTEGER"});
        }

        @Override
        public ItemCursor.Factory<LinkedIdItem> getItemFactory() {
            return LinkedIdItem.getFactory(this);
        }

        @Override
        public boolean isIntegerColumn(int column) {
            return true;
        }

        @Override
        public boolean isLinkedIdColumn(int column) {
            return column > 0 && column < 3;
        }
    }

    /**
     * Columns 0 and 1 are integers, column 1 is the parent link, and column 2 holds the root text.
     */
    static class Names extends SQLitePrimaryIdSupporter<PrimaryIdItem> {
        Names(SQLiteHandler handler) {
            super(handler, "tNames", new String[] {"_ID", "cParentId", "cRoot"},
                    new String[] {"INTEGER PRIMARY KEY", "INTEGER", "NTEXT"});
        }

        @Override
        public ItemCursor.Factory<PrimaryIdItem> getItemFactory() {
            return PrimaryIdItem.getFactory(this);
        }

        @Override
        public boolean isIntegerColumn(int column) {
            return column < 2;
        }

        @Override
        public boolean isLinkedIdColumn(int column) {
            return column == 1;
        }

        @Override
        protected int getRootColumn() {
            return 2;
        }
    }

    /**
     * A new database is set on this handler before each test and closed after it.
     */
    private SQLiteTableSupporter.SQLiteHandler handler;

    @Before
    public void open() {
        handler = SQLiteTableSupporter.getHandler();
        // The list is static, so cursors from an earlier test are cleared before this test's
        // database records new ones.
        cursors.clear();
        // The factory builds the usual SQLiteCursor and keeps a reference to it, so tests can
        // later ask isClosed on every cursor this database opened.
        handler.setDatabase(SQLiteDatabase.create((database, driver, table, query) -> {
            Cursor cursor = new SQLiteCursor(driver, table, query);
            cursors.add(cursor);
            return cursor;
        }));
    }

    @After
    public void close() {
        handler.closeDatabase();
    }

    /**
     * Builds a three-column item with the player in column 1 and the points in column 2. Column 0
     * is left to the factory.
     */
    private static IntegerItem score(long player, long points) {
        IntegerItem.Factory factory = IntegerItem.getFactory(3);
        factory.setInteger(player, 1);
        factory.setInteger(points, 2);
        return factory.createItem();
    }

    @SuppressWarnings("unchecked")
    private static LinkedIdItem word(Words words, long rootId, long languageId) {
        // The Words factory is cast to the linked-id factory so that the two linked columns can be
        // set.
        LinkedIdItems.Factory<LinkedIdItem> factory = (LinkedIdItems.Factory<LinkedIdItem>) words.getItemFactory();
        factory.setLinkedId(rootId, 1);
        factory.setLinkedId(languageId, 2);
        return factory.createItem();
    }

    /**
     * Copies the points column of each row, in cursor order, so an expected order can be compared
     * as a string such as "[30, 20]".
     */
    private static long[] pointsOf(ItemCursor<IntegerItem> cursor) {
        ArrayList<IntegerItem> items = ((SQLiteItemCursor<IntegerItem>) cursor).getArrayList();
        long[] points = new long[items.size()];
        for (int i = 0; i < points.length; i++)
            points[i] = items.get(i).getInteger(2);
        return points;
    }

    @Test
    public void integerTableStoresSelectsUpdatesAndDeletes() {
        Scores scores = new Scores(handler);
        assertTrue(scores.createTable());
        // Player 1 has 30 and 20 points and player 2 has 10 points. The duplicate (1, 30) that
        // follows returns the first id and adds no row, so the table holds 3 rows.
        long first = scores.insertItem(score(1, 30));
        scores.insertItem(score(2, 10));
        scores.insertItem(score(1, 20));
        assertEquals(first, scores.getIdOf(score(1, 30)));
        assertEquals(first, scores.insertItemIfNotExist(score(1, 30)));
        assertEquals(3, scores.getTable().getCount());

        // Rows whose column 1 equals 1: player 1's points 30 and 20, in the order they were
        // inserted.
        assertEquals("[30, 20]", java.util.Arrays.toString(pointsOf(scores.selectItemsOf(1, 1))));
        // Column 1 in {1, 2} matches every player here, so all 3 rows.
        assertEquals(3, scores.selectItemsOf(new long[] {1, 2}, 1).getCount());
        // Matches on both columns 1 and 2, so only the row (1, 20).
        assertEquals("[20]", java.util.Arrays.toString(pointsOf(scores.selectItemsOf(score(1, 20), new int[] {1, 2}))));
        // A where clause and an order clause as raw SQL: points under 25, ascending, gives 10 then
        // 20.
        assertEquals("[10, 20]", java.util.Arrays.toString(pointsOf(scores.selectItemsOf("cPoints < 25", "cPoints ASC"))));
        // The whole table ordered by column 2, with false giving descending order: 30, 20, 10.
        assertEquals("[30, 20, 10]", java.util.Arrays.toString(pointsOf(scores.getTable(2, false))));

        IntegerItem stored = scores.selectItemOfId(first);
        assertEquals(30, stored.getInteger(2));
        // A factory built from the stored item keeps its id, so updateItem rewrites that row
        // instead of adding one.
        IntegerItem.Factory changed = IntegerItem.getFactory(stored);
        changed.setInteger(35, 2);
        scores.updateItem(changed.createItem());
        assertEquals(35, scores.selectItemOfId(first).getInteger(2));

        assertTrue(scores.deleteItem(first));
        assertNull(scores.selectItemOfId(first));
        // Once the row is deleted, an id lookup by content finds nothing and returns DEFAULT_ID.
        assertEquals(TableItems.DEFAULT_ID, scores.getIdOf(score(1, 35)));
    }

    @Test
    public void lookupsByItemAndByIdCloseTheirCursors() {
        Scores scores = new Scores(handler);
        scores.createTable();
        long id = scores.insertItem(score(5, 50));
        assertEquals(id, scores.insertItemIfNotExist(score(5, 50)));
        assertEquals(50, scores.selectItemOfId(id).getInteger(2));
        assertNull(scores.selectItemOfId(id + 1));
        // Every cursor these lookups opened must already be closed when each call returns.
        assertEquals(4, cursors.size());
        for (Cursor cursor : cursors)
            assertTrue(cursor.isClosed());
    }

    @Test
    public void integerTableRefusesWrongItemsAndATableTwice() {
        Scores scores = new Scores(handler);
        scores.createTable();
        // A second createTable on an existing table reports false.
        assertFalse(scores.createTable());
        // A two-column item does not fit the three-column table and is refused.
        assertThrows(RuntimeException.class, () -> scores.insertItem(IntegerItem.getFactory(2).createItem()));
        scores.insertItem(score(4, 4));
        // Unlike insertItemIfNotExist, this variant throws when an equal row already exists.
        assertThrows(RuntimeException.class, () -> scores.insertItemIfNotExistOrThrowException(score(4, 4)));
    }

    @Test
    public void linkedAndRootItemsComeBackAsStored() {
        Words words = new Words(handler);
        words.createTable();
        LinkedIdItem word = word(words, 3, 4);
        long id = words.insertItem(word);
        LinkedIdItem back = words.selectItemOfId(id);
        assertEquals(3, back.getLinkedId(1));
        assertEquals(4, back.getLinkedId(2));
        assertTrue(back.allLinkedIdsLegal());
        // the last linked id counts too
        assertFalse(word(words, 3, 0).allLinkedIdsLegal());
        // Column 0 is the id and not a linked column, so asking for it as a linked id is out of
        // range.
        assertThrows(IndexOutOfBoundsException.class, () -> back.getLinkedId(0));

        Names names = new Names(handler);
        names.createTable();
        @SuppressWarnings("unchecked")
        RootItems.Factory<PrimaryIdItem> factory = (RootItems.Factory<PrimaryIdItem>) names.getItemFactory();
        ((LinkedIdItems.Factory<?>) factory).setLinkedId(7, 1);
        // The apostrophe tests that the root is written and matched as one SQL literal.
        factory.setRoot("O'Brien");
        long nameId = names.insertItem(factory.createItem());
        // With the stored id set, the factory's item must equal the selected row and find that row
        // again by content.
        factory.setId(nameId);
        assertEquals(factory.createItem(), names.selectItemOfId(nameId));
        assertEquals(nameId, names.getIdOf(factory.createItem()));
    }

    @Test
    public void rootTableStoresARootOnceAndSelectsLinkedRoots() {
        // A table of unique root strings. Insert returns the existing id when the root is already
        // stored.
        PrimarySupporter roots = new PrimarySupporter(handler, "tRoots");
        roots.createTable();
        long sun = roots.insertItem("sun");
        long moon = roots.insertItem(new PrimaryItem("moon"));
        roots.insertItem("star");
        assertEquals(sun, roots.insertItem("sun"));
        assertEquals(3, roots.getTable().getCount());

        ItemCursor<PrimaryItem> cursor = roots.selectItemsOf("moon");
        assertTrue(cursor.moveToFirst());
        assertEquals(moon, cursor.getRowItem().getId());
        // "comet" is not stored, so only sun and star match.
        assertEquals(2, roots.selectItemsOf(new String[] {"sun", "star", "comet"}).getCount());
        // a quote inside a root stays inside the literal
        long baker = roots.insertItem("Baker's");
        cursor = roots.selectItemsOf("Baker's");
        assertTrue(cursor.moveToFirst());
        assertEquals(baker, cursor.getRowItem().getId());
        assertEquals(2, roots.selectItemsOf(new String[] {"Baker's", "moon"}).getCount());

        Words words = new Words(handler);
        words.createTable();
        words.insertItem(word(words, sun, 1));
        words.insertItem(word(words, moon, 1));
        words.insertItem(word(words, sun, 2));
        // Roots linked by column 1 of any word. Sun is linked twice but comes back once, followed
        // by moon with a single link.
        ArrayList<PrimaryItem> linked = ((SQLiteItemCursor<PrimaryItem>) roots.selectItemsOf(words, 1)).getArrayList();
        assertEquals(2, linked.size());
        assertEquals("moon", linked.get(0).getRoot());
        assertEquals("sun", linked.get(1).getRoot());
        // only the root of that link id, and only if a word points at it
        linked = ((SQLiteItemCursor<PrimaryItem>) roots.selectItemsOf(words, 1, sun)).getArrayList();
        assertEquals(1, linked.size());
        assertEquals("sun", linked.get(0).getRoot());
        // 99 is no stored root, so nothing matches.
        assertEquals(0, roots.selectItemsOf(words, 1, 99).getCount());
        // Column 0 of Words is not a linked column, so a select through it throws.
        assertThrows(RuntimeException.class, () -> roots.selectItemsOf(words, 0));
    }
}
