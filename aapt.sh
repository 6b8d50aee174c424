#!/bin/bash
# Unpacks the AARs (classes into target/classes) and compiles the app's and the AARs' resources
# with aapt: R classes for every package, and resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/generated-sources/r $T/classes/com/android/tools
S=(); P=()
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  # The Kotlin module files let Kotlin find the AARs' top-level functions (core-ktx bundleOf, ...).
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
# Kotlin inlines R ids: when they change, incremental compilation must start over.
sum=$(cat $T/generated-sources/r/who/whsportsbookitaly/R.java | md5sum)
[ "$sum" = "$(cat $T/r.md5 2>/dev/null)" ] || { rm -rf $T/kotlin-ic $T/kotlin-classes; echo "$sum" > $T/r.md5; }
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=who.whsportsbookitaly
P
