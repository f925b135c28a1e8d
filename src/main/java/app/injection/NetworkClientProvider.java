package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import hf.v_2;

/**
 * Stateless factory with no inputs, so one shared instance serves every request.
 */
public final class NetworkClientProvider implements Factory<v_2> {
  @Override
  public v_2 get() {
    return provideNetworkClient();
  }

  public static NetworkClientProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static v_2 provideNetworkClient() {
    return Preconditions.c(AuthSubcomponent.INSTANCE.provideNetworkClient());
  }

  /**
   * Holder idiom: the singleton is created lazily, on first getInstance, and thread-safely by
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final NetworkClientProvider INSTANCE = new NetworkClientProvider();
  }
}
