"""Rewrites copied AAR res so that Debian's aapt (API 29) links them: folders for API 30 and
later are dropped, <macro> values are put in place of their @macro/ references, an android: attr that
framework-res lacks (android:lStar and others of API 30 on) is dropped, as is a format given to an android: attr, a fraction dimen is written as an item, an @id/ in a layout becomes @+id/, <id name=.../> in values becomes <item type="id" .../>, and an attr named
twice in one declare-styleable keeps its first entry."""
import os, re, shutil, sys

root = sys.argv[1]
known = set(open(sys.argv[2]).read().split())  # the attrs of Debian's framework-res
NEW_API = re.compile(r"-v(3\d)(-|$)")
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)

for lib in os.listdir(root):
    res = os.path.join(root, lib)
    for d in os.listdir(res):
        if NEW_API.search(d):
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for f in files:
        text = open(f, encoding="utf-8").read()
        for name, value in MACRO.findall(text):
            macros[name] = value.strip()
    for f in files:
        text = open(f, encoding="utf-8").read()
        new = MACRO.sub("", text)
        for _ in range(5):
            new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        unknown = lambda m: m.group(0) if m.group(1) in known else ""
        new = re.sub(r'\s+android:(\w+)="[^"]*"', unknown, new)
        new = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', unknown, new)
        new = re.sub(r'<item\s+name="android:(\w+)"\s*>[^<]*</item>', unknown, new)
        new = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:)', r"\1\2", new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if os.sep + "layout" in f:
            new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)

        def dedupe(m):
            seen = set()

            def keep(a):
                if a.group(1) in seen:
                    return ""
                seen.add(a.group(1))
                return a.group(0)
            return re.sub(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', keep, m.group(0), flags=re.S)
        new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
