package app.repository;

import app.dao.ChannelDao;
import app.dao.ProgramDao;

/**
 * Factory for ChannelRepository, built from the channel and program DAOs. Each get() creates a new
 * instance.
 */
public final class ChannelRepositoryFactory implements dagger.internal.Factory<ChannelRepository> {
  private final javax.inject.Provider<ChannelDao> firstProvider;

  private final javax.inject.Provider<ProgramDao> secondProvider;

  public ChannelRepositoryFactory(javax.inject.Provider<ChannelDao> firstProvider,
      javax.inject.Provider<ProgramDao> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static ChannelRepositoryFactory create(javax.inject.Provider<ChannelDao> firstProvider,
      javax.inject.Provider<ProgramDao> secondProvider) {
    return new ChannelRepositoryFactory(firstProvider, secondProvider);
  }

  public static ChannelRepository provide(ChannelDao channelDao, ProgramDao programDao) {
    return new ChannelRepository(channelDao, programDao);
  }

  @Override
  public ChannelRepository get() {
    return provide(firstProvider.get(), secondProvider.get());
  }
}
