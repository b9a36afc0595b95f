package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's folders and the state handed between its screens. Several names stand for one value:
 * storagePath and rootPath, appFolder and appDirName, contentFolder and imageDirName,
 * outputFolder and videoFolder.
 */
public class UtilsMAIN {
    public static String storagePath = Environment.getExternalStorageDirectory().getPath();
    public static String rootPath = storagePath;
    // EditorActivity's fixed imageFolder names this folder too.
    public static String appFolder = "Hmm_Video_Status_Maker";
    public static String appDirName = appFolder;
    public static String contentFolder = "Images";
    public static String imageDirName = contentFolder;
    public static String outputFolder = "MyVideos";
    public static String videoFolder = outputFolder;
    public static String tempFolder = "Temp";
    public static String cacheFolder = "Cache";
    public static String workFolder = "Work";

    // The app's name, in the share text.
    public static String appName = "Video Status Maker";
    public static String privacyPolicyUrl = "https://www.example.com/privacy-policy.html";

    // The downloaded template, and the file a failed export removes (the same download).
    public static File videoFile;
    public static String tempFilePath;
    // The cropped photo the editor shows, and whether one was picked since the last export.
    public static String selectedImage;
    public static boolean imageSelected;
    public static String outputVideoPath;
    // The colour that the template's video shows the photo through.
    public static String colorCode = "";
    // The creation that the player dialog plays, and the paths of all creations.
    public static String selectedVideoPath;
    public static List<String> videoPaths = new ArrayList<>();

    // Makes the directory and any missing parents.
    public static void prepareDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    // Makes one folder under rootPath; its parent must exist already.
    public static void createFolder(String folder) {
        File dir = new File(rootPath + "/" + folder);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    // Makes the folder anew after deleteFolder emptied it; its parent must exist already.
    public static void resetFolder(String folder) {
        createFolder(folder);
    }

    // Deletes the file, or the folder with all its contents.
    public static void deleteFolder(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }

    // The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    // Adds the path of each video in the folder to videoPaths.
    public static void addVideos(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    videoPaths.add(file.getPath());
                }
            }
        }
    }
}
