/*
 * Groups body, link and title rules, each defaulting to a new object.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class ListRule {
    @JSONField(name = "get_body")
    var getBody = GetBody()
    var link = Link()
    var title = Title()
}
