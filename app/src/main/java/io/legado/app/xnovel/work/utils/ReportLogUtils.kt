/*
 * Builds a device report from the given message plus manufacturer, brand, model, device, Android
 * release, and total and available bytes on external storage. Gson serializes it into one JSON
 * string, which is passed to OkApi.reportLogSave with an empty callback. Any exception while
 * gathering or sending is swallowed, so callers get no sign of failure.
 */
package io.legado.app.xnovel.work.utils

import android.os.Build
import android.os.Environment
import android.os.StatFs

import com.google.gson.Gson

import io.legado.app.xnovel.core.CoreAppOwner
import io.legado.app.xnovel.work.api.OkApi

import java.util.HashMap

object ReportLogUtils {
    fun reportFileDelete(message: String) {
        try {
            val map = HashMap<String, String>()
            map["message"] = message
            map["MANUFACTURER"] = Build.MANUFACTURER
            map["BRAND"] = Build.BRAND
            map["MODEL"] = Build.MODEL
            map["DEVICE"] = Build.DEVICE
            map["Android Version"] = Build.VERSION.RELEASE

            val sdCard = Environment.getExternalStorageDirectory()
            val sf = StatFs(sdCard.path)
            // Byte totals are block counts times block size, computed as Long so that large
            // volumes don't overflow Int.
            val blockSize = sf.blockSize.toLong()
            val blockCount = sf.blockCount.toLong()
            val availCount = sf.availableBlocks.toLong()
            map["totalBlocks"] = (blockCount * blockSize).toString()
            map["availableBlocks"] = (availCount * blockSize).toString()
            val content = Gson().toJson(map)
            OkApi.reportLogSave(content, CoreAppOwner()) { }
        } catch (e: Exception) {
        }

    }
}
