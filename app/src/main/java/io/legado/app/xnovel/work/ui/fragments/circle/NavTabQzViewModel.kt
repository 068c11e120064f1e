/*
 * Holds a page counter and a post-list LiveData for a circle post feed, and loadMorePostList
 * requests the current page from OkApi.circlePostList on the IO dispatcher within this ViewModel's
 * scope.
 */
package io.legado.app.xnovel.work.ui.fragments.circle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.legado.app.xnovel.work.api.OkApi
import io.legado.app.xnovel.work.api.resp.CirclePostList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NavTabQzViewModel(application: Application) : AndroidViewModel(application) {

    var page = 1
    var postListLiveData = MutableLiveData<List<CirclePostList>>()


    fun loadMorePostList(){
        viewModelScope.launch(Dispatchers.IO) {
            OkApi.circlePostList(page)
        }
    }

}
