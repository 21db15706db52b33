package app.course2;

/**
 * Injector slot of an activity's generated component; ActivityComponentImpl implements it.
 * No screen injects through it.
 */
public interface CourseScreenInjector {
}
