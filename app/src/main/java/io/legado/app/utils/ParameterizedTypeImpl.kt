package io.legado.app.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * List<clazz> 的类型，供 Gson 解析泛型列表
 */
class ParameterizedTypeImpl(private val clazz: Type) : ParameterizedType {

    override fun getRawType(): Type = List::class.java

    override fun getOwnerType(): Type? = null

    override fun getActualTypeArguments(): Array<Type> = arrayOf(clazz)
}
