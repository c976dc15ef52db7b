/*
 * Builds the app's Koin dependency graph. The API module makes a fresh NetworkConfig and a fresh
 * ApiInterface on each lookup, and the ApiInterface is built from a Retrofit instance that Koin
 * resolves from the graph. The view model module registers screen view models, most of which get
 * one constructor argument through get(). appModules gathers these modules and networkModule into
 * one list. Koin resolves dependencies by type when they are first requested, not in list order,
 * so a module may depend on a type that another module in the list supplies.
 */
package com.obrazo.checkrules

import com.obrazo.checkrules.network.ApiInterface
import com.obrazo.checkrules.network.HeaderInterceptor
import com.obrazo.checkrules.viewmodel.EditFollowedTipViewModel
import com.obrazo.checkrules.viewmodel.EditMyFollowViewModel
import com.obrazo.checkrules.viewmodel.GetDocListViewModel
import com.obrazo.checkrules.viewmodel.HotNewsViewModel
import com.obrazo.checkrules.viewmodel.RecommendDocViewModel
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.TestViewModel
import com.obrazo.checkrules.viewmodel.ThirdLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.SetPasswordViewModel
import com.obrazo.checkrules.viewmodel.ResetPasswordViewModel
import com.obrazo.checkrules.viewmodel.VerifyIdentityViewModel
import com.obrazo.checkrules.viewmodel.BindNewPhoneViewModel
import com.obrazo.checkrules.viewmodel.VerifyAndLogOffViewModel
import com.obrazo.checkrules.viewmodel.homepage.HomepageViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTabViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTypeListViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationByNotificationViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationListViewModel
import com.obrazo.checkrules.viewmodel.regulation.RegulationTypesViewModel
import com.obrazo.checkrules.viewmodel.regulation.EditRegulationTabViewModel
import com.obrazo.checkrules.viewmodel.mine.MyAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.DeleteAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.obrazo.checkrules.viewmodel.mine.MyFollowViewModel
import com.obrazo.checkrules.viewmodel.common.CheckUpgradeViewModel
import com.obrazo.checkrules.viewmodel.community.PostListViewModel
import com.obrazo.checkrules.viewmodel.community.PostDetailsViewModel
import com.obrazo.checkrules.viewmodel.community.ThumbUpViewModel
import com.obrazo.checkrules.viewmodel.community.DeletePostViewModel
import com.obrazo.checkrules.viewmodel.community.PublishViewModel
import com.obrazo.checkrules.viewmodel.community.ReportViewModel
import com.obrazo.checkrules.viewmodel.common.CommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetCommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetSubCommentViewModel
import com.obrazo.checkrules.viewmodel.common.ReplyPostListViewModel
import com.obrazo.checkrules.viewmodel.mine.MyCollectedPostViewModel
import com.obrazo.checkrules.viewmodel.common.UnreadMessageViewModel
import com.obrazo.checkrules.viewmodel.community.InteractiveMessageViewModel
import com.obrazo.checkrules.viewmodel.community.CustomServiceViewModel
import com.obrazo.checkrules.viewmodel.community.GetCustomServiceMessageViewModel
import com.obrazo.checkrules.viewmodel.community.SendMessageViewModel
import com.obrazo.checkrules.viewmodel.community.GetBookRecordViewModel
import com.obrazo.checkrules.viewmodel.community.BlindBoxRecordViewModel
import com.obrazo.checkrules.viewmodel.community.ReceiveBookViewModel
import com.brivilin.ultra.network.NetworkConfig
import com.brivilin.ultra.network.networkModule
import com.brivilin.ultra.network.provideLogControlInterceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

//api 模块
private val apiModules = module {
    //apiInterface
    factory {
        // Because this is a factory, every injection calls Retrofit.create again and gets a new
        // proxy. get() supplies the Retrofit instance; if no loaded module provides one, the
        // lookup throws at runtime.
        provideApiInterface(
            get()
        )
    }

    //NetworkConfig
    factory {
        // The base URL comes from the JVM system property checkrules.baseUrl when it is set, and
        // from the literal fallback when the property is null. Each factory call builds a new
        // mutable interceptor list, in this order: HeaderInterceptor, then the log-control
        // interceptor.
        NetworkConfig(
            System.getProperty("checkrules.baseUrl") ?: "https://api.example/hio/cgd/v2/",
            mutableListOf(
                HeaderInterceptor(),
                provideLogControlInterceptor()
            )
        )
    }
}

//viewModels 模块
private val viewModels = module {
    // Entries that pass definition = reuse a named definition value instead of an inline lambda.
    // Both forms register a view model factory under the type that the definition returns, so the
    // same view model type should appear only once.
    viewModel(definition = EditUserInfoViewModelDefinition)
    viewModel(definition = MyCollectionViewModelDefinition)
    viewModel(definition = GetReadHistoryViewModelDefinition)
    viewModel(definition = RemoveReadRecordViewModelDefinition)
    // Each get() takes its type from the constructor parameter it fills. A missing binding is
    // reported only when a screen first asks for this view model, not at startup.
    viewModel{CheckUpgradeViewModel(get())}
    viewModel{TestViewModel(get())}
    viewModel{MyFollowViewModel(get())}
    viewModel{EditMyFollowViewModel(get())}
    viewModel{SecondLevelClassificationViewModel(get())}
    viewModel{ThirdLevelClassificationViewModel(get())}
    // This constructor takes no arguments, so this entry resolves nothing from the graph.
    viewModel{EditFollowedTipViewModel()}
    viewModel{RecommendDocViewModel(get())}
    viewModel{MineViewModel(get())}
    viewModel{GetDocListViewModel(get())}
    viewModel{HotNewsViewModel(get())}
    viewModel{CollectViewModel(get())}
    viewModel(definition = KeywordsViewModelDefinition)
    viewModel(definition = PolicyRecommendViewModelDefinition)
    // Search, voice search and the bot
    viewModel(definition = SearchViewModelDefinition)
    viewModel(definition = RecommendClassificationViewModelDefinition)
    // Login, account and settings
    viewModel(definition = LoginViewModelDefinition)
    viewModel(definition = SendCodeViewModelDefinition)
    viewModel{SetPasswordViewModel(get())}
    viewModel{ResetPasswordViewModel(get())}
    viewModel{VerifyIdentityViewModel(get())}
    viewModel{BindNewPhoneViewModel(get())}
    viewModel{VerifyAndLogOffViewModel(get())}
    // Like the other definition = entries, this one depends on whatever types the named definition
    // asks for inside its own body.
    viewModel(definition = SetPersonaliseRecommendStateViewModelDefinition)
    // Home tab, regulation tab and the document reader
    viewModel{HomepageViewModel(get())}
    viewModel(definition = NewRegulationViewModelDefinition)
    viewModel{GetRegulationTabViewModel(get())}
    viewModel{GetRegulationTypeListViewModel(get())}
    viewModel{GetRegulationByNotificationViewModel(get())}
    viewModel{GetRegulationListViewModel(get())}
    viewModel{RegulationTypesViewModel(get())}
    viewModel{EditRegulationTabViewModel(get())}
    // The reader's detail, mark-read and share view models come from named definitions, while the
    // annotation view models below are built inline with one injected argument.
    viewModel(definition = DocDetailsViewModelDefinition)
    viewModel(definition = MarkHasReadViewModelDefinition)
    viewModel(definition = ShareViewModelDefinition)
    viewModel{MyAnnotateViewModel(get())}
    viewModel{DeleteAnnotateViewModel(get())}
    // Community: posts, comments, publishing and user homepages
    viewModel{PostListViewModel(get())}
    viewModel{PostDetailsViewModel(get())}
    viewModel{ThumbUpViewModel(get())}
    viewModel{DeletePostViewModel(get())}
    viewModel{PublishViewModel(get())}
    viewModel{ReportViewModel(get())}
    viewModel{CommentViewModel(get())}
    viewModel{GetCommentViewModel(get())}
    viewModel{GetSubCommentViewModel(get())}
    viewModel{ReplyPostListViewModel(get())}
    viewModel{MyCollectedPostViewModel(get())}
    // Messages, customer service and rewards
    viewModel{UnreadMessageViewModel(get())}
    viewModel{InteractiveMessageViewModel(get())}
    viewModel{CustomServiceViewModel(get())}
    viewModel{GetCustomServiceMessageViewModel(get())}
    viewModel{SendMessageViewModel(get())}
    viewModel{GetBookRecordViewModel(get())}
    viewModel{BlindBoxRecordViewModel(get())}
    viewModel{ReceiveBookViewModel(get())}
}

//Fragment 模块
private val fragmentModule = module {
    //fragment 的依赖以及 viewModel
}

/**
 * Retrofit.create returns an implementation of ApiInterface that is driven by that interface's
 * annotated methods. It uses the base URL and client of the Retrofit instance passed in.
 */
private fun provideApiInterface(retrofit: Retrofit): ApiInterface =
    retrofit.create(ApiInterface::class.java)

/**
 * This list is mutable, so modules can be added before the graph is loaded. fragmentModule
 * contains no definitions and contributes nothing to the graph.
 */
val appModules = mutableListOf(
    //fragment 模块
    fragmentModule,
    //viewModels 模块
    viewModels,
    //api 模块
    apiModules,
    //Network 模块
    networkModule
)
