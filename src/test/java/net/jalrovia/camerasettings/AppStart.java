/*
 * Runs the app from its launcher activity under Robolectric with native graphics and prints what
 * NavigationActivity shows instead of asserting anything. The intent the launcher returns builds
 * NavigationActivity. The run waits until the subject list has cells and images have had time to
 * arrive, then prints the toolbar title, every drawer row and every attached subject cell. Two PNG
 * screenshots follow, and the second is taken only after the drawer has been opened without
 * animation.
 */
package net.jalrovia.camerasettings;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command of the README (mvn -q test -Dtest=AppStart): starts the app from its launcher
 * activity, prints what NavigationActivity shows and writes screenshots to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException {
        Intent next = AppLaunch.startFromLauncher();
        System.out.println("launcher " + AppLaunch.launcher.getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, next).setup().get();
        // The first wait returns once the list view exists. The second waits until it has at least
        // one attached cell, because the printing loop below reads only attached children.
        RecyclerView list = AppLaunch.idleUntil(() -> (RecyclerView) nav.findViewById(R.id.item_list), 5000);
        AppLaunch.idleUntil(() -> list.getChildCount() > 0 ? list : null, 5000);
        // lets Glide's threads deliver the bundled images
        AppLaunch.idleUntil(() -> null, 1500);

        System.out.println("toolbar: " + ((Toolbar) nav.findViewById(R.id.toolbar)).getTitle());
        ListView drawer = nav.findViewById(R.id.list_view);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no convert view, so every drawer entry
            // is printed even if the ListView has not laid it out. The badge text is added in
            // brackets only when the badge is visible.
            View row = drawer.getAdapter().getView(i, null, drawer);
            View badge = row.findViewById(R.id.badge);
            System.out.println("drawer: " + text(row, R.id.drawer_icon) + " " + text(row, R.id.title)
                    + (badge.getVisibility() == View.VISIBLE ? " [" + text(row, R.id.badge) + "]" : ""));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            System.out.println("subject: " + text(cell, R.id.name) + " (" + text(cell, R.id.brief) + ")");
        }
        screenshot(nav, "target/app-start.png");
        ((DrawerLayout) nav.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // A short idle after the instant open lets the layout pass run before the drawer is drawn
        // into the second file.
        AppLaunch.idleUntil(() -> null, 200);
        screenshot(nav, "target/app-start-drawer.png");
    }

    private static String text(View parent, int id) {
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }

    private static void screenshot(NavigationActivity nav, String file) throws IOException {
        View root = nav.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the activity must already be laid
        // out; Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
