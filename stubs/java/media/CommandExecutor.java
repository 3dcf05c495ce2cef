// Stand-in for the ffmpeg command runner (ffmpeg-kit), which is not on the classpath. It runs the
// one command the app gives it (DownloadWork):
//   -stream_loop -1 -i VIDEO -i AUDIO -c:v copy -map 0:v:0 -map 1:a:0 -shortest OUTPUT
// i.e. the first video track of VIDEO, looped and copied as is, under the first audio track of
// AUDIO (re-encoded to AAC, as ffmpeg does for MP4), ending when the audio ends. Built on
// MediaExtractor/MediaCodec/MediaMuxer; any other command fails.
package media;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import videotrim.TrimCallback;

public final class CommandExecutor {

    private static final long TIMEOUT_US = 10000;

    private CommandExecutor() {
    }

    /**
     * Runs [command] on its own thread and tells [callback] there: onSuccess once OUTPUT is
     * written, else onFailure. [executionId] names the run for the ffmpeg runner; it is unused here.
     */
    public static void execute(String command, long executionId, TrimCallback callback) {
        new Thread(() -> {
            boolean ok = false;
            String output = null;
            try {
                List<String> inputs = new ArrayList<>();
                String[] args = command.trim().split("\\s+");
                boolean shortest = false;
                for (int i = 0; i < args.length; i++) {
                    if ("-i".equals(args[i]) && i + 1 < args.length) {
                        inputs.add(args[++i]);
                    } else if ("-shortest".equals(args[i])) {
                        shortest = true;
                    }
                }
                output = args[args.length - 1];
                if (inputs.size() == 2 && shortest && command.contains("-stream_loop -1")) {
                    ok = loopVideoUnderAudio(inputs.get(0), inputs.get(1), output, callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ok) {
                callback.onSuccess();
            } else {
                if (output != null) {
                    new File(output).delete();
                }
                callback.onFailure();
            }
        }, "command-executor").start();
    }

    private static boolean loopVideoUnderAudio(String videoPath, String audioPath, String output,
                                               TrimCallback callback) throws Exception {
        MediaExtractor video = new MediaExtractor();
        MediaExtractor audio = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            video.setDataSource(videoPath);
            audio.setDataSource(audioPath);
            int videoTrack = firstTrack(video, "video/");
            int audioTrack = firstTrack(audio, "audio/");
            if (videoTrack < 0 || audioTrack < 0) {
                return false;
            }
            video.selectTrack(videoTrack);
            audio.selectTrack(audioTrack);
            MediaFormat videoFormat = video.getTrackFormat(videoTrack);

            List<ByteBuffer> audioData = new ArrayList<>();
            List<MediaCodec.BufferInfo> audioInfo = new ArrayList<>();
            MediaFormat aacFormat = encodeAac(audio, audio.getTrackFormat(audioTrack), audioData, audioInfo);
            if (aacFormat == null || audioInfo.isEmpty()) {
                return false;
            }
            long endUs = audioInfo.get(audioInfo.size() - 1).presentationTimeUs;

            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoOut = muxer.addTrack(videoFormat);
            int audioOut = muxer.addTrack(aacFormat);
            muxer.start();

            int bufferSize = videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? Math.max(1024 * 1024, videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int nextAudio = 0;
            long offset = 0;
            long passEnd = -1;
            long frameGap = 0;
            long previous = -1;
            while (true) {
                int size = video.readSampleData(buffer, 0);
                if (size < 0) {
                    // End of the video: it starts again right after its last frame (-stream_loop -1).
                    if (passEnd < 0) {
                        break;
                    }
                    // A one-frame video has no gap to measure; it then repeats at 30 frames a second.
                    offset += passEnd + (frameGap > 0 ? frameGap : 1000000L / 30);
                    passEnd = -1;
                    previous = -1;
                    video.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    continue;
                }
                long sampleTime = video.getSampleTime();
                long time = offset + sampleTime;
                if (time >= endUs) {
                    break; // -shortest: the audio has ended
                }
                if (previous >= 0 && sampleTime > previous) {
                    frameGap = sampleTime - previous;
                }
                previous = sampleTime;
                passEnd = Math.max(passEnd, sampleTime);
                while (nextAudio < audioInfo.size() && audioInfo.get(nextAudio).presentationTimeUs <= time) {
                    muxer.writeSampleData(audioOut, audioData.get(nextAudio), audioInfo.get(nextAudio));
                    nextAudio++;
                }
                info.set(0, size, time, (video.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(videoOut, buffer, info);
                callback.onProgress(Math.min(1f, time / (float) Math.max(1, endUs)));
                video.advance();
            }
            for (; nextAudio < audioInfo.size(); nextAudio++) {
                muxer.writeSampleData(audioOut, audioData.get(nextAudio), audioInfo.get(nextAudio));
            }
            muxer.stop();
            return true;
        } finally {
            video.release();
            audio.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static int firstTrack(MediaExtractor extractor, String mimePrefix) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Decodes the selected track of [audio] and encodes it to AAC; the encoded samples go to
     * [data]/[infos] in order. Returns the AAC format for the muxer, null if the encoder gave none.
     */
    private static MediaFormat encodeAac(MediaExtractor audio, MediaFormat inFormat, List<ByteBuffer> data,
                                         List<MediaCodec.BufferInfo> infos) throws Exception {
        int sampleRate = inFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channels = inFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        MediaFormat aac = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels);
        aac.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        aac.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        MediaCodec decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        MediaFormat outFormat = null;
        try {
            decoder.configure(inFormat, null, null, 0);
            encoder.configure(aac, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            decoder.start();
            encoder.start();
            MediaCodec.BufferInfo decoded = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo encoded = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            ByteBuffer pcm = null;
            long pcmTime = 0;
            boolean pcmLast = false;
            while (true) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int size = audio.readSampleData(decoder.getInputBuffer(index), 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, audio.getSampleTime(), 0);
                            audio.advance();
                        }
                    }
                }
                if (!decodeDone && pcm == null) {
                    int index = decoder.dequeueOutputBuffer(decoded, TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer out = decoder.getOutputBuffer(index);
                        out.position(decoded.offset);
                        out.limit(decoded.offset + decoded.size);
                        pcm = ByteBuffer.allocate(decoded.size);
                        pcm.put(out);
                        pcm.flip();
                        pcmTime = decoded.presentationTimeUs;
                        pcmLast = (decoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        decodeDone = pcmLast;
                        decoder.releaseOutputBuffer(index, false);
                    }
                }
                if (pcm != null) {
                    int index = encoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer in = encoder.getInputBuffer(index);
                        in.clear();
                        int n = Math.min(in.remaining(), pcm.remaining());
                        ByteBuffer part = pcm.duplicate();
                        part.limit(part.position() + n);
                        in.put(part);
                        pcm.position(pcm.position() + n);
                        boolean done = !pcm.hasRemaining();
                        encoder.queueInputBuffer(index, 0, n, pcmTime,
                                done && pcmLast ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                        if (done) {
                            pcm = null;
                        } else {
                            // 16-bit PCM: 2 bytes per sample and channel.
                            pcmTime += n * 1000000L / (2L * channels * sampleRate);
                        }
                    }
                }
                int index = encoder.dequeueOutputBuffer(encoded, TIMEOUT_US);
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    outFormat = encoder.getOutputFormat();
                } else if (index >= 0) {
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && encoded.size > 0) {
                        ByteBuffer out = encoder.getOutputBuffer(index);
                        out.position(encoded.offset);
                        out.limit(encoded.offset + encoded.size);
                        ByteBuffer copy = ByteBuffer.allocate(encoded.size);
                        copy.put(out);
                        copy.flip();
                        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                        info.set(0, encoded.size, encoded.presentationTimeUs, 0);
                        data.add(copy);
                        infos.add(info);
                    }
                    encoder.releaseOutputBuffer(index, false);
                    if ((encoded.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return outFormat;
                    }
                }
            }
        } finally {
            decoder.release();
            encoder.release();
        }
    }
}
