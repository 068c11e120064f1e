/*
 * Loads a rank page by a blocking GET with every argument in the path: sex 1, types a and b, and
 * page 2 give /cdn/library/rank/1/a/b/2.html.
 */
package io.legado.app.xnovel.work.api

import com.lzy.okgo.OkGo
import okhttp3.Response

//排行榜
fun libraryRankRequest(sex:Int,rType:String,tType:String ,page: Int): Response {
    return OkGo.get<Response>(OkApiSwitch.getHost() + "/cdn/library/rank/$sex/$rType/$tType/$page.html")
        .execute()
}
