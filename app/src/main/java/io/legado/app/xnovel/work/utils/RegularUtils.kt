/*
 * Tests a string against one phone-number pattern, treating null as no match.
 */
package io.legado.app.xnovel.work.utils

import java.util.regex.Pattern

object RegularUtils {
    /**
     * 验证手机格式
     */
    fun checkMobile(mobile: String?): Boolean {
        // Pattern.matches requires the whole string to match the expression.
        val regex =
            "(\\+\\d+)?1[34589]\\d{9}$"
        return mobile != null && Pattern.matches(regex, mobile)
    }
}
