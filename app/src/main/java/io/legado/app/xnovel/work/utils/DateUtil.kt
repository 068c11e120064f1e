package io.legado.app.xnovel.work.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern in the device time zone, for
     * example getFormatTime(ctime * 1000, "yyyy/MM/dd HH:mm").
     */
    fun getFormatTime(time: Long, pattern: String): String {
        // SimpleDateFormat is not thread-safe, so a new one is made per call. The time is in
        // milliseconds, so server seconds must be multiplied by 1000.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
    }
}
