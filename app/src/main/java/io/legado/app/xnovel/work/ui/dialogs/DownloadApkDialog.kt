/*
 * Downloads an APK from the version model's URL into a fixed cache file, shows byte progress in
 * the dialog, and opens the system installer once the transfer finishes. newInstance packs the
 * model into the arguments, onCreate restores it, and onFragmentCreated starts the download, so
 * the model has to be restored before the view is built. The download listener stores the latest
 * task in downloadTask, which onDestroy pauses. After completion the cancel button is relabelled
 * and rewired to run the install again instead of dismissing, and the browser row opens the same
 * URL in another app.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tamsiree.rxkit.RxFileTool

import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogDownloadapkBinding
import io.legado.app.utils.msg
import io.legado.app.utils.toastOnUi
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.resp.ConfigVersionModel
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil

import java.io.File

class DownloadApkDialog : BaseDialogFragment() {

    /**
     * Assigned from the pending and progress callbacks, not from start(), so it stays null until
     * the first of those arrives and onDestroy then has nothing to pause.
     */
    private var downloadTask: BaseDownloadTask? = null
    /**
     * Read in onFragmentCreated and in click handlers; accessing it throws if the arguments
     * carried no "model" entry.
     */
    private lateinit var model: ConfigVersionModel

    private val binding by viewBinding(DialogDownloadapkBinding::bind)

    companion object {
        @JvmStatic
        fun newInstance(model: ConfigVersionModel): DownloadApkDialog {
            val fragment = DownloadApkDialog()
            val bundle = Bundle()
            // Stored as Serializable, so ConfigVersionModel must implement Serializable for the
            // arguments bundle to hold it.
            bundle.putSerializable("model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            model = getSerializable("model") as ConfigVersionModel
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_downloadapk, container)
    }

    override fun onDestroy() {
        // Pausing stops the transfer when the dialog goes away; a later opening deletes the
        // partial file and starts over, since nothing here resumes it.
        downloadTask?.pause()
        super.onDestroy()
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // Every download targets the same file name under the cache directory, so each opening
            // replaces the previous APK.
            val mPath =
                    RxFileTool.getDiskCacheDir(CompatUtil.getApplication()) + "/apk/" + "1.apk"
            val apkFile = File(mPath)
            // Deleting first keeps a leftover file from an earlier run out of the new download;
            // the delete result is not checked.
            if (apkFile.exists()) apkFile.delete()

            FileDownloader.getImpl()
                    .create(model.download_url)
                    .setPath(apkFile.absolutePath)
                    .setListener(object : FileDownloadListener() {
                        override fun pending(
                            task: BaseDownloadTask?,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            downloadTask = task
                            LoggerUtil.out("download...pending totalBytes = $totalBytes,soFarBytes=$soFarBytes")
                        }

                        override fun progress(
                            task: BaseDownloadTask?,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            downloadTask = task
                            LoggerUtil.out("download...progress totalBytes = $totalBytes,soFarBytes=$soFarBytes")
                            // Any exception from touching the views here is discarded, so a failed
                            // update leaves the bar and text at their last values.
                            runCatching {
                                // Example: 2,500,000 of 10,000,000 bytes gives 0.25 * 100 = 25.
                                // With totalBytes 0 the double division gives NaN or Infinity,
                                // which toInt turns into 0 or Int.MAX_VALUE.
                                val progress = ((soFarBytes.toDouble() / totalBytes.toDouble()) * 100).toInt()
                                // The bar uses raw byte counts for max and progress, so it does
                                // not depend on the rounded percentage.
                                binding.progress.max = totalBytes
                                binding.progress.progress = soFarBytes
                                binding.progressText.text = "下载中..." + progress + "%"
                             }.onFailure {}
                        }

                        override fun completed(task: BaseDownloadTask?) {
                            LoggerUtil.out("download...completed")
                            runCatching {
                                // From here on the button no longer dismisses: tapping it reruns
                                // installApk, so the user can retry after leaving the installer.
                                cancel.text = "安装"
                                cancel.setOnClickListener { installApk(apkFile) }
                                // The install starts once automatically; the rewired button is the
                                // only way to start it again.
                                installApk(apkFile)
                            }.onFailure { }
                        }

                        override fun paused(
                            task: BaseDownloadTask?,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            LoggerUtil.out("download...paused")
                        }

                        // Errors and warnings are only logged; the dialog shows no message and the
                        // progress text keeps its last value.
                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            LoggerUtil.out("download...error")
                        }

                        override fun warn(task: BaseDownloadTask?) {
                            LoggerUtil.out("download...warn")
                        }
                    }).start()

            // Hands the download URL to any app that handles ACTION_VIEW, separately from the
            // in-app download, which keeps running.
            rlDownloadapkBrowser.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(model.download_url)
                startActivity(intent)
            }

            // Dismiss stays the button's action until completed replaces this listener.
            binding.cancel.setOnClickListener { dismiss() }

        }
    }

    /**
     * Builds a VIEW intent with the APK MIME type so the system package installer can open the
     * file; NEW_TASK lets the activity start outside the caller's task.
     */
    private fun installApk(file: File) {
        val installIntent = Intent()
        installIntent.action = Intent.ACTION_VIEW
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 判读版本是否在7.0以上
        var apkUri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
            apkUri = FileProvider.getUriForFile(CompatUtil.getApplication(),
                "novel.kanssq.xyxs.fileProvider",
                file)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            apkUri = Uri.fromFile(file)
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }
        // 执行意图进行安装
        runCatching {
         startActivity(installIntent)
      }.onFailure {
         runCatching {
         toastOnUi(it.msg)
      }.onFailure {
         }
      }
    }
    /**
     * Left empty so the translucent setup from onStart is not overridden.
     */
    override fun setBackgroundColor(view: View) {}
}
