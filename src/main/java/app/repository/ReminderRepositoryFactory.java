/*
 * Supplies ReminderRepository instances by resolving the ReminderDao provider on each get() call
 * and wrapping the DAO in a newly constructed repository.
 */
package app.repository;

import app.dao.ReminderDao;

public final class ReminderRepositoryFactory implements dagger.internal.Factory<ReminderRepository> {
  private final javax.inject.Provider<ReminderDao> reminderDaoProvider;

  public ReminderRepositoryFactory(javax.inject.Provider<ReminderDao> reminderDaoProvider) {
    this.reminderDaoProvider = reminderDaoProvider;
  }

  public static ReminderRepositoryFactory create(javax.inject.Provider<ReminderDao> reminderDaoProvider) {
    return new ReminderRepositoryFactory(reminderDaoProvider);
  }

  /**
   * Callers that already hold a ReminderDao can build the repository directly, without a provider.
   */
  public static ReminderRepository provide(ReminderDao reminderDao) {
    return new ReminderRepository(reminderDao);
  }

  @Override
  public ReminderRepository get() {
    return provide(reminderDaoProvider.get());
  }
}
