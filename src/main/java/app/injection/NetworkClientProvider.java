package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

/**
 * Stateless factory with no inputs, so one shared instance serves every request.
 */
public final class NetworkClientProvider implements Factory<HttpUrl> {
  @Override
  public HttpUrl get() {
    return provideNetworkClient();
  }

  public static NetworkClientProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUrl provideNetworkClient() {
    return Preconditions.checkNotNullFromProvides(AuthSubcomponent.INSTANCE.createApiUrl());
  }

  /**
   * Holder idiom: the singleton is created lazily, on first getInstance, and thread-safely by
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final NetworkClientProvider INSTANCE = new NetworkClientProvider();
  }
}
