package io.legado.app.xnovel.work.api.resp

/**
 * Sign-in (qiandao) state of today: sign_status 1 when already signed.
 */
class RespQianDaoState {
    var sign_status = 0
}
