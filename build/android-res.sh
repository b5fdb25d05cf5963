#!/usr/bin/env bash
# Android part of the Maven build (run by antrun in generate-sources, from the project root):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# (target/classes, target/test-classes), and compiles the app's resources with theirs through
# Debian's aapt into R (target/generated-sources/r) and the resource package that Robolectric reads.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res-filtered

unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack $T/aars $T/classes
unpack $T/test-aars $T/test-classes

# Resource folders: the app's first (first match wins), then each library's with its package.
res=(-S src/main/res)
pkgs=br.com.welletia.fractalauth
for aar in $T/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  [ -d "$d/res" ] || continue
  case $n in
    # aapt v1 cannot read their <id> tag; their ids are declared in src/main/res/values/ids.xml.
    lifecycle-runtime-*|lifecycle-viewmodel-2*|savedstate-*) ;;
    # The old support library's resources are androidx's under the same names; androidx's stand.
    support-compat-*|recyclerview-v7-*) ;;
    constraintlayout-*)
      # Its styleables give format= to android: attributes, which aapt v1 rejects: a filtered copy.
      f=$T/res-filtered/$n; rm -rf "$f"; cp -r "$d/res" "$f"
      sed -i -E 's#<attr format="[a-z]+" name="(android:(alpha|translation[XYZ]))"/>#<attr name="\1"/>#g' "$f"/values/values.xml
      res+=(-S "$f") ;;
    *) res+=(-S "$d/res") ;;
  esac
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pkgs+=":$p"
done

aapt package -f -m --auto-add-overlay --rename-manifest-package com.welletia.olimpiadasdaeconomia -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  -A src/main/assets -J $T/generated-sources/r --extra-packages "$pkgs" -F $T/app.ap_
# The checked-in androidx.*.ktx R classes stay as they are.
echo "android_resource_apk=$PWD/$T/app.ap_" > $T/test-classes/com/android/tools/test_config.properties
