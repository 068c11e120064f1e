/*
 * Holds the state of a new circle post (its type, text and pictures) and sends it. addImage and
 * removeImage keep realImageCount in step with the picture list, and setAddImageBtn then keeps the
 * add-button entry last, or drops it at the limit. checkPost validates the post before sendPost
 * turns each uri into a file and posts the request.
 */
package io.legado.app.xnovel.work.ui.activitys.circle.post

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.req.CirclePostRequest
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.utils.CompatUtil
import io.legado.app.xnovel.work.utils.ImageUtil

import kotlin.Result

import splitties.init.appCtx
import java.io.IOException

class PostViewModel(application: Application) : AndroidViewModel(application) {


    var postType = 0
    var postContent = ""
    var postImages = mutableListOf<PostImage>()
    /**
     * Counts picked pictures only, not the add-button entry in postImages.
     */
    var realImageCount = MutableLiveData(0)

    val imageCountLimit = 9



    fun setAddImageBtn() {
        // This uses exact equality, so a null count takes the else branch and keeps or restores
        // the button.
        if (realImageCount.value == imageCountLimit) {
            // 如果图片数量已达上限, 移除添加按钮
            postImages.removeIf { it.mode == 0 }
        } else {
            // 否则, 判断是否需要重新添加按钮
            if (postImages.firstOrNull{ it.mode==0 } == null) {
                postImages.add(PostImage(uri = null, mode = 0))
            }
        }
    }



    fun addImage(image: PostImage) {
        realImageCount.value?.let { realImageCount.value = it + 1 }
        // Inserting at the front keeps the add button, which setAddImageBtn appends, as the last
        // entry.
        postImages.add(0, image)
    }



    fun removeImage(index: Int) {
        // An out-of-range index is ignored. Call setAddImageBtn afterwards so the button returns
        // below the limit.
        if (index < postImages.size) {
            postImages.removeAt(index)
            realImageCount.value?.let { realImageCount.value = it - 1 }
        }
    }



    fun checkIsOverLimit(count: Int): Boolean {
        // A null count is treated as over the limit. With 7 pictures, adding 2 gives 9 and passes,
        // while adding 3 gives 10 and fails.
        return realImageCount.value == null || count + realImageCount.value!! > imageCountLimit
    }



    fun setContent(content: String) {
        postContent = content
    }



    fun checkPost(): Boolean {
        // 判断类型
        if (postType == 0) {
            CompatUtil.showToast("请选择贴文类型")
            return false
        }

        // 判断内容是否为空
        if (postContent == "") {
            CompatUtil.showToast("请输入贴文内容")
            return false
        }


        // 判断字数(上限200)
        if (postContent.trim().length > 200) {
            CompatUtil.showToast("贴文字数上限(200)")
            return false
        }

        return true
    }



    suspend fun sendPost(): Result<EmptyBean> {
        val request = CirclePostRequest()
        request.tag = postType
        request.content = postContent
        // Only entries with a uri are sent, and each index names its temp file; one that is no
        // picture fails the post.
        postImages.forEachIndexed { index, postImage ->
            postImage.uri?.also {
                val file = ImageUtil.getFileFromUri(appCtx, it, index.toString()) // 根据Uri获取文件
                    ?: return Result.failure(IOException("图片无法读取"))
                request.image.add(file)
            }
        }
        // Temp files are cleared once the request returns a result, whether it succeeded or
        // failed.
        return OkApi.circlePost(request).also {
            ImageUtil.clearUploadTempFile() // 清空图片缓存
        }
    }
}
