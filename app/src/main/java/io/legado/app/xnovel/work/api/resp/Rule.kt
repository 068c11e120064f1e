/*
 * Holds a source's rule set: fastjson maps the keys source_id, content_rule and list_rule onto the
 * camel-case properties, while use_host and host keep their JSON names.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class Rule {
    @JSONField(name = "source_id") var sourceId: Int = 0
    var use_host: Int = 0
    @JSONField(name = "content_rule") var contentRule: ContentRule = ContentRule()
    var host: String = ""
    @JSONField(name = "list_rule") var listRule: ListRule = ListRule()
}
