/*
 * Dagger factory that builds the RecordingRepository from the graph's Context through
 * AppModule.provideRecordingRepository.
 */
package app.injection;

import android.content.Context;

import com.welbera.recording.RecordingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecordingRepositoryProvider implements Factory<RecordingRepository> {
  private final Provider<Context> contextProvider;

  public RecordingRepositoryProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecordingRepository get() {
    // Each get reads the Context provider and calls the module again. Whether callers share one
    // repository depends on how the component scopes this binding, not on this class.
    return provideRecordingRepository(contextProvider.get());
  }

  public static RecordingRepositoryProvider create(Provider<Context> contextProvider) {
    return new RecordingRepositoryProvider(contextProvider);
  }

  public static RecordingRepository provideRecordingRepository(Context context) {
    // checkNotNullFromProvides turns a null repository into an immediate exception.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRecordingRepository(context));
  }
}
