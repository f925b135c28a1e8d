#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go on the class path
# (target/classes), their resources go with the app's through Debian's aapt, which writes the R
# classes and the resource table that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=()
# unzip exits 11 when an excluded name is not in the archive
unz() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d" && unz "$f" -d "$d" -x 'jni/*'
  [ ! -f "$d/classes.jar" ] || unz "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unz "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item name="\1" type="id"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bravoqd.qd
PROPS
