/*
 * Holds the route path strings that screens are looked up by. Each value is the private prefix
 * "/activity/" followed by a name, so every path here starts with that prefix. Because each is a
 * const val built from a const prefix, each is a compile-time constant and can be used as an
 * annotation argument. Some names add a further segment such as comic/, circle/, circle/post/ or
 * wd/, which groups those routes under their own sub-prefix.
 */
package io.legado.app.xnovel.work.consts

/**
 * 路由
 */
object RouterPath {

    /**
     * Shared leading segment for every route below. Changing it changes all paths at once, so any
     * place that matches a route by a literal string would have to change with it.
     */
    private const val HOME_PAGE = "/activity/"
    /**
     * Worked example: this evaluates to "/activity/WelcomeActivity".
     */
    const val Activity_WelcomeActivity = HOME_PAGE + "WelcomeActivity"
    const val Activity_HistoryListActivity = HOME_PAGE + "HistoryListActivity"
    const val Activity_NovelMainActivity = HOME_PAGE + "Activity_NovelMainActivity"
    const val Activity_BankActionActivity = HOME_PAGE + "BankActionActivity"
    const val Activity_AlarmBookActivity = HOME_PAGE + "AlarmBookActivity"
    const val Activity_BookIntroduceActivity = HOME_PAGE + "BookIntroduceActivity"
    /**
     * A route is matched by its string value, not by the constant's name, so the caller and the
     * target should both refer to this constant rather than retyping the text.
     */
    const val Activity_FeedbackActivity = HOME_PAGE + "FeedbacActivity"
    const val Activity_FeedbackInfoActivity = HOME_PAGE + "FeedbackInfoActivity"
    const val Activity_ChapterListActivity = HOME_PAGE + "ChapterListActivity"
    const val Activity_CommonWebActivity = HOME_PAGE + "CommonWebActivity"
    const val Activity_NotificationListActivity = HOME_PAGE + "NotificationListActivity"
    const val Activity_ShudanIntroduceActivity = HOME_PAGE + "ShudanIntroduceActivity"
    const val Activity_ShudanListActivity = HOME_PAGE + "ShudanListActivity"
    const val Activity_ShudanCreateActivity = HOME_PAGE + "ShudanCreateActivity"
    const val Activity_GroupBookListActivity = HOME_PAGE + "GroupBookListActivity"
    const val Activity_ComicCategoryActivity = HOME_PAGE + "ComicCategoryActivity"
    const val Activity_CategoryActivity = HOME_PAGE + "CategoryActivity"
    const val Activity_SearchActivity = HOME_PAGE + "SearchActivity"
    const val Activity_SearchWebviewActivity = HOME_PAGE + "SearchWebviewActivity"
    const val Activity_ShareActivity = HOME_PAGE + "ShareActivity"
    const val Activity_AllRankActivity = HOME_PAGE + "AllRankActivity"
    const val Activity_MovetoGroupActivity = HOME_PAGE + "MovetoGroupActivity"
    const val Activity_PureReadBookActivity = HOME_PAGE + "PureReadBookActivity"
    const val Activity_BackgroundPaletteActivity = HOME_PAGE + "BackgroundPaletteActivity"
    const val Activity_BackgroundImgPaletteActivity =
        HOME_PAGE + "BackgroundImgPaletteActivity"
    const val Activity_PeelingSettingActivity = HOME_PAGE + "PeelingSettingActivity"
    const val Activity_ScreenMaskSettingActivity = HOME_PAGE + "ScreenMaskSettingActivity"
    const val Activity_CoinListActivity = HOME_PAGE + "CoinListActivity"
    const val Activity_NickEditActivity = HOME_PAGE + "NickEditActivity"
    const val Activity_CropAvatarActivity = HOME_PAGE + "CropAvatarActivity"
    const val Activity_ImportLocalFileActivity = HOME_PAGE + "ImportLocalFileActivity"
    const val Activity_ShudanCreateSKActivity = HOME_PAGE + "ShudanCreateSKActivity"
    const val Activity_ShudanCreateSJActivity = HOME_PAGE + "ShudanCreateSJActivity"
    const val Activity_ComicBookChapterListActivity =
        HOME_PAGE + "ComicBookChapterListActivity"
    /**
     * Adds a comic/ segment, giving "/activity/comic/ComicReadActivity".
     */
    const val Activity_ComicReadActivity = HOME_PAGE + "comic/ComicReadActivity"
    const val Activity_BookCommentActivity = HOME_PAGE + "BookCommentActivity"
    const val Activity_TestActivity = HOME_PAGE + "TestActivity"
    const val Activity_BookCacheManagerActivity = HOME_PAGE + "BookCacheManagerActivity"
    const val Activity_UserInfoActivity = HOME_PAGE + "UserInfoActivity"
    const val Activity_UserActionActivity = HOME_PAGE + "UserActionActivity"
    const val Activity_AboutInfoActivity = HOME_PAGE + "AboutInfoActivity"
    const val Activity_AppSettingActivity = HOME_PAGE + "AppSettingActivity"
    const val Activity_SeeMoreActivity = HOME_PAGE + "SeeMoreActivity"
    const val Activity_ReadBackgroundActivity = HOME_PAGE + "ReadBackgroundActivity"
    const val Activity_ReadSettingActivity = HOME_PAGE + "ReadSettingActivity"

    /**
     * 圈子相关
     */
    const val Activity_MakeMoneyActivity = HOME_PAGE + "circle/MakeMoneyActivity"
    /**
     * The circle routes from here on share the sub-prefix "/activity/circle/".
     */
    const val Activity_ShareEveryDayActivity =
        HOME_PAGE + "circle/ShareEveryDayActivity"
    const val Activity_InviteFriendsActivity =
        HOME_PAGE + "circle/InviteFriendsActivity"
    const val Activity_DailyTasksActivity = HOME_PAGE + "circle/DailyTasksActivity"
    const val Activity_ExchangeMallActivity =
        HOME_PAGE + "circle/ExchangeMallActivity"
    const val Activity_ExchangeMallRecordActivity =
        HOME_PAGE + "circle/ExchangeMallRecordActivity"
    /**
     * Nests two segments deep: "/activity/circle/post/PostActivity".
     */
    const val Activity_PostActivity = HOME_PAGE + "circle/post/PostActivity"
    const val Activity_PostDetailActivity = HOME_PAGE + "circle/PostDetailActivity"
    /**
     * Uses its own wd/ segment, giving "/activity/wd/GoldActivity".
     */
    const val Activity_GoldActivity = HOME_PAGE + "wd/GoldActivity"
}
