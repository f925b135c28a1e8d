package app.repository;

import app.dao.ReminderDao;

/**
 * Factory for ReminderRepository. It wraps a single ReminderDao provider and builds a new instance
 * per get().
 */
public final class ReminderRepositoryFactory implements dagger.internal.Factory<ReminderRepository> {
  private final javax.inject.Provider<ReminderDao> firstProvider;

  public ReminderRepositoryFactory(javax.inject.Provider<ReminderDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static ReminderRepositoryFactory create(javax.inject.Provider<ReminderDao> firstProvider) {
    return new ReminderRepositoryFactory(firstProvider);
  }

  public static ReminderRepository provide(ReminderDao reminderDao) {
    return new ReminderRepository(reminderDao);
  }

  @Override
  public ReminderRepository get() {
    return provide(firstProvider.get());
  }
}
