package app.repository;

import app.dao.ChannelDao;
import app.dao.ProgramDao;

/**
 * Factory for ChannelRepository, built from the channel and program DAOs. Each get() creates a new
 * instance.
 */
public final class ManagerFactory implements db.d_2<ChannelRepository> {
  private final ub.a_2<ChannelDao> firstProvider;

  private final ub.a_2<ProgramDao> secondProvider;

  public ManagerFactory(ub.a_2<ChannelDao> firstProvider,
      ub.a_2<ProgramDao> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ManagerFactory create(ub.a_2<ChannelDao> firstProvider,
      ub.a_2<ProgramDao> secondProvider) {
    return new ManagerFactory(firstProvider, secondProvider);
  }

  public static ChannelRepository provide(ChannelDao channelDao, ProgramDao programDao) {
    return new ChannelRepository(channelDao, programDao);
  }

  @Override
  public ChannelRepository get() {
    return provide(firstProvider.get(), secondProvider.get());
  }
}
