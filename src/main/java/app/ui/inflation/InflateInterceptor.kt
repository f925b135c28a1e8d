/*
 * Ends the inflation chain by creating the view through the request's fallback creator without
 * calling proceed. It reports the created class name, or the requested name when no view was made.
 */
package app.ui.inflation

internal class InflateInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        val view = request.fallbackViewCreator.onCreateView(
            request.parent,
            request.name,
            request.context,
            request.attributes
        )
        return InflateResult(
            view,
            view?.javaClass?.name ?: request.name,
            request.context,
            request.attributes
        )
    }
}
