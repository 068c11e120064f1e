/*
 * Top-level ad response: the ad_map array becomes a list of AdMap groups.
 */
package io.legado.app.xnovel.work.api.resp

import com.alibaba.fastjson.annotation.JSONField

class AdBean {

    @JSONField(name = "ad_map")
    var adMap: ArrayList<AdMap> = arrayListOf()


}
