package io.legado.app.ui.widget.recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * 竖向列表分割线，使用主题的 listDivider
 */
class VerticalDivider(context: Context) : DividerItemDecoration(context, VERTICAL)
