/*
 * Integer items carrying one time stamp as a Date, which their factory can read and set.
 */
package de.torlaren.database.integer;

import java.util.Date;

public interface TimeStampItems extends IntegerItems {

    Date getTimeStamp();

    interface Factory<I extends TimeStampItems> extends IntegerItems.Factory<I>{

        Date getTimeStamp();

        void setTimeStamp(final Date timeStamp);

    }
}
