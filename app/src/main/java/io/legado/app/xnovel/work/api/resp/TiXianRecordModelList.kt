/*
 * Wraps a read-only list of TiXianRecordModel records that is empty by default.
 */
package io.legado.app.xnovel.work.api.resp

class TiXianRecordModelList {
    var list = listOf<TiXianRecordModel>()
}
