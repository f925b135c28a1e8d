/*
 * Menu view model seeded with twelve fixed entries, each a MenuEntry with a distinct negative id
 * and a label; loadDefaultMenus publishes them only when no menu list has been set.
 */
package main.menu;

import app.model.MenuEntry;
import app.navigation.MenuViewModel;

import kotlin.collections.CollectionsKt;

import com.welbera.dataprovider.models.Menu;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class DefaultMenuProvider extends MenuViewModel {
    @NotNull
    private final ArrayList<Menu> defaultMenus;

    public DefaultMenuProvider() {
        super();
        this.defaultMenus = CollectionsKt.arrayListOf(new Menu[]{new MenuEntry(-11, "Search"), new MenuEntry(-3, "Home"),
                new MenuEntry(-4, "Live TV"), new MenuEntry(-14, "Favourites"), new MenuEntry(-6, "Catchup TV"),
                new MenuEntry(-12, "Recording"), new MenuEntry(-5, "Sports Guide"), new MenuEntry(-7, "Movies"),
                new MenuEntry(-8, "TV Shows"), new MenuEntry(-9, "Appstore"), new MenuEntry(-13, "Theme Store"),
                new MenuEntry(-10, "Settings")});
    }

    public final void loadDefaultMenus() {
        // Only an unset (null) value is replaced, so a list already set survives and repeat calls
        // do nothing.
        if (getMutableMenus().getValue() == null) {
            getMutableMenus().setValue(defaultMenus);
        }
    }
}
