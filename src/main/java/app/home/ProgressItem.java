/*
 * Base for progress entries, each of which reports a title string resource id that may be null.
 */
package app.home;

public abstract class ProgressItem {
    public abstract Integer getTitleRes();
}
