package app.migration;

/**
 * Injector slot of a service's generated component; ViewComponent implements it.
 * No screen injects through it.
 */
public interface ViewPartInjector {
}
