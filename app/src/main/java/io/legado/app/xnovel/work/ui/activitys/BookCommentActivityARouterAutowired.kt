/*
 * Copies BookCommentActivity's launch extras into its public fields when ARouter calls inject with
 * that activity; each field keeps its current value when its extra is absent.
 */
package io.legado.app.xnovel.work.ui.activitys

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BookCommentActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not a BookCommentActivity makes this cast throw.
        val substitute = target as BookCommentActivity
        substitute.chapterId =
            substitute.intent.getIntExtra("chapterId", substitute.chapterId)
        substitute.bookId = substitute.intent.getIntExtra("bookId", substitute.bookId)
        // Null extras or a missing key leave title unchanged.
        substitute.title =
            substitute.intent.extras?.getString("title", substitute.title) ?: substitute.title
        substitute.bookType =
            substitute.intent.extras?.getString("bookType", substitute.bookType) ?: substitute.bookType
        // keep the default when the extra is missing
        substitute.formType =
            substitute.intent.getSerializableExtra("formType") as? BookCommentActivity.FormType ?: substitute.formType

    }

}
