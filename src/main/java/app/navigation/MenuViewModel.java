/*
 * Abstract base view model that keeps two pieces of state: the menu list, published through an
 * EventLiveData, and the index of the selected menu entry.
 */
package app.navigation;

import androidx.lifecycle.ViewModel;

import app.core.EventLiveData;

import com.welbera.dataprovider.models.Menu;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class MenuViewModel extends ViewModel {
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    /**
     * -1 means nothing is selected; the setter stores any int with no range check.
     */
    private int selectedIndex = -1;


    @NotNull
    private final EventLiveData<List<Menu>> menus = new EventLiveData<>();

    /**
     * Getter for all declared menus.
     */
    @NotNull
    public final EventLiveData<List<Menu>> getMenus() {
        return this.menus;
    }


    /**
     * Returns the same object as getMenus; being protected, it lets subclasses publish new menu
     * lists.
     */
    @NotNull
    protected final EventLiveData<List<Menu>> getMutableMenus() {
        return this.menus;
    }
}
