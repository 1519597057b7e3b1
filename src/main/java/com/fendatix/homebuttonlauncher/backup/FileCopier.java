/*
 * Copies raw bytes between a local file and a content URI opened through the ContentResolver, in
 * either direction.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    /**
     * Copies in 4096-byte chunks until read reports end of stream; flushing and closing are left
     * to the callers' try-with-resources.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        final byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = in.read(buffer, 0, buffer.length)) > 0) {
              out.write(buffer, 0, bytesRead);
        }
    }

    public static void copyToUri(Context context, File sourceFile, Uri destinationUri) throws IOException {
      // The descriptor is opened in write mode and closed after the output stream, since resources
      // close in reverse order.
      try (FileInputStream in = new FileInputStream(sourceFile);
           ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(destinationUri, "w");
           FileOutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
        copyStream(in, out);
      }

    }

    public static void copyFromUri(Context context, Uri sourceUri, File destinationFile) throws IOException {
      try (InputStream in = context.getContentResolver().openInputStream(sourceUri);
           FileOutputStream out = new FileOutputStream(destinationFile)) {
        copyStream(in, out);
      }
    }

}
