/*
 * Wraps ARouter navigation so each screen opens from the top activity on the app's stack with a
 * slide-left animation, and closes with a matching slide-right animation.
 */
package io.legado.app.xnovel.core.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import io.legado.app.R;
import io.legado.app.xnovel.core.CoreApplicationManager;

/**
 * ARouter使用工具类
 */
public class ARouterUtil {

    private static Postcard buildPostcard(String path, Bundle bundle) {
        return ARouter.getInstance().build(path).with(bundle).withTransition(R.anim.activity_slide_left_in, R.anim.activity_slide_left_out);
    }


    public static void startActivity(String path) {
        startActivity(path, new Bundle());
    }

    /**
     * The top activity comes from CoreApplicationManager; the one-argument overload passes an
     * empty Bundle.
     */
    public static void startActivity(String path, Bundle bundle) {
        buildPostcard(path, bundle).navigation(CoreApplicationManager.getStackTopActivity());
    }

    public static void startActivity(String path, Bundle bundle,int flag) {
        buildPostcard(path, bundle).withFlags(flag).navigation(CoreApplicationManager.getStackTopActivity());
    }

    /**
     * A null or already finishing activity is skipped; the transition is set right after finish so
     * that it applies to this exit.
     */
    public static void finishActivity(Activity context){
        if(context!=null && !context.isFinishing()){
            context.finish();
            context.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out);
        }
    }
}
