/*
 * Describes a serializable book record that different kinds of book implement. Every member except
 * getBookType has a default body, so an implementation overrides only the fields it actually
 * carries. Getters default to -1 for Int and Long, an empty string for String and false for
 * Boolean. Setters default to empty bodies, so a value only round-trips when both the getter and
 * its setter are overridden.
 */
package io.legado.app.xnovel.work.bean

import io.legado.app.App

import java.io.Serializable

/**
 * Being Serializable, implementations can be written with Java serialization provided their own
 * fields are serializable as well.
 */
interface InterfaceBook : Serializable {
    /**
     * Because -1 is also the default of every numeric getter, callers cannot tell an unset id from
     * one that an implementation deliberately returns as -1.
     */
    fun getBookID(): Int {
        return -1
    }

    fun getInternalBookId(): Int {
        return -1
    }

    /**
     * If an implementation overrides getInternalBookId but not this setter, the getter keeps
     * returning its own value and every write is discarded.
     */
    fun setInternalBookId(id: Int = -1) {

    }

    fun getBookName(): String? {
        return ""
    }

    fun getBookIcon(): String? {
        return ""
    }

    //PS：书籍类型待规范
    fun getBookType(): App.AppBookType

    fun getBookDescription(): String? {
        return ""
    }


    fun getBookCategory(): String? {
        return ""

    }

    fun getBookStatus(): Int {
        return -1

    }

    fun getBookAuthor(): String? {
        return ""

    }

    fun getUploaderId(): Int {

        return -1
    }

    fun getBookUploader(): String? {
        return ""

    }

    fun getBookSex(): Int {

        return -1
    }

    fun getBookCount(): String? {
        return ""

    }

    fun getBookHot(): String? {
        return ""

    }

    fun getOriginUpdateTime(): String? {
        return ""

    }

    fun getBookPoint(): String? {
        return ""

    }

    fun getFirstTime(): Int {

        return -1
    }

    fun getBookTime(): Int {

        return -1
    }

    fun getIsFinish(): Int {

        return -1
    }

    fun getBookLabel(): String? {
        return ""

    }

    fun getOriginScore(): String? {
        return ""

    }

    fun getBookChannel(): Int {

        return -1
    }

    fun getBookFinished(): Int {

        return -1
    }

    fun getNewTitleTime(): Long {

        return -1
    }

    fun getNewTitle(): String? {
        return ""

    }

    fun getNewTitleId(): Int {

        return -1
    }

    fun getCategoryId(): Int {

        return -1
    }

    fun getOpenStatus(): Int {
        return -1


    }

    /**
     * With these Boolean defaults a book counts as not local, not needing a chapter update and not
     * selected unless these are overridden.
     */
    fun getIsLocalFile(): Boolean {
        return false
    }

    fun getLocalIsUpdateChapter(): Boolean {
        return false
    }

    fun getLocalFileUrl(): String? {
        return ""


    }

    fun getCatalogPath(): String? {
        return ""


    }

    fun getChapterListUrl(): String? {
        return ""


    }

    /**
     * Kotlin forbids overrides from restating a default argument, so every implementation called
     * without an argument receives the empty string declared here.
     */
    fun setChapterListUrl(url: String = "") {


    }


    fun getLastReadChapterId(): Int {

        return -1
    }

    fun getBookMtime(): Long {

        return -1
    }

    fun getSourceId(): Int {
        return -1
    }

    fun setSourceId(id: Int = -1) {

    }

    fun getIsSelf(): Int {
        return -1
    }

    fun setBookRecord(bookRecord: Int = -1) {

    }

    fun getBookRecord(): Int {

        return -1
    }

    fun getBookSourceName(): String? {

        return ""
    }

    fun setBookSourceName(bookSourceName: String = "") {


    }

    fun getFirstChapterId(): Int {
        return -1
    }

    fun getAdapterSelected(): Boolean {
        return false
    }

    fun setAdapterSelected(isAdapterSelected: Boolean = false) {

    }

    fun getBookSort(): Int {
        return -1
    }

    fun getChapterNum(): Int {
        return -1
    }

    //作者的id
    fun getAuthorId(): Int {
        return -1
    }

    //排行榜标识
    fun getRType(): String {
        return ""
    }

    fun getBookStar(): Int {
        return -1
    }

    fun getBookPid(): Long {
        return -1
    }


}
