#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path,
# and runs Debian's aapt once over the app's res/ and every library's res/ to write R.java
# and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r

unpack() { # aar, where its classes go
  local aar=$1 name dir
  name=$(basename "$aar" .aar); dir=$T/aar/$name
  [ -d "$dir" ] && return
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 predates some of what these libraries' resources say: rewrite a copy.
    cp -r "$dir/res" "$dir/res-aapt"
    find "$dir/res-aapt" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
       s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
       s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
    find "$dir/res-aapt" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
}

for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

stamp=$T/resources.ap_
if [ -f $stamp ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml src/main/assets -newer $stamp 2>/dev/null | head -1)" ]; then
  exit 0
fi

args=(-S src/main/res) packages=()
for aar in $T/aars/main/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
  [ -d "$dir/res-aapt" ] && args+=(-S "$dir/res-aapt")
  if [ -d "$dir/res-aapt" ] || [ -s "$dir/R.txt" ]; then packages+=("$pkg"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $stamp \
  --extra-packages "$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)"
