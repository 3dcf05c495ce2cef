package biz.obretia.fenvelor.utils.allutils.videotrim;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.nio.ByteBuffer;
import java.util.Locale;

import videotrim.TrimCallback;

/**
 * Helpers of the audio and video trimmers. Times are in seconds, as the trimmers' range bars give
 * them.
 */
public final class TrimmerUtils {

    private TrimmerUtils() {
    }

    /** The extension of the source file ("mp4", "mp3", ...), "mp4" when none can be found. */
    public static String getFileExtension(Context context, Uri uri) {
        String ext = null;
        if (uri != null) {
            if ("content".equals(uri.getScheme())) {
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            } else {
                ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if ((ext == null || ext.isEmpty()) && uri.getPath() != null) {
                    String path = uri.getPath();
                    int dot = path.lastIndexOf('.');
                    if (dot >= 0 && dot < path.length() - 1) {
                        ext = path.substring(dot + 1);
                    }
                }
            }
        }
        return ext == null || ext.isEmpty() ? "mp4" : ext.toLowerCase(Locale.US);
    }

    /** "HH:MM:SS", e.g. 65 gives "00:01:05". */
    public static String formatCSeconds(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** "MM:SS", or "H:MM:SS" from one hour; e.g. 65 gives "01:05". */
    public static String formatSeconds(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** e.g. 20 gives "20 sec", 80 gives "1 min 20 sec". */
    public static String getLimitedTimeFormatted(long seconds) {
        long min = seconds / 60;
        long sec = seconds % 60;
        if (min == 0) {
            return sec + " sec";
        }
        return sec == 0 ? min + " min" : min + " min " + sec + " sec";
    }

    /** Duration of the media in seconds, 0 when it can't be read. */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms) / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies the part [startSec, endSec) of every audio/video track of source into an MP4 file at
     * output, without re-encoding (the cut starts at the sync frame before startSec). Runs on its
     * own thread; the callback is told on that thread.
     */
    public static void trim(String source, String output, long startSec, long endSec, TrimCallback callback) {
        new Thread(() -> {
            boolean ok = trimSync(source, output, startSec * 1000000L, endSec * 1000000L, callback);
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }, "trimmer").start();
    }

    static boolean trimSync(String source, String output, long startUs, long endUs, TrimCallback callback) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        boolean started = false;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] map = new int[trackCount];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                map[i] = -1;
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))) {
                    extractor.selectTrack(i);
                    map[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            muxer.start();
            started = true;
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long span = Math.max(1, endUs - startUs);
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                if (info.size < 0 || time > endUs) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                if (map[track] >= 0) {
                    info.presentationTimeUs = Math.max(0, time - startUs);
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(map[track], buffer, info);
                    callback.onProgress(Math.min(1f, (time - startUs) / (float) span));
                }
                extractor.advance();
            }
            started = false;
            muxer.stop();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
