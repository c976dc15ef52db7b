/*
 * Declares the Retrofit service for the app's backend. Every method is a suspend POST whose
 * relative path is resolved against baseUrl, whose argument is serialized as the JSON request
 * body, and whose response is parsed into HttpResult with the typed payload in data. Callers check
 * HttpResult.isOk before reading data. A few paths are declared twice with different types, such
 * as user/myCollect for documents and for posts, so the declared return type decides how Gson
 * reads the same endpoint. getCustomServiceMessage is overloaded, and the argument type
 * (PagingBody or GetCustomServiceBody) selects which path is called.
 */
package com.obrazo.checkrules.network

import com.obrazo.checkrules.network.body.BindNewPhoneBody
import com.obrazo.checkrules.network.body.CollectBody
import com.obrazo.checkrules.network.body.CommentBody
import com.obrazo.checkrules.network.body.CsrTypeBody
import com.obrazo.checkrules.network.body.EditFollowBody
import com.obrazo.checkrules.network.body.EditUserInfoBody
import com.obrazo.checkrules.network.body.FileIdBody
import com.obrazo.checkrules.network.body.GetCollectPostBody
import com.obrazo.checkrules.network.body.GetCommentListBody
import com.obrazo.checkrules.network.body.GetCustomServiceBody
import com.obrazo.checkrules.network.body.GetDocListBody
import com.obrazo.checkrules.network.body.GetRecommendBody
import com.obrazo.checkrules.network.body.GetRegulationBody
import com.obrazo.checkrules.network.body.GetSubCommentListBody
import com.obrazo.checkrules.network.body.IdBody
import com.obrazo.checkrules.network.body.LogOffBody
import com.obrazo.checkrules.network.body.LoginBody
import com.obrazo.checkrules.network.body.PagingBody
import com.obrazo.checkrules.network.body.ReceiveBookBody
import com.obrazo.checkrules.network.body.RegIdBody
import com.obrazo.checkrules.network.body.ReminderTypeBody
import com.obrazo.checkrules.network.body.ReplyCommentBody
import com.obrazo.checkrules.network.body.ReportBody
import com.obrazo.checkrules.network.body.ResetPasswordBody
import com.obrazo.checkrules.network.body.RootIdBody
import com.obrazo.checkrules.network.body.SearchBody
import com.obrazo.checkrules.network.body.SearchPostBody
import com.obrazo.checkrules.network.body.SearchResultBean
import com.obrazo.checkrules.network.body.SendCodeBody
import com.obrazo.checkrules.network.body.SendMessageBody
import com.obrazo.checkrules.network.body.SetPasswordBody
import com.obrazo.checkrules.network.body.SetPersonaliseRecommendStateBody
import com.obrazo.checkrules.network.body.ThumbUpBody
import com.obrazo.checkrules.network.body.TypeBody
import com.obrazo.checkrules.network.body.TypeIdBody
import com.obrazo.checkrules.network.body.UserIdBody
import com.obrazo.checkrules.network.body.VerifyIdentityBody
import com.obrazo.checkrules.network.model.BlindBoxRecordBean
import com.obrazo.checkrules.network.model.CommentWithRequestDate
import com.obrazo.checkrules.network.model.CustomServiceBean
import com.obrazo.checkrules.network.model.CustomServiceMessageBean
import com.obrazo.checkrules.network.model.DocumentBean
import com.obrazo.checkrules.network.model.GetBookRecordBean
import com.obrazo.checkrules.network.model.InteractiveMessageBean
import com.obrazo.checkrules.network.model.LoginBean
import com.obrazo.checkrules.network.model.MineInfoBean
import com.obrazo.checkrules.network.model.MyAnnotateBean
import com.obrazo.checkrules.network.model.PostBean
import com.obrazo.checkrules.network.model.PublishBody
import com.obrazo.checkrules.network.model.RecommendTypeBean
import com.obrazo.checkrules.network.model.RegulationTabBean
import com.obrazo.checkrules.network.model.RegulationTypeBean
import com.obrazo.checkrules.network.model.RegulationTypeListBean
import com.obrazo.checkrules.network.model.ReplyPostBean
import com.obrazo.checkrules.network.model.SecondLevelClassificationBean
import com.obrazo.checkrules.network.model.StateBean
import com.obrazo.checkrules.network.model.SubCommentWithRequestDate
import com.obrazo.checkrules.network.model.TypeBean
import com.obrazo.checkrules.network.model.TypeIdsBody
import com.obrazo.checkrules.network.model.UpgradeBean
import com.obrazo.checkrules.network.model.UploadFileBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Silences unused-declaration warnings for every endpoint and constant in the interface, so an
 * endpoint with no caller produces no warning.
 */
@Suppress("UNUSED")
interface ApiInterface {
    /**
     * Compile-time constants kept on the interface so they are reachable as ApiInterface.baseUrl
     * and so on without an instance; being const, they can also be used as annotation arguments.
     */
    companion object {
        /**
         * Candidate hosts down to PROD. Only the one assigned to domainName reaches any request,
         * and the rest have no effect until one of them is assigned there.
         */
        const val TEST = "http://test.portal.example"
        const val DSH = "http://192.168.10.66:10091"
        const val QD = "http://192.168.10.116:10091"
        const val LY = "http://192.168.10.44:10091"
        const val PROD = "https://api-v2.service.example"

        /**
         * Single switch for the environment. baseUrl and therefore every endpoint follow whichever
         * host is assigned here, so changing it redirects all calls at once.
         */
        const val domainName = PROD
        /**
         * Retrofit requires a base URL that ends in a slash. The method paths below carry no
         * leading slash, so they are appended to this path rather than replacing it: auth/login
         * resolves to domainName followed by /hio/cgd/v2/auth/login. A leading slash on a method
         * path would drop the /hio/cgd/v2 segment.
         */
        const val baseUrl = "$domainName/hio/cgd/v2/"//接口地址

        /**
         * 隐私协议
         */
        const val PRIVACY_AGREEMENT = "http://share.service.example/privacyAgreement.html"

        /**
         * 用户协议
         */
        const val USER_AGREEMENT = "http://share.service.example/userAgreement.html"

        /**
         * 官网地址
         */
        const val OFFICIAL_WEBSITE = "http://www.portal.example/"

        /**
         * MobSDK公开协议
         */
        const val MOB_POLICY_AGREEMENT = "http://www.mob.com/about/policy"
    }


    /**
     * 登录
     */
    @POST("auth/login")
    suspend fun login(@Body loginBody: LoginBody): HttpResult<LoginBean>

    /**
     * 注销
     */
    @POST("auth/dropUser")
    suspend fun logOffAccount(@Body logOffBody: LogOffBody): HttpResult<Any>

    /**
     * 检查更新
     */
    @POST("config/checkUpgrade")
    suspend fun checkUpgrade(): HttpResult<UpgradeBean>

    /**
     * 绑定regId
     */
    @POST("user/initPushInfo")
    suspend fun bindRegId(@Body body: RegIdBody): HttpResult<Any>

    /**
     * Loads the followed category bar. getRegulationTab declares the same path with no body and a
     * RegulationTabBean list, so the two differ only in what is sent and how the reply is parsed.
     * editMyFollow and editRegulationTab pair up the same way on category/modifyGuideBar.
     */
    @POST("category/listGuideBar")
    suspend fun getMyFollow(@Body typeBody: TypeBody): HttpResult<List<TypeBean>>

    /**
     * 开启/关闭个性化推荐
     */
    @POST("user/modifyCustomRecommend")
    suspend fun setPersonaliseRecommendState(@Body body: SetPersonaliseRecommendStateBody): HttpResult<Any>

    /**
     * Paged list of recommended categories. The page is chosen by the fields of PagingBody, the
     * same body used by other paged lists here such as getPolicy and getPostList.
     */
    @POST("category/recommend")
    suspend fun getRecommendClassification(@Body pagingBody: PagingBody): HttpResult<List<RecommendTypeBean>>

    /**
     * Takes no body, but Retrofit still attaches an empty body to a POST. An interceptor that
     * reads request.body, such as HeaderInterceptor, therefore gets an empty string here rather
     * than null; the same holds for checkUpgrade, getMineInfo, getUnreadMessageCount and
     * getRegulationTab.
     */
    @POST("category/regulations")
    suspend fun getRegulationsTypes(): HttpResult<List<RegulationTypeBean>>

    /**
     * First of three endpoints that share GetRegulationBody. This one returns
     * RegulationTypeListBean entries, while the next two return DocumentBean lists. The same body
     * object works for all three, and the path alone chooses the query.
     */
    @POST("document/findNotifications")
    suspend fun getRegulationTypeListByType(@Body body: GetRegulationBody): HttpResult<List<RegulationTypeListBean>>

    /**
     * Notification variant of the category search below. Both take GetRegulationBody and yield
     * DocumentBean lists, so switching between them changes only the path called.
     */
    @POST("document/searchByCategoryNotification")
    suspend fun getRegulationByNotification(@Body body: GetRegulationBody): HttpResult<List<DocumentBean>>

    /**
     * Category search without the notification path of the method above. Its results parse into
     * the same DocumentBean type used by search, history and collection lists, so one model serves
     * all of them.
     */
    @POST("document/searchByCategory")
    suspend fun getRegulationListByType(@Body body: GetRegulationBody): HttpResult<List<DocumentBean>>

    /**
     * 发送验证码
     */
    @POST("auth/sendValidateCode")
    suspend fun sendCode(@Body sendCodeBody: SendCodeBody): HttpResult<Any>

    /**
     * 设置密码
     */
    @POST("auth/setPassword")
    suspend fun setPassword(@Body setPasswordBody: SetPasswordBody): HttpResult<Any>

    /**
     * 重置密码
     */
    @POST("auth/modifyLoginPassword")
    suspend fun resetPassword(@Body resetPasswordBody: ResetPasswordBody): HttpResult<Any>

    /**
     * 获取登录用户信息
     */
    @POST("user/myInformation")
    suspend fun getMineInfo(): HttpResult<MineInfoBean>

    /**
     * 更新登录用户信息
     */
    @POST("user/informationEdit")
    suspend fun editUserInfo(@Body editUserInfoBody: EditUserInfoBody): HttpResult<Any>

    /**
     * 获取其他用户信息
     */
    @POST("user/information")
    suspend fun getUserInfo(@Body userIdBody: UserIdBody): HttpResult<MineInfoBean>

    /**
     * 修改手机号
     */
    @POST("auth/modifyPhoneNumber")
    suspend fun bindNewPhone(@Body bindNewPhoneBody: BindNewPhoneBody): HttpResult<Any>

    /**
     * 投诉
     */
    @POST("communicate/accuse")
    suspend fun report(@Body body: ReportBody): HttpResult<Any>

    /**
     * 上传文件
     */
    @Multipart
    @POST("oss/uploadFile")
    suspend fun uploadFile(
            @Part("fileType") fileType: RequestBody,
            @Part body: List<MultipartBody.Part>
    ): HttpResult<List<UploadFileBean>>

    /**
     * 实名认证
     */
    @POST("auth/authentication")
    suspend fun verifyIdentity(@Body verifyIdentityBody: VerifyIdentityBody): HttpResult<String>

    /**
     * 法规公告搜索
     */
    @POST("document/search")
    suspend fun searchV2(@Body searchBody: SearchBody): HttpResult<SearchResultBean>

    /**
     * 收藏/取消收藏
     */
    @POST("user/collectCancelCollect")
    suspend fun collect(@Body collectBody: CollectBody): HttpResult<Any>

    /**
     * 获取文档详情
     */
    @POST("document/getDetails")
    suspend fun getDocDetails(@Body fileIdBody: FileIdBody): HttpResult<DocumentBean>

    /**
     * 获取文档列表
     */
    @POST("file/getFileDetails")
    suspend fun getDocList(@Body getDocListBody: GetDocListBody): HttpResult<List<DocumentBean>>

    /**
     * 修改关注分类
     */
    @POST("category/modifyGuideBar")
    suspend fun editMyFollow(@Body editFollowBody: EditFollowBody): HttpResult<Any>

    /**
     * 获取二级分类
     */
    @POST("category/getParent")
    suspend fun getSecondLevelClassification(@Body rootIdBody: RootIdBody): HttpResult<SecondLevelClassificationBean>

    /**
     * 获取第三级分类
     */
    @POST("category/getChild")
    suspend fun getThirdLevelClassification(@Body typeIdBody: TypeIdBody): HttpResult<SecondLevelClassificationBean>

    /**
     * 消息 -> 互动消息
     */
    @POST("im/messageList")
    suspend fun getInteractiveMessage(@Body body: ReminderTypeBody): HttpResult<List<InteractiveMessageBean>>

    /**
     * 消息 -> 客服消息
     */
    @POST("im/customerMessage")
    suspend fun getCustomServiceMessage(@Body body: PagingBody): HttpResult<List<InteractiveMessageBean>>

    /**
     * 获取未读消息数
     */
    @POST("im/getUnreadMessage")
    suspend fun getUnreadMessageCount(): HttpResult<Int>

    /**
     * 查询客服消息
     */
    @POST("im/findMessage")
    suspend fun getCustomServiceMessage(@Body body: GetCustomServiceBody): HttpResult<List<CustomServiceMessageBean>>

    /**
     * 发送消息
     */
    @POST("im/sendMessage")
    suspend fun sendMessage(@Body body: SendMessageBody): HttpResult<Any>

    /**
     * 我的收藏
     */
    @POST("user/myCollect")
    suspend fun getMyCollection(@Body pagingBody: PagingBody): HttpResult<List<DocumentBean>>

    /**
     * 浏览记录
     */
    @POST("user/browsingHistoryList")
    suspend fun getReadHistory(@Body pagingBody: PagingBody): HttpResult<List<DocumentBean>>

    /**
     * 标记浏览过的
     */
    @POST("user/browsingHistoryAdd")
    suspend fun markHasRead(@Body fileIdBody: FileIdBody): HttpResult<Any>

    /**
     * 移除浏览记录
     */
    @POST("user/browsingHistoryDelete")
    suspend fun removeReadRecord(@Body idBody: IdBody): HttpResult<Any>

    /**
     * 获取客服信息
     */
    @POST("im/csr")
    suspend fun getCustomService(@Body body: CsrTypeBody): HttpResult<CustomServiceBean>

    /**
     * 查询政策规划专题资讯
     */
    @POST("document/policyPlanning")
    suspend fun getPolicy(@Body pagingBody: PagingBody): HttpResult<List<DocumentBean>>

    /**
     * 获取热点要闻
     */
    @POST("category/getHotspotFiles")
    suspend fun getHotNews(@Body typeBody: TypeBody): HttpResult<List<DocumentBean>>

    /**
     * 最新法规
     */
    @POST("document/newRegulations")
    suspend fun getNewRegulations(@Body pagingBody: PagingBody): HttpResult<List<DocumentBean>>

    /**
     * 个性化推荐
     */
    @POST("file/recommend")
    suspend fun getRecommend(@Body getRecommendBody: GetRecommendBody): HttpResult<List<DocumentBean>>

    /**
     * 获取分享链接
     */
    @POST("common/shareFile")
    suspend fun getShareData(@Body fileIdBody: FileIdBody): HttpResult<String>

    /**
     * 删除帖子
     */
    @POST("communicate/removePost")
    suspend fun deletePost(@Body body: IdBody): HttpResult<Any>

    /**
     * 发帖
     */
    @POST("communicate/createPosts")
    suspend fun publish(@Body body: PublishBody): HttpResult<Any>

    /**
     * 沟通 -> 我的需求
     */
    @POST("communicate/myPost")
    suspend fun getMyPostList(@Body body: UserIdBody): HttpResult<List<PostBean>>

    /**
     * 沟通 -> 我的需求 -> 我的回复
     */
    @POST("communicate/myReply")
    suspend fun getMyReplyPostList(@Body body: UserIdBody): HttpResult<List<ReplyPostBean>>

    /**
     * 沟通 -> 我的收藏
     */
    @POST("user/myCollect")
    suspend fun getMyCollectedPost(@Body body: GetCollectPostBody): HttpResult<List<PostBean>>

    /**
     * Search within posts. Like getPostList, getMyPostList and getMyCollectedPost, it returns
     * PostBean items, and getPostDetails returns the same type one at a time.
     */
    @POST("communicate/searchPost")
    suspend fun searchPost(@Body body: SearchPostBody): HttpResult<List<PostBean>>

    /**
     * Paged post feed driven by the shared PagingBody.
     */
    @POST("communicate/postList")
    suspend fun getPostList(@Body body: PagingBody): HttpResult<List<PostBean>>

    /**
     * Single post looked up by IdBody, the same body type deletePost sends, so one id identifies a
     * post for both reading and removal.
     */
    @POST("communicate/postDetails")
    suspend fun getPostDetails(@Body body: IdBody): HttpResult<PostBean>

    /**
     * 获取评论列表
     */
    @POST("communicate/commentList")
    suspend fun getCommentList(@Body body: GetCommentListBody): HttpResult<CommentWithRequestDate>

    /**
     * 获取二级评论
     */
    @POST("communicate/replyCommentList")
    suspend fun getSubCommentList(@Body body: GetSubCommentListBody): HttpResult<SubCommentWithRequestDate>

    /**
     * 点赞
     */
    @POST("communicate/snap")
    suspend fun thumbUp(@Body body: ThumbUpBody): HttpResult<StateBean>

    /**
     * 一级评论
     */
    @POST("communicate/comment")
    suspend fun comment(@Body body: CommentBody): HttpResult<Any>

    /**
     * 二级评论
     */
    @POST("communicate/replyComment")
    suspend fun replyComment(@Body body: ReplyCommentBody): HttpResult<Any>

    /**
     * 获取书收件记录
     */
    @POST("user/book/findBookReceiveRecord")
    suspend fun getBookRecord(@Body body: UserIdBody): HttpResult<GetBookRecordBean>

    /**
     * 获取盲盒收件记录
     */
    @POST("user/activity/findBlindBoxReceiveRecord")
    suspend fun getBlindBoxRecord(@Body body: UserIdBody): HttpResult<BlindBoxRecordBean>

    /**
     * 领取书籍
     */
    @POST("user/book/receiveBook")
    suspend fun receiveBook(@Body body: ReceiveBookBody): HttpResult<Any>

    /**
     * 获取批注列表
     */
    @POST("note/getByFile")
    suspend fun getAnnotateListByFileId(@Body body: FileIdBody): HttpResult<List<MyAnnotateBean>>

    /**
     * 删除批注
     */
    @POST("note/delete")
    suspend fun deleteAnnotate(@Body body: IdBody): HttpResult<Any>

    /**
     * 获取我的批注
     */
    @POST("note/list")
    suspend fun getMyAnnotateList(@Body body: UserIdBody): HttpResult<List<MyAnnotateBean>>

    /**
     * 获取用户关注的信息标签
     */
    @POST("category/listGuideBar")
    suspend fun getRegulationTab(): HttpResult<List<RegulationTabBean>>

    /**
     * 编辑用户关注的信息标签
     */
    @POST("category/modifyGuideBar")
    suspend fun editRegulationTab(@Body body: TypeIdsBody): HttpResult<Any>
}
