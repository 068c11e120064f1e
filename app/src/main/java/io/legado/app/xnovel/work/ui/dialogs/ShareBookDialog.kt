/*
 * Shows a bottom dialog with a book's name, author, category, rating, status and cover, plus a QR
 * code of the configured share URL, and lets the user share or save a snapshot of the card view.
 * The book arrives in the fragment arguments. initView reads it, fills the views, starts the cover
 * load and wires the share buttons. Both share paths render cardView to a bitmap, save it as a
 * temporary file and pass it to GotoUtil.shareApp with resultLauncher. When the launched activity
 * returns, the launcher deletes that file, reports through ShareCallback and dismisses the dialog.
 * Comic covers are AES-decrypted before decoding, and both cover paths blur the image to use as
 * the card background.
 */
package io.legado.app.xnovel.work.ui.dialogs

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.zxing.util.CodeUtils
import io.legado.app.App
import io.legado.app.R
import io.legado.app.base.XSDialogFragment
import io.legado.app.databinding.ShareBookDialogBinding
import io.legado.app.lib.permission.PermissionsCompat
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.ui.rss.article.ImageFilter
import io.legado.app.utils.viewbindingdelegate.viewBindingFragment
import io.legado.app.xnovel.core.CoreAppConfig
import io.legado.app.xnovel.work.api.resp.NovelBook
import io.legado.app.xnovel.work.bean.ConvertBook
import io.legado.app.xnovel.work.ui.activitys.comic.ComicConstant
import io.legado.app.xnovel.work.ui.impl.ShareCallback
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.GotoUtil
import io.legado.app.xnovel.work.utils.ImageUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * 分享书籍弹窗
 */
class ShareBookDialog : XSDialogFragment(), View.OnClickListener {

    private val binding: ShareBookDialogBinding by viewBindingFragment()
    /**
     * Filled in initView from the arguments, or a ConvertBook around an empty NovelBook when none
     * was passed, so it is non-null once initView has run.
     */
    private var book: ConvertBook? = null
    /**
     * newInstance sets this, but onAttach replaces it when the host context implements
     * ShareCallback; a callback given to newInstance is not in the bundle, so a recreated fragment
     * lacks it.
     */
    private var callBack: ShareCallback? = null
    /**
     * Registered in init because registerForActivityResult must be called before the fragment
     * reaches the created state.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds what GotoUtil.shareApp returned when the share was launched; the launcher callback
     * reads it and ignores the activity's result code.
     */
    private var isShareSuccess = false
    /**
     * The snapshot file from the most recent share, removed when the share activity returns.
     */
    private var tempBitmapFile: File? = null

    companion object {
        private const val CONVERT_BOOK = "convert_book"

        fun newInstance(book: ConvertBook?, callback: ShareCallback? = null): ShareBookDialog {
            val dialog = ShareBookDialog()
            val bundle = Bundle()
            // The book goes into the Bundle so it survives fragment recreation, unlike the
            // callback assigned below.
            bundle.putSerializable(CONVERT_BOOK, book)
            dialog.arguments = bundle
            dialog.callBack = callback
            return dialog
        }
    }


    init {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Deleting first removes the temporary image on both the success and the failure
                // path.
                tempBitmapFile?.delete()
                // Success means the share was launched and a book is set; anything else reports
                // the failure message.
                if (isShareSuccess && book != null) {
                    callBack?.shareSuccess()
                } else callBack?.shareFailure("分享失敗")
                dismissAllowingStateLoss()
            }
    }

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // runCatching swallows the ClassCastException from a host that does not implement
        // ShareCallback, which leaves the newInstance callback in place.
        runCatching {
            this.callBack = context as ShareCallback
        }
    }

    override fun getLayout() = R.layout.share_book_dialog

    override fun isImmersionBar() = true

    override fun getWindowAnimations() = R.style.BottomToTopAnim

    override fun getShowStatus(): Int? {
        return 3
    }

    /**
     * After the normal dismiss, the ReadBookActivity host's bottomDialog counter is decremented so
     * it can track open bottom dialogs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? ReadBookActivity)?.let { it.bottomDialog-- }
    }

    private fun initView() {
        binding.run {
            root.setOnClickListener { dismissAllowingStateLoss() }
            // The empty listener consumes taps on the card so they don't reach root, which
            // dismisses the dialog.
            rlBg.setOnClickListener {}
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        }

        // The QR bitmap is built inside execute and only set on the view in onSuccess, at 200dp
        // converted to pixels.
        showQRCOde()

        // The cast to a nullable type plus the elvis fallback keeps book non-null even without
        // arguments.
        book = (arguments?.getSerializable(CONVERT_BOOK) as ConvertBook?)
            ?: ConvertBook(NovelBook())
        book?.let { book ->
            binding.run {
                tvBookName.text = book.name
                tvAuthor.text = book.bookAuthor
                tvCategory.text = book.bookCategory
                // Novel stars are stored scaled by ten, so 85 becomes "8.5"; other book types show
                // originScore unchanged.
                tvStar.text = if (book.bookType == App.AppBookType.NOVEL_BOOK) {
                    (book.bookStar / 10F).toString()
                } else
                    book.originScore
                // Only bookFinished == 1 shows the finished label; every other value shows the
                // continuing label.
                tvState.text = if (book.bookFinished == 1) getString(R.string.finish_state)
                else getString(R.string.continue_state)

                loadBookCover(book)

                tvWechat.setOnClickListener(this@ShareBookDialog)
                tvQq.setOnClickListener(this@ShareBookDialog)
                tvShareLink.setOnClickListener(this@ShareBookDialog)
                tvSavePicture.setOnClickListener(this@ShareBookDialog)
            }
        }
    }

    private fun showQRCOde() {
        execute {
            CodeUtils.createQRCode(
                CoreAppConfig.configSomeModel?.share_url,
                CompatUtil.dip2px(200f).toInt()
            )
        }.onSuccess { resultBitmap ->
            binding.ivQrcode.setImageBitmap(resultBitmap)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_wechat -> {
                shareToApp(this.getString(R.string.wechat_package_name))

            }
            R.id.tv_qq -> {
                shareToApp(this.getString(R.string.qq_package_name))
            }
            R.id.tv_share_link -> {
                shareLink()
            }
            R.id.tv_save_picture -> {
                savePicture()
            }
        }
    }

    /**
     * If saveImage returns null, nothing is launched and isShareSuccess keeps its previous value.
     * A missing share_url makes the !! throw, and runCatching turns that, or any other failure,
     * into the toast.
     */
    private fun shareToApp(packageName: String) {
        runCatching {
            context?.run {
                ImageUtil.saveImage(
                    System.currentTimeMillis().toString(),
                    binding.cardView.drawToBitmap(),
                    this
                )?.let { file ->
                    tempBitmapFile = file
                    isShareSuccess = GotoUtil.shareApp(
                        this@ShareBookDialog,
                        packageName,
                        CoreAppConfig.configSomeModel?.share_url!!,
                        tempBitmapFile!!,
                        resultLauncher
                    )
                }
            }
        }.onFailure {
            CompatUtil.showToast("未获取分享链结，请重开APP后再试")
        }
    }

    /**
     * Works like shareToApp but passes null in place of a package name to GotoUtil.shareApp.
     */
    private fun shareLink() {
        runCatching {
            context?.run {
                ImageUtil.saveImage(
                    System.currentTimeMillis().toString(),
                    binding.cardView.drawToBitmap(),
                    this
                )?.let { file ->
                    tempBitmapFile = file
                    isShareSuccess = GotoUtil.shareApp(
                        this@ShareBookDialog, null,
                        CoreAppConfig.configSomeModel?.share_url!!,
                        tempBitmapFile!!,
                        resultLauncher
                    )
                }
            }
        }.onFailure {
            CompatUtil.showToast("未获取分享链结，请重开APP后再试")
        }
    }

    /**
     * Asks for storage read and write permissions first. Only once they are granted is the card
     * snapshot saved to the gallery, after which the success toast shows and the dialog closes.
     */
    private fun savePicture() {
        PermissionsCompat.Builder(this)
            .addPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .rationale(getString(R.string.save_picture_permissions_request))
            .onGranted {
                context?.let { context ->
                    ImageUtil.saveImageToGallery(
                        System.currentTimeMillis().toString(),
                        binding.cardView.drawToBitmap(),
                        context
                    )
                }
                CompatUtil.showToast(getString(R.string.save_picture_success))
                dismissAllowingStateLoss()
            }
            .request()
    }

    /**
     * Broadcasts CLOSE_SHARE_DIALOG on LiveEventBus so other components can react to this dialog
     * being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Boolean>("CLOSE_SHARE_DIALOG").post(true)
    }

    private fun loadBookCover(books: ConvertBook) {
        // Comic covers are fetched as raw files because their bytes must be decrypted before
        // BitmapFactory can decode them.
        if (books.bookType == App.AppBookType.COMIC_BOOK) {
            Glide.with(requireContext())
                .asFile()
                .placeholder(R.mipmap.glide_default_icon)
                .load(books.icon)
                .into(object : CustomTarget<File>() {

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        // Skips touching the binding when the fragment is detached while the load
                        // starts.
                        if (!isDetached) {
                            binding.ivBookCover.setImageDrawable(placeholder)
                        }
                        super.onLoadStarted(placeholder)
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        context?.run {
                            try {
                                // Reads the whole file into memory, then decrypts it and decodes
                                // the plaintext into a bitmap.
                                val buffer = resource.readBytes()
                                val decrypt = decrypt(buffer)
                                // Empty decrypted output skips the cover update and leaves the
                                // placeholder showing.
                                if (decrypt.isNotEmpty()) {
                                    val bitmap =
                                        BitmapFactory.decodeByteArray(decrypt, 0, decrypt.size)
                                    val blurBitmap =
                                        ImageFilter.blurBitmap(requireContext(), bitmap, 20f)
                                    setBookCoverBackground(resources, blurBitmap)
                                    setCover(bitmap)
                                }
                            } catch (e: FileNotFoundException) {
                                // Only file and I/O exceptions are caught here; they are printed
                                // and the placeholder stays.
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }

                })
        } else {
            Glide.with(requireContext())
                .asBitmap()
                .load(books.icon)
                .placeholder(R.mipmap.glide_default_icon)
                .into(object : CustomTarget<Bitmap?>() {
                    // Nothing is held onto when Glide clears the target, so there is nothing to
                    // release.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Without a context, for example after detaching, the loaded bitmap is
                        // ignored.
                        context?.let { context ->
                            val blurBitmap = ImageFilter.blurBitmap(context, resource, 20f)
                            setBookCoverBackground(context.resources, blurBitmap)
                            setCover(resource)
                        }
                    }
                })
        }
    }

    private fun setCover(bitmap: Bitmap) {
        binding.ivBookCover.run {
            setImageBitmap(bitmap)
            // CENTER_CROP fills the cover view and trims whatever overflows the view's aspect
            // ratio.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * 設置背景圖片
     */
    private fun setBookCoverBackground(resources: Resources, bitmap: Bitmap?) {
        // Passing resources lets the BitmapDrawable scale for the screen density.
        binding.rlBg.background = BitmapDrawable(resources, bitmap)
    }

    /**
     * 对图片解密
     */
    private fun decrypt(data: ByteArray): ByteArray {
        // The key bytes come from ComicConstant using the platform default charset; decryption is
        // AES in ECB mode with PKCS5 padding and no IV, and doFinal throws if the padding does not
        // verify.
        val skeySpec = SecretKeySpec(ComicConstant.DECRYPT_IMAGE_KEY.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec)
        return cipher.doFinal(data)
    }
}
