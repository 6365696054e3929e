/*
 * Resolves the launcher activity from the package manager rather than naming a class, then builds
 * that activity with the same launch intent. It walks the view tree under the content frame depth
 * first. Views with an app id print as their resource entry name and type, and their children are
 * indented beneath them. Unnamed text views print only their text.
 */
package com.teldaren.network.calldetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): Robolectric creates the application from the manifest, then this
 * starts the launcher activity as Android would and prints what its screen shows.
 * Not part of the test run: `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Android gives null here when the manifest declares no launcher activity, and the next
        // line would then fail with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, so the
        // cast to a typed class is checked.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate and resume and makes the window visible, so the
        // layout is inflated before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(context.getClass().getSimpleName() + " started " + launcher.getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Only ids above 0x7f000000 are named through getResourceEntryName. Framework ids such as
        // android.R.id.content fall below it and are passed over silently.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")" + text);
            // Indentation grows only under named views, so unnamed wrapper layouts add no depth.
            indent += "  ";
        } else if (view instanceof TextView) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
