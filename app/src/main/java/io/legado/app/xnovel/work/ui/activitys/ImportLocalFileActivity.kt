/*
 * Runs the local-book import screen. It asks for storage permission, styles the action bar and
 * shows two file-list pages in a ViewPager2 with matching tabs. Whenever a page is selected, that
 * page's selection-count LiveData drives the import button's label and enabled state through one
 * shared observer. Pressing the button shows the wait dialog and runs importLocalFiles with the
 * adapter on an IO coroutine.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Environment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import io.legado.app.R
import io.legado.app.databinding.ActivityImportLocalFileBinding
import io.legado.app.lib.permission.PermissionsCompat
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splitties.resources.color

@Route(path = RouterPath.Activity_ImportLocalFileActivity)
class ImportLocalFileActivity : CoreBaseActivity<ActivityImportLocalFileBinding>() {

    override val binding by viewBindingActivity(ActivityImportLocalFileBinding::inflate)

    override fun initView() {
        setStatuesBarTextColorWhite()
        // On Android 11 and later the request is made only when the app lacks all-files access.
        // Earlier versions always ask for read and write access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                PermissionsCompat.Builder(this)
                    .addPermissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.MANAGE_EXTERNAL_STORAGE",
                    )
                    .rationale("扫描本地TXT需要开启最高级存储权限")
                    .request()
            }
        } else { //Android 11以下
            PermissionsCompat.Builder(this)
                .addPermissions(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                .rationale("扫描本地TXT需要开启存储权限")
                .request()
        }

        binding.actionBarView.titleView.text = "本地书籍导入"

        binding.actionBarView.titleView.setTextColor(Color.WHITE)
        binding.actionBarView.leftButton.imageTintList =
            ColorStateList.valueOf(Color.WHITE)

        binding.actionBarView.apply {
            setBackgroundColor(applicationContext.color(R.color.color_3991F0))
        }

        val adapter = FileExplorerAdapter(this@ImportLocalFileActivity)


        // 创建一个观察者，以便在选中数量发生变化时更新导入按钮
        val observer = Observer<Int> { count ->
            binding.btnImport.text = "导入书架($count)"
            // A count of zero disables the button, so an import cannot start with nothing
            // selected; a count of 3 gives a label ending in (3) and an enabled button.
            binding.btnImport.isEnabled = count > 0
        }
        binding.viewpagerFileList.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position with no selection LiveData leaves the button as it was. The label is
                // set from the current value at once because a LiveData that was never set
                // delivers nothing to a new observer; a null value counts as 0.
                adapter.getSelectedLiveData(position)?.also { liveData ->
                    binding.btnImport.text = "导入书架(${liveData.value ?: 0})"
                    binding.btnImport.isEnabled = (liveData.value  ?: 0) > 0
                    liveData.observe(this@ImportLocalFileActivity, observer)
                }
            }
        })

        // 设置 Adapter
        binding.viewpagerFileList.adapter = adapter

        // 使用 TabLayoutMediator 将 ViewPager2 和 TabLayout 关联
        TabLayoutMediator(binding.layoutTab, binding.viewpagerFileList) { tab, position ->
            tab.text = when(position) {
                // Only positions 0 and 1 have titles; any other position gets an empty tab.
                0 -> "智能扫描"
                1 -> "手机目录"
                else -> ""
            }
        }.attach()

        binding.btnImport.setOnClickListener {
            waitDialog.show()
            // The scope is not tied to the activity's lifecycle, so the import keeps running on
            // the IO dispatcher even if the screen is closed.
            CoroutineScope(Dispatchers.IO).launch {
                importLocalFiles(adapter, this@ImportLocalFileActivity)
            }
        }
    }
}
