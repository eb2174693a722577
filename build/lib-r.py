"""Writes R.java for each library package from the names of its own R.txt, with the ids that aapt
gave the linked whole (the app's R.txt), as Android's build does for library packages. A styleable
entry for an android: attr that Debian's framework-res lacks (res-for-aapt.py drops it) is put back
into its array with the attr's id of the API that Robolectric runs, so that library code finds it.
Usage: lib-r.py APP_R_TXT OUT_DIR PACKAGE=LIB_R_TXT..."""
import os, sys

def table(path):
    rows = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return rows

# android: attrs of API 30 on that the libraries' styleables name (android.R.attr of API 35)
NEWER_ANDROID_ATTRS = {"lStar": 0x01010647}

app = table(sys.argv[1])
for arg in sys.argv[3:]:
    for (t, name) in table(arg.split("=", 1)[1]):
        attr = name.split("_android_")[-1]
        styleable = name[: -len("_android_" + attr)]
        if t != "styleable" or (t, name) in app or attr not in NEWER_ANDROID_ATTRS or (t, styleable) not in app:
            continue
        ids = [int(v, 16) for v in app[(t, styleable)][1].strip("{} ").split(",")]
        children = {k[1]: int(v[1]) for k, v in app.items() if k[0] == t and k[1].startswith(styleable + "_")
                    and v[0] == "int" and int(v[1]) < len(ids)}
        entries = sorted([(ids[i], n) for n, i in children.items()] + [(NEWER_ANDROID_ATTRS[attr], name)])
        app[(t, styleable)] = ("int[]", "{ " + ", ".join("0x%08x" % i for i, _ in entries) + " }")
        for index, (_, child) in enumerate(entries):
            app[(t, child)] = ("int", str(index))
for arg in sys.argv[3:]:
    pkg, rtxt = arg.split("=", 1)
    by_type = {}
    for key in table(rtxt):
        if key in app:
            by_type.setdefault(key[0], []).append((key[1], app[key]))
    out = [f"package {pkg};\n\npublic final class R {{"]
    for t in sorted(by_type):
        out.append(f"  public static final class {t} {{")
        for name, (java_type, value) in sorted(by_type[t]):
            value = value.replace("{", "new int[] {") if java_type == "int[]" else value
            out.append(f"    public static final {java_type} {name} = {value};")
        out.append("  }")
    out.append("}\n")
    d = os.path.join(sys.argv[2], *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(out))
