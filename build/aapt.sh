#!/usr/bin/env bash
# Unpacks the AndroidX AARs, puts their classes on the class path and links the app's resources
# with theirs through Debian's aapt, which writes R; Robolectric then reads the linked apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$PWD/src/main/AndroidManifest.xml
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

unpack() { # $1: folder of AARs, $2: classes folder
  for aar in "$target/aar/$1"/*.aar; do
    # The test folder holds the main AARs too: those are on the class path already.
    [ -e "$aar" ] && { [ "$1" = main ] || [ ! -e "$target/aar/main/$(basename "$aar")" ]; } || continue
    dir=$target/aar/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      # aapt v1 reads no shorthand <id name="x"/>.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
  done
}
main_dirs=$(unpack main "$target/classes")
unpack test "$target/test-classes" > /dev/null

res_args=(-S src/main/res)
packages=()
for dir in $main_dirs; do
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res_args[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/aapt" -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$manifest
android_custom_package=com.valrolio.resistorcolorcode
PROPS
