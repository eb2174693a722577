#!/usr/bin/env bash
# Links src/main/res with the res of each AAR (unpacked by prepare.sh) through Debian's aapt:
# R.java for id.co.velrotro.app and for each library package (lib-r.py) (target/generated-sources/r), and the
# resource apk that Robolectric loads (target/resources.ap_, named in test_config.properties).
# Debian's aapt knows API 29: the copied AAR res are rewritten first (res-for-aapt.py).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/res-libs" "$T/generated-sources/r" && mkdir -p "$T/res-libs" "$T/generated-sources/r"
args=() libs=()
for d in "$T"/libs/aar/*/; do
  name=$(basename "$d")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$d/R.txt" ] || continue
  libs+=("$pkg=$d/R.txt")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/res-libs/$name"
    args+=(-S "$T/res-libs/$name")
  fi
done
aapt dump resources "$FRAMEWORK" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/\w+' | cut -d/ -f2 > "$T/framework-attrs.txt"
python3 build/res-for-aapt.py "$T/res-libs" "$T/framework-attrs.txt"
mkdir -p src/main/res src/main/assets
# The app's assets over the libraries' own (as Android's build merges them into the apk).
rm -rf "$T/assets" && mkdir -p "$T/assets"
for d in "$T"/libs/aar/*/assets/; do [ -d "$d" ] && cp -r "$d". "$T/assets/"; done
cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A "$T/assets" -I "$FRAMEWORK" \
  --output-text-symbols "$T" -J "$T/generated-sources/r" -F "$T/resources.ap_"
python3 build/lib-r.py "$T/R.txt" "$T/generated-sources/r" "${libs[@]}"
mkdir -p "$T/generated-resources/com/android/tools"
cat > "$T/generated-resources/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=id.co.velrotro.app
EOF
