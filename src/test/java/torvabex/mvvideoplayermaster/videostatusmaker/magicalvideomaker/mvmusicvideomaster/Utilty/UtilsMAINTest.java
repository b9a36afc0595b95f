/*
 * Checks UtilsMAIN.calculateInSampleSize on the size pairs that the picker's decode meets.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Utilty;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class UtilsMAINTest {
    /**
     * Only outWidth and outHeight are set, as a bounds-only decode would fill them.
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return UtilsMAIN.calculateInSampleSize(options, reqWidth, reqHeight);
    }

    @Test
    public void sampleSizeIsTheLargestPowerOfTwoThatKeepsTheRequestedSize() {
        TestSupport.device();
        // Halving 3000x4000 once gives 1500x2000, still at least 1440x1920. Halving again gives
        // 750x1000, too small on both sides, so the answer is 2.
        assertEquals(2, sampleSize(3000, 4000, 1440, 1920));
        assertEquals(1, sampleSize(1440, 2048, 1440, 2048));
        assertEquals(1, sampleSize(300, 400, 1440, 1920));
        assertEquals(4, sampleSize(4000, 4000, 1000, 1000));
        // Both sides must stay large enough, not one.
        assertEquals(1, sampleSize(4000, 1000, 1000, 1000));
    }
}
