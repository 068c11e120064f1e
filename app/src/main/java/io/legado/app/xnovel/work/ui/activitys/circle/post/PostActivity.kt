/*
 * A screen for composing a post: the user picks a post type, types text, attaches images and then
 * sends the post. Typed text goes into PostViewModel, and the image grid is drawn from
 * viewModel.postImages through PostImageAdapter. Tapping the add tile checks the storage
 * permissions, asks for them if needed, and then opens the system picker; the picked images are
 * added back into the view model. Each ConfirmDialogNew carries one of the type tags below, and
 * onConfirm or onCancel uses that tag to decide whether to leave the screen, send the post or
 * remove an image.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.post

import com.alibaba.android.arouter.facade.annotation.Route
import io.legado.app.xnovel.work.consts.RouterPath
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dgreenhalgh.android.simpleitemdecoration.grid.GridDividerItemDecoration
import com.tamsiree.rxkit.RxKeyboardTool
import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.ActivityPostBinding
import io.legado.app.databinding.PopupPostTypeBinding
import io.legado.app.utils.clickWithTrigger
import io.legado.app.utils.gone
import io.legado.app.utils.visible
import io.legado.app.xnovel.core.CoreBaseActivity
import io.legado.app.xnovel.work.ui.dialogs.ConfirmDialogNew
import io.legado.app.xnovel.work.ui.dialogs.WaitDialog
import io.legado.app.xnovel.work.utils.CompatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = RouterPath.Activity_PostActivity)
class PostActivity : CoreBaseActivity<ActivityPostBinding>(), ConfirmDialogNew.CallBack {

    /**
     * Tags passed as the dialog type. onConfirm and onCancel match on them to tell which
     * confirmation is answering, so each tag must stay distinct.
     */
    companion object {
        private const val POST_CANCEL = "post_cancel"

        private const val SEND_POST = "send_post"

        private const val REMOVE_IMAGE = "remove_image"
    }

    override val binding get() = bindingLazy
    /**
     * Inflating also calls setContentView, so the first read of binding sets the layout. Later
     * calls reuse the same binding.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPostBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    val viewModel: PostViewModel by viewModels()

    /**
     * 三列网格分割线
     */
    private var girdSpace: RecyclerView.ItemDecoration = GridDividerItemDecoration(
        ContextCompat.getDrawable(App.application, R.drawable.item_decoration_horizontal),
        ContextCompat.getDrawable(App.application, R.drawable.item_decoration_vertical), 3
    )

    /**
     * 存储读写权限
     * WRITE_EXTERNAL_STORAGE
     * READ_EXTERNAL_STORAGE
     */
    private val permissions: Array<String> = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    } else {
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Grid position of the image waiting for removal confirmation, or -1 when none is pending. The
     * remove button sets it, and both onConfirm and onCancel reset it.
     */
    var removeIndex = -1

    /**
     * 帖子图片列表适配器
     */
    private val postImageAdapter: PostImageAdapter<PostImage> = PostImageAdapter<PostImage>().apply {
        // Binds one grid cell. Mode 0 is the add tile, and any other mode shows an image loaded
        // from its uri by Glide.
        convert = { holder, i, data ->
            val item = holder.binding
            if (data.mode == 0) {
                item.clPostImageItemAdd.visible()
                item.clPostImageItemImage.gone()
            } else {
                item.clPostImageItemAdd.gone()
                item.clPostImageItemImage.visible()
                if (data.uri != null) {
                    Glide.with(this@PostActivity).load(data.uri).into(item.ivPostImageItem)
                }
            }

            item.clPostImageItemAdd.clickWithTrigger {
                // Only the add tile (mode 0) reacts to a tap, and it reaches the picker only after
                // the permission check passes.
                when (data.mode) {
                    0 -> {
                        checkStoragePermission { openAlbum() }
                    }
                }
            }

            item.ivPostImageItemRemove.clickWithTrigger {
                // The bound position is kept until the dialog answers, because removal happens
                // later in onConfirm.
                removeIndex = i
                val cdn = ConfirmDialogNew.newInstance("提示", "确认移除图片", type = REMOVE_IMAGE)
                cdn.show(supportFragmentManager, "ConfirmDialogNew")
            }
        }
    }

    override fun initView() {
        binding.titleBarView.titleView.text = "发布帖子"
        binding.titleBarView.setStyle2()
        binding.titleBarView.leftButton.clickWithTrigger {
            onBackPressed()
        }

        // 选择帖子类型
        binding.rlPostType.setOnClickListener {
            initPopupPostTypeView(it)
        }


        binding.rvPost.adapter = postImageAdapter
        binding.rvPost.addItemDecoration(girdSpace)

        // 获取数据
        postImageAdapter.datas = viewModel.postImages

        binding.etPost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter shows viewModel.postContent with surrounding whitespace dropped, so
            // stored text " ab " displays 2.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.setContent(s.toString())
                    binding.tvPostContentCount.text = viewModel.postContent.trim().length.toString()
                }
            }
        })

        // 发送帖子内容
        binding.tvPostSend.setOnClickListener {
            // This only asks for confirmation when checkPost passes; the actual send runs in
            // onConfirm under SEND_POST.
            if (viewModel.checkPost()) {
                val cdn = ConfirmDialogNew.newInstance("提示", "确认送出", type = SEND_POST)
                cdn.show(supportFragmentManager, "ConfirmDialogNew")
            }
        }

        // 当图片数量变化的时候
        viewModel.realImageCount.observe(owner) {
            viewModel.setAddImageBtn()
        }
        // Called once directly so the add button is correct before realImageCount emits any
        // change.
        viewModel.setAddImageBtn()
    }

    /**
     * Both the system back action and the title bar back button come here, so leaving always needs
     * confirmation; finish happens only in onConfirm under POST_CANCEL.
     */
    override fun onBackPressed() {
        val cdn = ConfirmDialogNew.newInstance("提示", "是否放弃编辑", type = POST_CANCEL)
        cdn.show(supportFragmentManager, "ConfirmDialogNew")
    }

    /**
     * 初始化popup window
     */
    fun initPopupPostTypeView(view: View) {
        // This popup binding shadows the activity's binding inside this method. Its size is 80 by
        // 65 dp converted to pixels, so at density 3 it is 240 by 195 px; the drop-down offset of
        // 100 and -20 is in raw pixels.
        val binding = PopupPostTypeBinding.inflate(LayoutInflater.from(this))
        val popupWindow = PopupWindow(
            binding.root,
            (80 * resources.displayMetrics.density).toInt(),
            (65 * resources.displayMetrics.density).toInt(),
           true
        ).apply {
            animationStyle = R.anim.anim_pop
            isTouchable = true
            // Returning false lets every touch go through normal popup handling instead of being
            // consumed here.
            setTouchInterceptor { _, _ ->
                return@setTouchInterceptor false
            }
        }
        popupWindow.showAsDropDown(view, 100, - 20)

        binding.tvTypeNovel.setOnClickListener {
            popupWindow.dismiss()
            setPostType(1, binding.tvTypeNovel.text.toString())
        }

        binding.tvTypeComic.setOnClickListener {
            popupWindow.dismiss()
            setPostType(2, binding.tvTypeComic.text.toString())
        }

    }

    /**
     * The type code is 1 for novel and 2 for comic, as chosen in the popup. The label and the
     * black tint show that a choice has been made.
     */
    fun setPostType(type: Int, text: String) {
        binding.tvPostType.text = text
        binding.ivPostType.setColorFilter(CompatUtil.getColor(R.color.black))
        viewModel.postType = type
    }

    /**
     * 检查/申请 存储读写权限
     */
    internal fun checkStoragePermission(consumer: Consumer<Void>) {
        var needReq = 0
        permissions.forEachIndexed { index, _ ->
            if (ActivityCompat.checkSelfPermission(this, permissions[index]) != PackageManager.PERMISSION_GRANTED) {
                needReq++
            }
        }
        if (needReq > 0) {
            requestStoragePermission()
        } else {
            consumer.accept(null)
        }
    }

    /**
     * 申请"存储读写"权限
     */
    private fun requestStoragePermission() {
        // A rationale dialog appears if any permission calls for one. Its cancel button calls this
        // method again, so the dialog reappears for as long as a rationale is still requested.
        var needReq = 0
        permissions.forEachIndexed { index, _ ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                needReq++
            }
        }

        if (needReq > 0) {
            AlertDialog.Builder(this)
                .setMessage("此功能需要档案读取权限")
                .setPositiveButton("确定") { _, _ ->
                    requestStoragePermissionsResult.launch(permissions)
                }
                .setNegativeButton(
                    "取消"
                ) { _, _ -> requestStoragePermission() }
                .show()
        } else {
            requestStoragePermissionsResult.launch(permissions)
        }
    }

    /**
     * 申请“读写”权限结果
     */
    private var requestStoragePermissionsResult = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
        var needReq = 2
        // The count starts at 2 and drops by one for each granted entry. The album opens only when
        // it reaches 0, so one grant out of two leaves 1 and shows the toast.
        map.entries.forEach {
            if (it.value) needReq--
        }
        if (needReq == 0) {
            // 读写权限用户同意后，才打开相册
            openAlbum()
        } else {
            Toast.makeText(this@PostActivity, "档案权限已被关闭，功能将会无法正常使用", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 打开相册
     */
    internal fun openAlbum() {
        // GET_CONTENT filtered to images, with multiple selection allowed.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)

        getImageResult.launch(intent)
    }


    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires.
     */
    private var getImageResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            // A multi-select result arrives in clipData and a single pick in data; both branches
            // are checked. checkIsOverLimit judges the whole batch, so an oversized batch adds
            // none of its images.
            it?.data?.let { intent ->
                intent.clipData?.let { clipData ->
                    if(!viewModel.checkIsOverLimit(clipData.itemCount)) {
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i).uri

                            viewModel.addImage(PostImage(uri, 1))
                        }
                    } else {
                        CompatUtil.showToast("选取图片失败, 超过上传上限(9张)")
                    }
                }

                intent.data?.let { data ->
                    viewModel.addImage(PostImage(data, 1))
                }
                // 刷新adapter
                postImageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * SEND_POST hides the keyboard, shows a WaitDialog, runs sendPost on the IO dispatcher, then
     * switches to Main to dismiss the dialog and report. Success closes the screen, while failure
     * shows a toast only when an exception is present.
     */
    override fun onConfirm(type: String) {
        when (type) {
            POST_CANCEL -> finish()
            SEND_POST -> {
                RxKeyboardTool.hideKeyboard(binding.etPost)
                val pd = WaitDialog()
                pd.show(supportFragmentManager, "WaitDialog")
                lifecycleScope.launch(Dispatchers.IO) {
                    val result = viewModel.sendPost()
                    withContext(Dispatchers.Main) {
                        pd.dismiss()
                        if (result.isSuccess) {
                            CompatUtil.showToast("发布成功")
                            finish()
                        }
                        if (result.isFailure) {
                            result.exceptionOrNull()?.let { e ->
                                CompatUtil.showToast("发布失败 ${e.message}")
                            }
                        }
                    }
                }
            }
            REMOVE_IMAGE -> {
                // Uses the position saved by the remove button, then clears it so a stale index is
                // not reused.
                viewModel.removeImage(removeIndex)
                removeIndex = -1

                postImageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Cancelling a removal clears the pending index. Any other cancel does nothing, so declining
     * POST_CANCEL keeps the editor open.
     */
    override fun onCancel(type: String) {
        when (type) {
            REMOVE_IMAGE -> { removeIndex = -1 }
            SEND_POST -> { }
        }
    }
}
