// Stand-in for PRDownloader (not served by any registry here): the file a download is written to,
// opened for appending so a resume continues after the bytes already there.
package com.downloader.internal.stream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileDownloadOutputStream {
    private final FileOutputStream file;
    private final BufferedOutputStream out;

    public FileDownloadOutputStream(File target) throws IOException {
        // Writing only ever appends here, where PRDownloader writes through a random-access file
        // that seeks to the resume point.
        file = new FileOutputStream(target, true);
        out = new BufferedOutputStream(file);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    /** Pushes buffered bytes to the file and waits until the device holds them. */
    public void flushAndSync() throws IOException {
        out.flush();
        file.getFD().sync();
    }

    public void close() throws IOException {
        out.close();
    }
}
