/*
 * Downloads a speech archive from the API host, shows its progress and unpacks it into a speech
 * folder under the app's external downloads directory. The download starts as soon as the view is
 * created. The FileDownloader listener drives the progress bar, and on completion unzip extracts
 * the entries, deletes the archive and dismisses the dialog. The status field is shared by the
 * listener, updateUI and the icon click handler: 0 means failed and the icon retries, 1 means
 * downloading and the icon closes. A failed download or a failed extraction sets status back to 0,
 * so the same button restarts the whole sequence.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import io.legado.app.R
import io.legado.app.base.BaseDialogFragment
import io.legado.app.databinding.DialogDownloadSpeechfileBinding
import io.legado.app.utils.viewbindingdelegate.viewBinding
import io.legado.app.xnovel.core.utils.LoggerUtil
import io.legado.app.xnovel.work.api.OkApiSwitch
import io.legado.app.xnovel.work.ui.kts.setDialogFragmentTranslucent
import io.legado.app.xnovel.work.utils.CompatUtil
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

//根目录使用应用外部存储
//外部存储适合在应用卸载时自动被删除掉的文件缓存。内部存储适合重要的应用数据

class DownloadSpeechDialog : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): DownloadSpeechDialog {
            return DownloadSpeechDialog()
        }
    }

    private val binding: DialogDownloadSpeechfileBinding by viewBinding()

    //下载状态描述 0-下载失败 1-正在下载
    private var status = 0

    //下载任务
    private var downloadTask: BaseDownloadTask? = null

    //文件
    private val speechZipFileUrl = OkApiSwitch.getHost() + "/speech.zip"
    private val downloadDir = CompatUtil.getApplication()
        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
    private val speechDir = "$downloadDir/speech"
    /**
     * The archive lives in the same folder it is extracted into, so unzip writes files next to it
     * and deletes it afterwards.
     */
    private val speechZipFile = File(speechDir + "/speech.zip")
    private val speechZipFileTemp = File(speechDir + "/speech.zip.temp")
    //解压缓冲区大小
    private val BUFFER_SIZE = 4096

    override fun setBackgroundColor(view: View) {

    }

    override fun onStart() {
        super.onStart()
        //设置DialogFragment透明
        setDialogFragmentTranslucent(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_download_speechfile, container)
    }

    override fun onDestroy() {
        // Pauses the running task so it stops reporting progress to a dialog that is gone;
        // downloadTask stays null until the listener's first callback, so before that there is
        // nothing to pause.
        downloadTask?.pause()
        super.onDestroy()
    }

    @SuppressLint("DefaultLocale")
    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the download right away, with no user action.
        startDownload()

        binding.ivCancel.setOnClickListener {
            // The single icon changes role with status: after a failure it starts a fresh
            // download, and while downloading it closes the dialog, which pauses the task in
            // onDestroy.
            when (status) {
                0 -> {
                    startDownload()
                }

                1 -> {
                    dismiss()
                }
            }
        }
    }

    //更新界面
    @SuppressLint("DefaultLocale")
    private fun updateUI() = kotlin.runCatching {
        // Any exception thrown while touching the views, for example by a callback that arrives
        // late, is swallowed by the runCatching wrapper.
        when (status) {
            0 -> {
                binding.title.text = "下载失败，请重试..."
                binding.ivCancel.setImageResource(R.mipmap.ic_restart)
            }
            1 -> {
                // Resets the counters to zero on every start, including retries, before the first
                // progress callback arrives.
                binding.tvProgress.text = "(0KB/0KB)"
                binding.pbDownload.progress = 0
                binding.title.text = "正在下载中..."
                binding.ivCancel.setImageResource(R.mipmap.ic_cancel)
            }
        }
    }

    //开始下载
    private fun startDownload() {
        // Status is set before updateUI so the icon switches to cancel and a click closes the
        // dialog instead of starting a second download.
        status = 1
        updateUI()

        // Removes the finished archive and the .temp file from any earlier attempt, so each
        // download starts again from zero bytes.
        if (speechZipFile.exists()) {
            speechZipFile.delete()
        }

        if (speechZipFileTemp.exists()) {
            speechZipFileTemp.delete()
        }

        FileDownloader.getImpl().create(speechZipFileUrl)
            .setPath(speechZipFile.absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    downloadTask = task
                    LoggerUtil.out("download...pending totalBytes = $totalBytes,soFarBytes=$soFarBytes")
                }

                @SuppressLint("SetTextI18n")
                override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    downloadTask = task
                    LoggerUtil.out("download...progress totalBytes = $totalBytes,soFarBytes=$soFarBytes");
                    kotlin.runCatching {
                        // The maximum is reassigned on every callback because totalBytes arrives
                        // with each progress event.
                        binding.pbDownload.max = totalBytes
                        binding.pbDownload.progress = soFarBytes
                        binding.tvProgress.text = "(${soFarBytes}KB/${totalBytes}KB)"
                    }
                }

                override fun completed(task: BaseDownloadTask) {
                    LoggerUtil.out("download...completed");
                    try {
                        //开始解压
                        binding.ivCancel.isEnabled = false
                        unzip(speechZipFile, speechDir)
                        //解压完成
                        CompatUtil.showToast("听书组件下载完成")
                    }catch (e:Exception){
                        LoggerUtil.out("download...unzip error")
                        // An extraction failure is handled like a download failure: the icon is
                        // enabled again and shows retry.
                        status = 0
                        kotlin.runCatching { binding.ivCancel.isEnabled = true }
                        updateUI()
                    }
                }

                override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                    LoggerUtil.out("download...paused");
                }

                override fun error(task: BaseDownloadTask, e: Throwable) {
                    LoggerUtil.out("download...error");
                    // Deletes the partial file so the next attempt does not pick it up.
                    if (speechZipFileTemp.exists()) {
                        speechZipFileTemp.delete()
                    }
                    status = 0
                    updateUI()
                }

                override fun warn(task: BaseDownloadTask) {
                    LoggerUtil.out("download...warn");
                }
            }).start()
    }

    /**
     * 解压缩
     * [zipFilePath]：压缩包的路径
     * [destDirectory]：目标目录
     */
    @Throws(IOException::class)
    private fun unzip(zipFilePath: File, destDirectory: String) {
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        ZipFile(zipFilePath).use { zip ->
            zip.entries()
                .asSequence()
                .forEach { entry ->
                    zip.getInputStream(entry).use { input ->
                        val filePath = destDirectory + File.separator + entry.name
                        // 跳过路径越出目标目录的条目
                        if (!File(filePath).canonicalPath
                                .startsWith(destDir.canonicalPath + File.separator)
                        ) {
                            return@use
                        }
                        if (!entry.isDirectory) {
                            // 解压文件
                            extractFile(input, filePath)
                        } else {
                            val dir = File(filePath)
                            // mkdir creates only the last folder, so a directory entry whose
                            // parent does not exist yet is not created here.
                            dir.mkdir()
                        }
                    }
                }
        }
        // The archive is deleted only after every entry has been written, and the dialog closes
        // before the caller shows its completion toast.
        if (speechZipFile.exists()) {
            speechZipFile.delete()
        }
        dismiss()
    }

    @Throws(IOException::class)
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        val bos = BufferedOutputStream(FileOutputStream(destFilePath))
        val bytesIn = ByteArray(BUFFER_SIZE)
        var read = 0
        // The also block stores the count before the comparison; read returns -1 at the end of the
        // stream.
        while (inputStream.read(bytesIn).also { read = it } != -1) {
            bos.write(bytesIn, 0, read)
        }
        bos.close()
    }
}
