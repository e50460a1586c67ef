/*
 * One Robolectric test checks three things once the app has been created from the manifest: the
 * application the runner built is a CollageApplication, UIApplication.app refers to that same
 * instance, and the image loader is already initialised.
 */
package com.syneno.photocollagev3;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravonex.best.photoframe.UIApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationChainTest {

    @Test
    public void theManifestApplicationRunsAllThreeOnCreates() {
        CollageApplication app = (CollageApplication) RuntimeEnvironment.getApplication();
        assertSame(app, UIApplication.app);
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
