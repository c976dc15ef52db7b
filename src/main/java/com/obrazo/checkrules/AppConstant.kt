/*
 * Shared string keys for intents, request parameters and Prefs entries, plus fixed numbers such as
 * the page size and the column count.
 */
package com.obrazo.checkrules

// global
const val ID: String = "id"
const val NOTE_ID: String = "noteId"
/**
 * USER_ID, USER_PHONE and USER_NAME are Prefs keys; App reads the first two for login state, and
 * logout removes all three.
 */
const val USER_ID: String = "userId"
const val USER_NAME: String = "userName"
const val USER_PHONE: String = "userPhone"
const val NONCE_VALIDATE: String = "nonceValidate"

const val HTTP_SK: String = "YOUR_HTTP_SK"
const val HTTP_AK: String = "YOUR_HTTP_AK"

const val COLLECTED: Int = 1 // 已收藏
const val NOT_COLLECTED: Int = 2 // 未收藏

const val ACTION: String = "action"
const val TYPE: String = "type"
const val DATA: String = "data"

/**
 * Number of items requested per page.
 */
const val PAGE_SIZE: Int = 20
const val LIST: String = "list"

const val CLASSIFICATION_TIP_COLUMNS_COUNT: Int = 4


// 解读
const val FILE_ID: String = "fileId"

// 登陆
const val MUTE_BOT: String = "muteBot"
const val OLD_PHONE: String = "oldPhone"
const val IDENTITY_TYPE: String = "identityType"

const val COMMENT: String = "comment"
const val OBJECT_ID: String = "objectId"
const val SEARCH_HISTORY: String = "searchHistory"
const val TERMINAL_ANDROID: String = "1"
const val KEYWORDS: String = "keywords"
/**
 * Prefs flag; App.onCreate skips SDK initialisation until it is true.
 */
const val READ_AGREEMENT = "readAgreement"
const val OPEN_PUSH = "openPush" // 是否打开消息推送
/**
 * These three unread-count keys are removed from Prefs on logout.
 */
const val UNREAD_THUMB_UP_MESSAGE = "unreadThumbUp"
const val UNREAD_CUSTOM_SERVICE_MESSAGES = "unreadCustomService"
const val UNREAD_REPLY_MESSAGE = "unreadReply"
const val OPEN_PERSONALISE = "openPersonalise" // 个性化推荐
const val TEXT_ZOOM = "textZoom" // 缩放级别

const val TITLE = "title"
const val URL = "url"

const val IS_FIRST_LOAD = "isFirstLoad"
