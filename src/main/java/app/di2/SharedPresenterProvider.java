/*
 * Supplies Presenter objects through the Factory interface: one lazily built provider instance is
 * shared, but each get() call builds a new Presenter.
 */
package app.di2;

import di.Factory;

public final class SharedPresenterProvider implements Factory<Presenter> {
    public static SharedPresenterProvider getInstance() {
        return SharedPresenterProvider.InstanceHolder.instance;
    }

    public static Presenter newPresenter() {
        return new Presenter();
    }

    @Override
    public Presenter get() {
        return newPresenter();
    }

    private static final class InstanceHolder {
        private static final SharedPresenterProvider instance = new SharedPresenterProvider();
    }
}
