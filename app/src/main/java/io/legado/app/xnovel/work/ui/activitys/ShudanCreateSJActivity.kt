/*
 * Shows the locally stored bookshelf as a selectable list and sends the chosen books back to
 * another screen. Books whose ids appear in the comma-separated `ids` string start out selected.
 * `initView` parses `ids` into `setIds` and sets up the list. `loadData` then builds entries from
 * database rows, orders them and marks the preselected ones. Tapping a row toggles it and updates
 * the count on the confirm button. Confirming with at least one selection posts the selected
 * entries on the "SHUDAN_CREATE_WITH_SJ" event bus channel and closes the screen.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.R
import io.legado.app.databinding.NovelShudanCreateSjBinding
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.adapters.ShujiaSelectAdapter
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.api.resp.SJBeanDefault
import io.legado.app.xnovel.work.dbtables.TBNovelBookUtil
import io.legado.app.xnovel.work.ui.kts.setRecyclerviewDecorations

@Route(path = RouterPath.Activity_ShudanCreateSJActivity)
class ShudanCreateSJActivity : CoreBaseActivity<NovelShudanCreateSjBinding>(){
    /**
     * Comma-separated book ids, for example "3,7". It is a plain field so it can be assigned
     * before `initView` parses it.
     */
    @JvmField
    var ids:String = ""
   var setIds = mutableSetOf<Int>()

    override val binding by viewBindingActivity(NovelShudanCreateSjBinding::inflate)

    private var listAdapter = ShujiaSelectAdapter(mutableListOf())
    override fun initView() {
       // An empty string skips parsing. Any piece that is not an integer makes `toInt` throw.
       if(ids.length>0){
           ids.split(",").map {
               setIds.add(it.toInt())
           }
       }
        binding.titleBarView.titleView.text = "书架添加"
        // Turning off change animations keeps a row from flashing when `notifyItemChanged` redraws
        // it after a toggle.
        binding.recyclerView3.itemAnimator.run { this as SimpleItemAnimator }
            .run { this.supportsChangeAnimations = false }
        binding.recyclerView3.setRecyclerviewDecorations()
        binding.recyclerView3.layoutManager = LinearLayoutManager(this)
        binding.recyclerView3.adapter = listAdapter
        loadData()
        bindBindings()
        bindAdapters()
    }

    fun loadData(){
        var list = mutableListOf<SJBeanDefault>()

        var dbList = TBNovelBookUtil.findAll().map { it ->
            var sjbd = SJBeanDefault()
            sjbd.cellItemType = 0
            // If Gson returns null for the stored JSON, an empty `NovelBook` is used, so
            // `book_info` is never null.
            sjbd.book_info = it.book_json.run {
                Gson().fromJson(this, NovelBook::class.java)
            } ?: NovelBook()

            sjbd.is_top = it.top==1
            sjbd.last_read_time = it.last_read_time
            sjbd.last_update_time = sjbd.book_info.mtime
            sjbd
        }.reversed()
        list.addAll(dbList)

        var adapterFullList = sortSjList(list)
        // Every entry is put into selection mode. Ids in `setIds` that match no shelf book are
        // ignored.
        adapterFullList.map {
            it.adapter_mode = 1
            if(setIds.contains(it.book_info.id)){
                it.adapter_selected = true
            }
        }
        listAdapter.replaceData(adapterFullList)

    }

    private fun bindBindings() {
        // The starting count is `setIds.size`; after the first toggle, `refreshSelect` recounts
        // from the adapter's data.
        binding.ok.text = "选好了(${setIds.size})"
        binding.ok.setOnClickListener{
            var check = listAdapter.data.filter { it.adapter_selected }
            if(check.isNotEmpty()){
                LiveEventBus.get<List<SJBeanDefault>>("SHUDAN_CREATE_WITH_SJ").post(check)
                this.finish()
            }
        }
        binding.cancel.setOnClickListener {
            this.finish()
        }

    }

    private fun bindAdapters() {
        listAdapter.setOnItemChildClickListener { it, view, position ->
            with(it){
                var sjbd = it.data[position] as SJBeanDefault
                when(view.id){
                    R.id.option_checkbox,
                    R.id.main_layout->{
                        sjbd.adapter_selected = !sjbd.adapter_selected
                        it.notifyItemChanged(it.data.indexOf(sjbd))
                        refreshSelect()
                    }
                }
            }
        }
    }

    private fun refreshSelect(){
       var check = listAdapter.data.filter{it.adapter_selected}.size
         binding.ok.text = "选好了(${check})"
    }

    /**
     * Pinned books come first, then the rest, each group newest first. Example: pinned A (time 5)
     * with unpinned B (9) and C (7) gives A, B, C.
     */
    private fun sortSjList(adapterFullList: MutableList<SJBeanDefault>): MutableList<SJBeanDefault> {
        var sortedList = mutableListOf<SJBeanDefault>()
        var topList  = mutableListOf<SJBeanDefault>()
        var allList   = mutableListOf<SJBeanDefault>()
        adapterFullList.map {
            if(it.is_top){
                topList.add(it)
            }
            else{
                allList.add(it)
            }
        }
        topList.sort()
        allList.sort()
        sortedList.addAll(topList)
        sortedList.addAll(allList)
        return sortedList
    }

    // newest update first
    private fun MutableList<SJBeanDefault>.sort(){
        this.sortWith(object :Comparator<SJBeanDefault>{
            override fun compare(p0: SJBeanDefault?, p1: SJBeanDefault?): Int {
                // Comparing `p1` against `p0` reverses natural order, so a larger
                // `last_update_time` sorts earlier.
                return p1!!.last_update_time.compareTo(p0!!.last_update_time)
            }

        })
    }


}
