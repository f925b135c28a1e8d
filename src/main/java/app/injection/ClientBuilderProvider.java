package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import vf.a_2;

/**
 * Supplies the client builder consumed by ClientProvider; it takes no inputs, so one shared
 * factory instance is used.
 */
public final class ClientBuilderProvider implements Factory<a_2.b_2> {
  @Override
  public a_2.b_2 get() {
    return provideClientBuilder();
  }

  public static ClientBuilderProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static a_2.b_2 provideClientBuilder() {
    // Throws if the module returns a null builder.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideClientBuilder());
  }

  private static final class InstanceHolder {
    private static final ClientBuilderProvider INSTANCE = new ClientBuilderProvider();
  }
}
