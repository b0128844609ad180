// Stand-in for the phone: starts the app's launcher activity, SplashActivity, under Robolectric against the
// quiz backend stand-in, follows the screens the app opens, prints the screen it reaches and saves a
// screenshot of it as target/screenshot.png. README: mvn test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
package stubs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.fenlania.wkfquiz.scenes.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        QuizBackend backend = new QuizBackend();
        backend.start(0);
        System.setProperty("wkfquiz.api.url", backend.getUrl());
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
            // Follows each screen the app opens, letting backend calls answer, until it settles.
            for (int quiet = 0; quiet < 100; quiet++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().visible().get();
                    quiet = 0;
                }
            }
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app reached " + screen.getClass().getSimpleName() + "; screenshot: target/screenshot.png");
        } finally {
            backend.stop();
        }
    }
}
