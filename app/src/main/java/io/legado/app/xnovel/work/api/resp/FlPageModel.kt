/*
 * Page data made of user_gold, a TaskList and a Date list, none of them null by default.
 */
package io.legado.app.xnovel.work.api.resp

class FlPageModel {
    var user_gold: Int = 0
    var task_list: TaskList = TaskList()
    var date: List<Date> = listOf()
}
