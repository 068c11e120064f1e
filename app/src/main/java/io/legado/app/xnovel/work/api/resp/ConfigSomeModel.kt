/*
 * Mutable config holder with URL and text strings that default to empty, a share flag that
 * defaults to true and ad_start_day at zero.
 */
package io.legado.app.xnovel.work.api.resp

class ConfigSomeModel {
    var share_url = ""
    var user_xy_url = ""
    var privacy_xy_url = ""
    var service_email = ""
    var referer = ""
    var brand_word = ""
    var user_test_url = ""
    var pass_xy_url = ""
    var no_data_content = ""
    var isForceShare = true
    var ad_start_day = 0L
}
