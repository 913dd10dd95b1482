#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/ and links their resources with the app's in one
# aapt call: R classes for the app and each library, and the resource file Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

unpack_classes() { # aar, classes dir
  local dir="$T/aar-unpacked/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d "$2"
  fi
  rm -rf "$2/META-INF"
}

packages=() res_args=()
for aar in "$T"/aars/*.aar; do
  unpack_classes "$aar" "$T/classes"
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 reads ids only in the <item type="id"> form.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    res_args+=(-S "$dir/res")
  fi
done
for aar in "$T"/test-aars/*.aar; do
  [ -e "$aar" ] && unpack_classes "$aar" "$T/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -F "$T/resources.ap_"
