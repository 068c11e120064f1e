package io.legado.app.xnovel.work.api

import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import io.legado.app.xnovel.work.api.resp.BookSourceModel
import io.legado.app.xnovel.work.api.resp.ComicBookSourceModel
import io.legado.app.xnovel.work.api.resp.EmptyBean
import io.legado.app.xnovel.work.api.resp.RespJson
import io.legado.app.xnovel.work.api.resp.RespUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OkApi {
  suspend fun comicBookShelfUpload(json: String): Result<EmptyBean> {
    // Any failure of the raw request is reported as a network error
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookShelfUploadBody(json)
      })
    } catch (e: Exception) {
      // The failure keeps the original exception as its cause, so callers can still tell what
      // actually went wrong.
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    // Transport failures flow into decodeToCommonResult as a failed Result, so decoding and host
    // switching see both transport and server errors.
    return resultBody.decodeToCommonResult(EmptyBean::class.java).processSwitchHost()
  }

  suspend fun bookShelfDownload(): Result<RespJson> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        bookShelfDownloadBody()
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespJson::class.java).processSwitchHost()
  }

  suspend fun comicBookShelfDownload(): Result<RespJson> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookShelfDownloadBody()
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespJson::class.java).processSwitchHost()
  }

  fun userNickName(
    name: String, owner: LifecycleOwner,
    consumer: Consumer<RespUser>, errorCallback: Consumer<Pair<Throwable, Response<String>>>
  ) {
    // Callback form of the rename; it reports through the consumers tied to owner instead of
    // returning a Result.
    OkGo.post<String>("${OkApiSwitch.host}/api/user-editName")
      .params("name", name)
      .execute(userNickNameCallback(owner, consumer, errorCallback, RespUser::class.java))
  }

  suspend fun userNickName(name: String): Result<RespUser> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        userNickNameBody(name)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    return resultBody.decodeToCommonResult(RespUser::class.java).processSwitchHost()
  }

  /**
   * Returns the raw okhttp3 response undecoded, and targets the given host rather than
   * OkApiSwitch.host, so candidate hosts can be timed one by one.
   */
  suspend fun host_speed_test(host: String): Result<okhttp3.Response> {
    return try {
      Result.success(withContext(Dispatchers.IO) {
        hostSpeedTestBody(host)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
  }

  fun book_source(
    book_id: Int,
    owner: LifecycleOwner,
    consumer: Consumer<BookSourceModel>,
    errorCallback: Consumer<Pair<Throwable, Response<String>>> = Consumer { }
  ) {
    // The host is read when the call is made, so a switch made by processSwitchHost applies to
    // later requests.
    OkGo.get<String>("${OkApiSwitch.host}/cdn/book/source/$book_id.html")
      .execute(bookSourceCallback(owner, consumer, errorCallback, BookSourceModel::class.java))
  }

  suspend fun comicBookSource(bookId: Int): Result<ComicBookSourceModel> {
    val resultBody = try {
      Result.success(withContext(Dispatchers.IO) {
        comicBookSourceBody(bookId)
      })
    } catch (e: Exception) {
      Result.failure(NetworkErrorException("\u4e0e\u670d\u52a1\u5668\u8fde\u7ebf\u5931\u8d25", e))
    }
    // Unlike the other suspend calls, this result is decoded without processSwitchHost, so a
    // failure here never goes through the host-switch handling.
    return resultBody.decodeToCommonResult(ComicBookSourceModel::class.java)
  }

}
