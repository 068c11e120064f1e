/*
 * Wraps one ContentInfo under the data key, defaulting to an empty instance.
 */
package io.legado.app.xnovel.work.api.resp

class SiteBookModel {
    var data: ContentInfo = ContentInfo()
}
