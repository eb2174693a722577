"""Writes R.java for each library package from the names of its own R.txt, with the ids that aapt
gave the linked whole (the app's R.txt), as Android's build does for library packages.
Usage: lib-r.py APP_R_TXT OUT_DIR PACKAGE=LIB_R_TXT..."""
import os, sys

def table(path):
    rows = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return rows

app = table(sys.argv[1])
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
