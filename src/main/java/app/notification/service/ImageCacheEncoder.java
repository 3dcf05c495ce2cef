/*
 * Writes Glide drawable resources to the disk cache. It takes the bitmap out of a BitmapDrawable
 * and passes it, as a BitmapResource backed by the pool, to a delegate bitmap encoder. The cache
 * strategy is whatever the delegate reports, so this class only converts the resource type.
 */
package app.notification.service;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public class ImageCacheEncoder implements ResourceEncoder {
        public final Object bitmapPool;
        public final Object delegate;
        
        @Override
        public boolean encode(Object resource, File file, Options options) {
            // The resource must hold a BitmapDrawable; any other drawable makes the cast throw
            // ClassCastException.
            final Resource drawable = (Resource) resource;
            final BitmapResource bitmapResource = new BitmapResource(((BitmapDrawable)drawable.get()).getBitmap(), (BitmapPool) bitmapPool);
            // The delegate's success flag for writing the file is passed back unchanged.
            return ((ResourceEncoder) delegate).encode(bitmapResource, file, options);
        }
        
        @Override
        public EncodeStrategy getEncodeStrategy(Options options) {
            return ((ResourceEncoder) delegate).getEncodeStrategy(options);
        }

        public ImageCacheEncoder(BitmapPool bitmapPool, ResourceEncoder delegate) {
            this.bitmapPool = bitmapPool;
            this.delegate = delegate;
        }

        // Fills the fields with an empty reference and an empty map.
        public ImageCacheEncoder() {
            this.bitmapPool = new AtomicReference<>();
            this.delegate = new ArrayMap<>();
        }
        
    }
