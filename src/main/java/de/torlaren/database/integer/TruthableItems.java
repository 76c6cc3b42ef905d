package de.torlaren.database.integer;

/**
 * Items with a single truth value, read without an index; FALSE and TRUTH mirror BooleanItems.
 */
public interface TruthableItems extends IntegerItems{

    long    FALSE   = 0;
    long    TRUTH   = 1;

    /**
     * @return TRUE, if the saved value or file self is true; otherwise FALSE.
     * throws an runtime-exception, if {@link #getColumnsNumber()} < 1.
     * otherwise works as {@link BooleanItems#getBoolean(1)}
     */
    boolean isTruth();


    interface Factory<I extends TruthableItems> extends IntegerItems.Factory<I>{

        boolean getTruth();
        void setTruth(final boolean truth);

    }
}
