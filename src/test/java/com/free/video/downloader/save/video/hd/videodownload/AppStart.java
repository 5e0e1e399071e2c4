/*
 * Launches the app as a device would. It starts local HTTP servers, sends Retrofit callbacks to
 * the main looper, creates the manifest's content providers, then builds the launcher activity.
 * Each screen is idled for about 2 s of app time, its visible texts are printed and its window is
 * drawn to a PNG under target/screens. Whatever activity a screen starts next becomes the next
 * screen, and this repeats until a screen starts nothing within nextScreen's wait. The static
 * helpers are also used by other tests.
 */
package com.free.video.downloader.save.video.hd.videodownload;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.video.downloader.save.video.hd.videodownload.online.ApiCallingInst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

/**
 * The start (README "Start"): runs the app in its host, Robolectric, as Android starts it, and
 * follows the screens it opens. Run with: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The Application (AllVDClass) is already created from the manifest by Robolectric.
        startServers();
        processStart();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // n numbers the screens from 1 for the printout and the PNG names. The loop ends only when
        // nextScreen returns null.
        for (int n = 1; intent != null; n++) {
            // The intent is passed to buildActivity, so the screen sees the extras the previous
            // screen put in.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // 20 steps of 100 ms let the screen's delayed posts of up to about 2 s run before it
            // is captured.
            idle(20);
            show(screen, n);
            intent = nextScreen(screen);
        }
    }

    /**
     * Starts the stand-in servers (they set the address properties) and has Retrofit hand its
     * callbacks to the main thread, as it does on Android (in a JVM it calls them on OkHttp's).
     */
    public static StandInServer startServers() {
        StandInServer server = StandInServer.startAll();
        // The field is set to null before getRetrofitInstance is called, then overwritten with a
        // copy whose callbacks are posted through a main-thread Handler. Responses are therefore
        // delivered only when the main looper is idled.
        ApiCallingInst.retrofit = null;
        ApiCallingInst.retrofit = ApiCallingInst.getRetrofitInstance().newBuilder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        return server;
    }

    /** What Android's process start does and Robolectric leaves out: the manifest's providers. */
    @SuppressWarnings("unchecked")
    static void processStart() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // WorkManager schedules only in the default process, whose name Robolectric leaves unset.
        app.getApplicationInfo().processName = app.getPackageName();
        // GET_META_DATA keeps each provider's meta-data in the ProviderInfo given to create. Each
        // provider the manifest lists is then built and created, as on a device before the first
        // screen.
        int flags = PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), flags).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs the main looper, with the clock, for about 100 ms a step while other threads work. */
    public static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // idleFor moves Robolectric's clock on by 100 ms and runs whatever falls due. The 30
            // ms real sleep gives server and OkHttp threads time to answer, and their posted
            // callbacks run on the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The next screen the activity starts within about ten seconds, or null. */
    public static Intent nextScreen(Activity activity) throws InterruptedException {
        // 100 tries of one idle step each make about 10 s of app time and at least 3 s of real
        // time.
        for (int i = 0; i < 100; i++) {
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle(1);
        }
        return null;
    }

    /** The row at position of a list laid out on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 720 by 1280 px makes the RecyclerView bind the rows that
        // fit. position must be one of those rows, since findViewHolderForAdapterPosition gives
        // null for a row that was not bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void show(Activity screen, int n) {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + n + ": " + screen.getClass().getName() + " " + texts);
        try {
            // A window with zero width or height makes createBitmap throw. The catch prints that
            // in place of the path, and the run goes on.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by screen number and class name, for example
            // 2-HowToDownloadActivity.png for a second screen of that class.
            File png = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("  (not drawn: " + e + ")");
        }
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so whole hidden subtrees are skipped.
        if (!view.isShown()) return;
        // getGlobalVisibleRect is false for a view lying wholly outside the visible window, so
        // only on-screen text is collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
