/*
 * Shows and hides the reading menu's top bar and two bottom layouts with view animations, and sets
 * the matching status-bar and navigation-icon style. Showing makes the views visible, then starts
 * slide and fade-in animations. Hiding starts the reverse animations and makes the menu container
 * invisible only when the bottom slide-out ends. If the activity implements CallBack, it is told
 * when the fade-in starts.
 */
package io.legado.app.ui.book.read.pure.ani

import android.app.Activity
import android.view.animation.Animation
import com.gyf.immersionbar.ImmersionBar
import io.legado.app.R
import io.legado.app.databinding.ActivityBookReadPureBinding
import io.legado.app.help.ReadBookConfig
import io.legado.app.utils.hideStatusBar
import io.legado.app.utils.invisible
import io.legado.app.utils.showStatusBar
import io.legado.app.utils.visible

/**
 * 菜单动画
 */
class MenuAnimal(val activity: Activity,val binding: ActivityBookReadPureBinding){

    var bookReadAnimal: BookReadAnimalUtils = BookReadAnimalUtils(activity)

    var callBack: CallBack? = null
    interface CallBack{
        fun whenShowAnimationStart()
    }

    init {
        runCatching {
            // If the activity does not implement CallBack, the cast throws, runCatching absorbs
            // it, and callBack stays null.
            callBack = activity as CallBack
        }
    }

    fun showMenu(){
        // While the menu is open the status bar is shown with light icons, and hideMenu switches
        // back to dark icons.
        activity.showStatusBar()
        ImmersionBar.with(activity)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .init()


        // The views are made visible before animating so the entering animations are drawn.
        binding.readMenu.visible()
        with( binding.readMenu.topView){
            visible()
        }
        with(binding.readMenu.bottomView){
            menu2Layout.visible()
            menu1Layout.visible()
        }

        bookReadAnimal.showAnimation(R.anim.slide_top_in,binding.readMenu.topView)
        bookReadAnimal.showAnimation(R.anim.slide_bottom_in,binding.readMenu.bottomView.menu2Layout)
        // Only this fade-in has a listener, so the callback fires once for each showMenu call.
        bookReadAnimal.showAnimation(R.anim.anim_fade_in,binding.readMenu.bottomView.menu1Layout,object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                callBack?.whenShowAnimationStart()
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    fun hideMenu(){

        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // The status bar is hidden again only when the reading config asks for it; otherwise it
        // stays shown.
        if (ReadBookConfig.hideStatusBar) {
            activity.hideStatusBar()
        }
        bookReadAnimal.showAnimation(R.anim.slide_top_out,binding.readMenu.topView)
        bookReadAnimal.showAnimation(R.anim.anim_fade_out,binding.readMenu.bottomView.menu1Layout)
        bookReadAnimal.showAnimation(R.anim.slide_bottom_out,binding.readMenu.bottomView.menu2Layout,object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
            }

            // Only the end of the bottom slide-out hides the menu, so the menu stays visible while
            // it slides out.
            override fun onAnimationEnd(animation: Animation) {
                with(binding.readMenu){
                    invisible()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }


}
