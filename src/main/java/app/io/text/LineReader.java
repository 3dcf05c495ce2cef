/*
 * Reads US-ASCII text lines from a stream through an 8192-byte buffer, where pos and end mark the
 * unread bytes. readLine scans the buffer for a line feed. If it finds none, it copies the pending
 * bytes into a growing stream and refills until one appears. A line ends at LF and a CR just
 * before it is dropped. Reaching end of stream throws EOFException even when part of a line is
 * pending. Reads and close all lock on the input stream, and a null buf marks the reader as
 * closed.
 */
package app.io.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public byte[] buf;
    public final Charset charset;
    public int end;
    public int pos;
    public final InputStream in;

    /**
     * Only US-ASCII is accepted: a null charset throws NullPointerException and any other charset
     * throws IllegalArgumentException.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            throw null;
        } else if (charset.equals(FileUtils.US_ASCII)) {
            this.in = in;
            this.charset = charset;
            this.buf = new byte[8192];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    @Override
    public void close() throws IOException {
        // close is idempotent, because a second call sees a null buf and does nothing.
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                this.in.close();
            }
        }
    }

    public String readLine() throws IOException {
        int i;
        String line;
        synchronized (this.in) {
            if (this.buf != null) {
                // An empty buffer is refilled first, and at end of stream this throws
                // EOFException.
                if (this.pos >= this.end) {
                    fillBuf();
                }
                int i2 = this.pos;
                while (true) {
                    if (i2 == this.end) {
                        // No line break in the buffered bytes: collect chunks until one appears
                        final ByteArrayOutputStream out = new ByteArrayOutputStream((this.end - this.pos) + 80) {
                            @Override
                            public String toString() {
                                // Drops one trailing CR (byte 13), so a line whose CRLF falls
                                // across a chunk boundary comes out without it.
                                int length = (this.count <= 0 || this.buf[this.count + -1] != 13) ? this.count : this.count - 1;
                                try {
                                    return new String(this.buf, 0, length, LineReader.this.charset.name());
                                } catch (UnsupportedEncodingException e) {
                                    throw new AssertionError(e);
                                }
                            }
                        };
                        while (true) {
                            out.write(this.buf, this.pos, this.end - this.pos);
                            // Marks the buffer as consumed before refilling. If fillBuf throws,
                            // the next readLine sees pos >= end and refills rather than re-reading
                            // bytes already copied into out.
                            this.end = -1;
                            fillBuf();
                            // Scans only the fresh chunk. Without an LF, the whole chunk is
                            // appended on the next pass and another refill follows.
                            for (int i3 = this.pos; i3 != this.end; i3++) {
                                if (this.buf[i3] == 10) {
                                    if (i3 != this.pos) {
                                        out.write(this.buf, this.pos, i3 - this.pos);
                                    }
                                    this.pos = i3 + 1;
                                    String byteArrayOutputStream = out.toString();
                                    return byteArrayOutputStream;
                                }
                            }
                        }
                    }
                    else if (this.buf[i2] == 10) {
                        break;
                    }
                    else {
                        i2++;
                    }
                }
                // A CR right before the LF is excluded unless the LF is the first unread byte. For
                // example, buffer "ab\r\n" at pos 0 gives i2 = 3 and i = 2, so the line is "ab".
                if (i2 == this.pos || this.buf[i2 - 1] != 13) {
                    i = i2;
                } else {
                    i = i2 - 1;
                }
                line = new String(this.buf, this.pos, i - this.pos, this.charset.name());
                // Steps past the LF so the next call starts on the following line.
                this.pos = i2 + 1;
            } else {
                throw new IOException("LineReader is closed");
            }
        }
        return line;
    }

    public final void fillBuf() throws IOException {
        // Fills from index 0 and overwrites the whole buffer, so callers must have consumed or
        // copied the range pos..end first.
        int result = this.in.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = result;
    }
}
