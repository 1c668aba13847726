#!/bin/sh
# Run by Maven (generate-sources): unpacks the AndroidX aars that the dependency plugin copied to
# target/aars, puts their classes in target/classes, and has Debian's aapt make R (target/r) and the
# resource apk that Robolectric reads (target/app.apk, named in test_config.properties).
set -e
t=$PWD/target
res=
packages=
for aar in "$t"/aars/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] || continue
  # Debian's aapt takes <item type="id"> where these aars write <id>.
  [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$d/res/values/values.xml"
  res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p "$t/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/app.apk" \
  --custom-package com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat --extra-packages "${packages#:}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/app.apk
android_custom_package=com.Dradevik.Mod.HalseyWorks.Maps.CartoonCat
PROPS
