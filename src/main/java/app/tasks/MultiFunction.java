/*
 * Groups several small factories and mappers behind one integer kind. The static instances fix the
 * kind, and apply and fromBundle switch on it to choose what to read or build; parse,
 * createExtractors, getExtractors and invoke ignore it. fromBundle rebuilds playback value objects
 * from Bundles and fills each missing key with a fixed default, so a partly filled bundle still
 * yields an object.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import audio.AudioSettings;
import database.SettingsVisitor;
import eventstore.EventStore;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractors.StreamExtractor;
import functions.Mapper;
import media.Checks;
import media.ListenerGroup;
import player.BundleSerializable;
import player.PlaybackError;
import player.PlaybackFailure;
import player.PlaybackSettings;
import player.PlayerImpl;
import player.RatingValue;
import player.ViewModelCallbacks;
import reportjson.ReportParser;
import sync.LockTimeoutException;
import transport.PayloadEncoding;
import video.VideoDimensions;

import java.io.IOException;
import java.util.Map;

public final class MultiFunction implements Mapper, EventStore.RowFunction, ListenerGroup.PreferenceListener,
        BundleSerializable.Creator, ExtractorsFactory, ReportParser.ObjectParser {

    public MultiFunction(int categories) {
        kind = categories;
    }

    public static final MultiFunction FIRST = new MultiFunction(0);
    public static final MultiFunction SECOND = new MultiFunction(2);
    public static final MultiFunction THIRD = new MultiFunction(3);
    public static final MultiFunction FOURTH = new MultiFunction(4);
    public static final MultiFunction SIXTH = new MultiFunction(6);
    public static final MultiFunction EIGHTH = new MultiFunction(8);

    /**
     * Set once by the constructor. apply treats 0 specially and fromBundle treats 3, 4 and 5
     * specially; every other value takes each method's default branch.
     */
    public final int kind;

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0: {
                return ((SettingsVisitor) input).readState();
            }
            // For any kind but 0 this branch never returns: the input must be a Throwable, which
            // becomes the cause of the LockTimeoutException thrown here.
            default: {
                Throwable cause = (Throwable) input;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                throw new LockTimeoutException("Timed out while trying to acquire the lock.", cause);
            }
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return ReportParser.parseEntry(jsonReader);
    }

    public Extractor[] createExtractors() {
        // A new StreamExtractor is made on each call, so callers never share extractor state;
        // getExtractors ignores its uri and map.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override
    public BundleSerializable fromBundle(Bundle bundle) {
        switch (kind) {
            case 3: {
                BundleSerializable rating;
                // The int at key 0 must equal 0, and its -1 default means a bundle without that
                // key fails the check. When the boolean at key 1 is true, the rating is built from
                // the boolean at key 2; otherwise the no-argument constructor is used.
                Checks.checkArgument(bundle.getInt(RatingValue.keyFor(0), -1) == 0);
                if (bundle.getBoolean(RatingValue.keyFor(1), false)) {
                    rating = new RatingValue(bundle.getBoolean(RatingValue.keyFor(2), false));
                } else {
                    rating = new RatingValue();
                }
                return rating;
            }
            case 4: {
                return new PlaybackSettings(bundle);
            }
            case 5: {
                int i = 0;
                // Missing keys default to 0, 0, 1, 1 and 0 in that order. Example: a bundle
                // holding only key 2 with value 3 yields AudioSettings(0, 0, 3, 1, 0).
                int i2 = bundle.containsKey(AudioSettings.keyFor(0)) ? bundle.getInt(AudioSettings.keyFor(0)) : 0;
                int i3 = bundle.containsKey(AudioSettings.keyFor(1)) ? bundle.getInt(AudioSettings.keyFor(1)) : 0;
                int i4 = bundle.containsKey(AudioSettings.keyFor(2)) ? bundle.getInt(AudioSettings.keyFor(2)) : 1;
                int i5 = bundle.containsKey(AudioSettings.keyFor(3)) ? bundle.getInt(AudioSettings.keyFor(3)) : 1;
                if (bundle.containsKey(AudioSettings.keyFor(4))) {
                    i = bundle.getInt(AudioSettings.keyFor(4));
                }
                return new AudioSettings(i2, i3, i4, i5, i, null);
            }
            default: {
                // Missing keys default to 0 for the three ints and to 1.0f for the float.
                return new VideoDimensions(bundle.getInt(VideoDimensions.keyFor(0), 0), bundle.getInt(VideoDimensions.keyFor(1), 0), bundle.getInt(VideoDimensions.keyFor(2), 0), bundle.getFloat(VideoDimensions.keyFor(3), 1.0f));
            }
        }
    }

    @Override
    public Extractor[] getExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public void invoke(Object obj) {
        ViewModelCallbacks.Listener listener = (ViewModelCallbacks.Listener) obj;
        int state = PlayerImpl.DEFAULT_STATE;
        // Every call reports the same error to the listener it receives, built from
        // PlaybackFailure(1) and code 1003.
        listener.onPlayerError(PlaybackError.create(new PlaybackFailure(1), 1003));
    }
}
