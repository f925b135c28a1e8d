package app.repository;

import app.dao.ReminderDao;

/**
 * Factory for ReminderRepository. It wraps a single ReminderDao provider and builds a new instance
 * per get().
 */
public final class ModelFactory implements db.d_2<ReminderRepository> {
  private final ub.a_2<ReminderDao> firstProvider;

  public ModelFactory(ub.a_2<ReminderDao> firstProvider) {
    this.firstProvider = firstProvider;
  }

  public static ModelFactory create(ub.a_2<ReminderDao> firstProvider) {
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
