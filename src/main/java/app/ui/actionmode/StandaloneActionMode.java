/*
 * Action mode drawn in a given ActionBarContextView: title, subtitle and custom view are written
 * to and read from that view, and menu events go to the client ActionModeCallback. The constructor
 * builds a MenuBuilder and registers this object as its callback, so item selections reach
 * onActionItemClicked and menu mode changes re-run the callback's prepare step. finish notifies
 * onDestroyActionMode at most once.
 */
package app.ui.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
    private Context context;
    private boolean finished;
    private boolean hideOnScroll;
    private ActionBarContextView contextView;
    private ActionModeCallback callback;
    private MenuBuilder menu;

    /**
     * Held weakly so the mode does not keep a removed custom view alive; getCustomView may return
     * null once the view is collected.
     */
    private WeakReference<View> customViewRef;

    public StandaloneActionMode(Context context, ActionBarContextView contextView, ActionModeCallback callback, boolean isFloating) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // The menu is built on the context view's context; the context field is used only to
        // resolve string resources in setTitleRes and setSubtitleRes.
        this.menu = new MenuBuilder(contextView.getContext()).setDefaultShowAsAction(1);
        this.menu.setCallback(this);
        this.hideOnScroll = isFloating;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        invalidate();
        this.contextView.l();
    }

    @Override
    public void finish() {
        // The flag makes finish idempotent, so a second call does not notify the callback again.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new SimpleMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // The boolean returned by onPrepareActionMode is ignored; the callback is expected to
        // update the menu in place.
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isUiFocusable() {
        return this.contextView.j();
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // A null view clears the reference, so getCustomView returns null instead of a stale view.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitleRes(int i) {
        // Resolves the id through the stored context and then goes through setSubtitle, so any
        // override of setSubtitle also applies here.
        setSubtitle(this.context.getString(i));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleRes(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public void setTitleOptional(boolean z) {
        // Updates both the base flag and the view, so isTitleOptional matches what the view was
        // told.
        super.setTitleOptional(z);
        this.contextView.setTitleOptional(z);
    }
}
