/*
 * Crops a picked image into a square avatar and uploads it. initView sets up a fixed 1:1 oval crop
 * and loads the image named by the "imageUri" extra. load decodes the image off the main thread
 * through decode, which first samples it down. On confirm, the crop is scaled to fit inside
 * 300×300, written as a JPEG to the cache on the IO dispatcher, and uploaded from the main thread.
 * On success the new URL is stored in the user record and persisted, USER_CHANGED_AVATOR is posted
 * and the screen closes; on failure the wait dialog is dismissed.
 */
package io.legado.app.xnovel.work.ui.activitys

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.canhub.cropper.CropImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.databinding.NvActivityCropAvatarBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.viewbindingdelegate.viewBindingActivity
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.consts.RouterPath
import io.legado.app.xnovel.work.manager.UserCenterManager
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 头像裁剪：UserInfoActivity 选好的图片（"imageUri"）裁成正方形后上传，成功后作为用户头像
 */
@Route(path = RouterPath.Activity_CropAvatarActivity)
class CropAvatarActivity : CoreBaseActivity<NvActivityCropAvatarBinding>() {

    override val binding by viewBindingActivity<NvActivityCropAvatarBinding>()

    override fun initView() {
        setStatuesBarTextColorWhite()
        binding.viewActionBar.titleView.text = "裁剪头像"
        binding.viewActionBar.setStyle1()
        binding.cropImageView.apply {
            cropShape = CropImageView.CropShape.OVAL
            setAspectRatio(1, 1)
            setFixedAspectRatio(true)
        }
        // If the extra is missing, the crop view stays empty and the confirm button does nothing.
        intent.getStringExtra("imageUri")?.let { load(Uri.parse(it)) }
        binding.btnConfirm.text = "确定"
        binding.btnConfirm.clickWithTrigger {
            // Nothing to upload until the picked image has loaded.
            val bitmap = binding.cropImageView.getCroppedImage(
                AVATAR_SIZE, AVATAR_SIZE, CropImageView.RequestSizeOptions.RESIZE_INSIDE
            ) ?: return@clickWithTrigger
            waitDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {
                // Every confirm writes to the same cache file name, so each crop overwrites the
                // previous one.
                val file = File(cacheDir, "avatar.jpg")
                // use closes the stream before the upload is started on the main thread, so the
                // file is fully written by then.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                withContext(Dispatchers.Main) { upload(file) }
            }
        }
    }

    private fun load(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            // A decode exception or a null result drops the load quietly, leaving the crop view
            // empty.
            val bitmap = runCatching { decode(uri) }.getOrNull() ?: return@launch
            withContext(Dispatchers.Main) { binding.cropImageView.setImageBitmap(bitmap) }
        }
    }

    /**
     * The picked image, sampled down so that neither side is above MAX_SIDE.
     */
    private fun decode(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass only fills bounds with the image's size; no pixels are decoded.
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // For example, a 5000×3000 image: 5000 and 5000/2 = 2500 are both above 2048, 5000/4 =
        // 1250 is not, so sample is 4 and the bitmap decodes at about 1250×750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun upload(file: File) {
        OkApi.updateAvatar(owner, file, {
            waitDialog.dismiss()
            // The local user gets the URL returned by the server, and only after the upload
            // succeeds.
            UserCenterManager.getUser().avatar = it.url
            UserCenterManager.syncSp()
            LiveEventBus.get<Boolean>("USER_CHANGED_AVATOR").post(true)
            CompatUtil.showToast("头像修改成功")
            finish()
        }, {
            waitDialog.dismiss()
        })
    }

    companion object {
        private const val AVATAR_SIZE = 300
        private const val MAX_SIDE = 2048
    }
}
