/*
 * Wraps one CircleWalletLogItemData page of wallet log entries under a data field.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletLogData(var data: CircleWalletLogItemData)
