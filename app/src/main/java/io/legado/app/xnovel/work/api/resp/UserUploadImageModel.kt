/*
 * Holds an uploaded file's name, links, size, uploader id, timestamp and ip; numeric fields start
 * at -1.
 */
package io.legado.app.xnovel.work.api.resp

class UserUploadImageModel {

    var name: String = "";
    var uri: String = "";
    var url: String = "";

    var size: Int = -1; // 文件大小

    var uid: Int = -1;
    var dateline: Int = -1;//时间戳
    var ip: String = "";
}
