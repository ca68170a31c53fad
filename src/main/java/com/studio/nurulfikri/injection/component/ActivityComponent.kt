/*
 * Declares the Dagger subcomponent that performs members injection for activities, with one inject
 * overload per activity type. Each activity calls the overload for its own class, as TourActivity
 * does with activityComponent().inject(this) after super.onCreate. Dagger then sets that
 * activity's @Inject fields from ActivityModule and from the bindings of the component this one is
 * created from.
 */
package com.studio.nurulfikri.injection.component

import com.studio.nurulfikri.features.base.BaseActivity
import com.studio.nurulfikri.features.checkkampus.CheckKampusActivity
import com.studio.nurulfikri.features.dashboard.DashboardActivity
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordActivity
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizActivity
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity
import com.studio.nurulfikri.features.login.LoginActivity
import com.studio.nurulfikri.features.profile.ProfileActivity
import com.studio.nurulfikri.features.register.RegisterActivity
import com.studio.nurulfikri.features.search.SearchActivity
import com.studio.nurulfikri.features.splashscreen.SplashScreenActivity
import com.studio.nurulfikri.features.statistik.StatistikUserActivity
import com.studio.nurulfikri.features.tour.TourActivity
import com.studio.nurulfikri.injection.PerActivity
import com.studio.nurulfikri.injection.module.ActivityModule
import dagger.Subcomponent

/**
 * This component injects dependencies into the Activities across the app.
 */
@PerActivity
@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent {
    fun inject(baseActivity: BaseActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(registerActivity: RegisterActivity)
    fun inject(forgotPasswordActivity: ForgotPasswordActivity)
    fun inject(splashActivity: SplashScreenActivity)
    fun inject(getDataFlowActivity: GetDataFlowActivity)
    fun inject(detailKelasActivity: KelasDetailActivity)
    fun inject(activity: CheckKampusActivity)
    /**
     * Kotlin resolves TourActivity's inject(this) to this overload as the most specific match,
     * which is how its preferences field gets set.
     */
    fun inject(activity: TourActivity)
    fun inject(dashboardActivity: DashboardActivity)
    fun inject(activity: SearchActivity)
    fun inject(activity: HistoryNilaiQuizActivity)
    fun inject(activity: ProfileActivity)
    fun inject(activity: FlowTypeTestActivity)
    fun inject(activity: ForumDetailActivity)
    fun inject(kelasBelajarActivity: KelasBelajarActivity)
    fun inject(activity: StatistikUserActivity)
}
