#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. Unpacks the AARs and the apklib that Maven copied to
# target/aars, puts their classes on the class path (target/classes; test-only AARs go to
# target/test-classes) and runs Debian's aapt over the app's and the libraries' resources: it
# writes R for every package and packs the resources that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=$root/target
U=$T/unpacked
mkdir -p "$U" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/apklib"
resdirs=()
pkgs=()
for a in "$T"/aars/*.aar "$T"/aars/*.apklib; do
  n=$(basename "$a")
  d=$U/${n%.*}
  dest=$T/classes
  case $n in androidx.*) dest=$T/test-classes ;; esac
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    if [ -d "$d/src" ]; then cp -r "$d/src/." "$T/generated-sources/apklib/"; fi
    touch "$d/.done"
  fi
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ "$dest" = "$T/classes" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
rm -f "$T/classes/module-info.class"

# Packages that import an R of their own: they share the app's resources.
pkgs+=(com.mivanix.partner.common com.mivanix.login com.mivanix.library.umeng com.tencent.liteav.demo.videorecord io.rong.imkit)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.mivanix.partner | paste -sd:)
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.mivanix.partner --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.mivanix.partner
PROPS
