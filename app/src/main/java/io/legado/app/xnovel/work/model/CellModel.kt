/*
 * Base for multi-type adapter list items, sharing rank name and channel.
 */
package io.legado.app.xnovel.work.model

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class CellModel : MultiItemEntity {
    var rank_name: String? = ""
    var channel: String = ""
}
