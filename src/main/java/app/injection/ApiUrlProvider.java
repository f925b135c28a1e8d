/*
 * Supplies the API base HttpUrl to Dagger from AppModule.createApiUrl and throws if that returns
 * null. The factory holds no state, so one shared instance serves every request.
 */
package app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class ApiUrlProvider implements Factory<HttpUrl> {
  @Override
  public HttpUrl get() {
    return provideApiUrl();
  }

  public static ApiUrlProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUrl provideApiUrl() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.createApiUrl());
  }

  /**
   * The holder class is initialized on the first getInstance call, so the JVM creates the single
   * factory lazily and without locking.
   */
  private static final class InstanceHolder {
    private static final ApiUrlProvider INSTANCE = new ApiUrlProvider();
  }
}
