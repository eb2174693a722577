/*
 * Looks for signs of root access in two ways. isBinaryInstalled checks for a named file in each
 * directory from BinaryPaths, and hasRootManagementApp asks the package manager whether any listed
 * package is installed. Both scan their whole input rather than stopping at the first hit, and
 * return true if any check matched.
 */
package app.security;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.e_2;
import androidx.compose.ui.platform.e0_2;

import app.paths.BinaryPaths;

import java.io.File;
import java.util.ArrayList;

public final class RootDetector {

    public final Context context;

    public RootDetector(Application application) {
        this.context = application;
    }

    public static boolean isBinaryInstalled(String binary) {
        boolean binaryInstalled = false;
        for (String path : BinaryPaths.getPaths()) {
            String fullPath = e_2.a(path, binary);
            if (new File(path, binary).exists()) {
                // The message is built but never handed to the logger.
                new StringBuilder().append(fullPath).append(" binary detected!");
                e0_2.d();
                binaryInstalled = true;
            }
        }
        return binaryInstalled;
    }

    public final boolean hasRootManagementApp(ArrayList packages) {
        PackageManager packageManager = context.getPackageManager();
        boolean packageFound = false;
        for (String item : (ArrayList<String>) packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so only a successful call reaches the lines that flag it. An empty list returns
                // false.
                packageManager.getPackageInfo(item, 0);
                e0_2.c(item + " ROOT management app detected!");
                packageFound = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return packageFound;
    }
}
