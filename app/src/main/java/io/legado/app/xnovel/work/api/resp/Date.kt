/*
 * One date entry with sign and gold_num counts, which default to empty or zero.
 */
package io.legado.app.xnovel.work.api.resp

class Date(var date: String = "", var sign: Int = 0, var gold_num: Int = 0)
