/*
 * Copies an input stream to an output stream or a file in 1 KB chunks and closes the streams it
 * was given. I/O errors are printed rather than thrown.
 */
package com.lannolia.mengmengzuan.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static void copyStream(InputStream in, OutputStream os) {
        byte[] buf = new byte[1024];
        int len;
        try {
            // read returns -1 only at end of stream. Only len bytes of each chunk are written, so
            // a short read is not padded.
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } catch (IOException e) {
            // The error is printed and swallowed, so callers cannot tell a partial copy from a
            // complete one.
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not copying failed, so callers cannot reuse
            // them afterwards.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void copyStreamToFile(InputStream in, File file) {
        try {
            // Once the file opens, copyStream closes both streams.
            FileOutputStream out = new FileOutputStream(file);
            copyStream(in, out);
        } catch (FileNotFoundException e) {
            // When the file cannot be opened, copyStream never runs, so the input stream is closed
            // here instead.
            e.printStackTrace();
            try {
                in.close();
            } catch (IOException ce) {
                ce.printStackTrace();
            }
        }
    }
}
