package io.legado.app.utils

import android.widget.RadioGroup

/**
 * id 对应子控件的序号，找不到时为 -1
 */
fun RadioGroup.getIndexById(id: Int): Int {
    for (i in 0 until childCount) {
        if (getChildAt(i).id == id) return i
    }
    return -1
}

/**
 * 选中项的序号，未选中时为 -1
 */
fun RadioGroup.getCheckedIndex(): Int = getIndexById(checkedRadioButtonId)
