/*
 * Gathers small callbacks for unrelated libraries into one class, whose kind field decides
 * behavior in apply and fromBundle; shared instances are held as constants. Mapping either ignores
 * its input, executes a SQL statement, or joins the blob column of every remaining cursor row into
 * one byte array. Bundle creation rebuilds a percent rating, a star rating or an ad group. The
 * other callbacks do little: they return an empty extractor array or an already-completed null
 * task, delegate JSON parsing, or act as failure and error hooks.
 */
package app.tasks;

import ads.AdState;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import biz.obretia.smsverification.OtpVerificationKalerya;

import checks.NullChecks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import decoding.DecodeStep;

import encoding.DataEncoding;
import encoding.ValueTransformer;

import errors.ErrorListener;

import eventstore.EventStore;

import extractor.ExtractorSource;
import extractor.StreamExtractor;

import functions.Mapper;

import java.util.ArrayList;
import java.util.Map;

import player.BundleValue;
import player.PercentRating;
import player.StarsRating;

import playerutil.ArgumentChecks;

import reportjson.ReportJsonParser;

import sqlite.SettingsVisitor;
import sqlite.SqlStatement;

import tokens.TokenData;

public final class FailureHandler implements Mapper, DecodeStep.Action, OnFailureListener, ValueTransformer,
        EventStore.Transform, BundleValue.Creator, ExtractorSource, ReportJsonParser.ObjectParser, SuccessContinuation,
        ErrorListener {

    /**
     * Chooses the branch in apply and fromBundle; every other method behaves the same for any
     * kind.
     */
    public final int kind;
    /**
     * Kind 1, so its apply executes the given statement and returns that result.
     */
    public static final FailureHandler DEFAULT_HANDLER = new FailureHandler(1);
    public static final FailureHandler KIND_2 = new FailureHandler(2);
    public static final FailureHandler KIND_3 = new FailureHandler(3);
    public static final FailureHandler KIND_4 = new FailureHandler(4);
    public static final FailureHandler KIND_5 = new FailureHandler(5);
    public static final FailureHandler KIND_6 = new FailureHandler(6);
    public static final FailureHandler KIND_7 = new FailureHandler(7);
    public static final FailureHandler KIND_8 = new FailureHandler(8);
    public static final FailureHandler KIND_9 = new FailureHandler(9);
    public static final FailureHandler KIND_11 = new FailureHandler(11);
    public static final FailureHandler KIND_12 = new FailureHandler(12);

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                SettingsVisitor it = (SettingsVisitor) obj;
                return null;
            case 1:
                SqlStatement sqlStatement = (SqlStatement) obj;
                return sqlStatement.execute();
            default:
                // Concatenates the blobs of all rows into one array
                Cursor cursor = (Cursor) obj;
                DataEncoding dataEncoding = EventStore.ENCODING;
                ArrayList arrayList = new ArrayList();
                int totalLength = 0;
                // The first pass collects each row's blob and sums the lengths so the result can
                // be sized exactly. It reads from the cursor's current position onward, so rows
                // already passed are left out.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int size = arrayList.size();
                int index = 0;
                int offset = 0;
                // The second pass copies the chunks back to back in row order. For blobs of 3 and
                // 5 bytes the result has 8 bytes, the first at offsets 0 to 2 and the second at 3
                // to 7. With no rows the result is an empty array.
                while (index < size) {
                    Object chunk = arrayList.get(index);
                    index++;
                    byte[] bytes = (byte[]) chunk;
                    int length = bytes.length;
                    System.arraycopy(bytes, 0, result, offset, length);
                    offset += length;
                }
                return result;
        }
    }

    @Override // player.BundleValue.Creator
    public BundleValue fromBundle(Bundle bundle) {
        boolean valid = true;
        switch (this.kind) {
            case 6:
                String key = PercentRating.keyForField(0);
                // The stored rating type must be 1 for a percent rating; any other or missing
                // value fails the argument check.
                if (bundle.getInt(key, -1) != 1) {
                    valid = false;
                }
                ArgumentChecks.checkArgument(valid);
                float rating = bundle.getFloat(PercentRating.keyForField(1), -1.0f);
                // -1.0, which is also the default for a missing value, marks an unrated entry and
                // picks the no-argument constructor.
                return rating == -1.0f ? new PercentRating() : new PercentRating(rating);
            case 7:
                String typeKey = StarsRating.keyForField(0);
                // A star rating requires type 2; the star count defaults to 5 when absent.
                if (bundle.getInt(typeKey, -1) != 2) {
                    valid = false;
                }
                ArgumentChecks.checkArgument(valid);
                int maxStars = bundle.getInt(StarsRating.keyForField(1), 5);
                float starRating = bundle.getFloat(StarsRating.keyForField(2), -1.0f);
                // As above, -1.0 means no rating was given, and only the star count is kept.
                return starRating == -1.0f ? new StarsRating(maxStars) : new StarsRating(maxStars, starRating);
            default:
                // A missing time or offset reads as 0, a missing count as -1 and a missing flag as
                // false.
                long time = bundle.getLong(AdState.Group.keyForField(0));
                int count = bundle.getInt(AdState.Group.keyForField(1), -1);
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdState.Group.keyForField(2));
                int[] intArray = bundle.getIntArray(AdState.Group.keyForField(3));
                long[] longArray = bundle.getLongArray(AdState.Group.keyForField(4));
                long offset = bundle.getLong(AdState.Group.keyForField(5));
                boolean flag = bundle.getBoolean(AdState.Group.keyForField(6));
                // Absent arrays become empty arrays rather than null, and the parcelable list is
                // copied into a Uri array.
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uris = parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new AdState.Group(time, count, intArray, uris, longArray, offset, flag);
        }
    }

    @Override // extractor.ExtractorSource
    public StreamExtractor[] getHandlers(Uri uri, Map map) {
        return emptyHandlers();
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception it) {
        int clinit = OtpVerificationKalerya.$r8$clinit;
        NullChecks.checkParameter(it, "it");
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        TokenData it = (TokenData) obj;
        // The token is ignored; the continuation always yields a task already completed with null.
        return Tasks.forResult(null);
    }

    @Override // reportjson.ReportJsonParser.ObjectParser
    public Object parse(JsonReader jsonReader) {
        return ReportJsonParser.parseEntry(jsonReader);
    }

    @Override // errors.ErrorListener
    public void onError(Exception exc) {
    }

    public StreamExtractor[] emptyHandlers() {
        return new StreamExtractor[0];
    }
}
