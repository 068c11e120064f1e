package io.legado.app.xnovel.work.utils

import java.util.Calendar

/**
 * Today's date parts in the device time zone, as shown on the sign-in calendar.
 */
object CalendarUtil {

    /** Month of the year, 1 to 12. */
    fun getMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * Day of the month, 1 to 31; every call reads the clock again.
     */
    fun getDayOfMonth(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
}
