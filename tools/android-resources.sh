#!/bin/bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  1. unzips every AAR from target/aar-files/ (copied there by maven-dependency-plugin) to target/aars/<name>/
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, which puts the library
#     classes on the compile and test classpath
#  3. compiles the app's resources together with every AAR's res/ with Debian's aapt (aapt 1)
#     against Debian's framework-res.apk, producing
#       target/generated-sources/r/**/R.java  for the app package and every library package
#                                             (--extra-packages: same merged ids everywhere)
#       target/app-resources.ap_              resources.arsc + binary manifest + res/ + assets/,
#                                             given to Robolectric as android_resource_apk
#  4. makes target/tmp, Robolectric's java.io.tmpdir
# usage: android-resources.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
BASE=$1 TARGET=$2 FW=$3
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$TARGET/aars RDIR=$TARGET/generated-sources/r APK=$TARGET/app-resources.ap_ CLASSES=$TARGET/classes

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

# 1 + 2
rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES" "$TARGET/tmp"
for f in "$TARGET"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
done

# 3
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# the app's res first: with several -S, aapt gives the leftmost directory precedence
res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for d in $(ls -d "$AARS"/*/ | sort); do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && asset_args+=(-A "$d/assets")
  # an R class is only needed for libraries that see resources (empty R.txt: no R references)
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$RDIR"; mkdir -p "$RDIR"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FW" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$RDIR" \
  --extra-packages "$extra" \
  -F "$APK"
