/*
 * Book menu actions, each with an int code from 1 to 9.
 */
package io.legado.app.xnovel.work.ui.dialogs

enum class BookSettingEvent(val value: Int) {

  INFO(1),
  TOP(2),
  DIR(3),
  COMMENT(4),
  DOWNLOAD(5),
  SHARE(6),
  CLEAR(7),
  DELETE(8),
  MOVE(9)
}
