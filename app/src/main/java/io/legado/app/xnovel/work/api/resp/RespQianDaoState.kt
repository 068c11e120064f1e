package io.legado.app.xnovel.work.api.resp

/**
 * Sign-in (qiandao) state of today: sign_status 1 when already signed; continue_day is the
 * current run of consecutive sign-in days.
 */
class RespQianDaoState {
    /**
     * Stays 0, read as not yet signed, when the field is missing.
     */
    var sign_status = 0
    var continue_day = 0
}
