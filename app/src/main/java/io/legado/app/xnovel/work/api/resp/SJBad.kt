/*
 * A shelf entry that makes itself an ad cell by setting its item type to CELL_AD when it is
 * constructed.
 */
package io.legado.app.xnovel.work.api.resp

class SJBad():SJBean() {
    init {
        this.cellItemType = CELL_AD
    }
}
