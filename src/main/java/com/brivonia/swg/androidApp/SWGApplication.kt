/*
 * Builds and holds, once per application object, the objects the screens share, and hands the
 * screens view-model factories wired to them. Dependencies are built lazily in layers. The
 * endpoint and preference storage feed the HTTP client provider and the clients, clients feed the
 * managers, and managers and clients feed the view models. Factories that need no argument from a
 * screen are lazy properties, so each is made once. The functions build a new factory on each call
 * around the argument they are given. As a ViewModelStoreOwner, the application keeps view models
 * in its own store, which outlives any single activity.
 */
package com.brivonia.swg.androidApp

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.brivonia.swg.androidApp.maintab.credit.CreditViewModelFactory
import com.brivonia.swg.androidApp.maintab.explore.ExploreViewModelFactory
import com.brivonia.swg.androidApp.util.AndroidBuildConfigProvider
import com.brivonia.swg.androidApp.util.AndroidFCMWrapper
import com.brivonia.swg.androidApp.util.AndroidTrueTimeProvider
import com.brivonia.swg.androidApp.util.createFactory
import com.brivonia.swg.shared.PreferenceStorage
import com.brivonia.swg.shared.dto.QRCodeInfo
import com.brivonia.swg.shared.entity.Announcement
import com.brivonia.swg.shared.entity.ClassCourse
import com.brivonia.swg.shared.entity.Me
import com.brivonia.swg.shared.entity.Product
import com.brivonia.swg.shared.network.AnnouncementClient
import com.brivonia.swg.shared.network.AuthClient
import com.brivonia.swg.shared.network.BranchClient
import com.brivonia.swg.shared.network.ClassCourseClient
import com.brivonia.swg.shared.network.ConfigClient
import com.brivonia.swg.shared.network.CreditClient
import com.brivonia.swg.shared.network.LessonClient
import com.brivonia.swg.shared.network.MeClient
import com.brivonia.swg.shared.network.MealClient
import com.brivonia.swg.shared.network.PaymentClient
import com.brivonia.swg.shared.network.ProductClient
import com.brivonia.swg.shared.network.SWGHttpClientProvider
import com.brivonia.swg.shared.network.UserClient
import com.brivonia.swg.shared.persistent.AnnouncementManager
import com.brivonia.swg.shared.persistent.BranchManager
import com.brivonia.swg.shared.persistent.ClassCourseManager
import com.brivonia.swg.shared.persistent.ConfigManager
import com.brivonia.swg.shared.persistent.LessonManager
import com.brivonia.swg.shared.persistent.MeManager
import com.brivonia.swg.shared.persistent.MealManager
import com.brivonia.swg.shared.persistent.ProductManager
import com.brivonia.swg.shared.persistent.PushNotificationManager
import com.brivonia.swg.shared.viewModel.AppViewModel
import com.brivonia.swg.shared.viewModel.AuthViewModel
import com.brivonia.swg.shared.viewModel.LessonDetailViewModel
import com.brivonia.swg.shared.viewModel.MainTabManager
import com.brivonia.swg.shared.viewModel.MainTabViewModel
import com.brivonia.swg.shared.viewModel.QRCodeViewModel
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementDetailViewModel
import com.brivonia.swg.shared.viewModel.announcement.AnnouncementViewModel
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseDetailViewModel
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseListViewModel
import com.brivonia.swg.shared.viewModel.classcourse.ClassCourseRuleViewModel
import com.brivonia.swg.shared.viewModel.clazz.ClassViewModel
import com.brivonia.swg.shared.viewModel.credit.BonusLogViewModel
import com.brivonia.swg.shared.viewModel.credit.CreditType
import com.brivonia.swg.shared.viewModel.gym.GymViewModel
import com.brivonia.swg.shared.viewModel.meal.MealCheckoutViewModel
import com.brivonia.swg.shared.viewModel.meal.MealOptionViewModel
import com.brivonia.swg.shared.viewModel.meal.MealOrderViewModel
import com.brivonia.swg.shared.viewModel.payment.PaymentViewModel
import com.brivonia.swg.shared.viewModel.payment.log.PaymentLogViewModel
import com.brivonia.swg.shared.viewModel.product.ProductViewModel
import com.brivonia.swg.shared.viewModel.setting.MealNoteSettingViewModel
import com.brivonia.swg.shared.viewModel.setting.NotificationSettingViewModel
import com.google.firebase.FirebaseApp

/**
 * Owns the app-wide objects: storage, the HTTP client, every client and manager, and the view-model
 * factories the screens ask for. It is also the ViewModelStoreOwner of the view models shared by
 * every screen (AppViewModel). Members are lazy, as the context is only there after attach.
 */
class SWGApplication : Application(), ViewModelStoreOwner {

    /**
     * One store for the whole application; a view model obtained with the application as owner
     * stays here, since nothing in this class clears the store.
     */
    private val appViewModelStore = ViewModelStore()

    override fun getViewModelStore(): ViewModelStore = appViewModelStore

    override fun onCreate() {
        super.onCreate()
        // Runs when the application is created, before any activity starts.
        FirebaseApp.initializeApp(this)
    }

    /**
     * The string resource swg_endpoint, unless the Java system property swg.endpoint is set.
     */
    private val endPoint: String
        get() = System.getProperty("swg.endpoint") ?: getString(R.string.swg_endpoint)

    /**
     * Created on first use, over the private SharedPreferences file named swg. The listener only
     * refers to meManager, so meManager is built when a login is first reported rather than here.
     * Because of that, the loop from preferenceStorage through meClient back to preferenceStorage
     * does not recurse during construction.
     */
    val preferenceStorage: PreferenceStorage by lazy {
        PreferenceStorage(getSharedPreferences("swg", Context.MODE_PRIVATE)).also {
            // After a login the profile is fetched at once instead of at the next poll.
            it.loginStateListeners = listOf { isLoggedIn -> if (isLoggedIn) meManager.refreshMe() }
        }
    }
    /**
     * endPoint is read only here, on the first use of the provider, so setting swg.endpoint later
     * in the process does not change where the clients connect.
     */
    private val httpClientProvider by lazy { SWGHttpClientProvider(endPoint) }

    private val buildConfigProvider by lazy { AndroidBuildConfigProvider() }
    private val fcmWrapper by lazy { AndroidFCMWrapper() }
    private val trueTimeProvider by lazy { AndroidTrueTimeProvider() }

    // clients
    private val announcementClient by lazy { AnnouncementClient(preferenceStorage, httpClientProvider) }
    /**
     * Most clients take preferenceStorage, but branchClient and configClient are built from the
     * provider alone, and the argument order differs from client to client.
     */
    private val authClient by lazy { AuthClient(preferenceStorage, httpClientProvider) }
    private val branchClient by lazy { BranchClient(httpClientProvider) }
    private val classCourseClient by lazy { ClassCourseClient(httpClientProvider, preferenceStorage) }
    private val configClient by lazy { ConfigClient(httpClientProvider) }
    private val creditClient by lazy { CreditClient(httpClientProvider, preferenceStorage) }
    private val lessonClient by lazy { LessonClient(httpClientProvider, preferenceStorage) }
    private val meClient by lazy { MeClient(httpClientProvider, preferenceStorage) }
    private val mealClient by lazy { MealClient(httpClientProvider, preferenceStorage) }
    private val paymentClient by lazy { PaymentClient(preferenceStorage, httpClientProvider) }
    private val productClient by lazy { ProductClient(preferenceStorage, httpClientProvider) }
    private val userClient by lazy { UserClient(httpClientProvider, preferenceStorage) }

    // managers
    private val announcementManager by lazy { AnnouncementManager(announcementClient, preferenceStorage) }
    private val branchManager by lazy { BranchManager(branchClient) }
    private val classCourseManager by lazy { ClassCourseManager(classCourseClient) }
    private val configManager by lazy { ConfigManager(configClient) }
    private val lessonManager by lazy { LessonManager(lessonClient) }
    private val mealManager by lazy { MealManager(mealClient) }
    /**
     * One MainTabManager goes to MainTabViewModel, ClassViewModel, the explore factory,
     * BonusLogViewModel, LessonDetailViewModel and MealCheckoutViewModel, so they all act on the
     * same instance.
     */
    private val mainTabManager by lazy { MainTabManager() }
    /**
     * The login listener above and code outside this class, such as the tests reading currentMe,
     * use this same instance; it is the only manager given fcmWrapper.
     */
    val meManager: MeManager by lazy { MeManager(meClient, fcmWrapper) }
    val productManager by lazy { ProductManager(productClient) }
    /**
     * Built on the announcement and product managers, so first use also creates both of them.
     */
    val pushNotificationManager by lazy { PushNotificationManager(announcementManager, productManager) }

    // view-model factories
    val authViewModelFactory by lazy {
        // Each lazy factory is created on first request and then reused; the view model it builds
        // takes the managers and clients above, which are created on demand.
        createFactory { AuthViewModel(authClient, preferenceStorage, meManager, buildConfigProvider) }
    }
    val appViewModelFactory by lazy {
        createFactory { AppViewModel(buildConfigProvider, preferenceStorage, authClient, meManager) }
    }
    val mainTabViewModelFactory by lazy {
        createFactory { MainTabViewModel(mainTabManager, productManager, pushNotificationManager) }
    }
    val gymViewModelFactory by lazy {
        createFactory { GymViewModel(meManager, branchManager, announcementManager) }
    }
    val classViewModelFactory by lazy {
        createFactory {
            ClassViewModel(meManager, mainTabManager, branchManager, lessonManager, configManager, mealManager, classCourseManager)
        }
    }
    val exploreViewModelFactory by lazy {
        // Explore uses its own factory class instead of createFactory.
        ExploreViewModelFactory(mainTabManager, lessonManager, branchManager, classCourseManager)
    }
    val classCourseListViewModelFactory by lazy {
        createFactory { ClassCourseListViewModel(classCourseManager, branchManager) }
    }
    val announcementViewModelFactory by lazy {
        createFactory { AnnouncementViewModel(announcementManager) }
    }
    val notificationSettingViewModelFactory by lazy {
        createFactory { NotificationSettingViewModel(meManager) }
    }
    val mealNoteSettingViewModelFactory by lazy {
        createFactory { MealNoteSettingViewModel(meManager) }
    }
    val mealOrderViewModelFactory by lazy {
        createFactory { MealOrderViewModel(mealManager) }
    }
    val productViewModelFactory by lazy {
        createFactory { ProductViewModel(productManager, meManager) }
    }
    val paymentLogViewModelFactory by lazy {
        createFactory { PaymentLogViewModel(paymentClient) }
    }

    /**
     * Not lazy: each call makes a new CreditViewModelFactory for the given credit type, which may
     * be null.
     */
    fun creditViewModelFactory(creditType: CreditType?): ViewModelProvider.Factory =
        CreditViewModelFactory(creditType, creditClient, meManager, userClient)

    /**
     * This and the functions below return a new factory on each call, holding the argument given.
     */
    fun bonusLogViewModelFactory(bonus: Me.Bonus) =
        createFactory { BonusLogViewModel(bonus, creditClient, mainTabManager) }

    fun lessonDetailViewModelFactory(argument: LessonDetailViewModel.Argument) = createFactory {
        LessonDetailViewModel(argument, lessonManager, meManager, branchManager, configManager, mainTabManager)
    }

    fun classCourseDetailViewModelFactory(argument: ClassCourseDetailViewModel.Argument) =
        createFactory { ClassCourseDetailViewModel(argument, classCourseManager, branchManager) }

    fun classCourseRuleModelFactory(classCourse: ClassCourse) =
        createFactory { ClassCourseRuleViewModel(classCourse) }

    /**
     * The QR code view model is the only one given trueTimeProvider.
     */
    fun qrCodeViewModelFactory(qrCodeInfo: QRCodeInfo) =
        createFactory { QRCodeViewModel(qrCodeInfo, meManager, branchManager, trueTimeProvider) }

    fun announcementDetailViewModelFactory(announcement: Announcement) =
        createFactory { AnnouncementDetailViewModel(announcement, branchManager) }

    fun mealCheckoutViewModelFactory(argument: MealCheckoutViewModel.Argument) =
        createFactory { MealCheckoutViewModel(mealManager, configManager, mainTabManager, meManager, argument) }

    fun mealOptionViewModelFactory(argument: MealOptionViewModel.Argument) =
        createFactory { MealOptionViewModel(argument) }

    /**
     * paymentClient serves both this view model and PaymentLogViewModel.
     */
    fun paymentViewModelFactory(product: Product) =
        createFactory { PaymentViewModel(product, paymentClient, branchManager, meManager) }
}
