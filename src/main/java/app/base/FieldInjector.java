/*
 * Stores the given ViewModelFactory in the fragment's factory field, replacing any earlier value.
 */
package app.base;

import app.injection.ViewModelFactory;

public final class FieldInjector {

    public static void inject(FactoryFragment instance, ViewModelFactory factory) {
        instance.factory = factory;
    }

}
