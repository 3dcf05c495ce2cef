/*
 * A single Runnable that carries one of several unrelated deferred tasks, picked by the kind tag
 * given at construction. Target and payload are cast to the types the chosen branch expects, so a
 * mismatched pair fails with ClassCastException only when run executes. Kinds 0 to 6 cover these
 * tasks: refreshing a users-list row, forwarding an audio error, finishing a codec flush, failing,
 * handling one incoming RTSP message, forwarding a video size, and feeding a lazy set. Any other
 * kind collects a CPU reading. The object is immutable, so it can be posted to any executor or
 * handler.
 */
package app.coroutines;

import android.media.MediaCodec;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.UsersAdapter;

import audio.AudioEventListener;

import biz.obretia.fenvelor.ui.fragment.hometabs.UsersFragment;

import com.google.android.exoplayer2.source.rtsp.RtspClient;
import com.google.android.exoplayer2.source.rtsp.RtspHeaders;
import com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMessageUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.RegularImmutableList;
import com.google.common.collect.RegularImmutableMap;

import components.LazySet;
import exocore.ParserException;
import exoutil.Assertions;
import exoutil.Util;
import gauges.CpuGaugeCollector;
import inject.Provider;
import intrinsics.Intrinsics;
import mediacodec.CodecCallback;
import metrics.CpuMetricReading;
import perflogging.AndroidLogger;
import rtsp.RtspDescribeResponse;
import rtsp.RtspPlayResponse;
import rtsp.RtspRequest;
import rtsp.RtspSessionTiming;
import rtsp.RtspTrackTiming;
import rtsp.SessionDescription;
import rtsp.SessionDescriptionParser;
import support.Errors;
import timing.Timer;
import video.VideoEventListener;
import video.VideoSize;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DispatchRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final Object payload;

	public DispatchRunnable(Object target, Object payload, int kind) {
		this.kind = kind;
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				final UsersFragment fragment = (UsersFragment) target;
				final UsersAdapter.ClickEvent clicked = (UsersAdapter.ClickEvent) payload;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Intrinsics.checkNotNullParameter(clicked, "$clicked");
				RecyclerView.Adapter adapter = fragment.adapter;
				if (adapter != null) {
					// The payload must be an AdPositionClick; other click events fail this cast.
					adapter.notifyItemChanged(((UsersAdapter.ClickEvent.AdPositionClick) clicked).position);
					return;
				}
				return;
			}
			case 1: {
				final AudioEventListener.EventDispatcher state = (AudioEventListener.EventDispatcher) target;
				final Exception error = (Exception) payload;
				final AudioEventListener sink = state.listener;
				int buildFlag = Util.SDK_INT;
				// The error is delivered on whatever thread runs this runnable.
				sink.onAudioError(error);
				return;
			}
			case 2: {
				final CodecCallback owner = (CodecCallback) target;
				final MediaCodec mediaCodec = (MediaCodec) payload;
				Object object;
				object = owner.lock;
				// Holding the lock makes the shutdown check, the decrement and the flush one step,
				// so a shutdown cannot slip in between them.
				synchronized (object) {
					// After shutdown the counter is left untouched and nothing is restarted.
					if (!owner.shutDown) {
						// Each run accounts for one queued flush, and only the run that brings the
						// count to zero completes it. For example, with two flushes queued the
						// count is 2: the first run leaves 1 and returns, and the second reaches
						// 0, flushes and restarts the codec.
						long remaining = owner.pendingFlushCount -= 1L;
						if (remaining <= 0L) {
							// A negative count means more completions than requests. It is
							// recorded as an error and no flush happens.
							if (remaining < 0L) {
								owner.setInternalException(new IllegalStateException());
								return;
							}
							owner.flushInternal();
							// With no codec, the internal flush still runs but nothing is
							// restarted.
							if (mediaCodec != null) {
								try {
									mediaCodec.start();
									return;
								} catch (IllegalStateException e) {
									owner.setInternalException(e);
									return;
								} catch (Exception e) {
									owner.setInternalException(new IllegalStateException(e));
								}
							}
						}
					}
				}
				return;
			}
			case 3: {
				Errors.fail(target);
				// If fail ever returns, throw null raises NullPointerException, so this case never
				// falls through into case 4.
				throw null;
			}
			case 4: {
				final RtspClient.MessageListener listener = (RtspClient.MessageListener) target;
				final List lines = (List) payload;
				RtspClient.b(listener.this$0, lines);
				final Pattern statusLinePattern = RtspMessageUtil.b;
				int index = 0;
				// A first line that matches the status-line pattern is treated as a response. Any
				// other first line is handled as a request from the server in the else branch
				// below.
				if (statusLinePattern.matcher((CharSequence) lines.get(0)).matches()) {
					Matcher matcher = statusLinePattern.matcher((CharSequence) lines.get(0));
					// The line is matched a second time because group() needs a successful
					// matches() on that same matcher. Group 1 holds the numeric status code.
					Assertions.checkArgument(matcher.matches());
					String statusText = matcher.group(1);
					Objects.requireNonNull(statusText);
					int statusCode = Integer.parseInt(statusText);
					// The first empty line separates headers from body. It must come after index
					// 0, which holds the status line.
					int blankIndex = lines.indexOf("");
					Assertions.checkArgument(blankIndex > 0);
					// For example, the lines [status, "CSeq: 2", "", "v=0", "o=x"] give blankIndex
					// 2, the header list ["CSeq: 2"], and a body of "v=0", the delimiter, then
					// "o=x".
					List headerLines = lines.subList(1, blankIndex);
					RtspHeaders.Builder headerBuilder = new RtspHeaders.Builder();
					headerBuilder.b(headerLines);
					RtspHeaders headers = headerBuilder.c();
					String delimiter = RtspMessageUtil.h;
					Objects.requireNonNull(delimiter);
					// Body lines are rejoined with the delimiter between them and none at the end.
					// A message with no body lines gives an empty string.
					Iterator bodyIterator = lines.subList(blankIndex + 1, lines.size()).iterator();
					StringBuilder bodyBuilder = new StringBuilder();
					try {
						if (bodyIterator.hasNext()) {
							Object first = bodyIterator.next();
							Objects.requireNonNull(first);
							((Appendable) bodyBuilder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
							while (bodyIterator.hasNext()) {
								((Appendable) bodyBuilder).append((CharSequence) delimiter);
								Object next = bodyIterator.next();
								Objects.requireNonNull(next);
								((Appendable) bodyBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
							}
						}
					} catch (IOException e) {
						// StringBuilder never throws IOException; the catch exists only because
						// Appendable.append declares it.
						throw new AssertionError(e);
					}
					String body = bodyBuilder.toString();
					String cseqValue = headers.b("CSeq");
					Objects.requireNonNull(cseqValue);
					// CSeq ties this response to a pending request. A missing header fails
					// requireNonNull, and a non-numeric value throws NumberFormatException.
					int cseq = Integer.parseInt(cseqValue);
					final RtspRequest request = listener.this$0.g_4.get(cseq);
					// A response whose CSeq matches no pending request is dropped without any
					// other effect.
					if (request != null) {
						// Removing the entry means a repeated response with the same CSeq is
						// ignored.
						listener.this$0.g_4.remove(cseq);
						int requestMethod = request.method;
						try {
							// In the non-200 path, 401 and 301/302 can return early. All other
							// codes, and the 401 cases that cannot be retried, reach the generic
							// failure below.
							if (statusCode != 200) {
								if (statusCode != 401) {
									if (statusCode == 301 || statusCode == 302) {
										RtspClient session = listener.this$0;
										if (session.o != -1) {
											session.o = 0;
										}
										String location = headers.b("Location");
										// A redirect without a Location header is reported to the
										// listener and not retried.
										if (location == null) {
											((RtspMediaPeriod.InternalListener) listener.this$0.a).b("Redirection without new location.", (Throwable) null);
											return;
										}
										Uri uri = Uri.parse(location);
										// The new i and k are taken from the Location URI. k is
										// what the 401 branch checks before it tries to
										// authenticate.
										listener.this$0.i = RtspMessageUtil.g(uri);
										listener.this$0.k = RtspMessageUtil.e(uri);
										RtspClient redirectSession = listener.this$0;
										RtspClient.MessageSender sessionHandler = redirectSession.h;
										Uri requestUri = redirectSession.i;
										// The request is sent again with method 2 (the DESCRIBE
										// code, as the error in case 4 shows) to the new URI, with
										// the current l and no extra headers.
										sessionHandler.c(sessionHandler.a(2, redirectSession.l, (Map) RegularImmutableMap.g, requestUri));
										return;
									}
								} else {
									RtspClient session = listener.this$0;
									// Authentication is tried only once: q is set after the first
									// attempt, so a second 401, or a 401 when k is null, ends in
									// the generic failure.
									if (session.k != null && !session.q) {
										ImmutableList<String> authHeaders = headers.a.g(RtspHeaders.a("WWW-Authenticate"));
										if (authHeaders.isEmpty()) {
											// This ParserException is caught at the end of the
											// branch and reported as a playback exception.
											throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", (Throwable) null);
										}
										// n ends up as the first parsed challenge whose a equals
										// 2. If none matches, n keeps the last one parsed.
										for (; index < authHeaders.size(); index++) {
											listener.this$0.n = RtspMessageUtil.f(authHeaders.get(index));
											if (listener.this$0.n.a == 2) {
												break;
											}
										}
										listener.this$0.h.b();
										listener.this$0.q = true;
										return;
									}
								}
								RtspClient session = listener.this$0;
								String requestName = RtspMessageUtil.h(requestMethod);
								int capacity = requestName.length() + 12;
								// For example, a request whose method name is "SETUP" and a status
								// of 404 produce the message "SETUP 404". The capacity only sizes
								// the builder's initial buffer.
								String statusLine = new StringBuilder(capacity).append(requestName).append(" ").append(statusCode).toString();
								RtspClient.a(session, new RtspMediaSource.RtspPlaybackException(statusLine));
								return;
							}
							// A 200 response is handled according to the method of the matched
							// request. Codes 1, 3, 7, 8, 9, 11 and 12 need no further work.
							switch (requestMethod) {
								case 1:
								case 7:
									break;
								case 2: {
									SessionDescription response = SessionDescriptionParser.parse(body);
									listener.a(new RtspDescribeResponse(statusCode, response));
									break;
								}
								case 4: {
									ImmutableList publicMethods = ImmutableList.n(RtspMessageUtil.d(headers.b("Public")));
									// When m is already set, the OPTIONS reply triggers nothing
									// more.
									if (listener.this$0.m != null) {
										break;
									}
									// An empty Public list counts as permitting everything, so
									// DESCRIBE is sent unless the server lists methods that leave
									// it out.
									if (publicMethods.isEmpty() || publicMethods.contains(2)) {
										RtspClient session = listener.this$0;
										RtspClient.MessageSender sessionHandler = session.h;
										Uri requestUri = session.i;
										sessionHandler.c(sessionHandler.a(2, session.l, (Map) RegularImmutableMap.g, requestUri));
										break;
									} else {
										((RtspMediaPeriod.InternalListener) listener.this$0.a).b("DESCRIBE not supported.", (Throwable) null);
										break;
									}
								}
								case 5: {
									// This case requires o to be 2 and moves it to 1.
									Assertions.checkState(listener.this$0.o == 2);
									RtspClient session = listener.this$0;
									session.o = 1;
									session.r = false;
									long seekTime = session.s;
									// A stored time s other than the sentinel is treated as
									// microseconds: 5,000,000 becomes 5,000 ms before it is passed
									// to v.
									if (seekTime != -9223372036854775807L) {
										session.v(Util.usToMs(seekTime));
										break;
									} else {
										break;
									}
								}
								case 3: {
									break;
								}
								case 6: {
									String range = headers.b("Range");
									// A missing Range header falls back to the default timing
									// instead of failing.
									RtspSessionTiming rangeValue = range == null ? RtspSessionTiming.DEFAULT : RtspSessionTiming.parseTiming(range);
									ImmutableList rtpInfo;
									// A missing or unparsable RTP-Info header gives an empty track
									// list, so the PLAY response is still delivered.
									try {
										String rtpInfoHeader = headers.b("RTP-Info");
										if (rtpInfoHeader == null) {
											com.google.common.collect.a_2 unusedList = ImmutableList.b;
											rtpInfo = RegularImmutableList.e;
										} else {
											rtpInfo = RtspTrackTiming.parseTrackTiming(rtpInfoHeader, listener.this$0.i);
										}
									} catch (ParserException parseError) {
										com.google.common.collect.a_2 unusedList = ImmutableList.b;
										rtpInfo = RegularImmutableList.e;
									}
									listener.b(new RtspPlayResponse(statusCode, rangeValue, rtpInfo));
									break;
								}
								case 8:
								case 9:
								case 11:
								case 12: {
									break;
								}
								case 10: {
									String sessionHeader = headers.b("Session");
									String transportHeader = headers.b("Transport");
									// Both headers are required. A missing one becomes a
									// ParserException, which ends as a playback exception.
									if (sessionHeader == null || transportHeader == null) {
										throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", (Throwable) null);
									}
									Matcher sessionMatcher = RtspMessageUtil.d.matcher(sessionHeader);
									if (!sessionMatcher.matches()) {
										throw ParserException.createForMalformedManifest(sessionHeader, (Throwable) null);
									}
									// Group 1 is the session id and group 2 an optional timeout.
									// The timeout is parsed only to reject a non-numeric value;
									// the number itself is not kept.
									String sessionId = sessionMatcher.group(1);
									Objects.requireNonNull(sessionId);
									String timeout = sessionMatcher.group(2);
									if (timeout != null) {
										try {
											Integer.parseInt(timeout);
										} catch (NumberFormatException e) {
											throw ParserException.createForMalformedManifest(sessionHeader, e);
										}
									}
									// index is still 0 on this path, so the check comes down to
									// requiring that o is not -1.
									Assertions.checkState(listener.this$0.o != -1 ? true : index != 0);
									RtspClient session = listener.this$0;
									session.o = 1;
									// l is the value the redirect and DESCRIBE sends pass along
									// with later requests.
									session.l = sessionId;
									session.e();
									break;
								}
								default:
									// An unknown method code throws IllegalStateException. The
									// ParserException handler below does not catch it, so it
									// escapes run.
									throw new IllegalStateException();
							}
						} catch (ParserException parseError) {
							// Any parse error raised in the branches above is turned into a
							// playback exception on the client.
							RtspClient.a(listener.this$0, new RtspMediaSource.RtspPlaybackException(parseError));
						}
					}
				} else {
					// Every request from the server gets the same reply, 405 Method Not Allowed,
					// whatever its method.
					final RtspClient.MessageSender transportHandler = listener.this$0.h;
					Matcher matcher = RtspMessageUtil.a.matcher((CharSequence) lines.get(0));
					Assertions.checkArgument(matcher.matches());
					String method = matcher.group(1);
					Objects.requireNonNull(method);
					RtspMessageUtil.c(method);
					String requestUri = matcher.group(2);
					Objects.requireNonNull(requestUri);
					Uri.parse(requestUri);
					int blankIndex = lines.indexOf("");
					Assertions.checkArgument(blankIndex > 0);
					List headerLines = lines.subList(1, blankIndex);
					RtspHeaders.Builder headerBuilder = new RtspHeaders.Builder();
					headerBuilder.b(headerLines);
					RtspHeaders headers = headerBuilder.c();
					String delimiter = RtspMessageUtil.h;
					Objects.requireNonNull(delimiter);
					Iterator bodyIterator = lines.subList(blankIndex + 1, lines.size()).iterator();
					StringBuilder bodyBuilder = new StringBuilder();
					try {
						if (bodyIterator.hasNext()) {
							Object first = bodyIterator.next();
							Objects.requireNonNull(first);
							((Appendable) bodyBuilder).append(first instanceof CharSequence ? (CharSequence) first : first.toString());
							while (bodyIterator.hasNext()) {
								((Appendable) bodyBuilder).append((CharSequence) delimiter);
								Object next = bodyIterator.next();
								Objects.requireNonNull(next);
								((Appendable) bodyBuilder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
							}
						}
					} catch (IOException e) {
						throw new AssertionError(e);
					}
					String cseqValue = headers.b("CSeq");
					Objects.requireNonNull(cseqValue);
					int cseq = Integer.parseInt(cseqValue);
					RtspClient session = transportHandler.this$0;
					String connectionUri = session.c;
					String sessionId = session.l;
					// The reply headers come from the client's connection URI and l, and they echo
					// the request's CSeq.
					RtspHeaders request = new RtspHeaders.Builder(connectionUri, sessionId, cseq).c();
					Pattern responsePattern = RtspMessageUtil.a;
					Assertions.checkArgument(request.b("CSeq") != null);
					ImmutableList.Builder responseBuilder = new ImmutableList.Builder<>();
					responseBuilder.c(Util.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
					ImmutableListMultimap<String, String> responseHeaders = request.a;
					Iterator headerNames = responseHeaders.f().i_5();
					while (headerNames.hasNext()) {
						String name = (String) headerNames.next();
						ImmutableList values = responseHeaders.g(name);
						for (int valueIndex = 0; valueIndex < values.size(); valueIndex++) {
							responseBuilder.c(Util.formatInvariant("%s: %s", name, values.get(valueIndex)));
						}
					}
					// The first empty line ends the headers, and the second stands for an empty
					// body.
					responseBuilder.c("");
					responseBuilder.c("");
					ImmutableList responseLines = responseBuilder.e();
					RtspClient.b(transportHandler.this$0, responseLines);
					transportHandler.this$0.j.b(responseLines);
					// a only grows. For example, with a = 5 and an incoming CSeq of 7, a becomes
					// 8; with a CSeq of 2 it stays 5.
					transportHandler.a = Math.max(transportHandler.a, cseq + 1);
					return;
				}
				return;
			}
			case 5: {
				final VideoEventListener.EventDispatcher listener = (VideoEventListener.EventDispatcher) target;
				final VideoSize item = (VideoSize) payload;
				VideoEventListener owner = listener.listener;
				int buildFlag = Util.SDK_INT;
				// The size is forwarded on whatever thread runs this runnable.
				owner.onVideoSizeChanged(item);
				return;
			}
			case 6: {
				final LazySet queue = (LazySet) target;
				final Provider value = (Provider) payload;
				// The set's monitor makes the null check and the add one step with respect to
				// other code that also synchronizes on the set. While values is null, the provider
				// is kept in providers; afterwards, its value is fetched at once and stored.
				synchronized (queue) {
					if (queue.values == null) {
						queue.providers.add(value);
					} else {
						queue.values.add(value.get());
					}
				}
				return;
			}
			default: {
				// Every kind other than 0 to 6 lands here.
				final CpuGaugeCollector sink = (CpuGaugeCollector) target;
				final Timer event = (Timer) payload;
				AndroidLogger logger = CpuGaugeCollector.logger;
				CpuMetricReading result = sink.collectReading(event);
				// A null reading is not stored.
				if (result != null) {
					sink.readings.add(result);
				}
				return;
			}
		}
	}
}
