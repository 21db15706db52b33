/*
 * Fills the injected fields of the app's activities, builds fragment components and gives Hilt its
 * view-model factory. Each instance is built from the app component, a FragmentComponent (which
 * here implements Hilt's ActivityRetainedComponent) and the activity itself. App-wide objects are
 * read from appComponent, and per-activity ones come from SwitchingProvider numbers 0 to 3. A
 * provider wrapped in DoubleCheck hands back one cached object for as long as its holder lives.
 * ServiceComponent, the fragment-level component, holds this component and reads its providers and
 * its view-model factory.
 */
package app.di;

import app.course2.CourseScreenInjector;
import app.jallero.screen.JalleRoScreenInjector;
import app.lessons.LessonsScreenInjector;
import app.main.tasks.TasksScreenInjector;
import app.onboarding.OnboardingScreenInjector;
import app.purchase.ui.SignsScreenInjector;
import app.results.ResultsScreenInjector;
import app.settings.SettingsScreenInjector;
import app.tests.TestsScreenInjector;
import app.ui.list.ListScreenInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import android.app.Activity;

import app.analytics.AnalyticsTracker;
import app.logging.Logger;
import com.zalvovik.testapp.ui.MainActivity;
import com.zalvovik.testapp.ui.splash.SplashActivity;
import com.zalvovik.testapp.ui.hazardperceptiontests.JalleRoActivity;
import com.zalvovik.testapp.ui.course.CourseActivity;
import com.zalvovik.testapp.ui.casestudies.CaseStudiesActivity;
import com.zalvovik.testapp.ui.signs.SignsActivity;
import questions.QuestionProvider;
import com.zalvovik.testapp.ui.quiz.QuizActivity;
import com.zalvovik.testapp.ui.other.VideoPlayerActivity;
import app.player.VideoPlayerController;
import com.zalvovik.testapp.ui.onboarding.OnBoardingActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import ntp.clock.NtpClock;
import raldarel.RaldaRelQuizBuilder;
import app.update.PlayUpdateManager;

import dagger.internal.MapBuilder;

import dagger.internal.LazyClassKeyMap;
import java.util.Map;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;

public final class ActivityComponentImpl
    implements TasksScreenInjector, ListScreenInjector, CourseScreenInjector,
        JalleRoScreenInjector, OnboardingScreenInjector, LessonsScreenInjector,
        ResultsScreenInjector, SettingsScreenInjector, SignsScreenInjector, TestsScreenInjector,
        FragmentComponentBuilderEntryPoint, ActivityEntryPoint, ActivityComponent, GeneratedComponent {
    public final ActivityComponentImpl self = this;
    
    public final AppComponent appComponent;
    
    /**
     * The retained-level component this one was built under; it is passed on to ViewModelCBuilder
     * in getHiltInternalFactoryFactory.
     */
    public final FragmentComponent fragmentComponent;
    
    public final Activity activity;
    
    /**
     * Provider number 0, not wrapped. Its result is cast to VideoPlayerController, and
     * ServiceComponent reads it for VideoPlayerDialog.
     */
    public final SwitchingProvider switchingProvider;
    
    /**
     * Provider number 1 behind DoubleCheck. The first get builds the PlayUpdateManager, and every
     * later get returns that same object, whether it comes from MainActivity or from HomeFragment
     * through ServiceComponent.
     */
    public final Provider singletonProvider;
    
    public ActivityComponentImpl(final AppComponent appComponent, final FragmentComponent fragmentComponent,
                                 final Activity activity)
    {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
        this.activity = activity;
        // Every provider made by this component passes 0 as the last argument; ViewModelComponent
        // passes 1.
        switchingProvider = new SwitchingProvider(appComponent, this, 0, 0);
        singletonProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 1, 0));
    }
    
    /**
     * Builds a new factory-factory on each call. It pairs a map of the ten view-model class names,
     * each mapped to TRUE, with a ViewModelCBuilder made from the app component and the
     * retained-level component.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 10 matches the ten puts below. Any name added here also needs an entry
        // with its own provider in ViewModelComponent.getHiltViewModelMap.
        MapBuilder builder = MapBuilder.newMapBuilder(10);
        Boolean enabled = Boolean.TRUE;
        builder.put("app.auth.ui.DelegatingAuthViewModel", enabled);
        builder.put("app.ui.list.CaseStudiesViewModel", enabled);
        builder.put("app.onboarding.DelegatingViewModel", enabled);
        builder.put("app.course2.QuizViewModel", enabled);
        builder.put("app.jallero.screen.JalleRoViewModel", enabled);
        builder.put("app.main.tasks.CombinedViewModel", enabled);
        builder.put("app.splash2.SplashViewModel", enabled);
        builder.put("app.quiz.QuizSessionViewModel", enabled);
        builder.put("app.purchase.ui.SignsViewModel", enabled);
        builder.put("app.purchase.PurchasesViewModel", enabled);
        Map keys = builder.build();
        // The keys are plain class-name strings, so a misspelt or renamed class is not caught at
        // compile time.
        Map keySupplier = LazyClassKeyMap.of(keys);
        FragmentComponent fragment = fragmentComponent;
        AppComponent app = appComponent;
        ViewModelCBuilder queryResult = new ViewModelCBuilder(app, fragment);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySupplier, queryResult);
    }

    /**
     * Builds the component of a fragment hosted by this activity.
     */
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder(appComponent, this);
    }

    /**
     * Sets MainActivity's injected fields.
     */
    @Override
    public final void inject(final MainActivity mainActivity) {
        // A new Logger is made on each injection and is not shared with other screens.
        mainActivity.logger = new Logger(0);
        // The cached per-component PlayUpdateManager. HomeFragment gets this very object when its
        // ServiceComponent wraps this component.
        mainActivity.playUpdateManager = (PlayUpdateManager) singletonProvider.get();
        mainActivity.analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
        mainActivity.ntpClock = (NtpClock) appComponent.getNtpClock().get();
        mainActivity.signInHandler = appComponent.authCallWrapper();
        // MainActivity is given the provider itself rather than an object, so the activity decides
        // when provider 2 runs.
        mainActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        mainActivity.raldaRelQuizBuilder = (RaldaRelQuizBuilder) appComponent.getRaldaRelQuizBuilder().get();
    }

    /**
     * Sets QuizActivity's injected fields; its speech service is made once per activity.
     */
    public final void inject(final QuizActivity quizActivity) {
        quizActivity.analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
        quizActivity.signInHandler = appComponent.authCallWrapper();
        quizActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        // Unlike VideoPlayerActivity, QuizActivity gets provider 0 itself and can call it when it
        // needs a controller.
        quizActivity.videoPlayerHandlerProvider = new SwitchingProvider(appComponent, this, 0, 0);
        // The DoubleCheck wrapper is created inside this method, so its cache lives only as long
        // as this field holds it. A second inject call would set up a second cache.
        quizActivity.appTextToSpeechServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponent, this, 3, 0));
    }

    /**
     * Sets the video screen's player controller, a new one for each screen.
     */
    public final void inject(final VideoPlayerActivity videoPlayerActivity) {
        // The provider is called once and then dropped; the activity keeps only the controller it
        // returned.
        videoPlayerActivity.videoPlayerHandler = (VideoPlayerController) new SwitchingProvider(appComponent, this, 0, 0).get();
    }

    /**
     * Sets the injected fields of an activity built on HiltActivity.
     */
    public final void inject(final HiltActivity activity) {
        // These are independent ifs, not an else-if chain. An activity matching none of the types
        // is left untouched, and one matching several types gets every matching block in turn.
        if (activity instanceof SplashActivity) {
            ((SplashActivity) activity).analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
        }
        // Like QuizActivity, JalleRoActivity gets provider 0 as a provider rather than as an
        // object.
        if (activity instanceof JalleRoActivity) {
            JalleRoActivity jalleRoActivity = (JalleRoActivity) activity;
            jalleRoActivity.analyticsTracker = (AnalyticsTracker) appComponent.getEventTracker().get();
            jalleRoActivity.signInHandler = appComponent.authCallWrapper();
            jalleRoActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
            jalleRoActivity.videoPlayerHandlerProvider = new SwitchingProvider(appComponent, this, 0, 0);
        }
        if (activity instanceof CourseActivity) {
            CourseActivity courseActivity = (CourseActivity) activity;
            // QuestionProvider is constructed directly with no arguments, so each of these
            // activities gets its own instance.
            courseActivity.helper = new QuestionProvider();
            courseActivity.analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
            courseActivity.signInHandler = appComponent.authCallWrapper();
            courseActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        }
        if (activity instanceof CaseStudiesActivity) {
            CaseStudiesActivity caseStudiesActivity = (CaseStudiesActivity) activity;
            caseStudiesActivity.questionProvider = new QuestionProvider();
            caseStudiesActivity.analyticsTracker = (AnalyticsTracker) appComponent.getEventTracker().get();
            caseStudiesActivity.signInHandler = appComponent.authCallWrapper();
            caseStudiesActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        }
        if (activity instanceof SignsActivity) {
            SignsActivity signsActivity = (SignsActivity) activity;
            signsActivity.questionProvider = new QuestionProvider();
            signsActivity.analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
            signsActivity.signInHandler = appComponent.authCallWrapper();
            signsActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        }
        if (activity instanceof OnBoardingActivity) {
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) activity;
            onBoardingActivity.analyticsService = (AnalyticsTracker) appComponent.getEventTracker().get();
            onBoardingActivity.signInHandler = appComponent.authCallWrapper();
            onBoardingActivity.saleViewModelProvider = new SwitchingProvider(appComponent, this, 2, 0);
        }
    }

}
