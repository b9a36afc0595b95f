package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest.RetroClient;
import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty.UtilsMAIN;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The device's part in the tests: storage at /mnt/sdcard, the storage permission granted, images in
 * the MediaStore; template videos made with ffmpeg, served by the stand-in video API server.
 */
public class TestSupport {
    public static final File APP = new File("/mnt/sdcard/Hmm_Video_Status_Maker");
    public static final File VIDEOS = new File("target/test-videos");
    private static Process server;
    private static int port;

    // External storage at /mnt/sdcard with the app's folders emptied, as after a new install.
    public static void device() {
        new File("/mnt/sdcard").mkdirs();
        // Set before UtilsMAIN first reads it.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/mnt/sdcard"));
        UtilsMAIN.deleteFolder(APP);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    // Runs ffmpeg with these arguments, the output file's folder made, and returns what it writes to
    // its standard output.
    public static byte[] ffmpeg(String... args) throws Exception {
        new File(args[args.length - 1]).getAbsoluteFile().getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        byte[] out = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new AssertionError("ffmpeg failed: " + command);
        }
        return out;
    }

    // A 720x1130 template: a blue band over the top quarter, the key colour below; 2 s, with a tone.
    public static File template(File file, String keyColour, boolean audio) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "color=c=0x" + keyColour + ":s=720x1130:d=2:r=10"));
        if (audio) {
            args.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-c:a", "aac"));
        }
        args.addAll(Arrays.asList("-vf", "drawbox=x=0:y=0:w=iw:h=ih/4:color=0x0000ff:t=fill", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", file.getPath()));
        ffmpeg(args.toArray(new String[0]));
        return file;
    }

    // The base URL of the stand-in video API server serving three templates, started once; the app
    // is pointed at it.
    public static String server() throws Exception {
        if (server == null) {
            for (int i = 1; i <= 3; i++) {
                File file = new File(VIDEOS, "template0" + i + ".mp4");
                if (!file.exists()) {
                    template(file, "00ff90", true);
                }
            }
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "stubs/VideoApiServer.java", VIDEOS.getPath(), "" + port).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(100)) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (System.currentTimeMillis() > end) {
                        throw e;
                    }
                }
            }
        }
        pointAt("http://127.0.0.1:" + port + "/");
        return "http://127.0.0.1:" + port + "/";
    }

    public static void pointAt(String baseUrl) {
        System.setProperty("videoapi.url", baseUrl);
        RetroClient.retrofit = null;
    }

    // Runs the main looper, with time passing, until the condition holds.
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    // Draws the activity's frames, as the device's screen does, until the condition holds.
    public static void drawUntil(Activity activity, BooleanSupplier condition) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        idleUntil(() -> {
            activity.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        });
    }

    // Puts these image files into the device's MediaStore, with ids 1, 2, ...
    public static void mediaStore(File... images) {
        MediaStoreProvider.images = images;
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static class MediaStoreProvider extends ContentProvider {
        static File[] images;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < images.length; i++) {
                if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) || uri.getLastPathSegment().equals("" + (i + 1))) {
                    cursor.addRow(new Object[]{i + 1, images[i].getPath()});
                }
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(images[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
