/*
 * Bundles a JSON parser, mappers, bundle creators and an extractor factory behind one kind value.
 * parse reads a thread report object into a ThreadEntry and fails if a required field is absent.
 * apply and fromBundle switch on kind. fromBundle rebuilds media entries, command sets and track
 * snapshots, and substitutes shared default objects for any missing nested bundle.
 */
package app.tasks;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import analytics.PlaybackAnalytics;
import bundles.BundleHelper;
import converters.Converter;
import creators.CreatorCallbacks;
import database.SettingsVisitor;
import encoders.JsonEncoder;
import eventstore.EventStore;
import eventstore.SharedCallbacks;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractors.ReaderFactory;
import extractors.TsStreamExtractor;
import functions.Mapper;
import media.FlagSet;
import media.ListenerGroup;
import media.TimeAdjuster;
import player.BundleSerializable;
import player.MediaDetails;
import player.MediaEntry;
import player.TrackInfo;
import player.ViewModelCallbacks;
import reportjson.ReportParser;
import reportmodel.ImmutableEntryList;
import reportmodel.ThreadEntry;
import transport.PayloadEncoding;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class MultiParser implements Mapper, EventStore.RowFunction, BundleSerializable.Creator, ListenerGroup.FinishListener,
                                            ExtractorsFactory, Converter, ReportParser.ObjectParser, TextInputLayout.f_2 {

    public MultiParser(int categories) {
        kind = categories;
    }

    public static final MultiParser FIRST = new MultiParser(0);
    public static final MultiParser SECOND = new MultiParser(1);
    public static final MultiParser THIRD = new MultiParser(2);
    public static final MultiParser SIXTH = new MultiParser(5);
    public static final MultiParser SEVENTH = new MultiParser(6);
    public static final MultiParser EIGHTH = new MultiParser(7);
    public static final MultiParser NINTH = new MultiParser(8);
    public static final MultiParser TENTH = new MultiParser(9);

    /**
     * Set by the constructor. apply treats 0 specially and fromBundle treats 2 and 3 specially;
     * every other value takes the default branch.
     */
    public final int kind;

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        String str = null;
        Integer num = null;
        ImmutableEntryList frames = null;
        JsonEncoder encoder = ReportParser.JSON_ENCODER;
        // Keys may appear in any order. Unknown keys are consumed with skipValue so the reader
        // stays aligned on the next name.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (com.facebook.login.p_2.c(jsonReader)) {
                case "frames":
                    frames = ReportParser.parseList(jsonReader, MultiHandler.FRAME_PARSER);
                    continue;
                case "name":
                    str = jsonReader.nextString();
                    Objects.requireNonNull(str, "Null name");
                    continue;
                case "importance":
                    num = jsonReader.nextInt();
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        String str2 = "";
        // Absent required fields are recorded by label in missing, which starts either empty or
        // with the name label. If all three fields were read, missing stays empty and the entry is
        // built; otherwise an IllegalStateException names what was absent.
        String missing = str == null ? " name" : str2;
        if (num == null) {
            missing = androidx.datastore.preferences.protobuf.d_2.a(missing, " importance");
        }
        if (frames == null) {
            missing = androidx.datastore.preferences.protobuf.d_2.a(missing, " frames");
        }
        if (missing.isEmpty()) {
            return new ThreadEntry(str, num, frames, null);
        }
        throw new IllegalStateException(androidx.datastore.preferences.protobuf.d_2.a("Missing required properties:", missing));
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((SettingsVisitor) obj).readProperty();
            default:
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                // Any kind but 0 returns whether the cursor holds at least one row, without moving
                // it.
                return cursor.getCount() > 0;
        }
    }

    public Extractor[] createExtractors() {
        // Builds a fresh TsStreamExtractor on each call with its own TimeAdjuster and
        // ReaderFactory, so no timing or reader state carries over between callers.
        return new Extractor[]{new TsStreamExtractor(1, new TimeAdjuster(0L), new ReaderFactory(0), 112800)};
    }

    @Override
    public BundleSerializable fromBundle(Bundle bundle) {
        switch (kind) {
            case 2: {
                // Key 0 falls back to an empty string. Each nested bundle under keys 1 to 3 is
                // optional: when one is absent, the shared DEFAULT or EMPTY value is used instead
                // of parsing.
                String str = bundle.getString(MediaEntry.keyFor(0), "");
                Objects.requireNonNull(str);
                Bundle liveBundle = bundle.getBundle(MediaEntry.keyFor(1));
                MediaEntry.LiveSettings liveSettings = liveBundle == null ? MediaEntry.LiveSettings.DEFAULT : (MediaEntry.LiveSettings) ((SharedCallbacks) MediaEntry.LiveSettings.CREATOR).fromBundle(liveBundle);
                Bundle detailsBundle = bundle.getBundle(MediaEntry.keyFor(2));
                MediaDetails details = detailsBundle == null ? MediaDetails.EMPTY : (MediaDetails) ((MultiHandler) MediaDetails.CREATOR).fromBundle(detailsBundle);
                Bundle clipBundle = bundle.getBundle(MediaEntry.keyFor(3));
                MediaEntry.ClipSettings clipSettings = clipBundle == null ? MediaEntry.ClipSettings.DEFAULT : (MediaEntry.ClipSettings) ((CreatorCallbacks) MediaEntry.ClipConfig.CREATOR).fromBundle(clipBundle);
                return new MediaEntry(str, clipSettings, null, liveSettings, details);
            }
            case 3: {
                ViewModelCallbacks.Commands commands;
                // The list is stored under Integer.toString(0, 36), which is "0". Without that
                // list, the shared empty command set is returned.
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                if (integerArrayList == null) {
                    commands = ViewModelCallbacks.Commands.EMPTY;
                } else {
                    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                    // Each listed integer is marked true; a duplicate just sets the same flag
                    // again.
                    for (int i = 0; i < integerArrayList.size(); i++) {
                        sparseBooleanArray.append(integerArrayList.get(i).intValue(), true);
                    }
                    commands = new ViewModelCallbacks.Commands(new FlagSet(sparseBooleanArray, null), null);
                }
                return commands;
            }
            default: {
                // Groups and selections are each rebuilt with their own CREATOR from the bundle
                // lists under keys 0 and 1.
                com.google.common.collect.s_2 groups = TrackInfo.fromBundles(TrackInfo.Group.CREATOR, BundleHelper.readBundleList(bundle, TrackInfo.keyFor(0)));
                com.google.common.collect.s_2 selections = TrackInfo.fromBundles(TrackInfo.Selection.CREATOR, BundleHelper.readBundleList(bundle, TrackInfo.keyFor(1)));
                // When no order array is stored, an identity order is built whose length is field
                // d of the groups list. Example: with three groups the array is [0, 1, 2].
                int[] intArray = bundle.getIntArray(TrackInfo.keyFor(2));
                if (intArray == null) {
                    int size = ((com.google.common.collect.l0_2) groups).d;
                    intArray = new int[size];
                    for (int i2 = 0; i2 < size; i2++) {
                        intArray[i2] = i2;
                    }
                }
                return new TrackInfo.Snapshot(groups, selections, intArray);
            }
        }
    }

    @Override
    public Extractor[] getExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public void onFinished(Object obj, FlagSet flags) {
        PlaybackAnalytics analytics = (PlaybackAnalytics) obj;
    }
}
