// Replacement for ARouter's IProvider (not served here): the base of services that
// ARouter.navigation(Class) hands out; init is called once with the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
