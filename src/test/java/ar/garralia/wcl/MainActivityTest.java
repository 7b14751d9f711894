package ar.garralia.wcl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsBundledWebApp() throws Exception {
        // Sets the package that WebView.getCurrentWebViewPackage reports, with version name 120,
        // before setupActivity drives the activity through onCreate.
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Opening throws IOException when the asset is absent, which fails the test; the stream is
        // closed at once since only its existence matters.
        activity.getAssets().open("public/index.html").close();
    }
}
