package de.torlaren.database.real;

import de.torlaren.database.TableItems;

public interface RealItems extends TableItems {

    /**
     * Reads the floating point column at the given index.
     */
    double getReal(int index);

    /**
     * Builder side: real values are stored through setReal before the item is created.
     */
    interface Factory<I extends RealItems> extends TableItems.Factory<I> {

        /**
         * @return all real columns from constructor.
         */
        double[] getRealField();

        double getReal(final double value);

        /**
         * saves a real-value to the field of the item.
         * @throws RuntimeException (indexoutofbounds) if index < 0 or greater than {@link TableItems#getColumnsNumber()}
         */
        void setReal(final double value, final int index);

    }
}
