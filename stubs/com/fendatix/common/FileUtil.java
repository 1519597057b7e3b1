/*
 * Stand-in for the maker's shared library com.fendatix.common, which cannot be had: the members of
 * its FileUtil that this app calls.
 */
package com.fendatix.common;

import android.content.Context;
import android.net.Uri;

import com.fendatix.homebuttonlauncher.backup.FileCopier;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {

    public static ByteArrayOutputStream readFile(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(Files.readAllBytes(file.toPath()));
        return out;
    }

    public static void close(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            PackageUtil.logError(e);
        }
    }

    public static void writeFile(File file, byte[] data) throws IOException {
        Files.write(file.toPath(), data);
    }

    public static File copyFromUri(Context context, Uri uri, File dir, String name) throws IOException {
        File file = new File(dir, name);
        FileCopier.copyFromUri(context, uri, file);
        return file;
    }

}
