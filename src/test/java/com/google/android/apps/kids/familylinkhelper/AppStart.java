/*
 * Drives one run of the app inside Robolectric's shadows. Accounts must be seeded before launch,
 * since the fragment reads them while its view is built and the store keeps that first read. After
 * setup, the main looper is idled so posted work such as fragment commits finishes before the
 * screen is read, printed and drawn.
 */
package com.google.android.apps.kids.familylinkhelper;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import unnamed.EventLogger;

/**
 * The start command, not a test: it plays the phone's part. It puts the accounts named by
 * -Daccounts on the device, starts the activity that the manifest's MAIN/LAUNCHER entry names,
 * prints what the screen shows and the app's log lines, and writes the screen to
 * target/screen.png.
 * mvn -q test -Dtest=AppStart -Daccounts=ann@example.com,bob@example.com
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the default empty property, split yields one empty name, which the blank check
        // skips, so no accounts are added. Names are trimmed, so "a, b" gives two accounts.
        for (String name : System.getProperty("accounts", "").split(",")) {
            if (!name.isBlank()) {
                // The type must match AccountStore.ACCOUNT_TYPE, or the app won't list the
                // account.
                shadowOf(AccountManager.get(app)).addAccount(new Account(name.trim(), "com.google"));
            }
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class from the launch intent keeps this in step with whatever the manifest
        // names. asSubclass throws at once if that class is not an activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        printTexts(screen);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals(EventLogger.TAG)) {
                System.out.println("Log " + item.tag + ": " + item.msg);
            }
        }

        // Sized to the laid-out decor view; ARGB_8888 keeps transparency in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project directory.
        File png = new File("target", "screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so none of it prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so the Next label prints along with the list rows, in
        // depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
