/*
 * Holds finish, bonus and coin as mutable Ints, all set through the constructor.
 */
package io.legado.app.xnovel.work.api.resp

class CircleDailyTaskMissionModel(var finish: Int, var bonus: Int, var coin: Int)
