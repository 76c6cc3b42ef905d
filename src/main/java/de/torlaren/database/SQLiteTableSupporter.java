/*
 * Builds SQL statements as text from the header's column names and the values items render, and
 * runs them on the database held by an SQLiteHandler. Column 0 is treated as the id: inserts skip
 * it, updates and deletes target it, and getIdOf finds a row by matching every other column.
 * Selects go through rawQueryWithFactory with a cursor factory the subclass supplies, so rows come
 * back as typed items. The handler must have a database set before any operation runs; getHandler
 * hands out a fresh handler that holds one database at a time.
 */
package de.torlaren.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.util.Log;

import de.torlaren.database.cursor.ItemCursor;
import de.torlaren.database.cursor.SQLiteItemCursor;
import de.torlaren.database.integer.BooleanItems;

public abstract class SQLiteTableSupporter<I extends TableItems> extends TableHeader implements DatabaseSupport<I> {

    /**
     * Index of the id column in both the header and every item; each id condition and the getIdOf
     * result use this position.
     */
    public static final int COLUMN_INDEX_ID = 0;

    private static final String TAG = SQLiteTableSupporter.class.getSimpleName();

    protected final SQLiteHandler sql;

    public SQLiteTableSupporter(@NonNull SQLiteHandler sql,@NonNull String tableName,@NonNull String[]columnName,@NonNull String[]dataType){
        super(tableName, columnName, dataType);
        this.sql = sql;
    }

    public SQLiteTableSupporter(@NonNull SQLiteHandler sql,@NonNull String tableName,@NonNull ColumnDeclaration[]header){
        super(tableName, header);
        this.sql = sql;
    }
    
    @Override
    public boolean createTable() {
        String statement;
        try {
            //CREATE TABLE $tableName(
            statement = String.format("%s %s;",SQLiteReference.Function.CREATE,super.toString());
            // With table notes and columns _ID INTEGER PRIMARY KEY, text NTEXT, this runs "CREATE
            // TABLE notes (_ID INTEGER PRIMARY KEY, text NTEXT);". Any failure, such as the table
            // already existing, is logged and reported as false.
            sql.getDatabase().execSQL(statement);
        }
        catch(Exception e){
            Log.v(TAG,e.toString());
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteItem(I item) {
        // Deletes by the item's stored id, not by matching its column values.
        return deleteItem(item.getId());
    }

    @Override
    public boolean deleteItem(long id){
        // Builds a numeric condition such as "_ID=5" when column 0 is named _ID.
        return deleteItem(createConditionString(COLUMN_INDEX_ID,SQLiteReference.Operator.EQUAL,id));
    }

    /**
     * Delete a TableItem by the condition
     *
     * @param condition with perform SQL support
     * @return true if it was successful
     */
    protected boolean deleteItem(String condition){
        String statement;
        try {
            // Yields "DELETE  FROM notes WHERE _ID=5;", where the double space comes from DELETE's
            // trailing space and FROM's leading space. Deleting no rows still returns true; only
            // an exception gives false.
            statement = String.format("%s%s%s%s%s;",
                    SQLiteReference.Function.DELETE,
                    SQLiteReference.Function.FROM,
                    tableName,
                    SQLiteReference.Function.WHERE,
                    condition);
            sql.getDatabase().execSQL(statement);
        }
        catch(Exception e){
            Log.v(TAG,e.toString());
            return false;
        }
        return true;
    }

    // the id column (index 0) is left to the database
    private long insert(I item){
        String statement;
        final int columnLength = getColumnsNumber();
        // Both lists start at column 1, so a one-column header throws at getColumnNameOf(1).
        String itemsToString = item.getValueToString(1);
        String stringColumnName = getColumnNameOf(1);
        if(columnLength != item.getColumnsNumber()){
            throw new RuntimeException("illegal columns length");
        }
        for(int i=2;i<columnLength;++i){
            // For columns _ID, text, date this builds the name list "text, date" and the matching
            // value list. Values enter the statement exactly as getValueToString renders them,
            // with no quoting added here.
            itemsToString = String.format("%s, %s",itemsToString,item.getValueToString(i));
            stringColumnName = String.format("%s, %s",stringColumnName,getColumnNameOf(i));
        }
        statement = String.format("%s%s(%s) %s(%s);",
                SQLiteReference.Function.INSERT_INTO,
                tableName,stringColumnName,
                SQLiteReference.Function.VALUES,
                itemsToString);
        sql.getDatabase().execSQL(statement);
        // The returned id comes from a fresh lookup that matches columns 1 onward, not from the
        // insert itself. When duplicate rows exist, it is the last row the query yields.
        return getIdOf(item);
    }

    @Override
    public long insertItem(I item) {
        return insert(item);
    }

    @Override
    public long insertItemIfNotExist(I item) {
        long id;
        // DEFAULT_ID (0) from getIdOf means no row matches every non-id column. Otherwise the
        // existing id is returned and nothing is inserted.
        if((id = getIdOf(item)) == TableItems.DEFAULT_ID){
            return insert(item);
        }
        return id;
    }

    @Override
    public long insertItemIfNotExistOrThrowException(I item)  {
        if(TableItems.DEFAULT_ID != getIdOf(item)){
            // Throws a RuntimeException without a message when a matching row already exists.
            throw new RuntimeException();
        }
        return insert(item);
    }

    @Override
    public long updateItem(I item) {
        // Sets every column from 1 to the last. If the item renders text as 'a' and date as 3,
        // this builds "UPDATE notes SET text='a',date=3 WHERE _ID=5;". The item's id is returned
        // whether or not a row matched.
        String statement = String.format("%s%s%s%s%s%s;",
                SQLiteReference.Function.UPDATE,
                tableName, SQLiteReference.Function.SET,
                conditionsBound(item,",",1,item.getColumnsNumber()-1),
                SQLiteReference.Function.WHERE,
                createConditionString(COLUMN_INDEX_ID,SQLiteReference.Operator.EQUAL,item.getId()));
        sql.getDatabase().execSQL(statement);
        return item.getId();
    }

    @Override
    public ItemCursor<I> selectItemsOf(I itemSearch,int[]entries){
        // Matches only the listed columns joined with AND; entries {1} gives "text='a'". Entries
        // must not be empty because index 0 is read directly.
        return selectItemsOf(getConditionString(itemSearch,SQLiteReference.Operator.AND,entries),null);
    }

    @Override
    public ItemCursor<I> selectItemsOf(String conditions, String in){
        String statement;
        // A null or empty argument drops its clause, so (null, null) selects the whole table with
        // no ordering.
        String where = conditions == null ? "" : conditions.length() == 0 ? "" : String.format("%s%s",SQLiteReference.Function.WHERE,conditions);
        String orderBy = in == null ? "" : in.length() == 0 ? "" : String.format("%s%s",SQLiteReference.Function.ORDER_BY,in);
        // Names the header's columns explicitly in header order, so cursor column indexes line up
        // with header indexes.
        statement = String.format("%s%s%s%s%s%s;",
                SQLiteReference.Function.SELECT,
                getColumnNamesToString(),
                SQLiteReference.Function.FROM,
                tableName,
                where,
                orderBy);
        // The factory wraps the subclass's item factory so each row can be turned into an I. The
        // caller owns the returned cursor and is responsible for closing it.
        return (ItemCursor<I>)sql.getDatabase().rawQueryWithFactory(
                new SQLiteItemCursor.Factory(getItemFactory()),
                statement,
                null,
                null);
    }

    @Override
    public I selectItemOfId(long id){
        String stringConditionId = createConditionString(COLUMN_INDEX_ID,SQLiteReference.Operator.EQUAL,id);
        ItemCursor<I> itemCursor = selectItemsOf(stringConditionId,null);
        // An id condition should match at most one row; more than one closes the cursor and
        // throws. No matching row gives null.
        if(itemCursor.getCount() > 1){
            ((Cursor) itemCursor).close();
            throw new RuntimeException("more than one entries");
        }
        I item = null;
        if(itemCursor.moveToFirst()){
            item = itemCursor.getRowItem();
        }
        ((Cursor) itemCursor).close();
        return item;
    }

    @Override
    public long getIdOf(I item) {
        String statement;
        // Builds, for example, "SELECT _ID FROM notes WHERE text='a' AND date=3;" from columns 1
        // onward. The item's own id plays no part.
        statement = String.format("%s%s%s%s%s %s;",
                SQLiteReference.Function.SELECT,
                columnName[COLUMN_INDEX_ID],
                SQLiteReference.Function.FROM,
                tableName,
                SQLiteReference.Function.WHERE,
                conditionsBound(item,SQLiteReference.Operator.AND,1
                        ,item.getColumnsNumber()-1));
        Cursor cursor = sql.getDatabase().rawQuery(statement,null);
        // moveToLast picks the last matching row when several match; no row gives DEFAULT_ID.
        long id = cursor.moveToLast() ? cursor.getInt(COLUMN_INDEX_ID) : TableItems.DEFAULT_ID;
        cursor.close();
        return id;
    }

    @Override
    public ItemCursor<I> getTable() {
        return selectItemsOf((String) null,null);
    }

    public ItemCursor<I> getTable(int columnIndex, boolean ascending){
        // Orders by one column with no filter; index 1 and ascending give "text ASC".
        String order = ascending ? String.format("%s %s",columnName[columnIndex],SQLiteReference.Operator.ASCENDING)
                : String.format("%s %s",columnName[columnIndex],SQLiteReference.Operator.DESCENDING);
        return selectItemsOf((String) null,order);
    }

    protected final String conditionBuilder(@NonNull String columnName,@NonNull String compare,@NonNull String test)
    {
        // Joins the parts without spaces, so ("date", "<", "3") gives "date<3". The test value is
        // inserted as given.
        return String.format("%s%s%s",columnName,compare,test);
    }

    protected final String conditionBuilder(@NonNull String columnName,@NonNull String test){
        return conditionBuilder(columnName,SQLiteReference.Operator.EQUAL,test);
    }

    /**
     * Joins already built conditions with the operator. The array must hold at least one entry.
     */
    protected final String conditionsBound(@NonNull String[]conditions,@NonNull String operator){
        int length = conditions.length;
        String bound = conditions[0];
        for(int i=1;i<length;++i){
            bound = String.format("%s%s%s",bound,operator,conditions[i]);
        }
        return bound;
    }

    /**
     * The range fromColumnIndex..toColumnIndex is inclusive, and each value, as the item renders
     * it, is compared with "=". Callers pass 1 and the last index to cover everything but the id.
     */
    protected final String conditionsBound(@NonNull I itemSearch, @NonNull String operator,int fromColumnIndex,int toColumnIndex){
        if(getColumnsNumber() != itemSearch.getColumnsNumber()){
            throw new RuntimeException("header and items has illegal column-numbers");
        }
        String conditions = conditionBuilder(
                columnName[fromColumnIndex],
                itemSearch.getValueToString(fromColumnIndex));
        for(int i = fromColumnIndex + 1;i <= toColumnIndex; ++i){
            conditions = String.format("%s%s%s",
                    conditions,
                    operator,
                    conditionBuilder(
                            columnName[i],
                            itemSearch.getValueToString(i)));
        }
        return conditions;
    }

    protected final String getConditionString(I itemSearch,String operator,int[] indexes){
        if(getColumnsNumber() != itemSearch.getColumnsNumber()){
            throw new RuntimeException("header and items has illegal column-numbers");
        }
        int length = indexes.length;
        String conditions = conditionBuilder(
                columnName[indexes[0]],
                itemSearch.getValueToString(indexes[0]));
        for(int i = 1;i < length; ++i){
            conditions = String.format("%s%s%s",
                    conditions,
                    operator,
                    conditionBuilder(
                            columnName[indexes[i]],
                            itemSearch.getValueToString(indexes[i])));
        }
        return conditions;
    }

    protected final String createConditionString(int columnIndex, String compare, String test)
    {
        // single quotes inside the text are doubled to keep the SQL literal intact, as the items do
        return String.format("%s%s'%s'",columnName[columnIndex],compare,test.replace("'", "''"));
    }

    protected final String createConditionString(int columnIndex, String compare, long test)
    {
        // The number is written bare: (0, ">", 7) gives "_ID>7" when column 0 is _ID.
        return String.format("%s%s%d",columnName[columnIndex],compare,test);
    }

    protected final String createConditionString(int columnIndex, String compare, double test)
    {
        // Uses Java's double text, so 2.5 gives "price=2.5" for a price column.
        return String.format("%s%s%s",columnName[columnIndex],compare,String.valueOf(test));
    }

    protected final String createConditionString(int columnIndex, boolean test){
        // The %d format means BooleanItems.TRUTH and FALSE must be integral; the column is
        // compared for equality against one of them.
        return test ? String.format("%s%s%d",columnName[columnIndex],SQLiteReference.Operator.EQUAL,BooleanItems.TRUTH)
                : String.format("%s%s%d",columnName[columnIndex],SQLiteReference.Operator.EQUAL,BooleanItems.FALSE);
    }

    protected final String createOrderByAscendingString(int columnIndex){
        return String.format("%s %s",columnName[columnIndex],SQLiteReference.Operator.ASCENDING);
    }

    protected final String createOrderByDescendingString(int columnIndex){
        return String.format("%s %s",columnName[columnIndex],SQLiteReference.Operator.DESCENDING);
    }

    public abstract ItemCursor.Factory<I> getItemFactory();

    /**
     * Returns a new handler on each call, so tables share a database only when they are given the
     * same handler instance.
     */
    public static final SQLiteHandler getHandler(){
        return new SQLiteHelpSupport();
    }

    public interface SQLiteHandler{
        void setDatabase(SQLiteDatabase database);

        SQLiteDatabase getDatabase();

        boolean isExist();

        boolean isOpen();

        boolean isReadOnly();

        void clearDatabase();

        void closeDatabase();

    }

    /**
     * Holds a single database reference. setDatabase refuses a second one until clearDatabase or
     * closeDatabase resets the reference to null.
     */
    private static class SQLiteHelpSupport implements SQLiteHandler{

        public SQLiteDatabase sql;

        @Override
        public void setDatabase(SQLiteDatabase database){
            if(sql != null){
                throw new RuntimeException("database is open by another thread");
            }
            sql = database;
        }

        @Override
        public SQLiteDatabase getDatabase(){
            return sql;
        }

        @Override
        public boolean isExist(){
            return sql != null;
        }

        @Override
        public boolean isOpen(){
            return sql != null && sql.isOpen();
        }

        @Override
        public boolean isReadOnly(){
            return sql != null && sql.isReadOnly();
        }

        @Override
        public void clearDatabase(){
            // Drops the reference without closing the database, unlike closeDatabase.
            sql = null;
        }

        @Override
        public void closeDatabase() {
            if(isExist()){
                sql.close();
            }
            // Resets to null even when nothing was set, so a second close does nothing.
            sql = null;
        }
    }
}
