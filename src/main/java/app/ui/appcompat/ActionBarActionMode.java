/*
 * An action mode displayed in an ActionBarContextView. Title, subtitle and custom view are
 * forwarded to that view, while lifecycle events and item clicks are reported to callback. The
 * fields context, actionBarView, callback and menu must be set before use, because the methods
 * dereference them without checks.
 */
package app.ui.appcompat;

import actions.QueryResult;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import app.core.ResponseCode;

import base.ActionModeBase;

import java.lang.ref.WeakReference;

import menu.MenuCallback;
import menu.MenuModel;

public final class ActionBarActionMode extends ActionModeBase implements MenuCallback {
    public Context context;
    public ActionBarContextView actionBarView;
    public QueryResult callback;
    public WeakReference customViewRef;
    /**
     * Guards finish so that onDestroyActionMode runs at most once, even when finish is called
     * repeatedly.
     */
    public boolean finished;
    public MenuModel menu;

    @Override
    public final View getCustomView() {
        // The view is held weakly, so this returns null once the view has been collected or if
        // none was set.
        WeakReference customViewRef = this.customViewRef;
        return customViewRef != null ? (View)customViewRef.get() : null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a new inflater from the bar view's context.
        return new ActionMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final void invalidate() {
        // Re-runs onPrepareActionMode on the same menu so the callback can update its items.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.G;
    }

    @Override
    public final void setCustomView(View contentView) {
        this.actionBarView.setCustomView(contentView);
        // A null view clears the reference, so getCustomView then returns null rather than an old
        // view.
        this.customViewRef = contentView != null ? new WeakReference(contentView) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resolves the resource through context and defers to the CharSequence overload;
        // setTitle(int) does the same.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel mode, MenuItem menuItem) {
        // Item clicks go to callback.delegate, which must be a ResponseCode or the cast throws.
        return ((ResponseCode)this.callback.delegate).onActionItemClicked(this, menuItem);
    }


    @Override
    public final void onMenuModeChange(MenuModel menuModel) {
        // A menu change first re-prepares the mode, then calls the bar view's presenter when one
        // is attached.
        this.invalidate();
        androidx.appcompat.widget.b presenter = this.actionBarView.d;
        if (presenter != null) {
            presenter.n();
        }
    }


    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptionalHint) {
        // The hint is kept in the inherited field before it is applied to the view.
        this.titleOptionalHint = titleOptionalHint;
        this.actionBarView.setTitleOptional(titleOptionalHint);
    }

    public ActionBarActionMode() {
        super(0);
    }
}
