#!/usr/bin/env bash
# Unpacks each AAR's classes into the build directory ($1, default target) and builds R.java (the app's and each AAR
# package's) and the resource apk with Debian's aapt; writes Robolectric's test config.
set -e
T=${1:-target}; M=src/main; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
rm -rf $T/aar; for a in $T/aars/*.aar; do n=$(basename "$a" .aar); mkdir -p $T/aar/$n; unzip -qo "$a" -d $T/aar/$n; done
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && S="$S -S $d/res"
  if [ -s "$d/R.txt" ]; then P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M $M/AndroidManifest.xml -S $M/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "${P#:}"
# The app writes its own Manifest class (src/main/java); aapt's copy would be a duplicate.
rm -f $T/generated-sources/r/com/brivotix/nuanxindengpro/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$M/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.brivotix.nuanxindengpro
P
