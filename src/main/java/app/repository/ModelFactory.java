package app.repository;

import app.dao.ReminderDao;

/**
 * Factory for ReminderRepository. It wraps a single ReminderDao provider and builds a new instance
 * per get().
 */
public final class ModelFactory implements dagger.internal.Factory<ReminderRepository> {
  private final javax.inject.Provider<ReminderDao> firstProvider;

  public ModelFactory(javax.inject.Provider<ReminderDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static ModelFactory create(javax.inject.Provider<ReminderDao> firstProvider) {
    return new ModelFactory(firstProvider);
  }

  public static ReminderRepository provide(ReminderDao reminderDao) {
    return new ReminderRepository(reminderDao);
  }

  @Override
  public ReminderRepository get() {
    return provide(firstProvider.get());
  }
}
