/*
 * Glide rewinder for ByteBuffer data: the nested factory wraps each buffer Glide passes in, and
 * every rewind resets its position to zero so each reader starts at the first byte.
 */
package app.glide.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferFetcher implements DataRewinder {
  public final ByteBuffer buffer;

  public ByteBufferFetcher(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public Object rewindAndGet() throws IOException {
    ((Buffer) buffer).position(0);
    // The same buffer is handed back rather than a copy, so its limit and contents stay shared
    // with the caller.
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class ByteBufferFetcherFactory implements DataRewinder.Factory {
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder build(Object o) {
      // The cast relies on Glide only passing objects of the class reported by getDataClass;
      // anything else throws ClassCastException.
      ByteBuffer buffer = (ByteBuffer) o;
      return new ByteBufferFetcher(buffer);
    }
  }
}
