package app.tests;

/**
 * Injector slot of an activity's generated component; ActivityComponentImpl implements it.
 * No screen injects through it.
 */
public interface TestsScreenInjector {
}
