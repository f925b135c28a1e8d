/*
 * Dagger factory that stores only the two providers. Each get pulls a cipher and a Gson from them
 * and passes both into a new DecryptingInterceptor, so nothing is resolved until get runs.
 */
package app.network;

import app.session.AesCipher;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the DecryptingInterceptor; it needs the AES cipher and Gson.
 */
public final class DecryptingInterceptorProvider implements Factory<DecryptingInterceptor> {
  private final Provider<AesCipher> aesCipherProvider;

  private final Provider<Gson> gsonProvider;

  public DecryptingInterceptorProvider(Provider<AesCipher> aesCipherProvider, Provider<Gson> gsonProvider) {
    this.aesCipherProvider = aesCipherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DecryptingInterceptor get() {
    return provideDecryptingInterceptor(aesCipherProvider.get(), gsonProvider.get());
  }

  public static DecryptingInterceptorProvider create(Provider<AesCipher> aesCipherProvider,
      Provider<Gson> gsonProvider) {
    return new DecryptingInterceptorProvider(aesCipherProvider, gsonProvider);
  }

  /**
   * The component can call this static entry directly when it already holds both objects. The
   * argument order, cipher then Gson, matches the interceptor constructor.
   */
  public static DecryptingInterceptor provideDecryptingInterceptor(AesCipher aesCipher,
      Gson gson) {
    return new DecryptingInterceptor(aesCipher, gson);
  }
}
