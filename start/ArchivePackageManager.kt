package start

import android.app.ApplicationPackageManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager
import java.util.jar.JarFile

/**
 * The device's package manager reads who signed a package archive, as a TV's does: Robolectric's
 * parser collects no certificates (its verifiers need the platform's native code), so the
 * archive's JAR signature is verified with the JDK; an archive not signed throughout by one
 * signer, or altered, has none.
 */
@Implements(value = ApplicationPackageManager::class, isInAndroidSdk = false)
class ArchivePackageManager : ShadowApplicationPackageManager() {
    @Implementation
    override fun getPackageArchiveInfo(archiveFilePath: String, flags: Int): PackageInfo? {
        // Asked without GET_SIGNATURES because the parent's parser cannot fill them; null means
        // the archive could not be read.
        val info = super.getPackageArchiveInfo(archiveFilePath, flags and PackageManager.GET_SIGNATURES.inv()) ?: return null
        if (flags and PackageManager.GET_SIGNATURES != 0) info.signatures = signers(archiveFilePath)
        return info
    }

    /**
     * Each file outside META-INF yields its set of signers; one common non-empty set is the
     * result, else null. One unsigned file gives an empty set, so null.
     */
    private fun signers(path: String) = JarFile(path, true).use { jar ->
        jar.entries().toList().filterNot { it.isDirectory || it.name.startsWith("META-INF/") }.map { entry ->
            jar.getInputStream(entry).use { it.readAllBytes() } // reading checks the entry's digest
            // The first certificate of a path is the signer's own; the rest of the chain is
            // dropped.
            entry.codeSigners.orEmpty().map { Signature(it.signerCertPath.certificates[0].encoded) }.toSet()
        }.distinct().singleOrNull()?.takeIf { it.isNotEmpty() }?.toTypedArray()
    }
}
