/*
 * Runs inflation interceptors in order: each proceed hands the interceptor at index a chain for
 * index + 1, so the last interceptor must not proceed.
 */
package app.ui.inflation

internal class InterceptorChain(
    private val interceptors: List<Interceptor>,
    private val index: Int,
    private val request: InflateRequest
): Interceptor.Chain {
    override fun proceed(request: InflateRequest): InflateResult {
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        // The request passed in goes forward, not the stored one, so an interceptor can replace
        // it.
        val next = InterceptorChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]
        return interceptor.intercept(next)
    }

    override fun request(): InflateRequest = request
}
