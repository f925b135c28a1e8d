/*
 * Abstract contextual action mode. Subclasses supply the menu, inflater, title, subtitle and
 * custom view and handle finish and invalidate, while this base keeps only a caller-set tag and a
 * title-optional flag. ActionModeCallback is the client side: it is asked to create and prepare
 * the menu, told of item clicks, and told when the mode is destroyed.
 */
package app.ui.actionmode;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionMode {
    private boolean titleOptional;
    /**
     * Held only so callers can read it back through getTag; this class never interprets it.
     */
    private Object tag;

    public abstract void finish();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public abstract CharSequence getTitle();

    public abstract void invalidate();

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleRes(int resId);

    public abstract void setCustomView(View customView);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitleRes(int resId);

    public abstract View getCustomView();

    public abstract boolean isUiFocusable();

    public Object getTag() {
        return this.tag;
    }

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Only stores the flag here; StandaloneActionMode overrides this to also push it to its view.
     */
    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        boolean onCreateActionMode(ActionMode mode, Menu menu);

        void onDestroyActionMode(ActionMode mode);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);
    }
}
