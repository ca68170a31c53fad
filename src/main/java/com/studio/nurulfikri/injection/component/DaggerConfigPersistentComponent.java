/*
 * Builds presenters, list adapters and preference helpers and places them into the app's
 * activities and fragments through the Dagger runtime. A Builder takes the app-level AppComponent,
 * and the constructor then wraps every presenter factory in DoubleCheck, so each presenter type is
 * built once per component and shared afterwards. activityComponent and fragmentComponent return
 * inner components with no state of their own; their inject methods read the outer providers and
 * the AppComponent when a screen is injected. Adapters are built new for every injection, and
 * DataManager, PreferencesHelper and the context are fetched from AppComponent on each request, so
 * a null from it fails the injection with a NullPointerException. The required order is
 * Builder.appComponent, then build, then activityComponent or fragmentComponent, then inject for
 * each screen.
 */
package com.studio.nurulfikri.injection.component;

import com.studio.nurulfikri.data.DataManager;
import com.studio.nurulfikri.data.local.PreferencesHelper;
import com.studio.nurulfikri.features.base.BaseActivity;
import com.studio.nurulfikri.features.base.BaseBottomSheetFragment;
import com.studio.nurulfikri.features.base.BaseFragment;
import com.studio.nurulfikri.features.checkkampus.CheckKampusActivity;
import com.studio.nurulfikri.features.checkkampus.CheckKampusActivity_MembersInjector;
import com.studio.nurulfikri.features.checkkampus.CheckKampusPresenter;
import com.studio.nurulfikri.features.checkkampus.CheckKampusPresenter_Factory;
import com.studio.nurulfikri.features.dashboard.DashboardActivity;
import com.studio.nurulfikri.features.dashboard.DashboardActivity_MembersInjector;
import com.studio.nurulfikri.features.dashboard.DashboardPresenter;
import com.studio.nurulfikri.features.dashboard.DashboardPresenter_Factory;
import com.studio.nurulfikri.features.dashboard.adapter.ListDiskusiDashboardAdapter;
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasFollowingDashboardAdapter;
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasLainnyaDashboardAdapter;
import com.studio.nurulfikri.features.dashboard.adapter.ListKelasRekomendasiDashboardAdapter;
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity;
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarActivity_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.KelasBelajarPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment;
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.DetailForumFragment_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.ForumDetailFragmentPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.detailforum.ForumDetailFragmentPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.overview.OverviewKelasFlowFragment;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestActivity_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.FlowTypeTestPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragmentPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragmentPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.essay.TestEssayFragment_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragmentPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragmentPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.match.TestMatchFragment_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragmentPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragmentPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.pilihanganda.TestMultipleFragment_MembersInjector;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragment;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragmentPresenter;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragmentPresenter_Factory;
import com.studio.nurulfikri.features.flowkelasmateri.typetest.tugas.TestTugasFragment_MembersInjector;
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordActivity;
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordPresenter;
import com.studio.nurulfikri.features.forgotpassword.ForgotPasswordPresenter_Factory;
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity;
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailActivity_MembersInjector;
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailPresenter;
import com.studio.nurulfikri.features.forum.detailforum.ForumDetailPresenter_Factory;
import com.studio.nurulfikri.features.forum.detailforum.ListCommentAdapter;
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingFragment;
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingFragment_MembersInjector;
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingPresenter;
import com.studio.nurulfikri.features.forum.forumfollowing.ListForumFollowingPresenter_Factory;
import com.studio.nurulfikri.features.forum.listforum.ListForumAdapter;
import com.studio.nurulfikri.features.forum.listforum.ListForumFragment;
import com.studio.nurulfikri.features.forum.listforum.ListForumFragment_MembersInjector;
import com.studio.nurulfikri.features.forum.listforum.ListForumPresenter;
import com.studio.nurulfikri.features.forum.listforum.ListForumPresenter_Factory;
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment;
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowFragment_MembersInjector;
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowPresenter;
import com.studio.nurulfikri.features.forum.listforuminflow.ListForumInFlowPresenter_Factory;
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasFragment;
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasFragment_MembersInjector;
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasPresenter;
import com.studio.nurulfikri.features.forum.listforuminkelas.ListForumInKelasPresenter_Factory;
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity;
import com.studio.nurulfikri.features.getdataflow.GetDataFlowActivity_MembersInjector;
import com.studio.nurulfikri.features.getdataflow.GetDataFlowPresenter;
import com.studio.nurulfikri.features.getdataflow.GetDataFlowPresenter_Factory;
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizActivity;
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizActivity_MembersInjector;
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizPresenter;
import com.studio.nurulfikri.features.historyquiz.HistoryNilaiQuizPresenter_Factory;
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity;
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailActivity_MembersInjector;
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailPresenter;
import com.studio.nurulfikri.features.kelas.detailkelas.KelasDetailPresenter_Factory;
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingAdapter;
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment;
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingFragment_MembersInjector;
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingPresenter;
import com.studio.nurulfikri.features.kelas.listfollowingkelas.ListKelasFollowingPresenter_Factory;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasAdapter;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasFragment;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasFragment_MembersInjector;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasPresenter;
import com.studio.nurulfikri.features.kelas.listkelas.ListKelasPresenter_Factory;
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiBelajarAdapter;
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiFragment;
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiFragment_MembersInjector;
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiPresenter;
import com.studio.nurulfikri.features.kelas.listkelasdurasibelajar.ListKelasDurasiPresenter_Factory;
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikAdapter;
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikFragment;
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikFragment_MembersInjector;
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikPresenter;
import com.studio.nurulfikri.features.kelas.listkelasfollowingstatistik.ListKelasFollowingStatistikPresenter_Factory;
import com.studio.nurulfikri.features.login.LoginActivity;
import com.studio.nurulfikri.features.login.LoginActivity_MembersInjector;
import com.studio.nurulfikri.features.login.LoginPresenter;
import com.studio.nurulfikri.features.login.LoginPresenter_Factory;
import com.studio.nurulfikri.features.profile.ProfileActivity;
import com.studio.nurulfikri.features.profile.ProfileActivity_MembersInjector;
import com.studio.nurulfikri.features.profile.ProfilePresenter;
import com.studio.nurulfikri.features.profile.ProfilePresenter_Factory;
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaAdapter;
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaFragment;
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaFragment_MembersInjector;
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaPresenter;
import com.studio.nurulfikri.features.progresspeserta.ListProgressPesertaPresenter_Factory;
import com.studio.nurulfikri.features.register.RegisterActivity;
import com.studio.nurulfikri.features.register.RegisterActivity_MembersInjector;
import com.studio.nurulfikri.features.register.RegisterPresenter;
import com.studio.nurulfikri.features.register.RegisterPresenter_Factory;
import com.studio.nurulfikri.features.search.SearchActivity;
import com.studio.nurulfikri.features.search.SearchActivity_MembersInjector;
import com.studio.nurulfikri.features.search.SearchPresenter;
import com.studio.nurulfikri.features.search.SearchPresenter_Factory;
import com.studio.nurulfikri.features.search.diskusi.DiskusiSearchFragment;
import com.studio.nurulfikri.features.search.diskusi.DiskusiSearchFragment_MembersInjector;
import com.studio.nurulfikri.features.search.kelas.KelasSearchFragment;
import com.studio.nurulfikri.features.search.kelas.KelasSearchFragment_MembersInjector;
import com.studio.nurulfikri.features.search.user.ListUserAdapter;
import com.studio.nurulfikri.features.search.user.UserSearchFragment;
import com.studio.nurulfikri.features.search.user.UserSearchFragment_MembersInjector;
import com.studio.nurulfikri.features.splashscreen.SplashScreenActivity;
import com.studio.nurulfikri.features.splashscreen.SplashScreenActivity_MembersInjector;
import com.studio.nurulfikri.features.statistik.StatistikUserActivity;
import com.studio.nurulfikri.features.statistik.StatistikUserActivity_MembersInjector;
import com.studio.nurulfikri.features.statistik.StatistikUserPresenter;
import com.studio.nurulfikri.features.statistik.StatistikUserPresenter_Factory;
import com.studio.nurulfikri.features.tour.TourActivity;
import com.studio.nurulfikri.features.tour.TourActivity_MembersInjector;
import com.studio.nurulfikri.injection.module.ActivityModule;
import com.studio.nurulfikri.injection.module.FragmentModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ConfigPersistentComponent, and presenter lifetime is tied to the object built here:
 * every activity or fragment injected through this instance, or through any sub-component it hands
 * out, receives the same presenter object for a given presenter type. Building a second component
 * creates a second, independent set of presenters. Adapters and preference helpers are not held
 * here, so they follow AppComponent and the per-call rules of the getters below.
 */
public final class DaggerConfigPersistentComponent
        implements ConfigPersistentComponent {

    /**
     * Set once in initialize from the Builder, which guarantees it is not null. The inner
     * components read it directly, not through the two bridge providers, whenever they need a
     * context or a PreferencesHelper. Because of that, AppComponent is asked again on every
     * adapter build and every preference injection.
     */
    private AppComponent appComponent;
    /**
     * Unscoped bridge to AppComponent.dataManager. The presenter factories hold it, but they call
     * it only when a DoubleCheck wrapper builds its presenter for the first time. In practice,
     * each presenter keeps the DataManager that AppComponent returned at the moment that presenter
     * was first requested.
     */
    private DataManagerProvider dataManagerProvider;
    /**
     * Unscoped bridge to AppComponent.preferencesHelper, handed to every presenter factory except
     * the progress-peserta and multiple-choice test ones. Like the data manager bridge, it asks
     * AppComponent again on each get, with no caching of its own.
     */
    private PreferencesHelperProvider preferencesHelperProvider;
    /**
     * Each presenter provider field holds a DoubleCheck wrapper around that presenter's factory.
     * The first get runs the factory and stores the result, and every later get returns that
     * stored object. The fields are assigned only in initialize and never replaced, so they act as
     * per-component singletons for the screens below.
     */
    private Provider<CheckKampusPresenter> checkKampusPresenterProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private Provider<RegisterPresenter> registerPresenterProvider;
    private Provider<ForgotPasswordPresenter> forgotPasswordPresenterProvider;
    private Provider<DashboardPresenter> dashboardPresenterProvider;
    private Provider<KelasDetailPresenter> kelasDetailPresenterProvider;
    private Provider<GetDataFlowPresenter> getDataFlowPresenterProvider;
    private Provider<KelasBelajarPresenter> kelasBelajarPresenterProvider;
    private Provider<FlowTypeTestPresenter> flowTypeTestPresenterProvider;
    private Provider<HistoryNilaiQuizPresenter> historyNilaiQuizPresenterProvider;
    private Provider<ForumDetailPresenter> forumDetailPresenterProvider;
    private Provider<StatistikUserPresenter> statistikUserPresenterProvider;
    private Provider<ProfilePresenter> profilePresenterProvider;
    private Provider<SearchPresenter> searchPresenterProvider;
    private Provider<ListKelasPresenter> listKelasPresenterProvider;
    private Provider<ListForumPresenter> listForumPresenterProvider;
    private Provider<ListProgressPesertaPresenter> listProgressPesertaPresenterProvider;
    private Provider<ListForumInKelasPresenter> listForumInKelasPresenterProvider;
    private Provider<TestMultipleFragmentPresenter> testMultipleFragmentPresenterProvider;
    private Provider<TestMatchFragmentPresenter> testMatchFragmentPresenterProvider;
    private Provider<TestEssayFragmentPresenter> testEssayFragmentPresenterProvider;
    private Provider<ListKelasFollowingPresenter> listKelasFollowingPresenterProvider;
    private Provider<ListForumFollowingPresenter> listForumFollowingPresenterProvider;
    private Provider<ListForumInFlowPresenter> listForumInFlowPresenterProvider;
    private Provider<ListKelasDurasiPresenter> listKelasDurasiPresenterProvider;
    private Provider<ListKelasFollowingStatistikPresenter> listKelasFollowingStatistikPresenterProvider;
    private Provider<ForumDetailFragmentPresenter> forumDetailFragmentPresenterProvider;
    private Provider<TestTugasFragmentPresenter> testTugasFragmentPresenterProvider;

    /**
     * Private, so the only route in is Builder.build, which has already rejected a missing
     * AppComponent. That means initialize always runs with a non-null builder.appComponent.
     */
    private DaggerConfigPersistentComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for callers: obtain a Builder here, set appComponent on it, then call build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fills every field in one pass. The appComponent field and the two bridge providers must be
     * assigned before the presenter lines, because each Factory.create call captures the current
     * field values as arguments. If a presenter line were moved above them, its factory would hold
     * null providers and would fail at the first get. No presenter is built here; construction
     * waits until an inject method first asks for one.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.dataManagerProvider = new DataManagerProvider(builder.appComponent);
        this.preferencesHelperProvider = new PreferencesHelperProvider(builder.appComponent);
        // Example: the first CheckKampusActivity injected calls get on this wrapper, which runs
        // the factory and pulls a DataManager and a PreferencesHelper through the bridges. A
        // second CheckKampusActivity injected through the same component receives that same
        // presenter object, and the factory is not run again.
        this.checkKampusPresenterProvider = DoubleCheck.provider(CheckKampusPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));

        // Same pattern as every presenter below: the factory receives both bridge providers and is
        // wrapped so that only one presenter is built per component.
        this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.registerPresenterProvider = DoubleCheck.provider(RegisterPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.forgotPasswordPresenterProvider = DoubleCheck.provider(ForgotPasswordPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.dashboardPresenterProvider = DoubleCheck.provider(DashboardPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.kelasDetailPresenterProvider = DoubleCheck.provider(KelasDetailPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.getDataFlowPresenterProvider = DoubleCheck.provider(GetDataFlowPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.kelasBelajarPresenterProvider = DoubleCheck.provider(KelasBelajarPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.flowTypeTestPresenterProvider = DoubleCheck.provider(FlowTypeTestPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.historyNilaiQuizPresenterProvider = DoubleCheck.provider(HistoryNilaiQuizPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.forumDetailPresenterProvider = DoubleCheck.provider(ForumDetailPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.statistikUserPresenterProvider = DoubleCheck.provider(StatistikUserPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.searchPresenterProvider = DoubleCheck.provider(SearchPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listKelasPresenterProvider = DoubleCheck.provider(ListKelasPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listForumPresenterProvider = DoubleCheck.provider(ListForumPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        // Unlike most presenters here, this factory is given only the data manager bridge. Passing
        // PreferencesHelper as well would require a factory that accepts it.
        this.listProgressPesertaPresenterProvider = DoubleCheck.provider(ListProgressPesertaPresenter_Factory.create(
                dataManagerProvider));
        this.listForumInKelasPresenterProvider = DoubleCheck.provider(ListForumInKelasPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        // Also built from the data manager alone. TestMultipleFragment still receives a
        // PreferencesHelper, but it gets it directly through its own injector, not through the
        // presenter.
        this.testMultipleFragmentPresenterProvider = DoubleCheck.provider(TestMultipleFragmentPresenter_Factory.create(
                dataManagerProvider));
        this.testMatchFragmentPresenterProvider = DoubleCheck.provider(TestMatchFragmentPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.testEssayFragmentPresenterProvider = DoubleCheck.provider(TestEssayFragmentPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listKelasFollowingPresenterProvider = DoubleCheck.provider(ListKelasFollowingPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listForumFollowingPresenterProvider = DoubleCheck.provider(ListForumFollowingPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listForumInFlowPresenterProvider = DoubleCheck.provider(ListForumInFlowPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listKelasDurasiPresenterProvider = DoubleCheck.provider(ListKelasDurasiPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.listKelasFollowingStatistikPresenterProvider = DoubleCheck.provider(ListKelasFollowingStatistikPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        this.forumDetailFragmentPresenterProvider = DoubleCheck.provider(ForumDetailFragmentPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
        // Last presenter wired. No shown method depends on the order of the presenter lines among
        // themselves; only their placement after the bridge providers matters.
        this.testTugasFragmentPresenterProvider = DoubleCheck.provider(TestTugasFragmentPresenter_Factory.create(
                dataManagerProvider,
                preferencesHelperProvider));
    }

    /**
     * Returns a new ActivityComponentImpl on each call and ignores the module argument. The impl
     * keeps no fields, so two activity components from the same parent share every presenter
     * through the outer DoubleCheck providers.
     */
    @Override
    public ActivityComponent activityComponent(ActivityModule activityModule) {
        return new ActivityComponentImpl(activityModule);
    }

    /**
     * Returns a new FragmentComponentImpl on each call, with the module argument unused. Fragments
     * injected through any of these sub-components draw from the same presenter singletons held by
     * this outer component.
     */
    @Override
    public FragmentComponent fragmentComponent(FragmentModule fragmentModule) {
        return new FragmentComponentImpl(fragmentModule);
    }

    /**
     * Adapts AppComponent.dataManager to the javax.inject Provider interface so the factories can
     * take it. It holds no cache and is only as stable as what AppComponent returns.
     */
    private static class DataManagerProvider
            implements Provider<DataManager> {

        private final AppComponent appComponent;

        DataManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DataManager get() {
            // Preconditions.checkNotNull throws NullPointerException with this message when
            // AppComponent returns null. A presenter's first get would then fail, and its
            // DoubleCheck stores nothing, so the next get tries the factory again.
            return Preconditions.checkNotNull(appComponent.dataManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape as DataManagerProvider, for PreferencesHelper. Each get is a fresh call
     * to AppComponent.preferencesHelper, guarded by the same null check.
     */
    private static class PreferencesHelperProvider
            implements Provider<PreferencesHelper> {

        private final AppComponent appComponent;

        PreferencesHelperProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PreferencesHelper get() {
            return Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Holds no state, and its constructor drops the FragmentModule. Presenters come from the outer
     * DoubleCheck fields, while adapters and PreferencesHelper are made or fetched on each inject
     * call. Injecting the same fragment twice therefore gives it the same presenter again, but a
     * fresh adapter.
     */
    private final class FragmentComponentImpl implements FragmentComponent {

        private FragmentComponentImpl(FragmentModule fragmentModule) {
        }

        /**
         * Builds a new ListKelasAdapter from the AppComponent context on every call.
         * ListKelasFragment and KelasSearchFragment each get their own instance, so list contents
         * are never shared between them. A null context throws NullPointerException before the
         * adapter is built.
         */
        private ListKelasAdapter getListKelasAdapter() {
            return new ListKelasAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Called by five inject methods: ListForumFragment, ListForumInKelasFragment,
         * ListForumFollowingFragment, ListForumInFlowFragment and DiskusiSearchFragment. Each call
         * returns a distinct adapter, so the same adapter type can sit in several fragments
         * without any shared list state.
         */
        private ListForumAdapter getListForumAdapter() {
            return new ListForumAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }


        /**
         * Used only by ListProgressPesertaFragment. A new instance is built from the context on
         * every injection.
         */
        private ListProgressPesertaAdapter getListProgressPesertaAdapter() {
            return new ListProgressPesertaAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used only by ListKelasFollowingFragment, with a new instance per injection.
         */
        private ListKelasFollowingAdapter getListKelasFollowingAdapter() {
            return new ListKelasFollowingAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used only by ListKelasDurasiFragment. It builds ListKelasDurasiBelajarAdapter from the
         * context each time.
         */
        private ListKelasDurasiBelajarAdapter getListKelasDurasiBelajarAdapter() {
            return new ListKelasDurasiBelajarAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used only by ListKelasFollowingStatistikFragment, with a new instance per injection.
         */
        private ListKelasFollowingStatistikAdapter getListKelasFollowingStatistikAdapter() {
            return new ListKelasFollowingStatistikAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * In this component it is used by KelasSearchFragment, which stores it through
         * injectAdapterKelasLainnya. A fresh adapter is built on each injection.
         */
        private ListKelasRekomendasiDashboardAdapter getListKelasRekomendasiDashboardAdapter() {
            return new ListKelasRekomendasiDashboardAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Used only by UserSearchFragment, with a new instance per injection.
         */
        private ListUserAdapter getListUserAdapter() {
            return new ListUserAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The only adapter here that needs two dependencies: the context and a PreferencesHelper,
         * both null-checked. Java evaluates arguments left to right, so a null context throws
         * before preferencesHelper is requested. ActivityComponentImpl has an identical method of
         * its own.
         */
        private ListCommentAdapter getListCommentAdapter() {
            return new ListCommentAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                    .preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Does nothing. Overloads are chosen by the static type at the call site, so a
         * ListKelasFragment passed as a BaseFragment variable lands here and is left without its
         * presenter and adapter.
         */
        @Override
        public void inject(BaseFragment baseFragment) {

        }

        /**
         * No members are injected for BaseBottomSheetFragment. A caller needs the specific
         * fragment type for any dependencies to arrive.
         */
        @Override
        public void inject(BaseBottomSheetFragment baseBottomSheetFragment) {

        }


        /**
         * Delegates to the private helper and discards its return value; only the side effect on
         * the fragment matters.
         */
        @Override
        public void inject(ListKelasFragment listKelasFragment) {
            injectListKelasFragment(listKelasFragment);
        }

        @Override
        public void inject(ListForumFragment listForumFragment) {
            injectListForumFragment(listForumFragment);
        }

        @Override
        public void inject(ListProgressPesertaFragment listProgressPesertaFragment) {
            injectListProgressPesertaFragment(listProgressPesertaFragment);
        }

        @Override
        public void inject(ListForumInKelasFragment listForumInKelasFragment) {
            injectListForumInKelasFragment(listForumInKelasFragment);
        }

        @Override
        public void inject(TestMultipleFragment testMultipleFragment) {
            injectTestMultipleFragment(testMultipleFragment);
        }

        @Override
        public void inject(TestMatchFragment testMatchFragment) {
            injectTestMatchFragment(testMatchFragment);
        }

        @Override
        public void inject(TestEssayFragment testEssayFragment) {
            injectTestEssayFragment(testEssayFragment);
        }

        /**
         * No members are injected for OverviewKelasFlowFragment, so no presenter is built on its
         * account.
         */
        @Override
        public void inject(OverviewKelasFlowFragment overviewKelasFlowFragment) {

        }

        /**
         * Delegates to injectListKelasFollowingFragment. The blank line after it adds no extra
         * step.
         */
        @Override
        public void inject(ListKelasFollowingFragment listKelasFollowingFragment) {
            injectListKelasFollowingFragment(listKelasFollowingFragment);

        }

        @Override
        public void inject(ListForumFollowingFragment listForumFollowingFragment) {
            injectListForumFollowingFragment(listForumFollowingFragment);
        }

        @Override
        public void inject(ListForumInFlowFragment listForumInFlowFragment) {
            injectListForumInFlowFragment(listForumInFlowFragment);
        }

        @Override
        public void inject(ListKelasDurasiFragment listKelasDurasiFragment) {
            injectListKelasDurasiFragment(listKelasDurasiFragment);
        }

        @Override
        public void inject(ListKelasFollowingStatistikFragment listKelasFollowingStatistikFragment) {
            injectListKelasFollowingStatistikFragment(listKelasFollowingStatistikFragment);
        }

        /**
         * Search fragments get adapters only. No presenter provider is touched when they are
         * injected.
         */
        @Override
        public void inject(KelasSearchFragment kelasSearchFragment) {
            injectKelasSearchFragment(kelasSearchFragment);
        }

        @Override
        public void inject(DiskusiSearchFragment diskusiSearchFragment) {
            injectDiskusiSearchFragment(diskusiSearchFragment);
        }

        @Override
        public void inject(UserSearchFragment userSearchFragment) {
            injectUserSearchFragment(userSearchFragment);
        }

        @Override
        public void inject(DetailForumFragment detailForumFragment) {
            injectDetailForumFragment(detailForumFragment);
        }

        @Override
        public void inject(TestTugasFragment testTugasFragment) {
            injectTestTugasFragment(testTugasFragment);
        }

        /**
         * The presenter is set before the adapter. The first fragment of this type triggers the
         * DoubleCheck build of ListKelasPresenter, and later fragments reuse it. If the presenter
         * build throws, the adapter is never set.
         */
        private ListKelasFragment injectListKelasFragment(ListKelasFragment instance) {
            ListKelasFragment_MembersInjector.injectPresenter(instance, listKelasPresenterProvider.get());
            ListKelasFragment_MembersInjector.injectAdapterKelas(instance, getListKelasAdapter());
            return instance;
        }

        /**
         * Sets three members: the shared presenter, a new forum adapter, and a PreferencesHelper
         * read directly from AppComponent. The helper here does not come from the bridge provider,
         * so it is whatever AppComponent returns at injection time.
         */
        private ListForumFragment injectListForumFragment(ListForumFragment instance) {
            ListForumFragment_MembersInjector.injectPresenter(instance, listForumPresenterProvider.get());
            ListForumFragment_MembersInjector.injectAdapterForum(instance, getListForumAdapter());
            ListForumFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Presenter first, then a new progress adapter. The presenter was built from the data
         * manager alone.
         */
        private ListProgressPesertaFragment injectListProgressPesertaFragment(ListProgressPesertaFragment instance) {
            ListProgressPesertaFragment_MembersInjector.injectPresenter(instance, listProgressPesertaPresenterProvider.get());
            ListProgressPesertaFragment_MembersInjector.injectAdapterProgress(instance, getListProgressPesertaAdapter());
            return instance;
        }

        /**
         * Shares the forum adapter type with four other fragments but receives its own new
         * adapter, plus the shared ListForumInKelasPresenter.
         */
        private ListForumInKelasFragment injectListForumInKelasFragment(ListForumInKelasFragment instance) {
            ListForumInKelasFragment_MembersInjector.injectPresenter(instance, listForumInKelasPresenterProvider.get());
            ListForumInKelasFragment_MembersInjector.injectAdapterForum(instance, getListForumAdapter());
            return instance;
        }

        /**
         * The presenter comes from a data-manager-only factory, while the fragment is given a
         * PreferencesHelper directly, so any preference access in the fragment does not go through
         * its presenter.
         */
        private TestMultipleFragment injectTestMultipleFragment(TestMultipleFragment instance) {
            TestMultipleFragment_MembersInjector.injectPresenter(instance, testMultipleFragmentPresenterProvider.get());
            TestMultipleFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Same two members as the multiple-choice test fragment, but its presenter factory also
         * received the preferences bridge when it was built.
         */
        private TestMatchFragment injectTestMatchFragment(TestMatchFragment instance) {
            TestMatchFragment_MembersInjector.injectPresenter(instance, testMatchFragmentPresenterProvider.get());
            TestMatchFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Sets the shared essay presenter and a PreferencesHelper, in that order. If the
         * presenter's first build fails, the helper is never set.
         */
        private TestEssayFragment injectTestEssayFragment(TestEssayFragment instance) {
            TestEssayFragment_MembersInjector.injectPresenter(instance, testEssayFragmentPresenterProvider.get());
            TestEssayFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Presenter, then a new ListKelasFollowingAdapter built from the context.
         */
        private ListKelasFollowingFragment injectListKelasFollowingFragment(ListKelasFollowingFragment instance) {
            ListKelasFollowingFragment_MembersInjector.injectPresenter(instance, listKelasFollowingPresenterProvider.get());
            ListKelasFollowingFragment_MembersInjector.injectAdapterKelas(instance, getListKelasFollowingAdapter());
            return instance;
        }

        /**
         * Three members, like ListForumFragment, but with its own presenter type. The forum
         * adapter is a separate new instance.
         */
        private ListForumFollowingFragment injectListForumFollowingFragment(ListForumFollowingFragment instance) {
            ListForumFollowingFragment_MembersInjector.injectPresenter(instance, listForumFollowingPresenterProvider.get());
            ListForumFollowingFragment_MembersInjector.injectAdapterForum(instance, getListForumAdapter());
            ListForumFollowingFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The preferences member is set through injectPreferences, not injectPreferencesHelper.
         * Adding a member needs a matching method on this fragment's own MembersInjector.
         */
        private ListForumInFlowFragment injectListForumInFlowFragment(ListForumInFlowFragment instance) {
            ListForumInFlowFragment_MembersInjector.injectPresenter(instance, listForumInFlowPresenterProvider.get());
            ListForumInFlowFragment_MembersInjector.injectAdapterForum(instance, getListForumAdapter());
            ListForumInFlowFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Presenter, then ListKelasDurasiBelajarAdapter, set as adapterKelas.
         */
        private ListKelasDurasiFragment injectListKelasDurasiFragment(ListKelasDurasiFragment instance) {
            ListKelasDurasiFragment_MembersInjector.injectPresenter(instance, listKelasDurasiPresenterProvider.get());
            ListKelasDurasiFragment_MembersInjector.injectAdapterKelas(instance, getListKelasDurasiBelajarAdapter());
            return instance;
        }

        /**
         * Presenter, then a new ListKelasFollowingStatistikAdapter, set as adapterKelas.
         */
        private ListKelasFollowingStatistikFragment injectListKelasFollowingStatistikFragment(ListKelasFollowingStatistikFragment instance) {
            ListKelasFollowingStatistikFragment_MembersInjector.injectPresenter(instance, listKelasFollowingStatistikPresenterProvider.get());
            ListKelasFollowingStatistikFragment_MembersInjector.injectAdapterKelas(instance, getListKelasFollowingStatistikAdapter());
            return instance;
        }

        /**
         * Receives two different adapter types in two fields: adapterKelasLainnya gets a
         * rekomendasi dashboard adapter, and adapterKelas gets a list kelas adapter. Both are new
         * on each call, and no presenter is involved.
         */
        private KelasSearchFragment injectKelasSearchFragment(KelasSearchFragment instance) {
            KelasSearchFragment_MembersInjector.injectAdapterKelasLainnya(instance, getListKelasRekomendasiDashboardAdapter());
            KelasSearchFragment_MembersInjector.injectAdapterKelas(instance, getListKelasAdapter());
            return instance;
        }

        /**
         * The only member is a fresh forum adapter.
         */
        private DiskusiSearchFragment injectDiskusiSearchFragment(DiskusiSearchFragment instance) {
            DiskusiSearchFragment_MembersInjector.injectAdapterForum(instance, getListForumAdapter());
            return instance;
        }

        /**
         * The only member is a fresh ListUserAdapter.
         */
        private UserSearchFragment injectUserSearchFragment(UserSearchFragment instance) {
            UserSearchFragment_MembersInjector.injectAdapterUser(instance, getListUserAdapter());
            return instance;
        }

        /**
         * PreferencesHelper is requested twice from AppComponent during one injection: once inside
         * getListCommentAdapter and once for the fragment's own field. Whether the two are the
         * same object depends entirely on AppComponent.
         */
        private DetailForumFragment injectDetailForumFragment(DetailForumFragment instance) {
            DetailForumFragment_MembersInjector.injectPresenter(instance, forumDetailFragmentPresenterProvider.get());
            DetailForumFragment_MembersInjector.injectAdapterComment(instance, getListCommentAdapter());
            DetailForumFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * The shared tugas presenter first, then a PreferencesHelper fetched directly.
         */
        private TestTugasFragment injectTestTugasFragment(TestTugasFragment instance) {
            TestTugasFragment_MembersInjector.injectPresenter(instance, testTugasFragmentPresenterProvider.get());
            TestTugasFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Activity-side counterpart of FragmentComponentImpl. It has no fields and ignores its module,
     * takes presenters from the outer DoubleCheck fields, and builds the dashboard and comment
     * adapters new on each injection.
     */
    private final class ActivityComponentImpl
            implements ActivityComponent {

        private ActivityComponentImpl(ActivityModule activityModule) {

        }

        /**
         * Built for DashboardActivity only, from the AppComponent context, with a new instance per
         * injection.
         */
        private ListKelasFollowingDashboardAdapter getListKelasFollowingDashboardAdapter() {
            return new ListKelasFollowingDashboardAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Also used only by DashboardActivity. Each call returns a distinct adapter.
         */
        private ListKelasLainnyaDashboardAdapter getListKelasLainnyaDashboardAdapter() {
            return new ListKelasLainnyaDashboardAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * The third dashboard adapter, built the same way from the context.
         */
        private ListDiskusiDashboardAdapter getListDiskusiDashboardAdapter() {
            return new ListDiskusiDashboardAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Same construction as the fragment-side getListCommentAdapter, needing both a context and
         * a PreferencesHelper. Here it is used only by ForumDetailActivity.
         */
        private ListCommentAdapter getListCommentAdapter() {
            return new ListCommentAdapter(Preconditions.checkNotNull(appComponent.context(),
                    "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                    .preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
        }

        /**
         * Does nothing. As with the fragment overloads, passing a concrete activity through a
         * BaseActivity reference selects this empty method and injects nothing.
         */
        @Override
        public void inject(BaseActivity baseActivity) {

        }

        /**
         * Each activity overload just forwards to its private helper. Which helper runs is fixed
         * at compile time by the argument's declared type.
         */
        @Override
        public void inject(SplashScreenActivity splashScreenActivity) {
            injectSplashScreenActivity(splashScreenActivity);
        }

        @Override
        public void inject(CheckKampusActivity checkKampusActivity) {
            injectCheckKampusActivity(checkKampusActivity);
        }

        @Override
        public void inject(LoginActivity loginActivity) {
            injectLoginActivity(loginActivity);
        }

        @Override
        public void inject(RegisterActivity registerActivity) {
            injectRegisterActivity(registerActivity);
        }

        @Override
        public void inject(ForgotPasswordActivity forgotPasswordActivity) {
            injectForgotPasswordActivity(forgotPasswordActivity);
        }

        @Override
        public void inject(DashboardActivity dashboardActivity) {
            injectDashboardActivity(dashboardActivity);
        }

        @Override
        public void inject(KelasDetailActivity kelasDetailActivity) {
            injectKelasDetailActivity(kelasDetailActivity);
        }

        @Override
        public void inject(GetDataFlowActivity getDataFlowActivity) {
            injectGetDataFlowActivity(getDataFlowActivity);
        }

        @Override
        public void inject(KelasBelajarActivity kelasBelajarActivity) {
            injectKelasBelajarActivity(kelasBelajarActivity);
        }

        @Override
        public void inject(FlowTypeTestActivity flowTypeTestActivity) {
            injectFlowTypeTestActivity(flowTypeTestActivity);
        }

        @Override
        public void inject(HistoryNilaiQuizActivity historyNilaiQuizActivity) {
            injectHistoryNilaiQuizActivity(historyNilaiQuizActivity);
        }

        @Override
        public void inject(ForumDetailActivity forumDetailActivity) {
            injectForumDetailActivity(forumDetailActivity);
        }

        @Override
        public void inject(StatistikUserActivity statistikUserActivity) {
            injectStatistikUserActivity(statistikUserActivity);
        }

        @Override
        public void inject(ProfileActivity profileActivity) {
            injectProfileActivity(profileActivity);
        }

        @Override
        public void inject(TourActivity tourActivity) {
            injectTourActivity(tourActivity);
        }

        @Override
        public void inject(SearchActivity searchActivity) {
            injectSearchActivity(searchActivity);
        }

        /**
         * Only a PreferencesHelper is set. No presenter is requested, so showing this screen never
         * triggers a presenter build.
         */
        private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
            SplashScreenActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Preferences are set before the presenter. A null PreferencesHelper from AppComponent
         * throws here, and CheckKampusPresenter is then neither built nor set.
         */
        private CheckKampusActivity injectCheckKampusActivity(CheckKampusActivity instance) {
            CheckKampusActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            CheckKampusActivity_MembersInjector.injectPresenter(instance, checkKampusPresenterProvider.get());
            return instance;
        }

        /**
         * Presenter first, then preferences. A failing first build of LoginPresenter leaves the
         * preferences field unset.
         */
        private LoginActivity injectLoginActivity(LoginActivity instance) {
            LoginActivity_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
            LoginActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Preferences first, then the shared RegisterPresenter, the same order as
         * CheckKampusActivity.
         */
        private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
            RegisterActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            RegisterActivity_MembersInjector.injectPresenter(instance, registerPresenterProvider.get());
            return instance;
        }

        /**
         * Preferences, then the shared ForgotPasswordPresenter.
         */
        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            ForgotPasswordActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            ForgotPasswordActivity_MembersInjector.injectPresenter(instance, forgotPasswordPresenterProvider.get());
            return instance;
        }

        /**
         * Sets five members: the shared presenter, a PreferencesHelper, and three adapters that
         * are each built new. Re-injecting the same activity replaces its adapters with fresh
         * ones, but its presenter stays the same object.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
            DashboardActivity_MembersInjector.injectPresenter(instance, dashboardPresenterProvider.get());
            DashboardActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            DashboardActivity_MembersInjector.injectAdapterKelasFollowing(instance, getListKelasFollowingDashboardAdapter());
            DashboardActivity_MembersInjector.injectAdapterKelasLainnya(instance, getListKelasLainnyaDashboardAdapter());
            DashboardActivity_MembersInjector.injectAdapterDiskusi(instance, getListDiskusiDashboardAdapter());
            return instance;
        }

        /**
         * Presenter, then preferences through injectPreferences.
         */
        private KelasDetailActivity injectKelasDetailActivity(KelasDetailActivity instance) {
            KelasDetailActivity_MembersInjector.injectPresenter(instance, kelasDetailPresenterProvider.get());
            KelasDetailActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.preferencesHelper(),
                    "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Presenter, then preferences through injectPreferencesHelper. The MembersInjector method
         * name differs between screens and must match the activity's own injector.
         */
        private GetDataFlowActivity injectGetDataFlowActivity(GetDataFlowActivity instance) {
            GetDataFlowActivity_MembersInjector.injectPresenter(instance, getDataFlowPresenterProvider.get());
            GetDataFlowActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Shared KelasBelajarPresenter, then a PreferencesHelper fetched at injection time.
         */
        private KelasBelajarActivity injectKelasBelajarActivity(KelasBelajarActivity instance) {
            KelasBelajarActivity_MembersInjector.injectPresenter(instance, kelasBelajarPresenterProvider.get());
            KelasBelajarActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Shared FlowTypeTestPresenter, then a PreferencesHelper.
         */
        private FlowTypeTestActivity injectFlowTypeTestActivity(FlowTypeTestActivity instance) {
            FlowTypeTestActivity_MembersInjector.injectPresenter(instance, flowTypeTestPresenterProvider.get());
            FlowTypeTestActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Shared HistoryNilaiQuizPresenter, then a PreferencesHelper.
         */
        private HistoryNilaiQuizActivity injectHistoryNilaiQuizActivity(HistoryNilaiQuizActivity instance) {
            HistoryNilaiQuizActivity_MembersInjector.injectPresenter(instance, historyNilaiQuizPresenterProvider.get());
            HistoryNilaiQuizActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Presenter, preferences, then a new comment adapter. The comment adapter makes its own
         * second request for PreferencesHelper to AppComponent.
         */
        private ForumDetailActivity injectForumDetailActivity(ForumDetailActivity instance) {
            ForumDetailActivity_MembersInjector.injectPresenter(instance, forumDetailPresenterProvider.get());
            ForumDetailActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            ForumDetailActivity_MembersInjector.injectAdapterComment(instance, getListCommentAdapter());
            return instance;
        }

        /**
         * Preferences are set before the presenter, so a null helper stops injection before
         * StatistikUserPresenter is built.
         */
        private StatistikUserActivity injectStatistikUserActivity(StatistikUserActivity instance) {
            StatistikUserActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            StatistikUserActivity_MembersInjector.injectPresenter(instance, statistikUserPresenterProvider.get());
            return instance;
        }

        /**
         * Shared ProfilePresenter, then a PreferencesHelper.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity instance) {
            ProfileActivity_MembersInjector.injectPresenter(instance, profilePresenterProvider.get());
            ProfileActivity_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Like the splash screen, only preferences are injected and no presenter is created.
         */
        private TourActivity injectTourActivity(TourActivity instance) {
            TourActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }

        /**
         * Shared SearchPresenter, then preferences. The search fragments shown in the fragment
         * component receive adapters only, with no presenter.
         */
        private SearchActivity injectSearchActivity(SearchActivity instance) {
            SearchActivity_MembersInjector.injectPresenter(instance, searchPresenterProvider.get());
            SearchActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNull(
                    appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
            return instance;
        }
    }

    /**
     * Collects the single required dependency before a component can exist. The private
     * constructor forces callers through DaggerConfigPersistentComponent.builder.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so a null never reaches build. Calling
         * it twice keeps the last value. It returns the same Builder so that build can be chained
         * after it.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails with IllegalStateException, naming AppComponent, when appComponent was never set.
         * Each successful call creates a new component with its own new presenter wrappers. Two
         * builds from one Builder therefore share the AppComponent but share no presenters.
         */
        public ConfigPersistentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerConfigPersistentComponent(this);
        }
    }
}
