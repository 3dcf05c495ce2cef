/*
 * Glide decoder that accepts a File model and wraps it in a FileDataFetcher resource, ignoring
 * width, height and options.
 */
package data.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public class FileModelLoader implements ResourceDecoder {
    @Override
    public boolean handles(Object model, Options options) throws IOException {
        // A model that is not a File fails this cast with ClassCastException instead of returning
        // false.
        File file=(File)model;
        return true;
    }

    @Override
    public Resource decode(Object model, int width, int height, Options options) throws IOException {
        File file=(File)model;
        return new FileDataFetcher(file);
    }
}
