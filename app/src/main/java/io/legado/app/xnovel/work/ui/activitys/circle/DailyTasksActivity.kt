/*
 * Shows four daily tasks (30 minutes of reading, commenting on one book, commenting on three
 * books, and sign-in), each with a state button and a coin label that the code finds by view tag.
 * On every start and pull-to-refresh, the reward list is loaded first and then each task's mission
 * state is fetched concurrently on the IO dispatcher. Results are kept in stateMap and coinMap,
 * and every view change switches to the main thread. A click claims a finished but unclaimed bonus
 * or opens the sign-in page. The reading task is also reported done to the server when
 * DailyTasksManager.isTodayTaskFinish() says so.
 */
package io.legado.app.xnovel.work.ui.activitys.circle

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.kproduce.roundcorners.RoundTextView
import io.legado.app.R
import io.legado.app.databinding.ActivityDailyTasksBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.core.utils.ARouterUtil
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskBonusModel
import io.legado.app.xnovel.work.api.resp.CircleDailyTaskMissionModel
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.model.DailyTaskReadingModel
import io.legado.app.xnovel.work.ui.dialogs.DialogUtils
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.SPUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_DailyTasksActivity)
class DailyTasksActivity :
    CoreBaseActivity<ActivityDailyTasksBinding>(), View.OnClickListener {

    override val binding by viewBindingActivity(ActivityDailyTasksBinding::inflate, true)

    /**
     * Holds the state of each task, read by setTasksState and checkTask. It is filled by
     * saveStateMap, or wholesale in the logged-out branch. A task with no entry renders as
     * claimable, but clicking it does nothing.
     */
    internal var stateMap = mutableMapOf<DailyTask, TaskResult>()
    /**
     * Holds the rewards from the bonus list. Mission responses later overwrite the coin labels
     * through setCoin but do not change this map.
     */
    internal var coinMap = mutableMapOf<DailyTask, Int>()

    override fun initView() {

        setStatuesBarTextColorWhite()
        binding.apply {
            actionBarView.titleView.text = resources.getString(R.string.daily_task)
            actionBarView.setStyle1()

            // Each state button is tagged with the enum name, and its reward label with the name
            // plus "_coin". setTasksState, setCoin and onClick find views and tasks only through
            // these tags, so they must match DailyTask names exactly.
            ic30ReadingTask.tvTask.text = "阅读30分钟"
            ic30ReadingTask.tvTaskDesc.text = "每天累计阅读30分钟就可以获得金币啦~~"
            ic30ReadingTask.tvTaskState.setOnClickListener(this@DailyTasksActivity)
            ic30ReadingTask.tvTaskState.tag = DailyTask.TASK_READING_30_MINUTE.name
            ic30ReadingTask.tvTaskReward.tag = DailyTask.TASK_READING_30_MINUTE.name + "_coin"

            task2.tvTask.text = "评论一本书"
            task2.tvTaskDesc.text = "评论一本书籍就可以获得金币啦~~"
            task2.tvTaskState.setOnClickListener(this@DailyTasksActivity)
            task2.tvTaskState.tag = DailyTask.TASK_COMMENT_ONE_BOOK.name
            task2.tvTaskReward.tag = DailyTask.TASK_COMMENT_ONE_BOOK.name + "_coin"

            icThreeBookCommentTask.tvTask.text = "评论三本书"
            icThreeBookCommentTask.tvTaskDesc.text = "评论三本不同书籍就可以获得金币啦~~"
            icThreeBookCommentTask.tvTaskState.setOnClickListener(this@DailyTasksActivity)
            icThreeBookCommentTask.tvTaskState.tag = DailyTask.TASK_COMMENT_THREE_BOOK.name
            icThreeBookCommentTask.tvTaskReward.tag = DailyTask.TASK_COMMENT_THREE_BOOK.name + "_coin"

            icTaskSignIn.tvTask.text = "每日签到"
            icTaskSignIn.tvTaskDesc.text = "每日签到可以领取金币哦~"
            icTaskSignIn.tvTaskState.setOnClickListener(this@DailyTasksActivity)
            icTaskSignIn.tvTaskState.tag = DailyTask.TASK_SIGN_IN.name
            icTaskSignIn.tvTaskReward.tag = DailyTask.TASK_SIGN_IN.name + "_coin"

            tvRulesConnect.setOnClickListener {
                DialogUtils.showDailyRulesDialog(supportFragmentManager)
            }

            rlTask.setEnableLoadMore(false)
            // A refresh repeats the same two loads as onStart. The spinner is stopped by
            // finishRefresh inside initTasksState.
            rlTask.setOnRefreshListener { lifecycleScope.launch(Dispatchers.IO) { initCoin();initTasksState() } }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog cannot be cancelled, so the screen stays blocked until both loads finish.
        waitDialog.show()
        waitDialog.setCancelable(false)
        lifecycleScope.launch (Dispatchers.IO){
            // The loads run in sequence, so coin values from the mission responses land after the
            // bonus-list values and replace them on screen.
            initCoin()
            initTasksState()
            withContext(Dispatchers.Main) { waitDialog.dismiss() }
        }
    }
    fun setCoinMap(model: CircleDailyTaskBonusModel) {
        coinMap[DailyTask.TASK_SIGN_IN] = model.daily_sign
        coinMap[DailyTask.TASK_COMMENT_ONE_BOOK] = model.daily_reply_one_book
        coinMap[DailyTask.TASK_COMMENT_THREE_BOOK] = model.daily_reply_three_book
        coinMap[DailyTask.TASK_READING_30_MINUTE] = model.daily_read_thirty_min
    }
    internal suspend fun initCoin(){
        val result = OkApi.fetchCircleDailyTaskBonusList()
        // Calling getOrThrow inside onSuccess cannot throw, because the result is already known to
        // be a success.
        result.onSuccess {
            setCoinMap(result.getOrThrow())
            withContext(Dispatchers.Main) {
                coinMap.forEach { (task,coin)->  setCoin(task, coin)}
            }
        }
        result.onFailure {
            LoggerUtil.out("sam 任務金幣列表 取得失敗")
            waitDialog.dismiss()
        }
    }
    suspend fun initTasksState(): Any =
        coroutineScope {
            // This flag is set when any mission request fails. It then makes showTasksResultView
            // hide the whole task list, even if the other tasks loaded.
            var isApiFail = false

            // Without a login no requests are made; the refresh ends here, on the main thread like
            // every view change, and the result view is not updated.
            if (!UserCenterManager.isLogin()) return@coroutineScope withContext(Dispatchers.Main) {
                // 未登入时，签到提供跳转，其余为未完成
                stateMap =
                    DailyTask.values()
                        .associateWith { if (it == DailyTask.TASK_SIGN_IN) TaskResult.TO_SING_PAGE else TaskResult.NO_FINISH }
                        .toMutableMap()
                stateMap.forEach { (task, _) -> setTasksState(task) }
                binding.rlTask.finishRefresh()
            }
            var readingCoin = 0
                // One async request is made per task, all running in parallel inside this scope.
                // awaitAll returns the pairs in enum order, and each pair's Result is then handled
                // on the main thread.
                DailyTask.values()
                    .map { async {
                            it to OkApi.circleDailyTaskMission(it.value)
                        } }
                    .awaitAll()
                    .forEachIndexed { _, pair ->
                        pair.second.onSuccess {
                            withContext(Dispatchers.Main){
                                pair.second.getOrNull()?.let{
                                        model ->
                                    saveStateMap(pair.first, model)
                                    setCoin(pair.first, model.coin)
                                    if (pair.first == DailyTask.TASK_READING_30_MINUTE) {
                                        // This keeps the reading reward so the auto-completion
                                        // below can show it without another request.
                                        readingCoin = model.coin
                                    }
                                }
                                // finishRefresh runs once per response, on success and on failure
                                // alike, so the spinner stops after the first one arrives.
                                binding.rlTask.finishRefresh()
                                setTasksState(pair.first)
                            }
                        }
                        pair.second.onFailure {
                            withContext(Dispatchers.Main) {
                                waitDialog.dismiss()
                                isApiFail = true
                                binding.rlTask.finishRefresh()
                            }
                        }
                    }

            // Example: the server reports finish 0 for reading, which becomes NO_FINISH, while the
            // local manager reports today's reading finished. The mission is then sent to the
            // server, and on success the button is recomputed from a locally built model.
            if (stateMap[DailyTask.TASK_READING_30_MINUTE] == TaskResult.NO_FINISH
                && DailyTasksManager.isTodayTaskFinish()) {
                // This launch is not a child of coroutineScope, so initTasksState returns, and the
                // wait dialog in onStart closes, without waiting for it.
                lifecycleScope.launch (Dispatchers.IO){
                    val result = OkApi.circleDailyTaskDoMission(DailyTask.TASK_READING_30_MINUTE.value)
                    result.onSuccess {
                        withContext(Dispatchers.Main) {
                            // The built model goes through saveStateMap, so the resulting state
                            // follows the same rules as a server response.
                            saveStateMap(DailyTask.TASK_READING_30_MINUTE, CircleDailyTaskMissionModel(1,0, readingCoin))
                            setTasksState(DailyTask.TASK_READING_30_MINUTE)
                        }
                    }
                    result.exceptionOrNull()?.let { LoggerUtil.out("30分鐘任務回傳失敗" + it.message) }
                }
            }
            LoggerUtil.out("api 任務狀態： $stateMap")
            withContext(Dispatchers.Main) { showTasksResultView(isApiFail) }
        }
    /**
     * Rules: finish 0 gives NO_FINISH whatever the bonus is. A finish with bonus 0 gives
     * TO_SING_PAGE for sign-in and NOT_RECEIVED for the others. Anything else gives RECEIVED.
     * Example: finish 1 and bonus 0 on the one-book comment task produce NOT_RECEIVED, which shows
     * a red claim button.
     */
    internal fun saveStateMap(tag: DailyTask, model: CircleDailyTaskMissionModel) {
        when {
            model.finish == 0 -> stateMap[tag] = TaskResult.NO_FINISH
            model.bonus == 0 -> if (tag == DailyTask.TASK_SIGN_IN) stateMap[tag] =
                TaskResult.TO_SING_PAGE else stateMap[tag] = TaskResult.NOT_RECEIVED
            else -> stateMap[tag] = TaskResult.RECEIVED
        }
    }
    /**
     * RECEIVED and NO_FINISH give a grey, disabled button. TO_SING_PAGE, NOT_RECEIVED and a
     * missing entry give a red, enabled one.
     */
    internal fun setTasksState(taskIndex: DailyTask) {
        val view: RoundTextView = binding.root.findViewWithTag(taskIndex.name)
        when (stateMap[taskIndex]) {
            TaskResult.RECEIVED -> {
                view.text = resources.getText(R.string.daily_task_state_received)
                view.setBackgroundResource(R.color.md_grey_DFDEDE)
                view.isEnabled = false
            }
            TaskResult.NO_FINISH -> {
                view.text = resources.getText(R.string.daily_task_state_no_finish)
                view.setBackgroundResource(R.color.md_grey_DFDEDE)
                view.isEnabled = false
            }
            TaskResult.TO_SING_PAGE -> {
                view.text =resources.getText(R.string.daily_task_to_sing)
                view.isEnabled = true
                view.setBackgroundResource(R.color.red_E3695C)
            }
            else -> {
                view.text = resources.getText(R.string.daily_task_state_unaccalimed)
                view.isEnabled = true
                view.setBackgroundResource(R.color.red_E3695C)
            }
        }
    }
    internal fun setCoin(taskName:DailyTask,coinValue: Int) {
        val view: RoundTextView = binding.root.findViewWithTag(taskName.name + "_coin")
        // A coin value of 20 reads "+20 金币".
        view.text = "+$coinValue" + " 金币"
    }
    override fun onClick(v: View) {
        // valueOf throws if the tag is not an exact DailyTask name, so only buttons tagged in
        // initView may use this listener.
        val task = DailyTask.valueOf(v.tag.toString())
        checkTask( task = task )
    }
    private fun checkTask(task: DailyTask) {
        // Only an unclaimed reward triggers a request. RECEIVED and NO_FINISH buttons are disabled
        // by setTasksState.
        if (stateMap[task] == TaskResult.NOT_RECEIVED){
            lifecycleScope.launch (Dispatchers.IO){
                // valueOf(task.name) returns the same task, so this is task.value.
                val value = DailyTask.valueOf(task.name).value
                val result = OkApi.circleDailyTaskGetBonus(value)
                result.onSuccess {
                    withContext(Dispatchers.Main){
                        stateMap[task] = TaskResult.RECEIVED
                        setTasksState(task)
                        // After the reading bonus is claimed, a new DailyTaskReadingModel is
                        // stored through SPUtil.
                        if (task == DailyTask.TASK_READING_30_MINUTE) SPUtil.set_reading_daily_task_data(
                            DailyTaskReadingModel()
                        )

                    }
                }
                // On failure the state stays NOT_RECEIVED, so the button remains claimable for
                // another try.
                result.onFailure { CompatUtil.showToast("领取失败，请稍后重试") }
            }

        }else if (stateMap[task] == TaskResult.TO_SING_PAGE){
            // Sign-in is not claimed here; the button only navigates to this route.
            ARouterUtil.startActivity("/activity/wd/GoldActivity")
        }
    }
    /**
     * isShow is true when a mission request failed. INVISIBLE keeps the list's layout space while
     * the error text shows in its place.
     */
    internal fun showTasksResultView(isShow : Boolean){
        if(isShow) {
            binding.llTasks.visibility = View.INVISIBLE
            binding.tvErrorMessage.visibility = View.VISIBLE
            return
        }
        binding.llTasks.visibility = View.VISIBLE
        binding.tvErrorMessage.visibility = View.INVISIBLE
    }
}
