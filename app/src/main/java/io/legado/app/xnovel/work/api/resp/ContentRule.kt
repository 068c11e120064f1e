/*
 * Holds five string rule fields, each empty until it is assigned.
 */
package io.legado.app.xnovel.work.api.resp

class ContentRule {
    var start = ""
    var left = ""
    var right = ""
    var ad_head = ""
    var ad_foot = ""
}
