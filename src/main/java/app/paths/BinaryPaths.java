package app.paths;

import java.util.LinkedHashSet;

/**
 * The directories that the root check looks for binaries in: the usual places of su and its
 * helpers, and every directory of the PATH environment variable, each ending with a slash.
 */
public final class BinaryPaths {
    private static final String[] KNOWN = {
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
    };

    private BinaryPaths() {
    }

    public static String[] getPaths() {
        LinkedHashSet<String> paths = new LinkedHashSet<>();
        for (String path : KNOWN) {
            paths.add(path);
        }
        String env = System.getenv("PATH");
        if (env != null && !env.isEmpty()) {
            for (String dir : env.split(":")) {
                if (!dir.isEmpty()) {
                    paths.add(dir.endsWith("/") ? dir : dir + "/");
                }
            }
        }
        return paths.toArray(new String[0]);
    }
}
