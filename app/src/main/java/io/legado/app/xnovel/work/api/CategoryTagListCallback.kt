package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import io.legado.app.xnovel.work.api.resp.CategoryListBean

//分类列表B
class CategoryTagListCallback(
    owner: LifecycleOwner?,
    consumer: Consumer<CategoryListBean>,
    clazz: Class<CategoryListBean>
) : OkSimpleCallback<CategoryListBean>(clazz, owner, consumer)
