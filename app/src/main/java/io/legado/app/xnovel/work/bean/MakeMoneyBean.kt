/*
 * Mutable holder for an optional image, three texts and a type that defaults to 1; as a plain
 * class it compares by reference.
 */
package io.legado.app.xnovel.work.bean

import android.graphics.drawable.Drawable

class MakeMoneyBean ( var makeMoneyImg: Drawable?, var makeMoneyTitle: String?, var makeMoneyContent: String?, var makeMoneyType:Int = 1,var makeDescribe:String?)
