// Stand-in for the support library's permission helpers, under the shortened names the app calls,
// handing on to the platform's own permission calls.
package android.support.v4.a;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    /** Whether the permission is granted: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Whether the activity should explain to the user why it needs the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
