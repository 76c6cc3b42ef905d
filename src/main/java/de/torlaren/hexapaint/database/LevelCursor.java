package de.torlaren.hexapaint.database;

import de.torlaren.database.cursor.ItemCursor;

import java.io.IOException;
import java.io.Serializable;

public class LevelCursor implements ItemCursor<Level>,Serializable {
    /**
     * Not initialised, so it is 0, the index of Level.FIRST_LEVEL. ABS_MAX_LEVEL is the index of
     * the last table entry, and reading it initialises Level.
     */
    public static int ABS_MIN_LEVEL;
    public static int ABS_MAX_LEVEL=Level.getLastLevelCount();
    private int levelCursor,campaignLevel;
    private boolean isClose;
    private Level stored;

    /**
     * Only the campaign level is clamped into [ABS_MIN_LEVEL, ABS_MAX_LEVEL]. currentLevel is
     * stored as given, so the cursor may start outside the table.
     */
    public LevelCursor(int currentLevel, int campaignLevel){
        if(campaignLevel>=ABS_MAX_LEVEL)
            campaignLevel= ABS_MAX_LEVEL;
        if(campaignLevel<ABS_MIN_LEVEL)
            campaignLevel=ABS_MIN_LEVEL;
        this.levelCursor=currentLevel;
        this.campaignLevel=campaignLevel;
        this.isClose=false;
    }

    public LevelCursor(int gameNumber){
        this(gameNumber,gameNumber);
    }

    /**
     * Starts before the first item (-1), with the campaign at the first level.
     */
    public LevelCursor(){
        this(-1, ABS_MIN_LEVEL);
    }

    public boolean hasStoredLevel(){
        return this.stored!=null;
    }

    public void setStoredLevel(Level level){
        this.stored=level;
    }

    public Level getStoredLevel(){
        return this.stored;
    }

    /**
     * campaignLevel can exceed ABS_MAX_LEVEL after incrementCampaignLevel, so in that case the
     * last level is returned.
     */
    public Level getCampaignLevel(){
        if(this.campaignLevel<ABS_MAX_LEVEL)
            return Level.get(this.campaignLevel);
        return Level.get(ABS_MAX_LEVEL);
    }

    public int getCurrentLevelNumber(){
        return this.levelCursor;
    }

    /**
     * The level is raised even past the end. A false result means the campaign has moved beyond
     * the last level.
     */
    public boolean incrementCampaignLevel(){
        this.campaignLevel++;
        return this.campaignLevel<=ABS_MAX_LEVEL;
    }

    public int getCampaignLevelNumber(){
        return this.campaignLevel;
    }

    /**
     * Values below the minimum are stored as the minimum, and values above the maximum are stored
     * unchanged. Both cases return false.
     */
    public boolean setCampaignLevelNumber(int level){
        if(level<ABS_MIN_LEVEL)
            this.campaignLevel=ABS_MIN_LEVEL;
        else
            this.campaignLevel=level;
        return level<=ABS_MAX_LEVEL&&level>=ABS_MIN_LEVEL;
    }

    /**
     * gibt true zurück, wenn der Cursor auf einem gültigen Element steht
     *
     * @return true, wenn der Cursor gültig ist
     */
    public boolean hasItem() {
        // Levels above the campaign level count as missing, so the cursor can only reach levels up
        // to the campaign level.
        return this.levelCursor>=ABS_MIN_LEVEL&& this.levelCursor<=ABS_MAX_LEVEL && this.levelCursor<=this.campaignLevel;
    }

    /**
     * Führt ein Element zurück. Diese Methode sollte "leicht von den Ressourcen" wären, wie zum Beispiel de-serialisieren eines
     * Elements oder ähnliches.
     *
     * @return Ein Element, das von dieser Schnittstelle verwaltet wird
     * @throws RuntimeException Wenn der Cursor geschlossen ist
     */
    @Override
    public Level getRowItem() {
        // After close this read always throws, although the move methods still change the
        // position.
        if(this.isClose)
            throw new RuntimeException();
        if(this.hasItem()){
            return Level.get(this.levelCursor);
        }else
            return null;
    }

    /**
     * Gibt die Anzahl der Elemente zurück
     *
     * @return Anzahl der Elemente
     */
    @Override
    public int getCount() {
        // Levels ABS_MIN_LEVEL up to the campaign level are reachable, at most up to ABS_MAX_LEVEL.
        return Math.min(this.campaignLevel,ABS_MAX_LEVEL)-ABS_MIN_LEVEL+1;
    }

    /**
     * @return true, wenn der Cursor hinter dem letzten Element ist
     */
    @Override
    public boolean isAfterLast() {
        return this.levelCursor>this.campaignLevel;
    }

    /**
     * @return true, if the cursor is in front of the first item
     */
    @Override
    public boolean isBeforeFirst() {
        return this.levelCursor<ABS_MIN_LEVEL;
    }

    /**
     * @return true, wenn der CursorSupporter geschlossen ist
     */
    @Override
    public boolean isClosed() {
        return this.isClose;
    }

    /**
     * @return true, wenn der CursorSupporter auf dem ersten Element steht
     */
    @Override
    public boolean isFirst() {
        return this.levelCursor==ABS_MIN_LEVEL;
    }

    /**
     * @return true, wenn der CursorSupporter auf dem letzten Element steht
     */
    @Override
    public boolean isLast() {
        return this.levelCursor==this.campaignLevel;
    }

    /**
     * Bewegt den Cursor <code>number</code> Elemente
     *
     * @param number Anzahl der Elemente, die der Cursor wandern soll.
     * @return true, wenn der Cursor auf einem gültigen Element steht, sonst false
     */
    @Override
    public boolean move(int number) {
        this.levelCursor+=number;
        return this.hasItem();
    }

    /**
     * Bewegt den Cursor auf das erste Element
     *
     * @return true, wenn es ein Element gibt, sonst false
     */
    @Override
    public boolean moveToFirst() {
        this.levelCursor=ABS_MIN_LEVEL;
        return true;
    }

    /**
     * Bewegt den Cursor auf das letzte Element
     *
     * @return true, wenn es ein Element gibt, sonst false
     */
    @Override
    public boolean moveToLast() {
        // A campaign past the end still has the last table entry as its last level.
        this.levelCursor=Math.min(this.campaignLevel,ABS_MAX_LEVEL);
        return this.hasItem();
    }

    /**
     * Bewegt den cursor auf das nächste Element
     *
     * @return true, wenn es ein Element gibt, sonst false
     */
    @Override
    public boolean moveToNext() {
        this.levelCursor++;
        return this.hasItem();
    }

    /**
     * Bewegt den Cursor auf eine bestimmte Position
     *
     * @param position neue Position des Cursors
     * @return true, wenn es ein Element gibt, sonst false
     */
    @Override
    public boolean moveToPosition(int position) {
        this.levelCursor=position;
        return this.hasItem();
    }

    /**
     * Bewegt den Cursor auf das vorherige Element
     *
     * @return true, wenn es ein Element gibt, sonst false
     */
    @Override
    public boolean moveToPrevious() {
        this.levelCursor--;
        return this.hasItem();
    }

    @Override
    public void close() throws IOException {
        this.stored=null;
        // Setting -1 puts both positions before the first level, so hasItem stays false after
        // closing.
        this.campaignLevel=this.levelCursor=-1;
        this.isClose=true;
    }
}
