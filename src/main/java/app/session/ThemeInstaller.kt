/*
 * Downloads a theme archive, unpacks it into a directory and reads that directory's manifest.xml
 * into a ThemeManifest. loadManifest drives the chain: the stream is written to a temporary file,
 * extracted with a check that each entry stays inside the target, and then parseManifest walks the
 * XML with a pull parser. Each section parser must start on its own start tag and returns
 * positioned on the matching end tag, so the caller's loop moves on to the next sibling.
 */
package app.session

import android.graphics.Color
import android.util.Xml
import com.welbera.dataprovider.models.AppTheme
import com.welbera.dataprovider.models.ThemeManifest
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Replaces the whole destination with the archive's contents, using a temp folder beside the
 * destination, and closes the caller's stream when done.
 */
suspend fun extractThemeStream(inputStream: InputStream, destination: File) {
    withContext(Dispatchers.IO) {
        val themesDir = File(destination.parentFile, "temp/")
        themesDir.mkdirs()

        val zipFile = File(themesDir, "tmp.qth")
        if (zipFile.exists()) {
            zipFile.delete()
        }
        zipFile.createNewFile()

        // Write stream
        val fos = FileOutputStream(zipFile)
        // ZipFile needs a file on disk with random access, so the whole stream is copied before
        // any entry is read.
        inputStream.copyTo(fos)
        fos.close()

        // Prepare directory for extraction
        if (destination.exists())
            // Clearing first keeps files from an earlier theme from surviving next to the new
            // ones.
            destination.deleteRecursively()

        destination.mkdirs()

        // use closes the archive before the temporary file is deleted below.
        ZipFile(zipFile).use { zipData -> extractZip(zipData, destination) }

        // Cleanup
        zipFile.delete()
        // File.delete removes a directory only when it is empty, so other content in temp/ keeps
        // it in place.
        themesDir.delete()
        inputStream.close()
    }
}

/**
 * Rejects any entry whose canonical path leaves outDir: with outDir /data/t, "../x" resolves to
 * /data/x and throws, and the separator suffix also rejects a sibling such as /data/tx.
 */
@Throws(IOException::class)
fun extractZip(file: ZipFile, outDir: File) = file.run {
    val outDirPath = outDir.canonicalPath
    entries().asSequence().forEach { e ->
        debugLog("Writing ${e.name} Now")
        val entryPath = File(outDir, e.name)
        val entryCanonicalPath = entryPath.canonicalPath
        if (entryCanonicalPath != outDirPath &&
            !entryCanonicalPath.startsWith(outDirPath + File.separator))
            throw IOException("Entry is outside of the target directory: ${e.name}")
        // Parent folders are made per entry because a file entry can come before, or without, its
        // directory entry.
        val parentEntry = entryPath.parentFile
        parentEntry?.let {
            if (!it.exists()) it.mkdirs()
        }
        // A directory entry is not created itself; its folder only appears once a file inside it
        // creates its parents.
        if (!e.isDirectory) {
            entryPath.createNewFile()
            val fos = FileOutputStream(entryPath)
            val inStream = getInputStream(e)
            inStream.copyTo(fos)
            fos.close()
        }
    }
}

/**
 * Any network, archive or parse failure propagates to the caller as an exception.
 */
suspend fun loadManifest(theme: AppTheme, directory: File): ThemeManifest = withContext(Dispatchers.IO) {
    val conn = URL(theme.downloadUrl)
    val tmpStream = conn.openStream()
    extractThemeStream(tmpStream, directory)
    return@withContext parseManifest(directory, theme.name)
}

@Throws(IOException::class)
fun parseManifest(file: File, name: String): ThemeManifest {
    if (!file.isDirectory)
        throw IOException("File is not a directory")

    val manifestFile = File(file, "manifest.xml")

    if (!manifestFile.exists())
        throw IOException("Not a valid theme directory")

    val m = ThemeManifest()
    m.path = file.path

    val inStream = FileInputStream(manifestFile)
    val xml = Xml.newPullParser()
    xml.setInput(inStream, null)

    xml.apply {
        // nextTag skips the prolog and whitespace; require throws unless the root element is
        // theme.
        nextTag()
        require(XmlPullParser.START_TAG, null, "theme")

        m.version = getAttributeValue(null, "version")

        // Children other than color, drawable and preview are not consumed, so the manifest is
        // expected to hold only those; the loop stops at the closing theme tag.
        while (next() != XmlPullParser.END_TAG) {
            if (eventType != XmlPullParser.START_TAG)
                continue

            when (this.name) {
                "color" -> m.colors = parseColors(this)
                "drawable" -> {
                    m.drawables = parseDrawables(this)

                    debugLog(m.drawables.toString())
                }
                "preview" -> m.previews = parsePreviews(this)
            }
        }
    }
    inStream.close()
    // The name comes from the AppTheme, not from the manifest.
    m.name = name
    return m
}

fun parseColors(parser: XmlPullParser): HashMap<String, Int>
{
    val colors = HashMap<String, Int>()
    parser.apply {
        require(XmlPullParser.START_TAG, null, "color")
        while (next() != XmlPullParser.END_TAG) {
            if ((eventType != XmlPullParser.START_TAG) || (name != "item"))
                continue
            val item = parseColorItem(this)
            // A value of 0 marks default or blank, so those entries are left out; a colour that
            // parses to 0 is dropped as well.
            if (item.second != 0)
                colors[item.first] = item.second
        }
    }
    return colors
}

fun parseColorItem(parser: XmlPullParser): Pair<String, Int>
{
    parser.apply {
        require(XmlPullParser.START_TAG, null, "item")
        val name = getAttributeValue(null, "name")
        val value = readItemText(this)

        // Color.parseColor throws IllegalArgumentException for text it cannot read; "#FF0000"
        // gives 0xFFFF0000.
        val color = if (value == "default" || value.isBlank())
            0
        else
            Color.parseColor(value)

        return Pair(name, color)
    }
}

/**
 * For <item>x</item> this returns "x" and nextTag leaves the parser on the end tag; for an empty
 * item, next() already lands on the end tag and "" is returned.
 */
fun readItemText(parser: XmlPullParser): String
{
    parser.apply {
        var value = ""
        if (next() == XmlPullParser.TEXT)
        {
            value = text!!
            nextTag()
        }
        return value
    }
}

fun parsePreviews(parser: XmlPullParser): ArrayList<String> {
    val previews = ArrayList<String>()
    parser.apply {
        require(XmlPullParser.START_TAG, null, "preview")
        while (next() != XmlPullParser.END_TAG) {
            if ((eventType != XmlPullParser.START_TAG) || (name != "item"))
                continue
            previews.add(parsePreviewItem(this))
        }
    }
    return previews
}

fun parsePreviewItem(parser: XmlPullParser): String
{
    parser.apply {
        require(XmlPullParser.START_TAG, null, "item")

        return readItemText(this)
    }
}

fun parseDrawables(parser: XmlPullParser): HashMap<String, ThemeManifest.DrawableItem>
{
    val drawables = HashMap<String, ThemeManifest.DrawableItem>()
    parser.apply {
        require(XmlPullParser.START_TAG, null, "drawable")

        while (next() != XmlPullParser.END_TAG) {
            if ((eventType != XmlPullParser.START_TAG) || (name != "item"))
                continue
            parseDrawableItem(this).let {
                // Only the DEFAULT type yields a null value, so those items are skipped; image or
                // colour items with empty text are kept as "".
                if ((it.second.value) != null) {
                    drawables[it.first] = it.second

                    debugLog(drawables.toString())
                }
            }
        }
    }
    return drawables
}

fun parseDrawableItem(parser: XmlPullParser): Pair<String, ThemeManifest.DrawableItem>
{
    parser.apply {
        require(XmlPullParser.START_TAG, null, "item")

        val name = getAttributeValue(null, "name")
        // A missing or unknown type attribute maps to DEFAULT.
        val type = when (getAttributeValue(null, "type"))
        {
            "image" -> com.welbera.dataprovider.models.ThemeManifest.DrawableItem.Type.IMAGE
            "color" -> com.welbera.dataprovider.models.ThemeManifest.DrawableItem.Type.COLOR
            else -> com.welbera.dataprovider.models.ThemeManifest.DrawableItem.Type.DEFAULT
        }

        val value = when (type) {
            com.welbera.dataprovider.models.ThemeManifest.DrawableItem.Type.IMAGE -> readItemText(this)
            com.welbera.dataprovider.models.ThemeManifest.DrawableItem.Type.COLOR -> readItemText(this)
            // Read past as well, so that the parser ends on the item's end tag.
            else -> { readItemText(this); null }
        }

        debugLog("Color Value $value")
        return Pair(name, ThemeManifest.DrawableItem(type, value))
    }
}
