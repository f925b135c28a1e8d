/*
 * Draws a scrollable programme guide on one canvas: channel rows from a paged list run down the
 * left, each channel's programmes lie along a horizontal timeline to their right, a time bar sits
 * on top and a bar marks the current time. Time maps linearly to x through startTimeMillis and
 * millisPerPixel, which recomputeLayout sets from the clock and the measured width, while rows map
 * to y through channelTop at a fixed pitch of rowHeight + rowSpacing. D-pad keys and touch
 * gestures change selectedChannelIndex and selectedProgramIndex or the scroll position and start
 * Scroller animations, which onDraw advances on each frame. Rows arrive through submitData into an
 * AsyncPagedListDiffer, and onScrollChanged asks the paged list for more as the user nears the
 * bottom. Selection changes go to eventSelectedListener and clicks to EPGClickListener.
 */
package com.welbera.epg

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Scroller
import app.epg.EPGClickListener
import app.session.formatDate
import com.bravoqd.qd.R
import app.session.resolveThemeAttribute
import app.session.currentTimeMillis
import app.session.debugLog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelResult
import com.welbera.dataprovider.models.Program
import dates.DayLabelFormatter
import org.joda.time.LocalDateTime
import savedstate.EPGViewerSavedState
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * A ViewGroup with no child views: onLayout is empty and every row, programme block and label is
 * painted directly in onDraw, using scrollX and scrollY as the window onto a content area much
 * larger than the view.
 */
class EPGViewer constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewGroup(context, attrs) {

    /**
     * Index into the selected channel's programs list; -1 means no programme is selected, which
     * getCurrentEvent turns into null.
     */
    private var selectedProgramIndex = -1
    /**
     * Position in the differ's item list, not a channel number; getCurrentChannel returns null
     * whenever it falls outside 0 until itemCount.
     */
    private var selectedChannelIndex = 0
    /**
     * Scratch rectangles reused by every draw and hit-test routine so onDraw allocates no Rect.
     * Each routine sets the fields it reads before using them, and computeChannelColumnRect and
     * computeProgramRect both return tempRect itself, so one result must be used before the next
     * such call overwrites it.
     */
    private val drawRect = Rect()
    private val cellRect = Rect()
    private val tempRect = Rect()
    /**
     * One Paint shared by all drawing; a routine that changes textAlign, xfermode, colorFilter or
     * style has to put it back, because every later draw call inherits what it leaves.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gestureDetector: GestureDetector
    /**
     * Lazy because listUpdateCallback and differConfig are declared at the end of the class and
     * are not yet initialized when this line runs; building the differ eagerly would pass them in
     * before they are set.
     */
    private val asyncPagedListDiffer by lazy(EpgPagedListDifferProvider(this))
    private val scroller: Scroller
    /**
     * Time range currently on screen, re-derived from scrollX before each use. onDraw spans the
     * full view width, while key handling and scrolling helpers span only programAreaWidth, so the
     * end value differs between the two by the channel area.
     */
    private var visibleStartMillis = 0L
    private var visibleEndMillis = 0L
    /**
     * Time at content x = 0: the clock minus pastDurationMillis as read by the latest
     * recomputeLayout.
     */
    private var startTimeMillis: Long = 0L
    private var eventLongPressed = false
    private var epgClickListener: EPGClickListener? = null
    /**
     * Whole milliseconds represented by one pixel; 0 until recomputeLayout runs, and every
     * conversion between time and x divides by it.
     */
    private var millisPerPixel: Long = 0L
    /**
     * Scroll limits in pixels from computeMaxScrollX and computeMaxScrollY; drags, flings and
     * key-driven scrolls all clamp to 0 up to these values.
     */
    private var maxScrollX = 0
    private var maxScrollY = 0
    private var longPressReset= false
    /**
     * Receives the current channel and programme, either of which may be null, each time
     * notifyEventSelected runs.
     */
    var eventSelectedListener: ((Channel?, Program?) -> Unit)? = null
    private var timeFormat = "HH:mm"
    /**
     * Drawable resource id for the cropped background slices; -1 means none, in which case the
     * three crop getters return null and nothing is painted behind rows or the time bar.
     */
    var mainBackground: Int = -1
    /**
     * Set to true on focus gain in onFocusChanged; nothing in this class sets it back.
     */
    var justGotFocus: Boolean = false

    init {
        // A ViewGroup skips onDraw by default, and since this view has no children to show,
        // drawing must be turned back on.
        setWillNotDraw(false)
        paint.strokeWidth = 0.5f
        gestureDetector = GestureDetector(context, GestureListener())

        scroller = Scroller(context)
        // Friction only shapes fling deceleration; the fixed-duration startScroll animations
        // ignore it.
        scroller.setFriction(0.2f)
    }

    /**
     * Reads the EPGViewer styleable. Each lookup falls back to the field's current value or to its
     * dimension resource, so attributes left out of XML keep the defaults from the declarations.
     * An exception is printed and skips every attribute after the one that threw; recycle still
     * runs in finally, as the TypedArray contract requires.
     */
    private fun applyStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.EPGViewer,
            defStyleAttr,
            defStyleRes
        )
        try {
            backgroundColor = typedArray.getColor(
                R.styleable.EPGViewer_backgroundColor,
                backgroundColor
            )
            rowSpacing = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_rowSpacing,
                resources.getDimensionPixelSize(R.dimen.epg_row_spacing)
            )
            channelPadding = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_channelPadding,
                resources.getDimensionPixelSize(R.dimen.epg_channel_padding)
            )
            rowHeight = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_rowHeight,
                resources.getDimensionPixelSize(R.dimen.epg_row_height)
            )
            channelColumnWidth = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_channelColumnWidth,
                resources.getDimensionPixelSize(R.dimen.epg_channel_column_width)
            )
            channelTextColor = typedArray.getColor(
                R.styleable.EPGViewer_channelTextColor,
                channelTextColor
            )
            channelSelectedColor = typedArray.getColor(
                R.styleable.EPGViewer_channelSelectedColor,
                channelSelectedColor
            )
            programBackground = typedArray.getColor(
                R.styleable.EPGViewer_programBackground,
                programBackground
            )
            eventLayoutBackgroundSelected = typedArray.getColor(
                R.styleable.EPGViewer_eventLayoutBackgroundSelected,
                eventLayoutBackgroundSelected
            )
            eventLayoutTextColor = typedArray.getColor(
                R.styleable.EPGViewer_eventLayoutTextColor,
                eventLayoutTextColor
            )
            eventLayoutTextSize = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_eventLayoutTextSize,
                resources.getDimensionPixelSize(R.dimen.epg_event_text_size)
            )
            timeBarHeight = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_timeBarHeight,
                resources.getDimensionPixelSize(R.dimen.epg_time_bar_height)
            )
            timeTextSize = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_timeTextSize,
                resources.getDimensionPixelSize(R.dimen.epg_time_text_size)
            )
            nowIndicatorWidth = typedArray.getDimensionPixelSize(
                R.styleable.EPGViewer_nowIndicatorWidth,
                resources.getDimensionPixelSize(R.dimen.epg_now_indicator_width)
            )
            nowIndicatorColor = typedArray.getColor(
                R.styleable.EPGViewer_nowIndicatorColor,
                nowIndicatorColor
            )
            timeBarColor = typedArray.getColor(
                R.styleable.EPGViewer_timeBarColor,
                timeBarColor
            )
            // Absent the attribute the page is 2 hours, which replaces the 1.5 hours given at the
            // declaration of pageDurationMillis; visibleHours = 3 gives 10,800,000 ms.
            val visibleHours = typedArray.getInt(R.styleable.EPGViewer_visibleHours, 2)
            pageDurationMillis  = TimeUnit.HOURS.toMillis(visibleHours.toLong())

            // Slot length spaces the time-bar labels: with the 30-minute default and a 2-hour
            // page, drawTimeBar writes 4 labels.
            val timeSlotMins = typedArray.getInt(R.styleable.EPGViewer_timeSlotMinutes, 30)
            timeSlotMillis = TimeUnit.MINUTES.toMillis(timeSlotMins.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            typedArray.recycle()
        }
    }

    /** Styling properties **/
    private var backgroundColor = ContextCompat.getColor(context, R.color.epg_background)
    private var rowSpacing = resources.getDimensionPixelSize(R.dimen.epg_row_spacing)
    private var channelPadding = resources.getDimensionPixelSize(R.dimen.epg_channel_padding)
    private var rowHeight = resources.getDimensionPixelSize(R.dimen.epg_row_height)
    private var channelColumnWidth = resources.getDimensionPixelSize(R.dimen.epg_channel_column_width)
    private var channelTextColor = context.resolveThemeAttribute(R.attr.epg_text)
    /**
     * 0 is fully transparent unless the attribute supplies a colour.
     */
    private var channelSelectedColor = 0
    private var programBackground = context.resolveThemeAttribute(R.attr.epg_text)
    var eventLayoutBackgroundSelected = context.resolveThemeAttribute(R.attr.epg_text)
    var eventLayoutTextColor = Color.parseColor("#ffd6d6d6")
    var eventLayoutTextSize = resources.getDimensionPixelSize(R.dimen.epg_event_text_size)
    private var timeBarHeight = resources.getDimensionPixelSize(R.dimen.epg_time_bar_height)
    private var timeTextSize = resources.getDimensionPixelSize(R.dimen.epg_time_text_size)
    private var nowIndicatorWidth = resources.getDimensionPixelSize(R.dimen.epg_now_indicator_width)
    private var nowIndicatorColor = context.resolveThemeAttribute(R.attr.epg_accent)
    private var timeBarColor = Color.BLUE
    /**
     * Cached slices of the main background, each built on the first read of its getter and reused
     * on every later draw.
     */
    private  var channelRowBitmap: Bitmap? = null
    private  var channelLayoutBitmap: Bitmap? = null
    private  var timeBarBitmap: Bitmap? = null
    /**
     * Visible span of the programme area; computeMillisPerPixel divides it by the programme area's
     * pixel width.
     */
    private var pageDurationMillis = TimeUnit.HOURS.toMillis(1) + TimeUnit.MINUTES.toMillis(30)
    /**
     * The timeline starts this long before now and runs totalDurationMillis past that start;
     * together with the page length they bound maxScrollX.
     */
    private var pastDurationMillis = TimeUnit.MINUTES.toMillis(30)
    private var totalDurationMillis = TimeUnit.DAYS.toMillis(1)
    private var timeSlotMillis = TimeUnit.MINUTES.toMillis(30)

    private val timeIconSize = resources.getDimensionPixelSize(R.dimen.epg_time_icon_size)
    private val timeIconPadding = resources.getDimensionPixelSize(R.dimen.epg_time_icon_padding)

    init {
        // Transparent becomes the default; applyStyleAttributes runs afterwards, so a timeBarColor
        // set in XML still replaces it.
        timeBarColor = Color.TRANSPARENT

        val options = BitmapFactory.Options()
        options.outWidth = timeIconSize
        options.outHeight = timeIconSize

        // Called from this second init block because the styling fields declared above must
        // already hold their defaults, which applyStyleAttributes reads back as fallbacks.
        applyStyleAttributes(attrs)
    }

    /**
     * Width of the channel column plus its padding and gap; programAreaWidth is whatever of the
     * view is left after it.
     */
    private val channelAreaWidth: Int
        get() = channelColumnWidth + channelPadding + rowSpacing

    private val programAreaWidth: Int
        get() = width - channelAreaWidth

    // Crops the main background to the area of the channel column.
    private val channelLayoutBackground: Bitmap?
        get() {
            if (channelLayoutBitmap == null) {
                if (mainBackground == -1) return null
                val drawable = ResourcesCompat.getDrawable(resources, mainBackground, context.theme) ?: return null
                // The drawable is rendered at full screen size and then cut at this view's
                // on-screen position, so the slice matches the background behind the view.
                // Bitmap.createBitmap throws IllegalArgumentException if the slice would reach
                // past that screen-sized bitmap, so the view has to lie within the screen.
                val bitmap = drawable.toBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                val location = IntArray(2)
                getLocationOnScreen(location)
                channelLayoutBitmap = Bitmap.createBitmap(bitmap, location[0], location[1], channelColumnWidth, height)
            }
            return channelLayoutBitmap
        }

    // Crops the main background to the area of a single channel row.
    private val channelRowBackground: Bitmap?
        get() {
            if (channelRowBitmap == null) {
                if (mainBackground == -1) return null
                val drawable = ResourcesCompat.getDrawable(resources, mainBackground, context.theme) ?: return null
                val bitmap = drawable.toBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                val location = IntArray(2)
                getLocationOnScreen(location)
                // Same cropping as the channel column, but width by rowHeight taken at the view's
                // top-left, so every selected row reuses the slice from the top of the view.
                channelRowBitmap = Bitmap.createBitmap(bitmap, location[0], location[1], width, rowHeight)
            }
            return channelRowBitmap
        }

    // Crops the main background to the area of the time bar.
    private val timebarBackground: Bitmap?
        get() {
            if (timeBarBitmap == null) {
                if (mainBackground == -1) return null
                val drawable = ResourcesCompat.getDrawable(resources, mainBackground, context.theme) ?: return null
                val bitmap = drawable.toBitmap(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
                val location = IntArray(2)
                getLocationOnScreen(location)
                // width by timeBarHeight from the view's top-left; drawTimeBar paints it at the
                // scrolled origin so it stays fixed on screen.
                timeBarBitmap = Bitmap.createBitmap(bitmap, location[0], location[1], width, timeBarHeight)
            }
            return timeBarBitmap
        }

    private val firstVisibleChannelPosition: Int
        get() {
            // Content y to row index, clamped at 0. With a 60 px time bar, 80 px rows and 2 px
            // spacing, scrollY 400 gives (400 - 2 - 60) / 82 = 4.
            val position = (scrollY - rowSpacing - timeBarHeight) / (rowHeight + rowSpacing)
            return if (position < 0) 0 else position
        }

    /**
     * Row at the bottom edge plus one spare row. scrollY 400 and height 600 give a bottom of 1000
     * and (60 + 1000 - 2) / 82 = 12; with 50 rows, 1000 > 80 × 12 adds one, so rows through 13 are
     * drawn. The result is capped at the last row.
     */
    private val lastVisibleChannelPosition: Int
        get() {
            val visibleBottom = scrollY + height
            val channelCount = asyncPagedListDiffer.itemCount
            var position = (timeBarHeight + visibleBottom - rowSpacing) / (rowSpacing + rowHeight)
            val lastPosition = channelCount - 1
            if (position > lastPosition) {
                position = lastPosition
            }
            return if (visibleBottom > rowHeight * position && position < lastPosition) position + 1 else position
        }

    /**
     * Vertical scroll position after which more rows are requested; maxScrollY 3,560 and height
     * 600 give 2,360.
     */
    private val loadThreshold: Int
        get() = maxScrollY - measuredHeight * 2

    /**
     * Index of the first loaded item within the whole paged data set, or 0 before any list is
     * submitted.
     */
    private val positionOffset: Int
        get() = asyncPagedListDiffer.currentList?.positionOffset ?: 0

    /**
     * Content x at which the current time would sit half a page in; with a 2-hour page it is the x
     * of one hour ago.
     */
    private val xPositionStart: Int
        get() = timeToX(System.currentTimeMillis() - pageDurationMillis / 2)

    private fun getCurrentChannel(): ChannelResult? {
        val channelCount = asyncPagedListDiffer.itemCount
        if (selectedChannelIndex in 0 until channelCount) {
            return asyncPagedListDiffer.getItem(selectedChannelIndex)
        }
        return null
    }

    private fun getCurrentEvent(): Program? {
        // Null when no row is selected, the row's programs are null, or selectedProgramIndex is -1
        // or past the end.
        return getCurrentChannel()?.programs?.getOrNull(selectedProgramIndex)
    }

    /**
     * Paints one row in content coordinates: a tinted background across the whole row when it is
     * the selected one, then a separator and the channel name inside the channel column. rect is
     * reused throughout: it first spans the full row, is then narrowed to the column, and its top
     * finally becomes the text baseline.
     */
    private fun drawChannelRow(canvas: Canvas, position: Int, rect: Rect) {
        rect.left = scrollX
        rect.top = channelTop(position)
        rect.right = rect.left + programAreaWidth + channelColumnWidth
        rect.bottom = rect.top + rowHeight

        if (selectedChannelIndex == position) {
            channelRowBackground?.let {
                // SRC_IN together with the lighting filter tints the background slice; both are
                // cleared right after because the paint is shared with every later draw.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                paint.colorFilter = LightingColorFilter(0xFFFFFF, 2236962)

                canvas.drawBitmap(
                    it,
                    rect.left.toFloat(),
                    rect.top.toFloat(),
                    paint
                )

                paint.xfermode = null
                paint.colorFilter = null
            }
        }

        rect.left = scrollX
        rect.top = channelTop(position)
        rect.right = rect.left + channelColumnWidth
        rect.bottom = rect.top + rowHeight

        // Draw bottom separator line
        paint.color = Color.LTGRAY
        paint.style = Paint.Style.FILL
        canvas.drawLine(
            rect.left.toFloat(),
            rect.bottom.toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            paint
        )

        // Fixed 16 px left inset for the name.
        rect.left += 16

        // Draw channel name
        paint.color = eventLayoutTextColor
        paint.textSize = eventLayoutTextSize.toFloat()

        // Rows not yet paged in return null and show a placeholder title; the measured length
        // comes from channel?.name, so a placeholder is measured over zero characters.
        val channel: Channel? = asyncPagedListDiffer.getItem(position)
        val title = channel?.name ?: "Loading..."
        paint.getTextBounds(
            title,
            0,
            channel?.name?.length ?: 0,
            tempRect
        )

        // Baseline is row top plus half the row plus half the text height, centring the glyphs:
        // top 308, row 80 and text 20 give 308 + 40 + 10 = 358.
        val textY = rect.top + (rect.height() / 2) + (tempRect.height() / 2)
        rect.top = textY
        // breakText counts how many leading characters fit in the column width, so a long name is
        // cut short rather than wrapped.
        val breakCount = paint.breakText(
            title,
            true,
            (rect.right - rect.left).toFloat(),
            null
        )

        canvas.drawText(
            title.substring(0, breakCount),
            rect.left.toFloat(),
            rect.top.toFloat(),
            paint
        )
    }

    /**
     * Paints the cropped column background at the scrolled origin so it stays put while content
     * scrolls, then each visible row; rect comes back changed by drawChannelRow.
     */
    private fun drawChannelLayout(canvas: Canvas, rect: Rect) {
        tempRect.left = scrollX
        tempRect.top = scrollY
        tempRect.right = rect.left +  channelColumnWidth
        tempRect.bottom = tempRect.top + height

        channelLayoutBackground?.let {
            canvas.drawBitmap(
                it,
                tempRect.left.toFloat(),
                tempRect.top.toFloat(),
                paint
            )
        }

        for (i in firstVisibleChannelPosition..lastVisibleChannelPosition) {
            drawChannelRow(canvas, i, rect)
        }
    }

    /**
     * Draws one programme inside the row clip set by drawPrograms: a fill that is only visible for
     * the selected programme, left and bottom separators, then the title cut to fit. A missing
     * row, programs list or index draws nothing.
     */
    private fun drawProgram(canvas: Canvas, channelIndex: Int, programIndex: Int, rect: Rect) {
        val program = asyncPagedListDiffer.getItem(channelIndex)?.programs?.getOrNull(programIndex)
        program ?: return

        layoutEventRect(channelIndex, program.start, program.end, rect)
        // Draw program block
        paint.color =  if (channelIndex == selectedChannelIndex && selectedProgramIndex != -1 && programIndex == selectedProgramIndex) {
            eventLayoutBackgroundSelected
        } else {
            Color.TRANSPARENT
        }

        // A block that began before the window is pulled right to the programme area's edge, so
        // its separator and title stay in view instead of sliding under the channel column.
        if (rect.left < scrollX + channelAreaWidth) {
            rect.left = scrollX + channelAreaWidth
        }

        canvas.drawRect(rect, paint)
        paint.color = Color.LTGRAY
        paint.style = Paint.Style.FILL
        canvas.drawLine(
            rect.left.toFloat(),
            rect.top.toFloat(),
            rect.left.toFloat(),
            rect.bottom.toFloat(),
            paint)

        canvas.drawLine(
            rect.left.toFloat(),
            rect.bottom.toFloat(),
            rect.right.toFloat(),
            rect.bottom.toFloat(),
            paint
        )

        // Title inset is channelPadding plus 16 px on the left and channelPadding on the right.
        rect.left += channelPadding + 16
        rect.right -= channelPadding

        // Draw program title
        paint.color = eventLayoutTextColor
        paint.textSize = eventLayoutTextSize.toFloat()
        paint.getTextBounds(
            program.title,
            0,
            program.title?.length ?: 0,
            tempRect
        )

        // Same vertical centring as the channel name, using the title's measured height.
        val textY = rect.top + (rect.height() / 2) + (tempRect.height() / 2)
        rect.top = textY
        val title = program.title
        val visibleTitle = title?.substring(
            0,
            paint.breakText(
                title,
                true,
                (rect.right - rect.left).toFloat(),
                null
            )
        )
        canvas.drawText(
            visibleTitle ?: "",
            rect.left.toFloat(),
            rect.top.toFloat(),
            paint
        )
    }

    /**
     * For each visible row, clips to that row's programme area and draws the programmes
     * overlapping the window. The inner loop stops at the first non-visible programme after a
     * visible one, which relies on each channel's programs being ordered by start time.
     */
    private fun drawPrograms(canvas: Canvas, rect: Rect) {
        for (i in firstVisibleChannelPosition..lastVisibleChannelPosition) {

            cellRect.left = scrollX + channelColumnWidth + rowSpacing
            cellRect.top = channelTop(i)
            cellRect.right = scrollX + width
            cellRect.bottom = cellRect.top + rowHeight

            // save and restore around the clip keep one row's clip from limiting the next row or
            // the time bar.
            canvas.save()
            canvas.clipRect(cellRect)

            val channel = asyncPagedListDiffer.getItem(i)
            val programs = channel?.programs

            var foundVisibleEvent = false

            if (programs != null && programs.size > 0) {
                for ((j, program) in programs.withIndex()) {
                    if (isEventVisible(program.start, program.end)) {
                        drawProgram(canvas, i, j, rect)
                        foundVisibleEvent = true
                    } else if (foundVisibleEvent) break
                }
            }

            canvas.restore()
        }
    }

    /**
     * Thin white stroke around rect; style returns to FILL for later fills, while strokeWidth
     * stays at 0.3 afterwards.
     */
    private fun drawOutline(canvas: Canvas, rect: Rect) {
        paint.strokeWidth = 0.3f
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
    }

    /**
     * Full-height bar at the current time's x, drawn last by onDraw so it lies over rows and the
     * time bar; hidden when now falls outside the half-open visible range.
     */
    private fun drawNowIndicator(canvas: Canvas, rect: Rect) {
        val currentTime = System.currentTimeMillis()
        if (isTimeVisible(currentTime)) {
            rect.left = timeToX(currentTime)
            rect.top = scrollY
            rect.right = rect.left + nowIndicatorWidth
            rect.bottom = rect.top + height

            paint.color = nowIndicatorColor
            canvas.drawRect(rect, paint)
        }
    }

    /**
     * Drawn after the programmes at scrollY, so it covers rows scrolled underneath it and stays at
     * the top of the screen.
     */
    private fun drawTimeBar(canvas: Canvas, rect: Rect) {
        rect.left = scrollX
        rect.top = scrollY
        rect.right = rect.left + width
        rect.bottom = rect.top + timeBarHeight
        paint.style = Paint.Style.FILL

        timebarBackground?.let {
            canvas.drawBitmap(
                it,
                rect.left.toFloat(),
                rect.top.toFloat(),
                paint
            )
        }

        // Labels start past the channel column; the clip set below keeps them out of the header
        // corner, which drawTimeBarHeader paints afterwards.
        rect.left = scrollX + channelColumnWidth + rowSpacing
        rect.top = scrollY
        rect.right = rect.left + width
        rect.bottom = rect.top + timeBarHeight

        cellRect.left = scrollX + channelColumnWidth + rowSpacing
        cellRect.top = scrollY
        cellRect.right = scrollX + width
        cellRect.bottom = cellRect.top + timeBarHeight
        canvas.save()
        canvas.clipRect(cellRect)

        drawOutline(canvas, rect)

        paint.color = eventLayoutTextColor
        paint.textSize = timeTextSize.toFloat()

        // Label count is the integer quotient of page and slot length, e.g. 2 hours / 30 minutes =
        // 4.
        for(k in 0 until (pageDurationMillis / timeSlotMillis)) {
            // Rounds visibleStartMillis plus k slots to the nearest multiple of timeSlotMillis.
            // With the window starting at 10:20 and 30-minute slots, k = 0 gives 10:35 floored to
            // 10:30, then 11:00, 11:30 and 12:00.
            val time = timeSlotMillis * ((k * timeSlotMillis + visibleStartMillis + (timeSlotMillis / 2)) / timeSlotMillis)
            val xPos = timeToX(time)
            canvas.drawText(
                time.formatDate(this.timeFormat),
                xPos.toFloat(),
                rect.top + ((rect.bottom - rect.top) / 2) + (timeTextSize / 2).toFloat(),
                paint
            )
        }

        canvas.restore()

        drawTimeBarHeader(canvas, rect)
    }

    /**
     * Day label centred over the channel column, taken from visibleStartMillis; textAlign goes
     * back to LEFT because every other text draw assumes it.
     */
    private fun drawTimeBarHeader(canvas: Canvas, rect: Rect) {
        rect.left = scrollX
        rect.top = scrollY
        rect.right = rect.left + channelColumnWidth
        rect.bottom = rect.top + timeBarHeight

        paint.style = Paint.Style.FILL

        drawOutline(canvas, rect)

        paint.color = eventLayoutTextColor
        paint.textSize = timeTextSize.toFloat()
        paint.textAlign = Paint.Align.CENTER

        canvas.drawText(
            DayLabelFormatter.format(visibleStartMillis),
            (rect.left + (rect.right - rect.left) / 2).toFloat(),
            rect.top + ((rect.bottom - rect.top) / 2) + (timeTextSize / 2).toFloat(),
            paint
        )

        paint.textAlign = Paint.Align.LEFT
    }

    /**
     * Targets the midpoint of the part of the selected programme that is on screen. With
     * 10:00–12:00 visible and a 9:00–10:40 programme, that is 10:20; with no selected programme the
     * current time stands in for both edges. At the first row the selection is returned unchanged.
     */
    private fun getPreviousEventPosition(channelIndex: Int): Pair<Int, Int> {
        val updatedPos = channelIndex - 1
        if (updatedPos < 0) return selectedChannelIndex to  selectedProgramIndex

        val currentEvent = getCurrentEvent()

        val programIndex =  findProgramIndex(
            channelIndex = updatedPos,
            timeMillis = (max(visibleStartMillis, currentEvent?.start ?: currentTimeMillis()) +
                    min(visibleEndMillis, currentEvent?.end ?: currentTimeMillis())) / 2
        )

        return if (programIndex != -1) updatedPos to programIndex else updatedPos to -1
    }

    /**
     * Downward counterpart of getPreviousEventPosition, aiming at the same midpoint in the row
     * below; at the last loaded row the selection is returned unchanged.
     */
    private fun getNextEventPosition(channelIndex: Int): Pair<Int, Int> {
        val updatedPos = channelIndex + 1
        if (updatedPos >= asyncPagedListDiffer.itemCount) return selectedChannelIndex to  selectedProgramIndex

        val currentEvent = getCurrentEvent()

        val programIndex =  findProgramIndex(
            channelIndex = updatedPos,
            timeMillis = (max(visibleStartMillis, currentEvent?.start ?: currentTimeMillis()) +
                    min(visibleEndMillis, currentEvent?.end ?: currentTimeMillis())) / 2
        )

        return if (programIndex != -1) updatedPos to programIndex else updatedPos to -1
    }

    /**
     * Next programme on the selected channel, staying on the last one; from -1 it moves to index
     * 0, and it is -1 when the row or its programs are missing.
     */
    private fun getNextProgramIndex(): Int {
        val events = getCurrentChannel()?.programs
        events?.let {
            val nextEventIndex = selectedProgramIndex + 1
            return if(nextEventIndex >= events.size) selectedProgramIndex else nextEventIndex
        }
            ?: return -1
    }

    /**
     * -1 at index 0 or with no selection, which makes moveToPreviousEvent report that nothing
     * moved.
     */
    private fun getPreviousProgramIndex(): Int {
        val previousEventIndex = selectedProgramIndex - 1
        return if(previousEventIndex < 0) -1 else previousEventIndex
    }

    private fun getChannelPositionAt(y: Int): Int {
        // The inverse of channelTop; below the last row there is no channel.
        val calculatedPosition = (y - timeBarHeight - rowSpacing) / (rowHeight + rowSpacing)
        return if (calculatedPosition >= asyncPagedListDiffer.itemCount) -1 else calculatedPosition
    }

    /**
     * Scans for the first programme whose inclusive start-to-end range holds timeMillis, so at a
     * shared boundary such as one ending and the next starting at 10:00 the earlier one wins. When
     * none matches, including null programs, the result is 0.
     */
    private fun findProgramIndex(channelIndex: Int, timeMillis: Long): Int {
        val channel = asyncPagedListDiffer.getItem(channelIndex)
        val programs = channel?.programs

        programs?.forEachIndexed { index, program ->
            if (program.start <= timeMillis && program.end >= timeMillis) {
                return index
            }
        }

        return 0
    }

    private fun positionToTime(xPos: Int): Long {
        // Content x to time: 300 px at 6000 ms per pixel is 1,800,000 ms, i.e. 30 minutes after
        // startTimeMillis.
        return xPos * millisPerPixel + startTimeMillis
    }

    private fun channelTop(position: Int): Int {
        // Top of a row in content coordinates: with a 60 px time bar, 2 px spacing and 80 px rows,
        // row 3 starts at 60 + 2 + 3 × 82 = 308.
        return timeBarHeight + rowSpacing  + position * (rowHeight + rowSpacing)
    }

    private fun timeToX(time: Long): Int {
        // Time to content x: 30 minutes after startTimeMillis at 6000 ms per pixel is 300 px, plus
        // rowSpacing and channelColumnWidth so the timeline begins right of the channel column.
        // The division truncates toward zero.
        return (((time - startTimeMillis) / millisPerPixel).toInt()) + rowSpacing + channelColumnWidth
    }

    private fun layoutEventRect(channelIndex: Int, startMillis: Long, endMillis: Long, rect: Rect) {
        rect.left = timeToX(startMillis)
        rect.top = channelTop(channelIndex)
        // rowSpacing comes off the right edge so neighbouring blocks leave a visible gap between
        // them.
        rect.right = timeToX(endMillis) - rowSpacing
        rect.bottom = rect.top + rowHeight
    }

    /**
     * Set once a long press has fired for the centre key, so the key-up that follows is swallowed
     * instead of also producing a click.
     */
    private var centerKeyHandled = false
    /**
     * Consumes every action of ENTER and DPAD_CENTER. Key-up fires onChannelClicked unless a long
     * press already fired; a repeated key-down flagged as a long press fires onEventLongPressed
     * with programme index 0 and sets the flag.
     */
    private fun handleCenterKey(keyEvent: KeyEvent): Boolean {
        return if (keyEvent.keyCode == KeyEvent.KEYCODE_ENTER || keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if(keyEvent.action == KeyEvent.ACTION_UP) {
                if (centerKeyHandled) {
                    centerKeyHandled = false
                } else {
                    epgClickListener?.onChannelClicked(selectedChannelIndex, getCurrentChannel())
                }

            } else if (keyEvent.isLongPress) {
                centerKeyHandled = true
                epgClickListener?.onEventLongPressed(selectedChannelIndex, 0, getCurrentChannel(), getCurrentEvent())
            }
            true
        } else {
            false
        }
    }

    private fun handleDpadKey(keyEvent: KeyEvent): Boolean {
        // Only key-down is handled. notifyEventSelected and refreshView below run for every
        // key-down, including keys other than the d-pad, which then still reach handleCenterKey
        // because this returns false for them.
        if (keyEvent.action != KeyEvent.ACTION_DOWN) return false

        // Refreshed first because the right and left decisions compare the selected programme
        // against this window.
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)
        var keyHandled = false

        when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val nextStart = getCurrentEvent()?.end ?: 0L
                keyHandled = true
                // When the selected programme ends past the right edge, the view scrolls 30
                // minutes instead of moving the selection; with no selection nextStart is 0 and
                // the next programme is selected.
                if(nextStart > visibleEndMillis) scrollForwardByMinutes(30) else moveToNextEvent()
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // With 30 minutes or less of room to the left, nothing happens and keyHandled
                // stays false, so the key goes on to the default dispatch.
                if(canScrollBackward()) {
                    // A programme that started more than 30 minutes before the window makes the
                    // view scroll back 30 minutes; otherwise the selection moves back one
                    // programme, and at the first one moveToPreviousEvent returns false so the key
                    // is not consumed.
                    val previousEnd = getCurrentEvent()?.let { it.start + TimeUnit.MINUTES.toMillis(30) } ?: 0L

                    if (previousEnd < visibleStartMillis) {
                        scrollBackByMinutes(30)
                        keyHandled = true
                    } else {
                        keyHandled = moveToPreviousEvent()
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                keyHandled = true
                selectPreviousChannel()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                keyHandled = true
                selectNextChannel()
            }
        }

        notifyEventSelected()
        refreshView()

        return keyHandled
    }

    private fun isEventVisible(startMillis: Long, endMillis: Long): Boolean {
        // Overlap test with inclusive bounds, covering programmes that end inside, start inside or
        // span the whole window; one ending exactly at visibleStartMillis counts as visible.
        return (endMillis in visibleStartMillis..visibleEndMillis) ||
                (startMillis in visibleStartMillis..visibleEndMillis) ||
                (startMillis <= visibleStartMillis && endMillis >= visibleEndMillis)
    }

    private fun scrollBackByMinutes(minutes: Long) {
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)
        // 30 minutes at 6000 ms per pixel is round(-1,800,000 / 6000) = -300 px, clamped below to
        // 0 and above to maxScrollX, then animated over 200 ms; the move itself happens as onDraw
        // polls the scroller.
        var currentScrollX = round((-TimeUnit.MINUTES.toMillis(minutes)).toFloat() / millisPerPixel).toInt()

        if(scrollX + currentScrollX < 0) {
            currentScrollX  = 0 - scrollX
        }

        if (scrollX + currentScrollX > maxScrollX) {
            // Prevent scrolling too far
            currentScrollX = maxScrollX - scrollX
        }

        scroller.startScroll(scrollX, scrollY, currentScrollX, 0, 200)
    }

    /**
     * Same steps as scrollBackByMinutes with a positive distance; both clamps still apply.
     */
    private fun scrollForwardByMinutes(minutes: Long) {
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)
        var currentScrollX = round(TimeUnit.MINUTES.toMillis(minutes).toFloat() / millisPerPixel).toInt()

        if(scrollX + currentScrollX < 0) {
            // Clamp at the minimum start
            currentScrollX  = 0 - scrollX
        }

        if (scrollX + currentScrollX > maxScrollX) {
            // Prevent scrolling too far
            currentScrollX = maxScrollX - scrollX
        }

        scroller.startScroll(scrollX, scrollY, currentScrollX, 0, 200)
    }

    /**
     * Selects the next programme and scrolls so its start lines up with the left edge of the
     * window. Window start 10:00 and a next programme at 10:45 give 2,700,000 / 6000 = 450 px at
     * 6000 ms per pixel. At the last programme the index stays, so the scroll aims at that same
     * programme's start.
     */
    private fun moveToNextEvent() {
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)
        val nextIndex = getNextProgramIndex()
        if (nextIndex != -1) {
            selectedProgramIndex = nextIndex
            val currentEvent = getCurrentEvent()
            var currentScrollX = round(((currentEvent?.start ?: 0L) - visibleStartMillis).toFloat() / millisPerPixel).toInt()

            if (scrollX + currentScrollX < 0) {
                currentScrollX = 0 - scrollX
            }

            if (scrollX + currentScrollX > maxScrollX) {
                // Prevent scrolling too far
                currentScrollX = maxScrollX - scrollX
            }

            scroller.startScroll(scrollX, scrollY, currentScrollX, 0, 400)
        }
    }

    /**
     * Returns true only when a previous programme existed and is now selected.
     */
    private fun moveToPreviousEvent(): Boolean {
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)
        val previousIndex = getPreviousProgramIndex()
        var moved = false
        if (previousIndex != -1) {
            selectedProgramIndex = previousIndex
            val currentEvent = getCurrentEvent()
            var scrollMillis = (currentEvent?.start ?: 0L) - visibleStartMillis
            // Scroll back by at most 30 minutes at a time
            if (scrollMillis < 0L && abs(scrollMillis) > TimeUnit.MINUTES.toMillis(30)) {
                scrollMillis = -TimeUnit.MINUTES.toMillis(30)
            }
            // A previous programme at 8:50 with the window starting at 10:00 is -70 minutes, cut
            // to -30 minutes, which is -300 px at 6000 ms per pixel.
            var currentScrollX = round(scrollMillis.toFloat() / millisPerPixel).toInt()

            if (scrollX + currentScrollX < 0) {
                currentScrollX = 0 - scrollX
            }

            if (scrollX + currentScrollX > maxScrollX) {
                // Prevent scrolling too far
                currentScrollX = maxScrollX - scrollX
            }

            scroller.startScroll(scrollX, scrollY, currentScrollX, 0, 400)
            moved = true
        }
        return moved
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is painted until the differ has items. The order matters: channel column,
        // programmes, then the time bar over the top rows, and the now bar over everything.
        if (asyncPagedListDiffer.itemCount > 0) {
            visibleStartMillis = positionToTime(scrollX)
            visibleEndMillis = positionToTime(scrollX + width)

            drawRect.left = scrollX
            drawRect.top = scrollY
            drawRect.right = drawRect.left + width
            drawRect.bottom = drawRect.top + height

            drawChannelLayout(canvas, drawRect)
            drawPrograms(canvas, drawRect)
            drawTimeBar(canvas, drawRect)
            drawNowIndicator(canvas, drawRect)

            // While an animation runs, the view is moved straight to the scroller's final
            // position; scrollTo triggers onScrollChanged and schedules another draw.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.finalX, scroller.finalY)
            }
        }
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        debugLog("called long press")
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + width)


        // Fires onEventLongPressed for the centre key with programme index 0, the same call
        // handleCenterKey makes.
        if (event.keyCode == KeyEvent.KEYCODE_ENTER || event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            epgClickListener?.onEventLongPressed(selectedChannelIndex, 0, getCurrentChannel(), getCurrentEvent())
        }

        refreshView()

        eventLongPressed = true
        longPressReset = false

        return true
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // Returning false without calling super drops every generic motion event for this view and
        // its children.
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // D-pad handling sees each key first, then the centre key; anything neither consumes goes
        // to the default dispatch, which can move focus out of the guide.
        return if (handleDpadKey(event) || handleCenterKey(event)) true else super.dispatchKeyEvent(event)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        if (gainFocus) {
            justGotFocus = true
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // do nothing
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch input goes through the GestureDetector, whose listener's onDown returns true
        // so the rest of each gesture is delivered.
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * y is shifted by scrollY into content coordinates for the row lookup, while the rectangle
         * tests use raw view coordinates. A tap in the channel column selects that row, reports a
         * channel click and picks the programme at the midpoint of the visible part of
         * getCurrentEvent; a tap in the programme area picks the programme at the tapped time and
         * reports an event click. Taps below the last row, or with no listener set, change
         * nothing.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val x = e.x.toInt()
            val y = e.y.toInt() + scrollY

            val channelPosition = getChannelPositionAt(y)

            if (channelPosition != -1 && epgClickListener != null) {
                selectedChannelIndex = channelPosition
                if (computeChannelColumnRect().contains(e.x.toInt(), e.y.toInt())) {
                    epgClickListener!!.onChannelClicked(selectedChannelIndex, asyncPagedListDiffer.getItem(selectedChannelIndex))
                    val timeMillis = (
                            max(visibleStartMillis, getCurrentEvent()?.start ?: currentTimeMillis()) +
                                    min(visibleEndMillis, getCurrentEvent()?.end ?:  currentTimeMillis())
                            ) / 2

                    selectedProgramIndex = findProgramIndex(selectedChannelIndex, timeMillis)
                    if(selectedProgramIndex == -1) {
                        scrollToCurrentTime()
                    } else {
                        scrollToSelectedChannel()
                    }

                    notifyEventSelected()
                } else if (computeProgramRect().contains(e.x.toInt(), e.y.toInt())) {
                    // Turns the tap into content x within the programme area and then into time;
                    // computeProgramRect is called again because it returns the shared tempRect.
                    val timeAtX = positionToTime(scrollX + (x - computeProgramRect().left))
                    val eventIndex = findProgramIndex(channelPosition, timeAtX)
                    if (eventIndex != -1) {
                        selectedProgramIndex = eventIndex
                        if(selectedProgramIndex == -1) {
                            scrollToCurrentTime()
                        } else {
                            scrollToSelectedChannel()
                        }

                        notifyEventSelected()
                        epgClickListener?.onEventClicked(
                            channelPosition,
                            eventIndex,
                            asyncPagedListDiffer.getItem(channelPosition),
                            getCurrentChannel()?.programs?.getOrNull(
                                selectedProgramIndex
                            )
                        )
                    }
                }
                refreshView()
            }

            return true
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Stops any running animation so the touch takes over from the current position;
            // returning true is what lets the detector go on to report scrolls and flings.
            if (!scroller.isFinished) {
                scroller.forceFinished(true)
            }

            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // distanceX and distanceY are the previous minus the current finger position, so
            // dragging left scrolls forward in time. Each axis is clamped to 0 up to its limit: at
            // scrollX 10 a delta of -25 becomes -10.
            var deltaX = distanceX.toInt()
            var deltaY = distanceY.toInt()

            val currentScrollX = scrollX
            val currentScrollY = scrollY

            if(currentScrollX + deltaX < 0) {
                // Clamp at the minimum start
                deltaX  = 0 - currentScrollX
            }

            if(currentScrollY + deltaY < 0) {
                // Clamp at the minimum start
                deltaY  = 0 - currentScrollY
            }

            if (currentScrollX + deltaX > maxScrollX) {
                // Prevent scrolling too far
                deltaX = maxScrollX - currentScrollX
            }

            if (currentScrollY + deltaY > maxScrollY) {
                // Prevent scrolling vertically too far
                deltaY = maxScrollY - currentScrollY
            }

            scrollBy(deltaX, deltaY)
            return true
        }

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocities are negated because content moves opposite to the finger; refreshView
            // starts the drawing that advances the fling.
            scroller.fling(
                scrollX, scrollY,
                -velocityX.toInt(), -velocityY.toInt(),
                0, maxScrollX,
                0, maxScrollY
            )
            refreshView()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            // Same hit tests as onSingleTapUp, except that the programme area reports
            // onEventLongPressed instead of a click, and the channel column falls back to 0 rather
            // than now when there is no current event.
            val x = e.x.toInt()
            val y = e.y.toInt() + scrollY

            val channelPosition = getChannelPositionAt(y)

            if (channelPosition != -1 && epgClickListener != null) {
                selectedChannelIndex = channelPosition
                if (computeChannelColumnRect().contains(e.x.toInt(), e.y.toInt())) {
                    epgClickListener!!.onChannelClicked(selectedChannelIndex, asyncPagedListDiffer.getItem(selectedChannelIndex))

                    val timeMillis = (
                            max(visibleStartMillis, getCurrentEvent()?.start ?: 0L) +
                                    min(visibleEndMillis, getCurrentEvent()?.end ?:  0L)
                            ) / 2

                    selectedProgramIndex = findProgramIndex(selectedChannelIndex, timeMillis)
                    if(selectedProgramIndex == -1) {
                        scrollToCurrentTime()
                    } else {
                        scrollToSelectedChannel()
                    }

                    notifyEventSelected()
                } else if (computeProgramRect().contains(e.x.toInt(), e.y.toInt())) {
                    val timeAtX = positionToTime(scrollX + (x - computeProgramRect().left))
                    val eventIndex = findProgramIndex(channelPosition, timeAtX)
                    if (eventIndex != -1) {
                        selectedProgramIndex = eventIndex
                        if(selectedProgramIndex != -1) {
                            scrollToSelectedChannel()
                            epgClickListener?.onEventLongPressed(
                                selectedChannelIndex, eventIndex,
                                getCurrentChannel(),
                                getCurrentEvent()
                            )
                        }
                        notifyEventSelected()
                    }
                }
                refreshView()
            }
        }
    }

    private fun computeChannelColumnRect(): Rect {
        // Hit area in unscrolled view coordinates: from below the time bar down to the smaller of
        // the view height and the total row height, across the channel column. Returns the shared
        // tempRect.
        tempRect.top = timeBarHeight
        val layoutHeight = asyncPagedListDiffer.itemCount * (rowHeight + rowSpacing)
        tempRect.bottom = if (layoutHeight >= height) height else layoutHeight
        tempRect.left = 0
        tempRect.right = channelColumnWidth

        return tempRect
    }

    private fun computeMaxScrollX() {
        // Scroll range covering the past margin plus one day minus one page: (1,800,000 +
        // 86,400,000 - 7,200,000) / 6000 = 13,500 px for a 2-hour page at 6000 ms per pixel.
        val totalTimelineDurationMillis = pastDurationMillis + totalDurationMillis
        maxScrollX = ((totalTimelineDurationMillis - pageDurationMillis) / millisPerPixel).toInt()
    }

    private fun computeMaxScrollY() {
        // Bottom of the last row less the view height, or 0 when everything fits; 50 rows give 60
        // + 2 + 49 × 82 + 80 = 4,160, so 3,560 for a 600 px view.
        val totalEventListHeight = channelTop(asyncPagedListDiffer.itemCount - 1) + rowHeight
        maxScrollY = if (totalEventListHeight < height) 0 else totalEventListHeight - height
    }

    private fun computeMillisPerPixel(): Long {
        // Page width excludes the channel column and gap: a 1,500 px view with a 280 px column and
        // 20 px gap leaves 1,200 px, and 7,200,000 / 1,200 = 6000 ms per pixel. The measured width
        // must exceed channelColumnWidth + rowSpacing, since a zero page width makes this Long
        // division throw.
        val pageWidth = measuredWidth - channelColumnWidth - rowSpacing
        return pageDurationMillis / pageWidth
    }

    private fun computeProgramRect(): Rect {
        // Same vertical extent as the channel column hit area, from the column's right edge to the
        // view's right edge; also the shared tempRect.
        tempRect.top = timeBarHeight
        val layoutHeight = (asyncPagedListDiffer.itemCount * (rowHeight + rowSpacing))
        tempRect.bottom = if (layoutHeight >= height) height else layoutHeight
        tempRect.left = channelColumnWidth
        tempRect.right = width

        return tempRect
    }

    private fun computeStartTimeMillis(): Long {
        // Timeline origin: local now minus pastDurationMillis, 30 minutes by default.
        val startTime = LocalDateTime.now()
        return startTime.toDateTime()
            .minusMillis(pastDurationMillis.toInt())
            .millis
    }

    private fun isTimeVisible(time: Long): Boolean {
        // Half-open range: visibleStartMillis counts as visible, visibleEndMillis does not.
        if(time < visibleStartMillis) return false
        if(time >= visibleEndMillis) return false

        return true
    }

    /**
     * Re-derives the timeline from the clock and the current size, then both scroll limits, then
     * the selection. recomputeLayout has to run before computeMaxScrollX, which divides by the new
     * millisPerPixel.
     */
    fun updateSelection(preSelectIndex: Int, notify: Boolean) {
        if(asyncPagedListDiffer.itemCount <= 0) {
            refreshView()
            return
        }
        recomputeLayout()
        computeMaxScrollY()
        computeMaxScrollX()

        // -1 keeps the current programme; if that is also -1, the programme airing now on the
        // selected row is looked up.
        val index = if (preSelectIndex == -1) selectedProgramIndex else preSelectIndex
        // Need to select a program
        if (index == -1) {
            val startTime = currentTimeMillis()
            val programIndex = findProgramIndex(selectedChannelIndex, startTime)
            selectChannelRow(programIndex, notify)
            if (programIndex == -1)
                scrollToCurrentTime()
        } else {
            selectChannelRow(index, notify)

        }

        refreshView()
    }

    /**
     * Recompute EPG Viewer Layout
     */
    private fun recomputeLayout() {
        // The origin is re-read from the clock on each call while scrollX is kept, so the time
        // shown at a given x moves forward with every recompute.
        startTimeMillis = computeStartTimeMillis()
        millisPerPixel = computeMillisPerPixel()
        visibleStartMillis = positionToTime(0)
        visibleEndMillis = positionToTime(width)
    }

    fun refreshView() {
        // invalidate repaints; requestLayout re-runs measurement and the empty onLayout.
        invalidate()
        requestLayout()
    }


    /**
     * Sets only the programme index; the row stays selectedChannelIndex, which is scrolled into
     * place before the selection is reported and the view redrawn.
     */
    fun selectChannelRow(
        eventIndexToSelect: Int,
        notify: Boolean
    ) {
        selectedProgramIndex = eventIndexToSelect
        getCurrentChannel()?.programs?.getOrNull(selectedProgramIndex)
        scrollToSelectedChannel()

        notifyEventSelected()
        refreshView()
    }

    fun notifyEventSelected() {
        // Reports the current channel and programme to eventSelectedListener; both may be null.
        asyncPagedListDiffer
        eventSelectedListener?.invoke(getCurrentChannel(), getCurrentEvent())
    }

    fun setTimeFormat(format: String) {
        // Pattern handed to formatDate for the time-bar labels, used from the redraw requested
        // here.
        timeFormat = format
        refreshView()
    }

    fun setEPGClickListener(clickListener: EPGClickListener) {
        epgClickListener = clickListener
    }

    /**
     * True only when more than 30 minutes of timeline lie left of the view: at 6000 ms per pixel
     * scrollX must exceed 300 px.
     */
    fun canScrollBackward(): Boolean {
        val defaultScrollX = round(TimeUnit.MINUTES.toMillis(30).toFloat() / millisPerPixel).toInt()

        if(scrollX - defaultScrollX > 0) {
            return true
        }

        return false
    }

    /**
     * Moves down one row to the programme chosen by getNextEventPosition and scrolls vertically;
     * with force the listener also gets a channel click. It neither notifies nor redraws, which
     * handleDpadKey does after calling it.
     */
    fun selectNextChannel(force: Boolean = false) {
        val position = getNextEventPosition(selectedChannelIndex)

        selectedChannelIndex = position.first
        selectedProgramIndex = position.second
        scrollToSelectedChannel()

        if(force) {
            epgClickListener?.onChannelClicked(selectedChannelIndex, getCurrentChannel())
        }
    }

    /**
     * Upward counterpart of selectNextChannel, built on getPreviousEventPosition.
     */
    fun selectPreviousChannel(force: Boolean = false) {
        val position = getPreviousEventPosition(selectedChannelIndex)

        selectedChannelIndex = position.first
        selectedProgramIndex = position.second
        scrollToSelectedChannel()

        if(force) {
            epgClickListener?.onChannelClicked(selectedChannelIndex, getCurrentChannel())
        }
    }

    fun scrollToSelectedChannel(smoothScroll: Boolean = true) {
        // timeBarHeight cancels out, so the target scrollY is index × (rowHeight + rowSpacing),
        // leaving the row just under the time bar. Row 5 with 80 px rows and 2 px spacing targets
        // 410; from scrollY 100 that is a 310 px scroll over 400 ms. With smoothScroll false
        // nothing scrolls.
        val deltaY = if (smoothScroll) {
            timeBarHeight + selectedChannelIndex * (rowHeight + rowSpacing) - scrollY - timeBarHeight
        } else {
            0
        }

        if (deltaY != 0) {
            scroller.startScroll(scrollX, scrollY, 0, deltaY, 400)
        }
    }

    /**
     * Brings the selected row into view when it lies above or below the screen and moves
     * horizontally so the current time sits at the middle of the programme area; both deltas are
     * clamped and applied with a zero-length animation on the next draw.
     */
    fun scrollToCurrentTime() {
        val visibleTop = scrollY
        val visibleBottom = scrollY + height
        val selectedTop = timeBarHeight + (selectedChannelIndex * (rowHeight + rowSpacing))
        val selectedBottom = selectedTop + rowHeight
        var deltaY = 0

        if (selectedTop < visibleTop) {
            deltaY = selectedTop - visibleTop - timeBarHeight
        } else if (selectedBottom > visibleBottom) {
            deltaY = selectedBottom - visibleBottom
        }

        // Compute X
        visibleStartMillis = positionToTime(scrollX)
        visibleEndMillis = positionToTime(scrollX + programAreaWidth)

        // A 10:00 to 12:00 window has its centre at 11:00; at 11:30 and 6000 ms per pixel deltaX
        // is 1,800,000 / 6000 = 300 px, and at 10:30 it is -300 px.
        val visibleCenterMillis = visibleStartMillis + (visibleEndMillis - visibleStartMillis) / 2
        var deltaX = if (currentTimeMillis() > visibleCenterMillis) {
            Math.round(((visibleCenterMillis - currentTimeMillis()) * -1 / millisPerPixel).toFloat())
        } else {
            0
        }

        if (currentTimeMillis() < visibleCenterMillis) {
            deltaX = Math.round(((currentTimeMillis() - visibleCenterMillis) / millisPerPixel).toFloat())
        }

        if(scrollX + deltaX < 0) {
            // Clamp at the minimum start
            deltaX  = 0 - scrollX
        }

        if(scrollY + deltaY < 0) {
            // Clamp at the minimum start
            deltaY  = 0 - scrollY
        }

        if (scrollX + deltaX > maxScrollX) {
            // Prevent scrolling too far
            deltaX = maxScrollX - scrollX
        }

        if (scrollY + deltaY > maxScrollY) {
            // Prevent scrolling vertically too far
            deltaY = maxScrollY - scrollY
        }

        if (deltaX != 0 || deltaY != 0) {
            scroller.startScroll(scrollX, scrollY, deltaX, deltaY, 0)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // millisPerPixel and both scroll limits depend on the view's size, so they are rebuilt
        // here while the current programme stays selected.
        super.onSizeChanged(w, h, oldw, oldh)

        updateSelection(selectedProgramIndex, false)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is EPGViewerSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // Only the programme index is restored; selectedChannelIndex is not part of the saved
        // state.
        super.onRestoreInstanceState(state.superState)

        selectedProgramIndex = state.selectedIndex
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The !! requires the superclass to return a non-null state.
        return EPGViewerSavedState(super.onSaveInstanceState()!!).apply {
            selectedIndex = selectedProgramIndex
        }
    }

    /**
     * Sets both indices and runs updateSelection; eventIndex -1 selects the programme airing now
     * on that row.
     */
    fun setSelection(channelIndex: Int, eventIndex: Int = -1) {
        selectedChannelIndex = channelIndex
        selectedProgramIndex = eventIndex
        updateSelection(eventIndex, false)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Past loadThreshold the paged list is asked to load around its last loaded item, which
        // pulls in further pages; this repeats on every scroll step beyond the threshold.
        if (t > loadThreshold) {
            debugLog("Loading New Data Around ${asyncPagedListDiffer.currentList?.loadedCount}")
            asyncPagedListDiffer.currentList?.loadAround(asyncPagedListDiffer.currentList!!.loadedCount - 1)
        }
    }

    // Another category's list starts at its first channel, on its current programme, before its
    // rows arrive (they keep the selection).
    fun submitData(data: PagedList<ChannelResult>, fromStart: Boolean = false) {
        if (fromStart) {
            selectedChannelIndex = 0
            selectedProgramIndex = -1
        }
        // The commit callback runs once the differ has applied the new list, so updateSelection
        // sees its item count.
        asyncPagedListDiffer.submitList(data) { if (fromStart) updateSelection(-1, false) }
    }

    private val differConfigLazy = lazy {
        AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<ChannelResult>() {
            // Both callbacks compare with equals, so a ChannelResult that changes in any field
            // counts as a different item rather than an updated one.
            override fun areItemsTheSame(oldItem: ChannelResult, newItem: ChannelResult): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ChannelResult, newItem: ChannelResult): Boolean = oldItem == newItem
        }).build()
    }
    internal val differConfig by differConfigLazy

    internal val listUpdateCallback = EPGViewerDataObserver(this)
}
