/*
 * Public entry point for file helpers with no logic of its own. readText and writeText forward to
 * FileIo, while checkFile, describeFile and summarizeFile hide the same-named static methods of
 * FileBase and delegate straight to them.
 */
package app.util.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

public final class FileUtils extends FileBase {
    public static String readText(File file, Charset charset, int maxCharsToRead, Object extra) throws IOException {
        return FileIo.readText(file, charset, maxCharsToRead, extra);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object extra) {
        FileIo.writeText(file, text, charset, mask, extra);
    }

    public static boolean checkFile(@NotNull File file) {
        return FileBase.checkFile(file);
    }

    @NotNull
    public static String describeFile(@NotNull File file) {
        return FileBase.describeFile(file);
    }

    @NotNull
    public static String summarizeFile(@NotNull File file) {
        return FileBase.summarizeFile(file);
    }
}
