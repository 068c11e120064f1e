package io.legado.app.ui.book.read

import io.legado.app.ui.book.read.pure.PureReadBookActivity

/**
 * 阅读弹窗所说的阅读页就是纯净阅读页
 */
typealias ReadBookActivity = PureReadBookActivity
