package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hf.z_2;
import javax.inject.Provider;

/**
 * Builds a z_2.a_2 from the s2.a_2 interceptor binding, so InterceptorProvider must be bound
 * first.
 */
public final class ClientFactoryProvider implements Factory<z_2.a_2> {
  private final Provider<s2.a_2> clientProvider;

  public ClientFactoryProvider(Provider<s2.a_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public z_2.a_2 get() {
    return provideClientFactoryBuilder(clientProvider.get());
  }

  public static ClientFactoryProvider create(Provider<s2.a_2> clientProvider) {
    return new ClientFactoryProvider(clientProvider);
  }

  public static z_2.a_2 provideClientFactoryBuilder(s2.a_2 client) {
    // A null module result throws before it reaches any consumer.
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideClientFactoryBuilder(client));
  }
}
