package app.lessons;

/**
 * Injector slot of a fragment's generated component; ServiceComponent implements it.
 * No screen injects through it.
 */
public interface LessonsPartInjector {
}
