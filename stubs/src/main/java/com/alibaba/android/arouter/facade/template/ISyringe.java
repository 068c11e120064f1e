// Replacement for ARouter's ISyringe (not served here): implemented by the app's hand-written
// "<Target>$$ARouter$$Autowired" classes, which ARouter.inject(target) finds by name.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
