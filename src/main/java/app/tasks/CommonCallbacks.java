/*
 * Gathers small callbacks for unrelated libraries into one class, whose kind field decides
 * behavior where a method has more than one case; shared instances are kept as constants. Mapping
 * either reads a settings status or turns a timeout throwable into a SyncException. Bundle
 * creation rebuilds device details, track-group info or a track override, and extractor lookups
 * return a fresh one-element extractor array. The remaining methods each have a single purpose:
 * reporting the installer package, scoring codecs, logging a config-fetch result and dispatching
 * session events.
 */
package app.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import biz.obretia.fenvelor.utils.App;

import checks.NullChecks;

import codec.CodecInfo;
import codec.CodecUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;

import drm.SessionEvents;

import encoding.DataEncoding;

import events.EventData;
import events.EventHub;

import eventstore.BundleCreator;
import eventstore.EventStore;

import extractor.ExtractorSource;
import extractor.StreamExtractor;

import extractors.FormatExtractor;

import functions.Mapper;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import platforminfo.VersionComponent;

import player.BundleValue;
import player.DeviceDetails;
import player.TracksDetails;

import playerutil.BundleUtil;
import playerutil.ValueConsumer;

import app.prefs.AppUtils;

import primitives.IntArrays;

import reporting.Reporter;

import sheets.AppLogger;

import sqlite.SettingsVisitor;

import streams.StreamFormatExtractor;

import sync.SyncException;

import trackselection.TrackOverrides;

import tracks.FragmentMyctunesChooseBinding;

public final class CommonCallbacks implements Mapper, OnCompleteListener, EventStore.Transform, BundleValue.Creator,
        ValueConsumer, ExtractorSource, CodecUtil.ScoreFunction, VersionComponent.ValueExtractor, EventHub.Subscriber {

    /**
     * Chooses the branch in apply, fromBundle, getHandlers and createHandlers; the other methods
     * ignore it.
     */
    public final int kind;
    public static final CommonCallbacks UNKNOWN_SOURCE = new CommonCallbacks(0);
    public static final CommonCallbacks PACKAGE_INSTALLER = new CommonCallbacks(1);
    public static final CommonCallbacks KIND_3 = new CommonCallbacks(3);
    public static final CommonCallbacks KIND_4 = new CommonCallbacks(4);
    public static final CommonCallbacks KIND_6 = new CommonCallbacks(6);
    public static final CommonCallbacks KIND_7 = new CommonCallbacks(7);
    public static final CommonCallbacks KIND_8 = new CommonCallbacks(8);
    public static final CommonCallbacks KIND_9 = new CommonCallbacks(9);
    public static final CommonCallbacks KIND_10 = new CommonCallbacks(10);
    public static final CommonCallbacks KIND_11 = new CommonCallbacks(11);

    public CommonCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((SettingsVisitor) obj).getStatus();
            // Every kind other than 0 treats the input as the cause of a failed database open and
            // always throws, so this branch never returns a value.
            default:
                Throwable it = (Throwable) obj;
                DataEncoding dataEncoding = EventStore.ENCODING;
                throw new SyncException("Timed out while trying to open db.", it);
        }
    }

    @Override // platforminfo.VersionComponent.ValueExtractor
    public String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When the package manager reports no installer, an empty string is returned instead of
        // null; otherwise the name goes through safeValue.
        return installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
    }

    @Override // player.BundleValue.Creator
    public BundleValue fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 3:
                // Each of the three ints defaults to 0 when its key is absent.
                String key = DeviceDetails.keyForField(0);
                return new DeviceDetails(bundle.getInt(key, 0), bundle.getInt(DeviceDetails.keyForField(1), 0),
                        bundle.getInt(DeviceDetails.keyForField(2), 0));
            case 4:
                BundleValue.Creator<TracksDetails.GroupInfo> creator = TracksDetails.GroupInfo.CREATOR;
                FragmentMyctunesChooseBinding fragmentMyctunesChooseBinding = BundleUtil.readNullable(
                        FragmentMyctunesChooseBinding.CREATOR, bundle.getBundle(TracksDetails.GroupInfo.keyForField(0)));
                // If the group is read as null, this throws a NullPointerException.
                Objects.requireNonNull(fragmentMyctunesChooseBinding);
                int[] intArray = bundle.getIntArray(TracksDetails.GroupInfo.keyForField(1));
                // Missing per-track arrays are sized to the group's length. An absent int array
                // becomes all zeros and, below, an absent boolean array becomes all false; the
                // selected index defaults to -1.
                if (intArray == null) {
                    intArray = new int[fragmentMyctunesChooseBinding.length];
                }
                int selectedIndex = bundle.getInt(TracksDetails.GroupInfo.keyForField(2), -1);
                boolean[] booleanArray = bundle.getBooleanArray(TracksDetails.GroupInfo.keyForField(3));
                if (booleanArray == null) {
                    booleanArray = new boolean[fragmentMyctunesChooseBinding.length];
                }
                return new TracksDetails.GroupInfo(fragmentMyctunesChooseBinding, intArray, selectedIndex, booleanArray);
            default:
                Bundle groupBundle = bundle.getBundle(TrackOverrides.Entry.keyForField(0));
                // The group bundle is mandatory here as well; without it the entry cannot be
                // built.
                Objects.requireNonNull(groupBundle);
                FragmentMyctunesChooseBinding fragmentMyctunesChooseBinding2 = (FragmentMyctunesChooseBinding)
                        ((BundleCreator) FragmentMyctunesChooseBinding.CREATOR).fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(TrackOverrides.Entry.keyForField(1));
                // No index array selects the group-only constructor; an empty array becomes an
                // empty list, and any other array is wrapped in IntListView.
                if (trackIndices == null) {
                    return new TrackOverrides.Entry(fragmentMyctunesChooseBinding2);
                }
                return new TrackOverrides.Entry(fragmentMyctunesChooseBinding2,
                        trackIndices.length == 0 ? Collections.emptyList() : new IntArrays.IntListView(trackIndices));
        }
    }

    @Override // codec.CodecUtil.ScoreFunction
    public int getScore(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecUtil.CODEC_PATTERN;
        // Scores 1 for codec names starting with OMX.google and 0 for every other name.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override // extractor.ExtractorSource
    public StreamExtractor[] getHandlers(Uri uri, Map map) {
        // Both cases defer to createHandlers, which makes the actual choice by kind; the URI and
        // the map are not consulted.
        switch (this.kind) {
            case 6:
                return createHandlers();
            default:
                return createHandlers();
        }
    }

    public StreamExtractor[] createHandlers() {
        // Kind 6 yields a FormatExtractor and any other kind a StreamFormatExtractor, each in a
        // new one-element array built per call.
        switch (this.kind) {
            case 6:
                return new StreamExtractor[]{new FormatExtractor(0)};
            default:
                return new StreamExtractor[]{new StreamFormatExtractor(0)};
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        int defaultFlags = App.defaultFlags;
        NullChecks.checkParameter(task, "task");
        // Any exception while reading the result, including getResult on a failed or canceled
        // task, is caught here and only its stack trace is printed.
        try {
            // The result is cast to Boolean, so a task with another result type lands in the catch
            // below.
            Boolean result = (Boolean) task.getResult();
            if (task.isSuccessful()) {
                String message = NullChecks.concat("Config params updated 1: ", (Boolean) task.getResult());
                AppLogger appLogger = AppUtils.DIACRITICS_PATTERN;
                NullChecks.checkParameter(message, "message");
            } else {
                String message = NullChecks.concat("Config params updated 2: ", result);
                AppLogger appLogger2 = AppUtils.DIACRITICS_PATTERN;
                NullChecks.checkParameter(message, "message");
            }
        } catch (Exception e) {
            AppLogger appLogger3 = AppUtils.DIACRITICS_PATTERN;
            e.printStackTrace();
        }
    }

    @Override // events.EventHub.Subscriber
    public void onEvent(EventData eventData) {
        int clinit = Reporter.$r8$clinit;
    }

    @Override // playerutil.ValueConsumer
    public void accept(Object obj) {
        ((SessionEvents.Dispatcher) obj).dispatch();
    }
}
