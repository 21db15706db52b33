/*
 * Fragment-level component. It fills the fields of the app's fragments and gives them the
 * view-model factory of the activity component it wraps. App-wide objects come from appComponent.
 * PlayUpdateManager comes from the activity's cached singletonProvider, so HomeFragment holds the
 * same object as MainActivity when both use one activity component.
 */
package app.di;

import app.start.StartPartInjector;
import app.ui.content.ContentPartInjector;
import app.dialogs.DialogPartInjector;
import app.home.ui.HomePartInjector;
import app.lessons.LessonsPartInjector;
import app.settings.SettingsPartInjector;
import app.settings.SettingsDetailInjector;
import app.progress.ProgressPartInjector;
import app.progress.ProgressDetailInjector;
import app.ui.statistics.StatisticsPartInjector;
import androidx.fragment.app.Fragment;
import app.analytics.AnalyticsTracker;
import app.logging.Logger;
import app.update.PlayUpdateManager;
import com.zalvovik.testapp.ui.account.settings.AccountFragment;
import com.zalvovik.testapp.ui.home.HomeFragment;
import app.firebase.decode.RecommendationsEngine;
import raldarel.RaldaRelQuizBuilder;
import com.zalvovik.testapp.ui.settings.SettingsFragment;
import com.zalvovik.testapp.ui.dialogs.VideoPlayerDialog;
import app.player.VideoPlayerController;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent
    implements StartPartInjector, ContentPartInjector,
        DialogPartInjector, HomePartInjector, LessonsPartInjector,
        SettingsPartInjector, SettingsDetailInjector, ProgressPartInjector,
    ProgressDetailInjector, StatisticsPartInjector, FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint
{
    public final AppComponent appComponent;
    /**
     * The host activity's component, source of the view-model factory and of providers 0 and 1.
     */
    public final ActivityComponentImpl activityComponent;

    public ServiceComponent(final AppComponent appComponent,
                            final ActivityComponentImpl activityComponent)
    {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * A fragment's view models come from the same factory as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory-factory through the activity component.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Sets the injected fields of a fragment built on HiltFragment, HiltPreferenceFragment or HiltDialogFragment.
     */
    public void inject(final Fragment fragment) {
        // Fetched before the type checks, so it is read even for fragments that receive nothing.
        AnalyticsTracker analytics = (AnalyticsTracker) appComponent.getEventTracker().get();
        // An else-if chain: a fragment matching several types gets only the first matching block,
        // and unlisted fragments get nothing.
        if (fragment instanceof HomeFragment) {
            HomeFragment home = (HomeFragment) fragment;
            home.presenter = analytics;
            home.playUpdateManager = (PlayUpdateManager) activityComponent.singletonProvider.get();
            home.logger = new Logger(0);
            // A new RecommendationsEngine on every injection, built from a static repository call
            // and the app-wide RaldaRel quiz builder.
            home.repository = new RecommendationsEngine(AppComponent.userFirestoreRepository(),
                    (RaldaRelQuizBuilder) appComponent.getRaldaRelQuizBuilder().get());
        } else if (fragment instanceof AccountFragment) {
            ((AccountFragment) fragment).accountHelper = analytics;
        } else if (fragment instanceof SettingsFragment) {
            ((SettingsFragment) fragment).analyticsService = analytics;
        } else if (fragment instanceof VideoPlayerDialog) {
            ((VideoPlayerDialog) fragment).videoPlayerHandler = (VideoPlayerController) activityComponent.switchingProvider.get();
        }
    }
}
