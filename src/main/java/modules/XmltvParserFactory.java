/*
 * Supplies an XmltvParser to Dagger through XmltvModule, which turns the injected client and guide
 * address into one prepared GET call and hands it, with the ProgramDao, to the parser. The
 * providers are held untouched until get, and the static provideXmltvParser lets code with ready
 * values skip the factory.
 */
package modules;

import app.dao.ProgramDao;

import app.session.XmltvParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class XmltvParserFactory implements Factory<XmltvParser> {
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<String> urlProvider;
    private final Provider<ProgramDao> programDaoProvider;

    public XmltvParserFactory(Provider<OkHttpClient> clientProvider, Provider<String> urlProvider, Provider<ProgramDao> programDaoProvider) {
        this.clientProvider = clientProvider;
        this.urlProvider = urlProvider;
        this.programDaoProvider = programDaoProvider;
    }

    public static XmltvParserFactory create(Provider<OkHttpClient> clientProvider, Provider<String> urlProvider, Provider<ProgramDao> programDaoProvider) {
        return new XmltvParserFactory(clientProvider, urlProvider, programDaoProvider);
    }

    /**
     * The call is only created here, not executed, and the non-null check turns a null result from
     * the module into an exception.
     */
    public static XmltvParser provideXmltvParser(OkHttpClient client, String url, ProgramDao programDao) {
        return Preconditions.checkNotNullFromProvides(XmltvModule.INSTANCE.provideXmltvParser(client, url, programDao));
    }

    @Override // javax.inject.Provider
    public XmltvParser get() {
        // The argument order must match provideXmltvParser: client, then the guide's address,
        // then the ProgramDao. Each provider is read anew per call.
        return provideXmltvParser(this.clientProvider.get(), this.urlProvider.get(), this.programDaoProvider.get());
    }
}
