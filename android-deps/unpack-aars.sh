#!/usr/bin/env bash
# usage: unpack-aars.sh AAR_FILES_DIR UNPACK_DIR CLASSES_DIR
# Unpacks every <name>.aar of AAR_FILES_DIR into UNPACK_DIR/<name>/ (res/, R.txt,
# AndroidManifest.xml, ... for aapt) and the classes of its classes.jar and libs/*.jar
# into CLASSES_DIR (a class folder that the reactor hands to the app module).
# The AARs' res/values*/*.xml are then rewritten where aapt v1 (Debian's aapt, API 29)
# rejects what aapt2 accepted when the AAR was built:
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (in declare-styleable)
# The three folders are emptied first by maven-clean-plugin (phase initialize).
set -euo pipefail
src=$1 out=$2 classes=$3
mkdir -p "$out" "$classes"
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  d="$out/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -type f -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
done
rm -f "$classes/META-INF/MANIFEST.MF"
