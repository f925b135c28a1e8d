package modules;

import app.dao.ProgramDao;

import app.session.XmltvParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<XmltvParser> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<String> keyProvider;
    private final Provider<ProgramDao> serviceProvider;

    public RepositoryFactory(Provider<OkHttpClient> provider, Provider<String> provider2, Provider<ProgramDao> provider3) {
        this.clientProvider = provider;
        this.keyProvider = provider2;
        this.serviceProvider = provider3;
    }

    public static RepositoryFactory create(Provider<OkHttpClient> provider, Provider<String> provider2, Provider<ProgramDao> provider3) {
        return new RepositoryFactory(provider, provider2, provider3);
    }

    public static XmltvParser provideRepository(OkHttpClient clientFactory, String str, ProgramDao programDao) {
        // Dagger's checkNotNullFromProvides throws if the module returns null, so callers never
        // receive a null parser.
        return Preconditions.checkNotNullFromProvides(XmltvModule.INSTANCE.provideXmltvParser(clientFactory, str, programDao));
    }

    @Override // javax.inject.Provider
    public XmltvParser get() {
        // The argument order must match provideXmltvParser: client factory, then the String
        // binding, then the ProgramDao. Each provider is read anew per call.
        return provideRepository(this.clientProvider.get(), this.keyProvider.get(), this.serviceProvider.get());
    }
}
