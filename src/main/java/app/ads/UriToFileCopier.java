/*
 * Copies the content behind a Uri into a file under the app's files directory and returns the
 * file's absolute path, or null on any failure. The copy runs in one invokeSuspend call with no
 * suspension point. result() first resolves a display name, then takes an extension from it,
 * builds a fixed or random file name, and copies the bytes across. It needs
 * AppContextHolder.application to be set, and returns null at once if it is not.
 */
package app.ads;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import app.context.AppContextHolder;
import app.prefs.CacheFileManager;

import biz.obretia.fenvelor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import kotlin.Unit;

// Coroutine body that copies the content behind a Uri into a local file and returns its path
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "biz.obretia.fenvelor.utils.allutils.FileUtilKt$CreateFileAndGetPath$2", f = "FileUtilKt.kt", l = {}, m = "invokeSuspend")
public final class UriToFileCopier extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Uri uri ;
    // When true, every copy with the same extension overwrites one shared file; when false, each
    // copy gets a UUID name.
    public final boolean useFixedName ;

    public UriToFileCopier(Uri uri, boolean useFixedName, kotlin.coroutines.Continuation<? super UriToFileCopier> continuation2){
        super(2, (kotlin.coroutines.Continuation) continuation2);
        this.uri = uri ;
        this.useFixedName = useFixedName;
    }

    private String result() {
        {

            Application context = AppContextHolder.application;

            if ((context != null)) {

                Uri uri = this.uri;
                boolean z = useFixedName;
                String str = "";
                String str2 = null;
                CacheFileManager.INSTANCE.createCacheDirectories();

                try {
                    Application resolverContext = AppContextHolder.application;
                    if (resolverContext != null) {
                        // For content URIs, the name comes from the provider's "_display_name"
                        // column (OpenableColumns.DISPLAY_NAME).
                        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "content")) {
                            Cursor query = resolverContext.getContentResolver().query(uri, null, null, null, null);
                            try {
                                // A null cursor or an empty result leaves str2 null, so the path
                                // fallback below applies.
                                if (query != null && query.moveToFirst()) {
                                    str2 = query.getString(query.getColumnIndex("_display_name"));
                                }
                            } catch (Throwable t) {
                                query.close();
                                throw t;
                            }
                            query.close();
                        }
                        // Example: for a file URI with path "/storage/x/photo.jpg", the name
                        // becomes "photo.jpg".
                        if (str2 == null) {
                            str2 = uri.getPath();
                            if (str2 != null) {
                                int c0 = str2.lastIndexOf('/');
                                if (c0 != -1) {
                                    str2 = str2.substring(c0 + 1);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // keep the name resolved so far
                }
                String str3 = "";
                if (str2 == null) {
                    str2 = str3;
                }
                // Example: "photo.jpg" has its last '.' at 5, so the extension is "jpg". ".hidden"
                // gives x = 0 and "noext" gives x = -1, so both keep "".
                if ((!(((CharSequence) str2).length() == 0))) {

                    try {
                        int x = str2.lastIndexOf('.');
                        if (x > 0) {
                            str3 = str2.substring(x + 1);
                        }
                    } catch (Exception unused) {
                        str3 = null;
                    }

                    if (str3 == null) {
                        str3 = "";
                    }
                }
                // An empty extension still adds the dot, giving "fixedFileName." or "<uuid>.".
                String u = z ? kotlin.jvm.internal.Intrinsics.stringPlus("fixedFileName.", str3) : UUID.randomUUID().toString() + "." + str3;

                Application filesContext = AppContextHolder.application;
                if (filesContext != null) {
                    str = filesContext.getFilesDir().getAbsolutePath();
                }
                // Nothing here creates the CompressedTempFiles folder; if it is missing,
                // FileOutputStream throws FileNotFoundException and the method returns null.
                File file = new File(new StringBuilder().append(str).append('/').append(context.getString(R.string.CompressedTempFiles)).toString(), u);
                try {
                    InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                    // available() is only an estimate, so the buffer is capped at 1 MiB and falls
                    // back to 8192 for 0. Example: 5,000,000 available gives 1048576. A null
                    // stream throws NullPointerException here, which is caught below.
                    int bufferSize = Math.min(openInputStream.available(), 1048576);
                    if (bufferSize <= 0) {
                        bufferSize = 8192;
                    }
                    byte[] bArr = new byte[bufferSize];
                    FileOutputStream fileOutputStream = new FileOutputStream(file);


                    while (true) {
                        // Copies chunk by chunk until read returns -1, so files larger than the
                        // buffer are copied in full.
                        int read = openInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                    openInputStream.close();
                    fileOutputStream.close();

                    file.getPath();

                    String createdMessage = "File Created Path " + file.getPath();
                    file.length();

                    String copiedMessage = "Copied to - " + file.getAbsolutePath();

                    return file.getAbsolutePath();


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            return null;
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is ignored; only the continuation is used.
        kotlin.coroutines.Continuation continuation2 =   (kotlin.coroutines.Continuation) p2 ;

        // Runs a fresh copy bound to the given continuation, so this instance's state is never
        // reused.
        return (new UriToFileCopier(uri,useFixedName,continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, the exception is rethrown before any
        // copying starts.
        kotlin.ResultKt.throwOnFailure(obj);
        return result();
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit>  create(Object obj, kotlin.coroutines.Continuation<?> continuation2){
        UriToFileCopier copier = new UriToFileCopier(uri,useFixedName,(kotlin.coroutines.Continuation) continuation2) ;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) copier ;
    }
}
