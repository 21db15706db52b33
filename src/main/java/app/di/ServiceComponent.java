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
import inject.scopes.ServiceScope;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Injects the screen parts listed; it gets its bindings from the app and activity components it
 * holds.
 */
public final class ServiceComponent
    implements StartPartInjector, ContentPartInjector,
        DialogPartInjector, HomePartInjector, LessonsPartInjector,
        SettingsPartInjector, SettingsDetailInjector, ProgressPartInjector,
    ProgressDetailInjector, StatisticsPartInjector, ServiceScope, GeneratedComponent
{
    public final AppComponent appComponent;
    public final ActivityComponentImpl activityComponent;

    /**
     * Both components are kept as given, so bindings resolve through them at injection time.
     */
    public ServiceComponent(final AppComponent appComponent,
                            final ActivityComponentImpl activityComponent)
    {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }
}
