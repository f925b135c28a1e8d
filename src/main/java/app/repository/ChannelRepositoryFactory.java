/*
 * Builds ChannelRepository from a ChannelDao provider and a ProgramDao provider. Both are stored
 * at construction and resolved only inside get(), the channel DAO first and then the program DAO,
 * and each call yields a new repository.
 */
package app.repository;

import app.dao.ChannelDao;
import app.dao.ProgramDao;

public final class ChannelRepositoryFactory implements dagger.internal.Factory<ChannelRepository> {
  private final javax.inject.Provider<ChannelDao> channelDaoProvider;

  private final javax.inject.Provider<ProgramDao> programDaoProvider;

  public ChannelRepositoryFactory(javax.inject.Provider<ChannelDao> channelDaoProvider,
      javax.inject.Provider<ProgramDao> programDaoProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.programDaoProvider = programDaoProvider;
  }

  public static ChannelRepositoryFactory create(javax.inject.Provider<ChannelDao> channelDaoProvider,
      javax.inject.Provider<ProgramDao> programDaoProvider) {
    return new ChannelRepositoryFactory(channelDaoProvider, programDaoProvider);
  }

  /**
   * The two DAO types differ, so passing them in swapped order fails to compile rather than mixing
   * up channel and program data.
   */
  public static ChannelRepository provide(ChannelDao channelDao, ProgramDao programDao) {
    return new ChannelRepository(channelDao, programDao);
  }

  @Override
  public ChannelRepository get() {
    return provide(channelDaoProvider.get(), programDaoProvider.get());
  }
}
