package io.legado.app.xnovel.work.utils.danmu

import android.graphics.Color
import android.util.Xml
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

/**
 * Parses danmaku in the Bilibili XML format: each <d p="time,type,size,color,..."> element holds
 * one comment, time in seconds, size in px at density 1 and color as a decimal RGB value.
 */
class BiliDanmukuParser : BaseDanmakuParser() {

    override fun parse(): IDanmakus {
        val danmakus = Danmakus()
        // No stream gives an empty result, not an error.
        val input = mDataSource?.data() as? InputStream ?: return danmakus
        val density = displayer.density
        // A malformed document stops parsing, but the comments read before that point are kept.
        runCatching {
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.name == "d") {
                    // For p="12.5,1,25,255": time 12.5 s, type 1, size 25, colour 255; further
                    // fields are ignored.
                    val p = parser.getAttributeValue(null, "p")?.split(",")
                    // nextText moves past the end tag, so next() continues with the following
                    // element.
                    val text = parser.nextText()
                    if (p != null && p.size >= 4) {
                        createDanmaku(p, text, density)?.let { danmakus.addItem(it) }
                    }
                }
                event = parser.next()
            }
        }
        return danmakus
    }

    /**
     * Null for an unknown type or malformed attributes, so one bad entry does not stop the rest.
     */
    private fun createDanmaku(p: List<String>, text: String, density: Float): BaseDanmaku? {
        val time = p[0].toFloatOrNull() ?: return null
        val type = p[1].toIntOrNull() ?: return null
        val size = p[2].toFloatOrNull() ?: return null
        // The value is read as a Long so one above Int.MAX_VALUE is still accepted; toInt keeps
        // its low 32 bits.
        val color = p[3].toLongOrNull()?.toInt() ?: return null
        val danmaku = mContext.mDanmakuFactory.createDanmaku(type) ?: return null
        // Seconds to milliseconds: 12.5 becomes 12500.
        danmaku.time = (time * 1000).toLong()
        danmaku.text = text
        // At density 3, size 25 becomes 25 × 2.4 = 60.
        danmaku.textSize = size * (density - 0.6f)
        // OR-ing with Color.BLACK sets alpha to 0xFF, so the RGB value is drawn opaque.
        danmaku.textColor = color or Color.BLACK
        // A dark comment gets a light shadow so it stays readable, and the other way round.
        danmaku.textShadowColor = if (color and 0xFFFFFF <= 0x7F7F7F) Color.WHITE else Color.BLACK
        return danmaku
    }
}
