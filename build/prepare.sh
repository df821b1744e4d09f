#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the classes of the AAR dependencies into
# target/classes, makes R and the resource package with Debian's aapt, and tells Robolectric where
# that package is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$t/aar-res/$n" ]; then
    unzip -qo "$a" -d "$t/aar-res/$n"
    [ -f "$t/aar-res/$n/classes.jar" ] && unzip -qo "$t/aar-res/$n/classes.jar" -d $t/classes -x 'META-INF/*' >/dev/null
  fi
done
rv=$(ls -d $t/aar-res/recyclerview-v7-*)
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.recyclerview \
  -M src/main/AndroidManifest.xml -S src/main/res -S "$rv/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.obtelor.main\n' "$PWD/$t/app.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
