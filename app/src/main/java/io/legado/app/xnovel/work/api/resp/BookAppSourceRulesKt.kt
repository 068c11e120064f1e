/*
 * String keys naming rule kinds; Java code reaches them through the BookAppSourceRulesKt class.
 */
@file:JvmName("BookAppSourceRulesKt")

package io.legado.app.xnovel.work.api.resp

const val APP_SOURCE_RULE_REPLACE = "replace"

//切断规则
const val APP_SOURCE_RULE_CUT = "cut"

//正则
const val APP_SOURCE_RULE_REGEX = "regex"
