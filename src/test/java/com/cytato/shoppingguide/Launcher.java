/*
 * A runnable entry that launches IndexActivity under Robolectric, waits until its home list has
 * rows, and prints every text on screen. The Runner decides, per machine, which of the two test
 * methods runs. show() does the shared work: choosing the server, starting the activity and
 * waiting. When native graphics are available, startAndDraw also draws the decor view into a PNG
 * file.
 */
package com.cytato.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.shoppingguide.net.ApiClient;
import com.cytato.shoppingguide.page.index.aindex.IndexActivity;
import com.dataoke.shoppingguide.app719023.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * README's start (not a *Test, so the suite skips it): starts IndexActivity under Robolectric
 * against the server -Dshopguide.api names (without it, an in-process stand-in server), waits for
 * the home data and prints the texts on screen; where Robolectric's native graphics load, it runs
 * in NATIVE graphics mode and also writes target/index.png.
 */
@RunWith(Launcher.Runner.class)
public class Launcher {

    /** Runs the NATIVE method where the native runtime exists for this machine, else the plain one. */
    public static class Runner extends RobolectricTestRunner {

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected List<FrameworkMethod> getChildren() {
            List<FrameworkMethod> methods = new ArrayList<>();
            for (FrameworkMethod method : super.getChildren()) {
                if ((method.getAnnotation(GraphicsMode.class) != null) == nativeGraphics()) {
                    methods.add(method);
                }
            }
            return methods;
        }

        private static boolean nativeGraphics() {
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            // os.arch is normalized so that amd64 and arm64 match the x86_64 and aarch64 directory
            // names in the lookup path.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64").replace("arm64", "aarch64");
            String path = os.contains("linux") ? "native/linux/" + arch + "/librobolectric-nativeruntime.so"
                    : os.contains("mac") ? "native/mac/" + arch + "/librobolectric-nativeruntime.dylib"
                    : "native/windows/" + arch + "/robolectric-nativeruntime.dll";
            // This is only a classpath lookup. A missing library for this OS and architecture
            // simply selects the plain mode.
            return Launcher.class.getClassLoader().getResource(path) != null;
        }
    }

    @Test
    public void start() {
        show();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startAndDraw() throws IOException {
        View screen = show();
        // The bitmap takes the decor view's current width and height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/index.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect on lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static View show() {
        String api = System.getProperty(ApiClient.API_PROPERTY);
        // Without a configured server URL, TestSupport.server() starts the local ShopServer and
        // sets the property itself, so the line below prints its address.
        if (api == null || api.isEmpty()) {
            TestSupport.server();
        }
        System.out.println("shop server: " + System.getProperty(ApiClient.API_PROPERTY));
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Rows appear only after requests answer on other threads, so the looper is run until the
        // swipe_target list has a child.
        TestSupport.idleUntil("the home data", () -> {
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
            return list != null && list.getChildCount() > 0;
        });
        for (String text : TestSupport.texts(screen)) {
            System.out.println(text);
        }
        return screen;
    }
}
