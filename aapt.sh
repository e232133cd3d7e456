#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes and compiles the app's and the AARs' resources with
# aapt: R for every package, the resource apk, and the test config that points Robolectric at both.
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar-x $t/r
mkdir -p $t/aar-x $t/r $t/classes/com/android/tools
res=() pkgs=()
for a in $t/aar/*.aar; do
  d=$t/aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/app.apk" > $t/classes/com/android/tools/test_config.properties
