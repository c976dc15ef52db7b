/*
 * Registers sixty Android view model classes with a Koin module, each as a factory that calls the
 * class's no-argument constructor. The object holds one creation lambda per view model as a field.
 * invoke(module) goes through them in a fixed sequence of run blocks. Each block builds a
 * BeanDefinition keyed by class alone in the module's root scope, adds it to the module's
 * definition set and then marks it as a view model. Nothing is built here; a lambda runs only when
 * Koin is later asked for its type. Calling invoke twice on one module tries to add definitions
 * equal to ones already in the set, which Koin treats as an override.
 */
package com.obrazo.checkrules

import com.obrazo.checkrules.viewmodel.BindNewPhoneViewModel
import com.obrazo.checkrules.viewmodel.CollectViewModel
import com.obrazo.checkrules.viewmodel.DocDetailsViewModel
import com.obrazo.checkrules.viewmodel.EditFollowedTipViewModel
import com.obrazo.checkrules.viewmodel.EditMyFollowViewModel
import com.obrazo.checkrules.viewmodel.GetDocListViewModel
import com.obrazo.checkrules.viewmodel.HotNewsViewModel
import com.obrazo.checkrules.viewmodel.KeywordsViewModel
import com.obrazo.checkrules.viewmodel.LoginViewModel
import com.obrazo.checkrules.viewmodel.MarkHasReadViewModel
import com.obrazo.checkrules.viewmodel.RecommendClassificationViewModel
import com.obrazo.checkrules.viewmodel.RecommendDocViewModel
import com.obrazo.checkrules.viewmodel.ResetPasswordViewModel
import com.obrazo.checkrules.viewmodel.SearchViewModel
import com.obrazo.checkrules.viewmodel.SecondLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.SendCodeViewModel
import com.obrazo.checkrules.viewmodel.SetPasswordViewModel
import com.obrazo.checkrules.viewmodel.SetPersonaliseRecommendStateViewModel
import com.obrazo.checkrules.viewmodel.ShareViewModel
import com.obrazo.checkrules.viewmodel.TestViewModel
import com.obrazo.checkrules.viewmodel.ThirdLevelClassificationViewModel
import com.obrazo.checkrules.viewmodel.VerifyAndLogOffViewModel
import com.obrazo.checkrules.viewmodel.VerifyIdentityViewModel
import com.obrazo.checkrules.viewmodel.common.CheckUpgradeViewModel
import com.obrazo.checkrules.viewmodel.common.CommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetCommentViewModel
import com.obrazo.checkrules.viewmodel.common.GetSubCommentViewModel
import com.obrazo.checkrules.viewmodel.common.ReplyPostListViewModel
import com.obrazo.checkrules.viewmodel.common.UnreadMessageViewModel
import com.obrazo.checkrules.viewmodel.community.BlindBoxRecordViewModel
import com.obrazo.checkrules.viewmodel.community.CustomServiceViewModel
import com.obrazo.checkrules.viewmodel.community.DeletePostViewModel
import com.obrazo.checkrules.viewmodel.community.GetBookRecordViewModel
import com.obrazo.checkrules.viewmodel.community.GetCustomServiceMessageViewModel
import com.obrazo.checkrules.viewmodel.community.InteractiveMessageViewModel
import com.obrazo.checkrules.viewmodel.community.PostDetailsViewModel
import com.obrazo.checkrules.viewmodel.community.PostListViewModel
import com.obrazo.checkrules.viewmodel.community.PublishViewModel
import com.obrazo.checkrules.viewmodel.community.ReceiveBookViewModel
import com.obrazo.checkrules.viewmodel.community.ReportViewModel
import com.obrazo.checkrules.viewmodel.community.SendMessageViewModel
import com.obrazo.checkrules.viewmodel.community.ThumbUpViewModel
import com.obrazo.checkrules.viewmodel.homepage.HomepageViewModel
import com.obrazo.checkrules.viewmodel.homepage.NewRegulationViewModel
import com.obrazo.checkrules.viewmodel.homepage.PolicyRecommendViewModel
import com.obrazo.checkrules.viewmodel.mine.DeleteAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.EditUserInfoViewModel
import com.obrazo.checkrules.viewmodel.mine.GetReadHistoryViewModel
import com.obrazo.checkrules.viewmodel.mine.MineViewModel
import com.obrazo.checkrules.viewmodel.mine.MyAnnotateViewModel
import com.obrazo.checkrules.viewmodel.mine.MyCollectedPostViewModel
import com.obrazo.checkrules.viewmodel.mine.MyCollectionViewModel
import com.obrazo.checkrules.viewmodel.mine.MyFollowViewModel
import com.obrazo.checkrules.viewmodel.mine.RemoveReadRecordViewModel
import com.obrazo.checkrules.viewmodel.regulation.EditRegulationTabViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationByNotificationViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationListViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTabViewModel
import com.obrazo.checkrules.viewmodel.regulation.GetRegulationTypeListViewModel
import com.obrazo.checkrules.viewmodel.regulation.RegulationTypesViewModel

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Because the object is a function from Module to Unit, it can stand wherever a module declaration
 * block is accepted. Its only state is the sixty read-only lambda fields, so invoking it on
 * different modules gives each module equal definitions that share the same lambda instances.
 */
internal object ViewModelModule : (Module) -> Unit {
    /**
     * Each field has Koin's definition shape (Scope, ParametersHolder) -> T and ignores both
     * arguments. Nothing is resolved from the scope, any parameters passed at lookup are dropped,
     * and every call returns a freshly constructed instance. Keeping the lambdas in fields means
     * each registration made by invoke reuses one lambda per type instead of allocating a new
     * closure per call.
     */
    val testViewModelDefinition: (Scope, ParametersHolder) -> TestViewModel = { _, _ -> TestViewModel() }
    val sendCodeViewModelDefinition: (Scope, ParametersHolder) -> SendCodeViewModel = { _, _ -> SendCodeViewModel() }
    val loginViewModelDefinition: (Scope, ParametersHolder) -> LoginViewModel = { _, _ -> LoginViewModel() }
    val resetPasswordViewModelDefinition: (Scope, ParametersHolder) -> ResetPasswordViewModel = { _, _ -> ResetPasswordViewModel() }
    val setPasswordViewModelDefinition: (Scope, ParametersHolder) -> SetPasswordViewModel = { _, _ -> SetPasswordViewModel() }
    val verifyIdentityViewModelDefinition: (Scope, ParametersHolder) -> VerifyIdentityViewModel = { _, _ -> VerifyIdentityViewModel() }
    val bindNewPhoneViewModelDefinition: (Scope, ParametersHolder) -> BindNewPhoneViewModel = { _, _ -> BindNewPhoneViewModel() }
    val verifyAndLogOffViewModelDefinition: (Scope, ParametersHolder) -> VerifyAndLogOffViewModel = { _, _ -> VerifyAndLogOffViewModel() }
    /**
     * Fields are declared in the same order as the run blocks in invoke. Keeping the two orders
     * aligned lets a maintainer check, pair by pair, that each block names the field that builds
     * its own class.
     */
    val hotNewsViewModelDefinition: (Scope, ParametersHolder) -> HotNewsViewModel = { _, _ -> HotNewsViewModel() }
    val myFollowViewModelDefinition: (Scope, ParametersHolder) -> MyFollowViewModel = { _, _ -> MyFollowViewModel() }
    val editMyFollowViewModelDefinition: (Scope, ParametersHolder) -> EditMyFollowViewModel = { _, _ -> EditMyFollowViewModel() }
    val secondLevelClassificationViewModelDefinition: (Scope, ParametersHolder) -> SecondLevelClassificationViewModel = { _, _ -> SecondLevelClassificationViewModel() }
    val thirdLevelClassificationViewModelDefinition: (Scope, ParametersHolder) -> ThirdLevelClassificationViewModel = { _, _ -> ThirdLevelClassificationViewModel() }
    val editFollowedTipViewModelDefinition: (Scope, ParametersHolder) -> EditFollowedTipViewModel = { _, _ -> EditFollowedTipViewModel() }
    val recommendDocViewModelDefinition: (Scope, ParametersHolder) -> RecommendDocViewModel = { _, _ -> RecommendDocViewModel() }
    val mineViewModelDefinition: (Scope, ParametersHolder) -> MineViewModel = { _, _ -> MineViewModel() }
    val getDocListViewModelDefinition: (Scope, ParametersHolder) -> GetDocListViewModel = { _, _ -> GetDocListViewModel() }
    val collectViewModelDefinition: (Scope, ParametersHolder) -> CollectViewModel = { _, _ -> CollectViewModel() }
    val myCollectionViewModelDefinition: (Scope, ParametersHolder) -> MyCollectionViewModel = { _, _ -> MyCollectionViewModel() }
    val markHasReadViewModelDefinition: (Scope, ParametersHolder) -> MarkHasReadViewModel = { _, _ -> MarkHasReadViewModel() }
    val getReadHistoryViewModelDefinition: (Scope, ParametersHolder) -> GetReadHistoryViewModel = { _, _ -> GetReadHistoryViewModel() }
    val recommendClassificationViewModelDefinition: (Scope, ParametersHolder) -> RecommendClassificationViewModel = { _, _ -> RecommendClassificationViewModel() }
    val docDetailsViewModelDefinition: (Scope, ParametersHolder) -> DocDetailsViewModel = { _, _ -> DocDetailsViewModel() }
    val searchViewModelDefinition: (Scope, ParametersHolder) -> SearchViewModel = { _, _ -> SearchViewModel() }
    val keywordsViewModelDefinition: (Scope, ParametersHolder) -> KeywordsViewModel = { _, _ -> KeywordsViewModel() }
    val shareViewModelDefinition: (Scope, ParametersHolder) -> ShareViewModel = { _, _ -> ShareViewModel() }
    /**
     * Every lambda here compiles only while its class keeps a public constructor with no
     * parameters. If a constructor gains a parameter, the matching lambda has to supply it, either
     * by resolving it from the Scope argument or by reading it from the ParametersHolder.
     */
    val editUserInfoViewModelDefinition: (Scope, ParametersHolder) -> EditUserInfoViewModel = { _, _ -> EditUserInfoViewModel() }
    val removeReadRecordViewModelDefinition: (Scope, ParametersHolder) -> RemoveReadRecordViewModel = { _, _ -> RemoveReadRecordViewModel() }
    val setPersonaliseRecommendStateViewModelDefinition: (Scope, ParametersHolder) -> SetPersonaliseRecommendStateViewModel = { _, _ -> SetPersonaliseRecommendStateViewModel() }
    val policyRecommendViewModelDefinition: (Scope, ParametersHolder) -> PolicyRecommendViewModel = { _, _ -> PolicyRecommendViewModel() }
    val newRegulationViewModelDefinition: (Scope, ParametersHolder) -> NewRegulationViewModel = { _, _ -> NewRegulationViewModel() }
    val getRegulationTabViewModelDefinition: (Scope, ParametersHolder) -> GetRegulationTabViewModel = { _, _ -> GetRegulationTabViewModel() }
    val editRegulationTabViewModelDefinition: (Scope, ParametersHolder) -> EditRegulationTabViewModel = { _, _ -> EditRegulationTabViewModel() }
    val regulationTypesViewModelDefinition: (Scope, ParametersHolder) -> RegulationTypesViewModel = { _, _ -> RegulationTypesViewModel() }
    val publishViewModelDefinition: (Scope, ParametersHolder) -> PublishViewModel = { _, _ -> PublishViewModel() }
    val postDetailsViewModelDefinition: (Scope, ParametersHolder) -> PostDetailsViewModel = { _, _ -> PostDetailsViewModel() }
    val postListViewModelDefinition: (Scope, ParametersHolder) -> PostListViewModel = { _, _ -> PostListViewModel() }
    val getRegulationListViewModelDefinition: (Scope, ParametersHolder) -> GetRegulationListViewModel = { _, _ -> GetRegulationListViewModel() }
    val getRegulationTypeListViewModelDefinition: (Scope, ParametersHolder) -> GetRegulationTypeListViewModel = { _, _ -> GetRegulationTypeListViewModel() }
    /**
     * Classes from several packages (viewmodel, common, community, homepage, mine, regulation) are
     * mixed in one list. The package plays no part in registration; only the KClass object named
     * in the block is used as the key.
     */
    val getRegulationByNotificationViewModelDefinition: (Scope, ParametersHolder) -> GetRegulationByNotificationViewModel = { _, _ -> GetRegulationByNotificationViewModel() }
    val getCommentViewModelDefinition: (Scope, ParametersHolder) -> GetCommentViewModel = { _, _ -> GetCommentViewModel() }
    val getSubCommentViewModelDefinition: (Scope, ParametersHolder) -> GetSubCommentViewModel = { _, _ -> GetSubCommentViewModel() }
    val commentViewModelDefinition: (Scope, ParametersHolder) -> CommentViewModel = { _, _ -> CommentViewModel() }
    val reportViewModelDefinition: (Scope, ParametersHolder) -> ReportViewModel = { _, _ -> ReportViewModel() }
    val deletePostViewModelDefinition: (Scope, ParametersHolder) -> DeletePostViewModel = { _, _ -> DeletePostViewModel() }
    val replyPostListViewModelDefinition: (Scope, ParametersHolder) -> ReplyPostListViewModel = { _, _ -> ReplyPostListViewModel() }
    val interactiveMessageViewModelDefinition: (Scope, ParametersHolder) -> InteractiveMessageViewModel = { _, _ -> InteractiveMessageViewModel() }
    val customServiceViewModelDefinition: (Scope, ParametersHolder) -> CustomServiceViewModel = { _, _ -> CustomServiceViewModel() }
    val getCustomServiceMessageViewModelDefinition: (Scope, ParametersHolder) -> GetCustomServiceMessageViewModel = { _, _ -> GetCustomServiceMessageViewModel() }
    val sendMessageViewModelDefinition: (Scope, ParametersHolder) -> SendMessageViewModel = { _, _ -> SendMessageViewModel() }
    val blindBoxRecordViewModelDefinition: (Scope, ParametersHolder) -> BlindBoxRecordViewModel = { _, _ -> BlindBoxRecordViewModel() }
    val getBookRecordViewModelDefinition: (Scope, ParametersHolder) -> GetBookRecordViewModel = { _, _ -> GetBookRecordViewModel() }
    val myAnnotateViewModelDefinition: (Scope, ParametersHolder) -> MyAnnotateViewModel = { _, _ -> MyAnnotateViewModel() }
    val deleteAnnotateViewModelDefinition: (Scope, ParametersHolder) -> DeleteAnnotateViewModel = { _, _ -> DeleteAnnotateViewModel() }
    val receiveBookViewModelDefinition: (Scope, ParametersHolder) -> ReceiveBookViewModel = { _, _ -> ReceiveBookViewModel() }
    val homepageViewModelDefinition: (Scope, ParametersHolder) -> HomepageViewModel = { _, _ -> HomepageViewModel() }
    val unreadMessageViewModelDefinition: (Scope, ParametersHolder) -> UnreadMessageViewModel = { _, _ -> UnreadMessageViewModel() }
    val thumbUpViewModelDefinition: (Scope, ParametersHolder) -> ThumbUpViewModel = { _, _ -> ThumbUpViewModel() }
    val myCollectedPostViewModelDefinition: (Scope, ParametersHolder) -> MyCollectedPostViewModel = { _, _ -> MyCollectedPostViewModel() }
    /**
     * This is the last field. A new view model needs a field here and a matching block at the end
     * of invoke, with the same class on both.
     */
    val checkUpgradeViewModelDefinition: (Scope, ParametersHolder) -> CheckUpgradeViewModel = { _, _ -> CheckUpgradeViewModel() }
    /**
     * Appends one definition per field to module.definitions. It reads module.rootScope and the
     * module's option flags at call time, so those must be settled before this runs. Each run
     * block keeps its locals private, which lets every block reuse the same names. Worked example:
     * on a module with no other definitions, the set grows from 0 to 60 entries, one per view
     * model class.
     */
    override fun invoke(module: Module) {
        run {
            // A null qualifier makes the class alone the lookup key. That allows only one
            // unqualified definition per type in the set, and callers resolve these view models by
            // type without giving a name.
            val qualifier: Qualifier? = null
            val definition = testViewModelDefinition
            // With false passed, the resulting Options take their override and created-at-start
            // values from the module's own flags. For example, a module created with override
            // enabled gives every definition here override = true.
            val options = module.makeOptions(false)
            // Registering under the root scope qualifier keeps the definition visible from any
            // Koin scope, not just a custom one. No instance is tied to a custom scope's lifetime.
            val rootScope = module.rootScope
            // An empty list binds the view model only under its own class. A lookup by a supertype
            // or interface does not match it unless that type is added to this list.
            val secondaryTypes: List<KClass<*>> = emptyList()
            // Koin keys the definition by the class literal passed here. That literal is not
            // checked against the type the lambda returns, so each block must pair a class with
            // the field that builds that same class. Otherwise, lookups for the class return an
            // object of another type. Kind.Factory makes Koin run the lambda on every resolution
            // instead of keeping one instance.
            val beanDefinition = BeanDefinition(
                rootScope, TestViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            // The set's equality covers the primary type, qualifier and scope of a definition. If
            // an equal entry is already present, Koin rejects the new one with an override error
            // unless options.override is true.
            module.definitions.addDefinition(beanDefinition)
            // setIsViewModel records a view model flag in the definition's properties. Doing it
            // after the add still works because the flag is not part of the definition's equality:
            // the entry in the set is this same object and sees the change.
            beanDefinition.setIsViewModel()
        }
        // Every later block repeats the first block's steps with only the field and the class
        // changed. A change to how one view model is registered, such as a qualifier, a bound
        // supertype or different options, goes into that block alone and leaves the rest
        // untouched.
        run {
            val qualifier: Qualifier? = null
            val definition = sendCodeViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SendCodeViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // The locals are computed afresh in each block, so every definition gets its own Options
        // object. Since nothing in invoke changes the module's flags or root scope, all sixty
        // blocks see the same values.
        run {
            val qualifier: Qualifier? = null
            val definition = loginViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, LoginViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // ResetPasswordViewModel here and SetPasswordViewModel in the next block are separate
        // classes and therefore separate keys. With no qualifiers, two definitions collide only
        // when they name the same class.
        run {
            val qualifier: Qualifier? = null
            val definition = resetPasswordViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ResetPasswordViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // If any addDefinition call throws, invoke stops at that block. The blocks before it stay
        // registered, and every block after it is never reached. The failure then shows up both as
        // the error itself and as absent definitions for all later types.
        run {
            val qualifier: Qualifier? = null
            val definition = setPasswordViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SetPasswordViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Because the lambda ignores its ParametersHolder, values a caller passes at lookup time,
        // for example through parametersOf, never reach VerifyIdentityViewModel. Any input it
        // needs has to be handed to the instance after construction.
        run {
            val qualifier: Qualifier? = null
            val definition = verifyIdentityViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, VerifyIdentityViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Koin calls this lambda only when something resolves BindNewPhoneViewModel. Registering
        // it costs just the definition entry, whatever the constructor does.
        run {
            val qualifier: Qualifier? = null
            val definition = bindNewPhoneViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, BindNewPhoneViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // With the factory kind, Koin keeps no VerifyAndLogOffViewModel of its own. When the
        // instance is obtained through Koin's Android view model lookup, reuse across
        // configuration changes comes from the requesting owner's ViewModelStore, which holds the
        // first instance the factory produced.
        run {
            val qualifier: Qualifier? = null
            val definition = verifyAndLogOffViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, VerifyAndLogOffViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // A plain get of HotNewsViewModel, outside the view model lookup, builds a new instance on
        // every call. It bypasses any ViewModelStore, since a factory definition caches nothing.
        run {
            val qualifier: Qualifier? = null
            val definition = hotNewsViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, HotNewsViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // MyFollowViewModel is imported from the mine package, while EditMyFollowViewModel in the
        // next block comes from the top-level viewmodel package. Only the class objects matter
        // here, so moving either class needs only its import and literal to follow.
        run {
            val qualifier: Qualifier? = null
            val definition = myFollowViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MyFollowViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // The field names and the order of blocks mean nothing to Koin. Renaming a view model
        // class requires the import, the field's type, the lambda's constructor call and the class
        // literal here to change together.
        run {
            val qualifier: Qualifier? = null
            val definition = editMyFollowViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, EditMyFollowViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // The second-level and third-level classification view models are registered as unrelated
        // types. Nothing here links them, so a screen that needs both resolves each one separately
        // and gets independent instances.
        run {
            val qualifier: Qualifier? = null
            val definition = secondLevelClassificationViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SecondLevelClassificationViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = thirdLevelClassificationViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ThirdLevelClassificationViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Removing a block while keeping its field leaves the field unused. Every lookup of that
        // class then fails at runtime with Koin's no-definition error, with no compile-time
        // warning.
        run {
            val qualifier: Qualifier? = null
            val definition = editFollowedTipViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, EditFollowedTipViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // If RecommendDocViewModel's constructor gains a parameter, the field lambda at the top
        // stops compiling. The change then goes into that lambda, while this block stays as it is.
        run {
            val qualifier: Qualifier? = null
            val definition = recommendDocViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, RecommendDocViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // MineViewModel is bound only under its own class because secondaryTypes is empty. Asking
        // Koin for a base type of it, such as ViewModel, does not select this definition.
        run {
            val qualifier: Qualifier? = null
            val definition = mineViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MineViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // GetDocListViewModel here and DocDetailsViewModel further down are each built without
        // arguments. These definitions pass no data from one to the other.
        run {
            val qualifier: Qualifier? = null
            val definition = getDocListViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetDocListViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = collectViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, CollectViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Each definition keeps a reference to its field's lambda. The lambda therefore stays
        // reachable for as long as any module holds the definition, in addition to this object.
        run {
            val qualifier: Qualifier? = null
            val definition = myCollectionViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MyCollectionViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = markHasReadViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MarkHasReadViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Reading the history and removing read records use two separate classes,
        // GetReadHistoryViewModel here and RemoveReadRecordViewModel below. A screen resolving
        // both gets two independent instances with no shared state supplied by Koin.
        run {
            val qualifier: Qualifier? = null
            val definition = getReadHistoryViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetReadHistoryViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = recommendClassificationViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, RecommendClassificationViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = docDetailsViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, DocDetailsViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // To register a second, differently set-up SearchViewModel, its block would need a
        // non-null qualifier. Callers would then have to name that qualifier in their lookup, and
        // unqualified lookups would still find this definition.
        run {
            val qualifier: Qualifier? = null
            val definition = searchViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SearchViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = keywordsViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, KeywordsViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Because the definition sits in the root scope, a lookup made from a custom Koin scope
        // can still find ShareViewModel: Koin falls back from the custom scope to the root scope.
        run {
            val qualifier: Qualifier? = null
            val definition = shareViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ShareViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = editUserInfoViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, EditUserInfoViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // A class may appear in at most one unqualified block. A second block for
        // RemoveReadRecordViewModel would stop invoke at the duplicate, unless the module's flags
        // enable override.
        run {
            val qualifier: Qualifier? = null
            val definition = removeReadRecordViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, RemoveReadRecordViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = setPersonaliseRecommendStateViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SetPersonaliseRecommendStateViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = policyRecommendViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, PolicyRecommendViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // The homepage package's view models, PolicyRecommendViewModel, NewRegulationViewModel and
        // HomepageViewModel, are not grouped together in invoke. Lookup ignores block order, so a
        // new block may go anywhere, though matching the field order keeps the pairs easy to
        // check.
        run {
            val qualifier: Qualifier? = null
            val definition = newRegulationViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, NewRegulationViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getRegulationTabViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetRegulationTabViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = editRegulationTabViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, EditRegulationTabViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // RegulationTypesViewModel here and GetRegulationTypeListViewModel further down are
        // distinct keys despite their similar names. Each resolves only to its own class.
        run {
            val qualifier: Qualifier? = null
            val definition = regulationTypesViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, RegulationTypesViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = publishViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, PublishViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = postDetailsViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, PostDetailsViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // The definition stores the options computed at this moment. Changing the module's
        // override flag after invoke has run does not alter definitions that are already in the
        // set.
        run {
            val qualifier: Qualifier? = null
            val definition = postListViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, PostListViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getRegulationListViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetRegulationListViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getRegulationTypeListViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetRegulationTypeListViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getRegulationByNotificationViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetRegulationByNotificationViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // Comment handling is spread over GetCommentViewModel, GetSubCommentViewModel and
        // CommentViewModel. Each has its own factory, so a screen holding all three gets three
        // unrelated instances.
        run {
            val qualifier: Qualifier? = null
            val definition = getCommentViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetCommentViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getSubCommentViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetSubCommentViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = commentViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, CommentViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = reportViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ReportViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = deletePostViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, DeletePostViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = replyPostListViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ReplyPostListViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = interactiveMessageViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, InteractiveMessageViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // CustomServiceViewModel, GetCustomServiceMessageViewModel and SendMessageViewModel are
        // registered one after another but share nothing through these definitions. Each lambda
        // builds its class alone.
        run {
            val qualifier: Qualifier? = null
            val definition = customServiceViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, CustomServiceViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getCustomServiceMessageViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetCustomServiceMessageViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = sendMessageViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, SendMessageViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = blindBoxRecordViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, BlindBoxRecordViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = getBookRecordViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, GetBookRecordViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // MyAnnotateViewModel and DeleteAnnotateViewModel in the next block each get a fresh
        // instance per resolution. Any state one changes reaches the other only through whatever
        // they share outside Koin.
        run {
            val qualifier: Qualifier? = null
            val definition = myAnnotateViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MyAnnotateViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = deleteAnnotateViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, DeleteAnnotateViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = receiveBookViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ReceiveBookViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = homepageViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, HomepageViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // UnreadMessageViewModel is a plain factory like every other entry. If a single shared
        // unread count across screens were needed, it would have to come from something these
        // definitions do not create.
        run {
            val qualifier: Qualifier? = null
            val definition = unreadMessageViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, UnreadMessageViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = thumbUpViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, ThumbUpViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        run {
            val qualifier: Qualifier? = null
            val definition = myCollectedPostViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, MyCollectedPostViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
        // This is the last registration. Once it completes with no block having thrown, the module
        // holds sixty more definitions than it did before invoke started. A new view model's block
        // goes after this one, paired with a field after the last field above.
        run {
            val qualifier: Qualifier? = null
            val definition = checkUpgradeViewModelDefinition
            val options = module.makeOptions(false)
            val rootScope = module.rootScope
            val secondaryTypes: List<KClass<*>> = emptyList()
            val beanDefinition = BeanDefinition(
                rootScope, CheckUpgradeViewModel::class, qualifier, definition,
                Kind.Factory, secondaryTypes, options
            )
            module.definitions.addDefinition(beanDefinition)
            beanDefinition.setIsViewModel()
        }
    }
}
