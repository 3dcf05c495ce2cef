/*
 * Wraps a byte array as a Glide Resource whose size is the array length and that holds nothing to
 * release.
 */
package app.glide.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

public class ByteArrayResource implements Resource<byte[]> {

  public final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    // A null array is rejected here, so get and getSize never see null.
    this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
  }

  @NonNull
  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @NonNull
  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public int getSize() {
    // Size in bytes is the array length, e.g. 1024 for a 1 KB array.
    return bytes.length;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
