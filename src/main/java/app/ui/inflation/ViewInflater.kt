/*
 * Creates a view by class name through reflection, as the fallback when nothing else builds it. It
 * prefers the (Context, AttributeSet) constructor and falls back to (Context). Lookup and
 * construction failures are printed and give a null result.
 */
package app.ui.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

internal class ViewInflater : FallbackViewCreator {
    override fun onCreateView(
        view: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        try {
            val clazz: Class<out View> = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>
            var constructorArgs: Array<Any?>
            try {
                constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)
                // attrs may be null and is passed through as is.
                constructorArgs = arrayOf(context, attrs)
            } catch (ignored: NoSuchMethodException) {
                // If this constructor is missing too, the outer catch takes the
                // NoSuchMethodException and the method returns null.
                constructor = clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)
                constructorArgs = arrayOf(context)
            }
            constructor.isAccessible = true
            return constructor.newInstance(*constructorArgs)
        } catch (ignored: ClassNotFoundException) {
            ignored.printStackTrace()
        } catch (ignored: NoSuchMethodException) {
            ignored.printStackTrace()
        } catch (ignored: IllegalAccessException) {
            ignored.printStackTrace()
        } catch (ignored: InstantiationException) {
            ignored.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return null
    }

    private companion object {
        private val CONSTRUCTOR_SIGNATURE_1: Array<Class<*>> = arrayOf(Context::class.java)
        private val CONSTRUCTOR_SIGNATURE_2 = arrayOf(Context::class.java, AttributeSet::class.java)
    }
}
