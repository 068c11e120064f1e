package io.legado.app.xnovel.work.utils

/**
 * Full address of a comic image (cover or page) from the path the server sends, resolved against
 * the current API host; an address that is already absolute is returned unchanged. Callable as
 * path.getCompleteComicIcon() or getCompleteComicIcon(path).
 */
fun String.getCompleteComicIcon(): String {
    if (startsWith("http://") || startsWith("https://")) return this
    // Slashes are trimmed on both sides so exactly one joins host and path: "host/" and "/a.jpg"
    // give "host/a.jpg".
    return SPUtil.get_sp_config_http_host().trimEnd('/') + "/" + trimStart('/')
}

@JvmName("getCompleteComicIconOf")
fun getCompleteComicIcon(path: String): String = path.getCompleteComicIcon()
