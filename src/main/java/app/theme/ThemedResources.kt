/*
 * Rewrites the colors and drawables handed out by the app's resources according to a theme
 * manifest obtained from the resolver, falling back to the wrapped original resources. Color
 * lookups check the manifest's color map by resource entry name. Drawable lookups first check the
 * manifest's drawable map for an image file or a color, then build state lists, gradients and
 * tinted layers for a fixed set of drawable ids. Every resource-backed drawable is loaded from the
 * original Resources, while colors go through getThemeColor. The resolver can be set or changed at
 * any time and is queried again on each color or drawable lookup.
 */
package app.theme

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.core.setGradientColors
import app.core.setTintAndStroke
import app.session.ThemeResolver
import com.bravoqd.qd.R
import com.welbera.dataprovider.models.ThemeManifest.DrawableItem
import java.io.File

/**
 * Wrapper for base resources which modifies the resource output based on the current theme manifest.
 */
class ThemedResources(
    private val original: Resources,
    var manifestProvider: ThemeResolver? = null
) : Resources(original.assets, original.displayMetrics, original.configuration) {

    /**
     * Each of these helpers reads one color by resource id through getThemeColor, so a manifest
     * entry with the same entry name overrides it.
     */
    private fun getAccentColor(theme: Theme?) = getThemeColor(R.color.accent, theme)
    private fun getBlackColor(theme: Theme?) = getThemeColor(R.color.black, theme)
    private fun getButtonFocusedColor(theme: Theme?) = getThemeColor(R.color.button_focused, theme)
    private fun getButtonNormalColor(theme: Theme?) = getThemeColor(R.color.button_normal, theme)
    /**
     * Passing this rather than original makes ResourcesCompat call back into this class's getColor
     * overrides, so manifest colors apply; passing original would return the unthemed resource
     * color.
     */
    private fun getThemeColor(id: Int, theme: Theme?): Int {
        return ResourcesCompat.getColor(this, id, theme)
    }

    /**
     * Null when no resolver is set, which sends every lookup to the original values.
     */
    private fun getManifest() = manifestProvider?.getManifest()
    /**
     * Both states are resolved on each call, so every returned StateListDrawable holds fresh
     * drawables.
     */
    private fun createStateDrawable(
        normal: TintedDrawable,
        focused: TintedDrawable,
        theme: Theme?
    ): StateListDrawable {
        val normalDrawable = normal.resolve(theme)
        val focusedDrawable = focused.resolve(theme)
        return StateListDrawable().apply {
            // A StateListDrawable uses the first state set that matches, and the empty set matches
            // anything, so the focused state must be added before the default or it would never
            // show.
            addState(intArrayOf(android.R.attr.state_focused), focusedDrawable)
            addState(IntArray(0), normalDrawable)
        }
    }

    private fun getTextboxFocusedColor(theme: Theme?) =
        getThemeColor(R.color.textbox_background_focused, theme)

    private fun getTextboxNormalColor(theme: Theme?) =
        getThemeColor(R.color.textbox_background_normal, theme)

    /**
     * Loads from original so the lookup skips this class's getDrawable override, then passes
     * primary_dark, primary and primary_dark to setGradientColors; a null drawable stays null.
     */
    private fun getTintedDrawable(id: Int, theme: Theme?): Drawable? {
        return ResourcesCompat.getDrawable(original, id, theme)?.let {
            it.setGradientColors(
                getThemeColor(R.color.primary_dark, theme),
                getThemeColor(R.color.primary, theme),
                getThemeColor(R.color.primary_dark, theme)
            )
        }
    }

    /**
     * Same gradient treatment as getTintedDrawable, used for the navigation and login backgrounds.
     */
    private fun getTintedBackground(id: Int, theme: Theme?): Drawable? {
        return ResourcesCompat.getDrawable(original, id, theme)?.let {
            it.setGradientColors(
                getThemeColor(R.color.primary_dark, theme),
                getThemeColor(R.color.primary, theme),
                getThemeColor(R.color.primary_dark, theme)
            )
        }
    }

    private fun getTransparentColor(theme: Theme?) = getThemeColor(R.color.transparent, theme)
    /**
     * LayerDrawable draws its array first to last, so the glare sits at the bottom, with a fixed
     * ColorDrawable and then the given drawable stacked above it in a nested layer.
     */
    private fun wrapWithGlare(drawable: Drawable, theme: Theme?): Drawable {
        return LayerDrawable(
            arrayOf<Drawable?>(
                ResourcesCompat.getDrawable(original, R.drawable.glare, theme),
                LayerDrawable(
                    arrayOf<Drawable>(
                        ColorDrawable(Color.parseColor("#99CCCCCC")),
                        drawable
                    )
                )
            )
        )
    }

    /**
     * Returns the manifest color for the resource entry name, or the original color
     * when the manifest does not define one.
     */
    override fun getColor(id: Int): Int {
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a
        // resource, so an unknown id fails here before any fallback.
        val resourceTag = getResourceEntryName(id)
        // The inner return exits getColor directly: a Number value, for example accent =
        // 0xFF112233, is returned as its Int value, while a non-numeric value such as a string
        // falls back to the original color.
        return getManifest()?.colors?.get(resourceTag)?.let {
            return (it as? Number)?.toInt() ?: super.getColor(id)
        } ?: super.getColor(id)
    }

    /**
     * Returns the manifest color for the resource entry name, or the original color
     * styled for the given theme when the manifest does not define one.
     */
    override fun getColor(id: Int, theme: Theme?): Int {
        // Same lookup as getColor(id), but the fallback resolves the original color against the
        // given theme.
        val resourceTag = getResourceEntryName(id)
        return getManifest()?.colors?.get(resourceTag)?.let {
            return (it as? Number)?.toInt() ?: super.getColor(id, theme)
        } ?: super.getColor(id, theme)
    }

    /**
     * Builds the button text color state list, or a single themed color for any other id.
     */
    override fun getColorStateList(id: Int, theme: Theme?): ColorStateList {
        val resourceTag = getResourceEntryName(id)

        // Only button_text_color gets a state list: focused, pressed and selected all map to
        // button_focused_text, and the trailing empty set is the default that yields
        // button_normal_text.
        return when (id) {
            R.color.button_text_color -> {
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_focused),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ), intArrayOf(
                        getThemeColor(R.color.button_focused_text, theme),
                        getThemeColor(R.color.button_focused_text, theme),
                        getThemeColor(R.color.button_focused_text, theme),
                        getThemeColor(R.color.button_normal_text, theme)
                    )
                )
            }
            else -> {
                // Any other id collapses to one color from getThemeColor, so per-state colors in
                // the original resource are replaced by that single value.
                ColorStateList.valueOf(getThemeColor(id, theme))
            }
        }
    }

    /**
     * Returns the manifest drawable for the resource entry name when one is defined,
     * otherwise a themed version of the original drawable.
     */
    override fun getDrawable(id: Int, theme: Theme?): Drawable? {
        val resourceTag = getResourceEntryName(id)
        // A manifest drawable entry wins over every id-specific branch below; entry types other
        // than IMAGE and COLOR fall through to them.
        getManifest()?.drawables?.get(resourceTag)?.let {
            when (it.type) {
                DrawableItem.Type.IMAGE -> {
                    // The manifest path and the entry value are joined with a slash, so a path p
                    // and a value bg.png give p/bg.png.
                    val localPath = "${getManifest()?.path}/${it.value as String?}"
                    File(localPath).takeIf { file ->
                        file.exists()
                    }?.let { _ ->
                        BitmapFactory.decodeFile(localPath)?.let { bitmap ->
                            return if (id == R.drawable.main_background) {
                                // main_background is scaled to a fixed 800 by 488 pixels with
                                // filtering; passing this gives the BitmapDrawable this object's
                                // display metrics for density.
                                BitmapDrawable(
                                    this,
                                    Bitmap.createScaledBitmap(
                                        bitmap,
                                        800,
                                        488,
                                        true
                                    )
                                )
                            } else {
                                BitmapDrawable(this, bitmap)
                            }
                        }
                    }
                    // A missing or undecodable image file falls back to the gradient version, not to
                    // the branches below.
                    return getTintedDrawable(id, theme)
                }
                DrawableItem.Type.COLOR -> {
                    // A null value gives white; Color.parseColor throws IllegalArgumentException
                    // on a string it cannot parse.
                    return ColorDrawable(it.value?.let { value -> Color.parseColor(value.toString()) }
                        ?: Color.WHITE)
                }
                else -> {}
            }
        }
        // The sub-drawables of these composites come from original through TintedDrawable, so
        // manifest entries for the source ids such as btn_normal are not consulted.
        return when (id) {
            R.drawable.navigation_background -> getTintedBackground(id, theme)
            // Normal state is filled with button_normal and has a transparent stroke; focused
            // state is filled with button_focused and stroked in accent, both menu_border wide.
            R.drawable.button_background -> {
                val normal = TintedDrawable(
                    R.drawable.btn_normal,
                    getButtonNormalColor(theme),
                    getTransparentColor(theme),
                    R.dimen.menu_border
                )
                val focused = TintedDrawable(
                    R.drawable.btn_focused,
                    getButtonFocusedColor(theme),
                    getAccentColor(theme),
                    R.dimen.menu_border
                )
                return createStateDrawable(normal, focused, theme)
            }
            R.drawable.main_background -> {
                getTintedDrawable(id, theme)
            }
            // The cast requires this resource to be a layer list; only the layer with id
            // background is tinted, in the button focused color, and the other layers keep their
            // colors.
            R.drawable.ic_pause_circular -> {
                (ResourcesCompat.getDrawable(
                    original,
                    R.drawable.ic_pause_circular,
                    theme
                ) as LayerDrawable).apply {
                    findDrawableByLayerId(R.id.background)?.apply {
                        DrawableCompat.setTint(this, getButtonFocusedColor(theme))
                    }
                }
            }
            // The fill switches between the textbox normal and focused colors, while the accent
            // stroke of _1sdp stays the same in both states.
            R.drawable.edittext_bg -> {
                val normal = TintedDrawable(
                    R.drawable.edittext_normal,
                    getTextboxNormalColor(theme),
                    getAccentColor(theme),
                    R.dimen._1sdp
                )
                val focused = TintedDrawable(
                    R.drawable.edittext_focused,
                    getTextboxFocusedColor(theme),
                    getAccentColor(theme),
                    R.dimen._1sdp
                )
                return createStateDrawable(normal, focused, theme)
            }
            // Same normal and focused fills as button_background, but with transparent strokes in
            // both states.
            R.drawable.circular_button -> {
                val normal = TintedDrawable(
                    R.drawable.circular_button_normal,
                    getButtonNormalColor(theme),
                    getTransparentColor(theme),
                    R.dimen._1sdp
                )
                val focused = TintedDrawable(
                    R.drawable.circular_button_focused,
                    getButtonFocusedColor(theme),
                    getTransparentColor(theme),
                    R.dimen._1sdp
                )
                return createStateDrawable(normal, focused, theme)
            }
            R.drawable.login_background -> {
                getTintedBackground(R.drawable.login_background, theme)
            }
            // Built here rather than through createStateDrawable so the focused drawable can be
            // wrapped with the glare layers.
            R.drawable.item_selector -> {
                val normal = TintedDrawable(
                    R.drawable.item_state_normal,
                    getTransparentColor(theme),
                    getTransparentColor(theme),
                    R.dimen.menu_border
                )
                val focused = TintedDrawable(
                    R.drawable.item_state_focused,
                    getButtonFocusedColor(theme),
                    getAccentColor(theme),
                    R.dimen.menu_border
                )
                return StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_focused), focused.resolve(theme)?.let {
                        wrapWithGlare(it, theme)
                    })
                    addState(IntArray(0), normal.resolve(theme))
                }
            }
            // Black fill in both states; only the stroke changes, from button_normal to
            // button_focused, and the focused drawable also gets the glare.
            R.drawable.multiscreen_item_selector -> {
                val normal = TintedDrawable(
                    R.drawable.multiscreen_item_normal,
                    getBlackColor(theme),
                    getButtonNormalColor(theme),
                    R.dimen.multiscreen_border
                )
                val focused = TintedDrawable(
                    R.drawable.multiscreen_item_focused,
                    getBlackColor(theme),
                    getButtonFocusedColor(theme),
                    R.dimen.multiscreen_border
                )
                return StateListDrawable().apply {
                    addState(intArrayOf(android.R.attr.state_focused), focused.resolve(theme)?.let {
                        wrapWithGlare(it, theme)
                    })
                    addState(IntArray(0), normal.resolve(theme))
                }
            }
            else -> {
                // Uses original because ResourcesCompat.getDrawable on this would re-enter this
                // override and loop without end.
                return ResourcesCompat.getDrawable(original, id, theme)
            }
        }

    }

    /**
     * Returns the themed drawable for the given id without a theme.
     */
    override fun getDrawable(id: Int): Drawable? {
        return getDrawable(id, null)
    }

    /**
     * Describes one state of a composite drawable by drawable id, fill color, stroke color and a
     * dimension id for the stroke width; it is inner so resolve can reach original.
     */
    inner class TintedDrawable(
        private val drawable: Int,
        private val drawableColor: Int,
        private val strokeColor: Int,
        private val strokeSize: Int
    ) {
        /**
         * Loads a new instance on each call and hands the fill color, the stroke color and the
         * stroke width in whole pixels, from getDimensionPixelSize on strokeSize, to
         * setTintAndStroke.
         */
        fun resolve(theme: Theme?): Drawable? {
            return ResourcesCompat.getDrawable(original, drawable, theme)?.let {
                it.setTintAndStroke(
                    drawableColor,
                    strokeColor,
                    original.getDimensionPixelSize(strokeSize)
                )
            }
        }
    }
}
