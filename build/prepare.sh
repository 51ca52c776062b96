#!/usr/bin/env bash
# Build step before compiling: AAR classes onto the class path, R classes and the
# resource apk from Debian's aapt, and the test config that points Robolectric at them.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$f" -d "$d"
    # aapt reads ids only in the older <item type="id"> form
    [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  fi
done
for aar in $T/aar/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
done


APP_PACKAGES="com.melvetix com.cyrozo.ixrodex com.app.deprecated com.ixrodex.warnermedia com.solvatec.odp com.zentario.mapuikit io.paperdb"
res=()
[ -d src/main/res ] && res+=(-S src/main/res)
libs=""
for aar in $T/aar/*/; do
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && libs="$libs $pkg"
done
extra=$(echo $APP_PACKAGES $libs | tr ' ' '\n' | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r/*
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixrodex
PROPS
