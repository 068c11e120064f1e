// Replacement for ARouter's SerializationService (not served here): turns objects passed between
// pages into JSON text and back. ARouter.navigation(SerializationService.class) returns the app's
// routed implementation if there is one, else a Gson-based default.
package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.reflect.Type;

public interface SerializationService extends IProvider {

    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
