package app.migration;

/**
 * Injector slot of a service's generated component; ViewComponent implements it.
 * KnowfastFirebaseMessageService reaches the app component through it.
 */
public interface ServiceEntryPoint {
}
