/*
 * Keeps the game's progress in a single SQLite row, exposed as one process-wide instance bound to
 * the context that created it. Opening the writable database in the constructor lets the nested
 * OpenHelper create the table and seed the default row on first run. getMemory reads that row once
 * and caches it. updateMemory writes replacement values back to the same row id and refreshes the
 * cache, while close drops the static instance so the next getDatabase opens a new one.
 */
package de.torlaren.hexapaint.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import de.torlaren.database.SQLiteReference;
import de.torlaren.database.SQLiteTableSupporter;
import de.torlaren.database.TableItems;
import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.integer.IntegerItems;
import de.torlaren.database.tables.IntegerItem;
import de.torlaren.database.tables.SQLiteIntegerSupporter;

import java.io.Closeable;
import java.io.IOException;

public class StaticMemory implements Closeable{
    /**
     * The column positions below match the order of names passed to Table, with position 0 as the
     * row id; COLUMN_NUMBERS is that column count.
     */
    public static final int COLUMN_NUMBERS=7;
    public static final int COLUMN_INDEX_CURRENT_LEVEL=4;
    public static final int COLUMN_INDEX_OF_CAMPAIGN_LEVEL=5;
    public static final int COLUMN_INDEX_OF_CAMPAIGN=6;
    public static final int COLUMN_INDEX_OF_TIME_CAMPAIGN=3;
    public static final int COLUMN_INDEX_OF_TIME_ALL=2;
    public static final int COLUMN_INDEX_OF_USER_ID=1;

    private static final String COLUMN_NAME_USER_ID="cUserId";
    private static final String COLUMN_NAME_TIME_ALL="cTimeALL";
    private static final String COLUMN_NAME_TIME_CAMPAIGN="cTimeCamp";
    private static final String COLUMN_NAME_CURRENT_LEVEL="cCurrLev";
    private static final String COLUMN_NAME_CAMPAIGN_LEVEL="cCampLev";
    private static final String COLUMN_NAME_CAMPAIGN="cCampaign";

    private static final String TABLE_NAME="tGameMemory";
    private static final String DATABASE_NAME="dbHexaPaintPre01";

    private static final int FIRST_DATABASE_VERSION=1;
    private static final int LAST_DATABASE_VERSION=1;

    /**
     * Reads select rows by this user id, and onCreate seeds the single row with it.
     */
    private static final long DEFAULT_USER_ID=0;

    private static StaticMemory memory;

    private final Context context;
    private final SQLiteTableSupporter.SQLiteHandler handler;
    private final Table table;
    private final OpenHelper openHelper;

    /**
     * Cached copy of the stored row; null until getMemory first reads it, and null again after
     * close.
     */
    private IntegerItem storage;
    private boolean isClose=false;


    private StaticMemory(Context context){
        this.context=context;
        this.handler= SQLiteTableSupporter.getHandler();
        this.table=new Table(handler);
        this.openHelper=new OpenHelper(context,DATABASE_NAME,null,FIRST_DATABASE_VERSION);
        // On first use, getWritableDatabase runs OpenHelper.onCreate before the handler has any
        // database, which is why onCreate swaps one in itself.
        this.handler.setDatabase(this.openHelper.getWritableDatabase());
        this.storage=null;
    }

    private class Table extends SQLiteIntegerSupporter<IntegerItem>{
        public Table(@NonNull SQLiteTableSupporter.SQLiteHandler handler){
            super(handler,TABLE_NAME,
                    new String[]{
                    TableItems.COLUMN_NAME_ID,
                    COLUMN_NAME_USER_ID,
                    COLUMN_NAME_TIME_ALL,
                    COLUMN_NAME_TIME_CAMPAIGN,
                    COLUMN_NAME_CURRENT_LEVEL,
                    COLUMN_NAME_CAMPAIGN_LEVEL,
                    COLUMN_NAME_CAMPAIGN},
                    new String[]{
                    SQLiteReference.DataType.AUTO_INK,
                    SQLiteReference.DataType.INTEGER,
                    SQLiteReference.DataType.INTEGER,
                    SQLiteReference.DataType.INTEGER,
                    SQLiteReference.DataType.INTEGER,
                    SQLiteReference.DataType.INTEGER,
                    SQLiteReference.DataType.INTEGER
            });
        }

        /**
         * Gibt eine Fabrik für <T> zurück
         *
         * @return Item-Fabrik
         */
        @Override
        public ItemCursor.Factory<IntegerItem> getItemFactory() {
            return IntegerItem.getFactory(this);
        }

        /**
         * @param column Spaltennummer
         * @return <code>true</code>, wenn die Spalte vom Typ <b>Integer</b> ist.
         */
        @Override
        public boolean isIntegerColumn(int column) {
            // Every column, the id included, is declared with an integer type, so no column needs
            // other handling.
            return true;
        }
    }

    private class OpenHelper extends SQLiteOpenHelper{

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
            super(context,name,factory,version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Seeds the defaults: user DEFAULT_USER_ID, both levels and both times at 0, and the
            // campaign column at 1.
            IntegerItem.Factory factory=IntegerItem.getFactory(table);
            factory.setInteger(DEFAULT_USER_ID,COLUMN_INDEX_OF_USER_ID);
            factory.setInteger(0,COLUMN_INDEX_CURRENT_LEVEL);
            factory.setInteger(0,COLUMN_INDEX_OF_CAMPAIGN_LEVEL);
            factory.setInteger(0,COLUMN_INDEX_OF_TIME_ALL);
            factory.setInteger(0,COLUMN_INDEX_OF_TIME_CAMPAIGN);
            factory.setInteger(1,COLUMN_INDEX_OF_CAMPAIGN);

            // The handler is pointed at the database being created so that createTable and
            // insertItem run against it. Afterwards the previous database, which may be null here,
            // is put back.
            SQLiteDatabase tmp=StaticMemory.this.handler.getDatabase();
            StaticMemory.this.handler.setDatabase(db);

            StaticMemory.this.table.createTable();
            StaticMemory.this.table.insertItem(factory.createItem());

            StaticMemory.this.handler.clearDatabase();
            StaticMemory.this.handler.setDatabase(tmp);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
            // An upgrade only checks that the target version is known and leaves the schema
            // unchanged.
            if(newV>LAST_DATABASE_VERSION)
                throw new IllegalArgumentException("newVersion>lastVersion");

        }
    }

    public static StaticMemory getDatabase(@NonNull Context context)throws IllegalArgumentException{
        // Returns the existing instance only for an equal context; a different context gets
        // IllegalArgumentException until close has cleared the instance.
        if(StaticMemory.memory==null){
            StaticMemory.memory=new StaticMemory(context);
            return StaticMemory.memory;
        } else
            if(StaticMemory.memory.context.equals(context))
                return StaticMemory.memory;
            else
                throw new IllegalArgumentException("Database is exist but not from this context");
    }

    public static boolean isDatabaseExist(){
        return StaticMemory.memory!=null;
    }

    public IntegerItems getMemory(){
        if(this.storage==null){
            ItemCursor<IntegerItem> cursor=this.table.selectItemsOf(DEFAULT_USER_ID,COLUMN_INDEX_OF_USER_ID);
            // Exactly one row for the default user is required; zero or several rows close the
            // cursor and throw. The ItemCursor is closed through the android Cursor interface, so
            // the table's cursors must also implement Cursor.
            if(!cursor.moveToFirst() || cursor.getCount()!=1){
                ((Cursor)cursor).close();
                throw new RuntimeException("more than one result");
            }
            this.storage=cursor.getRowItem();
            ((Cursor)cursor).close();
        }
        return this.storage;
    }

    public boolean updateMemory(@NonNull IntegerItems items){
        this.getMemory();
        // New values are rejected when their column count or user id differ from the stored row,
        // leaving both the table and the cache unchanged.
        if(this.storage.getColumnsNumber()!=items.getColumnsNumber() || this.storage.getInteger(COLUMN_INDEX_OF_USER_ID)!=items.getInteger(COLUMN_INDEX_OF_USER_ID))
            return false;
        IntegerItem.Factory factory=IntegerItem.getFactory(items);
        // Copying the stored row id into the new item makes updateItem overwrite the existing row
        // instead of adding one; the cache then holds the written values.
        factory.setId(this.storage.getId());
        this.storage=factory.createItem();
        this.table.updateItem(this.storage);
        return true;
    }

    public boolean isClose(){
        return this.isClose;
    }

    @Override
    public void close() throws IOException {
        // Clearing the static field lets getDatabase create a new instance for any context
        // afterwards.
        StaticMemory.memory=null;
        this.storage=null;
        this.handler.isExist();
        this.openHelper.close();
        this.isClose=true;
    }
}
