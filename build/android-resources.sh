#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies left in <build dir>/aars, merges their classes into
# aar-libs/aar-classes.jar, runs aapt over the app's res/ and every AAR's res/ to make R.java and
# the resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$out/aar-unpacked
rm -rf "$unpacked" "$out/aar-libs" "$out/generated-sources/r"
mkdir -p "$unpacked" "$out/aar-libs" "$out/generated-sources/r" "$out/robolectric-config/com/android/tools"

res_args=() packages=()
while IFS= read -r aar; do
  dir=$unpacked/$(echo "${aar#$out/aars/}" | tr / _)
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done < <(find "$out/aars" -name '*.aar' | sort)

classes=$out/aar-classes
rm -rf "$classes" && mkdir -p "$classes"
for jar in "$unpacked"/*/classes.jar "$unpacked"/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
done
(cd "$classes" && jar cf "$out/aar-libs/aar-classes.jar" .)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"

cat > "$out/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.mivorio.dev690869.app728355
PROPS
