package io.legado.app.xnovel.work.api.resp

/**
 * Result of the shelf group list request; no field of it is read.
 */
class BookShelfGroupList {
}
