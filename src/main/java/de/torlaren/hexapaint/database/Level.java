/*
 * Holds the fixed table of playable levels, each a field size plus one packed long code, built
 * once when the class loads and looked up by index through get. Table entries get consecutive
 * level numbers from a static counter in the order they are listed, so an entry's number equals
 * its array position. getFirstLevelCount and getLastLevelCount give the valid index range. The
 * public constructors wrap a size and code taken from elsewhere, such as a GameArray, with a level
 * number chosen by the caller and no range checks.
 */
package de.torlaren.hexapaint.database;

import de.torlaren.hexapaint.game.GameArray;

public class Level {
    /**
     * Index of the first table entry, returned by getFirstLevelCount.
     */
    public static final int FIRST_LEVEL=0;

    /**
     * Filled by createLevel while the class loads. levelCount below has no initializer, so it
     * starts at the default zero and keeps the increments made here instead of being reset after
     * the table is built.
     */
    private static final Level[] levels=createLevel();
    private static int levelCount;

    private final long code;
    private final int level,size;

    /**
     * Throws NullPointerException for a null array and ArrayIndexOutOfBoundsException for an empty
     * one. The level is stored as given and is unrelated to the table counter.
     */
    public Level(int level, int size, long[] code){
        if(code==null)
            throw new NullPointerException();
        this.level=level;
        this.size=size;
        // Only code[0] is read; any further elements of the array are ignored, since one long is
        // all a level keeps.
        this.code=code[0];
    }

    /**
     * Takes the size and state array from the GameArray, so only the first element of
     * getStateField is kept.
     */
    public Level(int level, GameArray gameArray){
        this(level,gameArray.getFieldSize(),gameArray.getStateField());
    }

    /**
     * Table constructor for sizes up to 2, whose code fits in an int. It takes the next level
     * number from levelCount, so calls must happen in table order inside createLevel.
     */
    private Level(int size, int code){
        if(size>2)
            throw new RuntimeException();
        this.level=levelCount++;
        this.size=size;
        this.code=code;
    }

    /**
     * Table constructor for larger fields, splitting the code into a high part1 and a low 28-bit
     * part0. Example: part1 1 and part0 590974 give (1 << 28) | 590974 = 268435456 + 590974 =
     * 269026430.
     */
    private Level(int size, long part1, long part0){
        // Rejecting a larger part0 keeps it from overlapping the bits that part1 occupies after
        // the shift.
        if(part0>0x0FFFFFFFL)
            throw new RuntimeException("code0 is to high: "+part0);
        if(part1>0x01FFL&&size>3)
            throw new RuntimeException("code1 is to high"+part1);
        this.level=levelCount++;
        this.size=size;
        // part1 occupies the bits above the 28 bits of part0
        code=(part1<<28)|part0;
    }

    public int getLevel() {
        return this.level;
    }

    public int getLevelSize() {
        return this.size;
    }

    public long[] getLevelCode() {
        // Returns a new one-element array on each call, so callers may change it without touching
        // this level.
        return new long[] {this.code};
    }

    public static Level get(int level){
        // Indexes the table directly: a level outside getFirstLevelCount to getLastLevelCount
        // throws ArrayIndexOutOfBoundsException.
        return Level.levels[level];
    }

    public static int getFirstLevelCount() {
        // Returns the constant rather than a computed value; table numbering also starts at zero
        // because levelCount starts at zero.
        return FIRST_LEVEL;
    }

    public static int getLastLevelCount() {
        // This is the entry count minus one; LevelCursor uses it as ABS_MAX_LEVEL.
        return Level.levels.length - 1;
    }

    private static Level[] createLevel(){
        // Order matters, because each entry's level number comes from its position here. Entries
        // with equal size and code occur, and they still get distinct numbers. Sizes 0 to 2 use
        // the int constructor and size 3 uses the two-part constructor.
        return new Level[]{
                new Level(0,0),
                new Level(1,126),
                new Level(1,18),
                new Level(1,85),
                new Level(1,42),
                new Level(1,84),
                new Level(1,109),
                new Level(1,0),
                new Level(1,1),
                new Level(1,19),
                new Level(1,108),
                new Level(2,291200),
                new Level(2,449406),
                new Level(2,174720),
                new Level(2,8320),
                new Level(2,166526),
                new Level(2,489259),
                new Level(2,384469),
                new Level(2,127),
                new Level(2,74880),
                new Level(2,174721),
                new Level(2,349441),
                new Level(2,241388),
                new Level(2,15328),
                new Level(2,449292),
                new Level(2,520702),
                new Level(2,166418),
                new Level(2,457600),
                new Level(2,174738),
                new Level(2,349566),
                new Level(2,457708),
                new Level(2,515840),
                new Level(2,524160),
                new Level(2,515841),
                new Level(2,524161),
                new Level(2,244608),
                new Level(2,244609),
                new Level(2,457726),
                new Level(2,166400),
                new Level(2,166508),
                new Level(2,174828),
                new Level(2,174829),
                new Level(2,241389),
                new Level(2,0),
                new Level(2,1),
                new Level(2,18),
                new Level(2,8338),
                new Level(2,8321),
                new Level(2,74881),
                new Level(2,66578),
                new Level(2,66579),
                new Level(2,74899),
                new Level(2,241299),
                new Level(2,174739),
                new Level(2,241298),
                new Level(2,74898),
                new Level(2,241281),
                new Level(2,232978),
                new Level(2,166419),
                new Level(2,282988),
                new Level(2,69889),
                new Level(2,68096),
                new Level(2,68109),
                new Level(2,70002),
                new Level(2,70015),
                new Level(2,70014),
                new Level(2,279679),
                new Level(2,279678),
                new Level(2,174847),
                new Level(2,174846),
                new Level(2,78334),
                new Level(2,78335),
                new Level(2,81906),
                new Level(2,286464),
                new Level(2,282892),
                new Level(2,281100),
                new Level(2,166412),
                new Level(2,510572),
                new Level(2,446060),
                new Level(2,372097),
                new Level(2,66686),
                new Level(2,66687),
                new Level(2,75007),
                new Level(2,75006),
                new Level(2,449281),
                new Level(2,7038),
                new Level(2,15358),
                new Level(2,454398),
                new Level(2,146979),
                new Level(2,349549),
                new Level(2,228415),
                new Level(3,390,204647148),
                new Level(3,0,1),
                new Level(3,0,8338),
                new Level(3,133,69905024),
                new Level(3,0,282988),
                new Level(3,438,230162304),
                new Level(3,73,38622590),
                new Level(3,378,198463852),
                new Level(3,121,63438866),
                new Level(3,72,38031616),
                new Level(3,390,204921708),
                new Level(3,510,267902720),
                new Level(3,390,25624562),
                new Level(3,390,132573938),
                new Level(3,0,384469),
                new Level(3,0,174720),
                new Level(3,511,267911294),
                new Level(3,511,267911169),
                new Level(3,511,267911168),
                new Level(3,511,268295637),
                new Level(3,511,268400427),
                new Level(3,511,268400468),
                new Level(3,511,268260692),
                new Level(3,511,268085888),
                new Level(3,511,268360574),
                new Level(3,121,63896448),
                new Level(3,511,267919596),
                new Level(3,462,242387564),
                new Level(3,391,205346174),
                new Level(3,391,205346175),
                new Level(3,330,173081726),
                new Level(3,330,173081727),
                new Level(3,463,242812030),
                new Level(3,1,590974),
                new Level(3,511,268360449),
                new Level(3,49,25690238),
                new Level(3,49,25690239),
                new Level(3,258,135615744),
                new Level(3,180,94380268),
                new Level(3,306,160715008),
                new Level(3,73,38797184),
                new Level(3,252,132295315),
                new Level(3,511,268366322),
                new Level(3,511,268435412),
                new Level(3,511,268079361),
                new Level(3,121,243025022),
                new Level(3,120,63155948),
                new Level(3,120,63155949),
                new Level(3,378,198472191),
                new Level(3,438,229987710),
                new Level(3,379,199054610),
                new Level(3,462,267624691),
                new Level(3,253,132653184),
                new Level(3,1,599187),
                new Level(3,49,25698451),
                new Level(3,378,198472190),
                new Level(3,463,63683582),
                new Level(3,121,63438867),
                new Level(3,378,198630144),
                new Level(3,378,198630145),
                new Level(3,463,63508737),
                new Level(3,511,268086015),
                new Level(3,511,268086014),
                new Level(3,132,69272576),
                new Level(3,205,107994881),
                new Level(3,510,232978),
                new Level(3,132,69555475),
                new Level(3,73,38622465),
                new Level(3,65,4334164),
                new Level(3,511,268085888),
                new Level(3,121,63896448),
                new Level(3,511,267919596),
                new Level(3,391,205346174),
                new Level(3,330,173081726),
                new Level(3,49,25690238),
                new Level(3,511,268260651),
                new Level(3,121,63438867),
                new Level(3,1,599187),
                new Level(3,379,198946432),
                new Level(3,463,243090462),
                new Level(3,378,198472191),
                new Level(3,511,268368876),
                new Level(3,132,69721982),
                new Level(3,463,242811904),
                new Level(3,65,4543745),
                new Level(3,49,25973100),
                new Level(3,378,198630270),
                new Level(3,73,38348031),
                new Level(3,511,268368768),
                new Level(3,49,25698432),
                new Level(3,252,132295314),
                new Level(3,204,107478913),
                new Level(3,1,590849),
                new Level(3,378,25460722),
                new Level(3,378,198180972),
                new Level(3,181,95070849),
                new Level(3,511,205517310),
                new Level(3,439,268079474),
                new Level(3,330,173089939),
                new Level(3,378,63273965),
                new Level(3,511,268269054),
                new Level(3,511,268077677),
                new Level(3,511,267911277),
                new Level(3,511,268360557),
                new Level(3,390,25346047),
                new Level(3,73,38339603),
                new Level(3,510,267387007),
                new Level(3,121,63896449),
                new Level(3,511,267977854),
                new Level(3,330,173298028),
                new Level(3,73,38281470),
                new Level(3,73,38447763),

        };
    }
}
