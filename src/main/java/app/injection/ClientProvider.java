package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import vf.a_2;

/**
 * Turns the builder binding into the client, so it depends on ClientBuilderProvider being bound.
 */
public final class ClientProvider implements Factory<a_2> {
  private final Provider<a_2.b_2> builderProvider;

  public ClientProvider(Provider<a_2.b_2> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public a_2 get() {
    return provideClient(builderProvider.get());
  }

  public static ClientProvider create(Provider<a_2.b_2> builderProvider) {
    return new ClientProvider(builderProvider);
  }

  public static a_2 provideClient(a_2.b_2 builder) {
    // The module builds the client from the given builder; a null result throws here.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideClient(builder));
  }
}
